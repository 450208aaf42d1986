/*
 * Process-wide static strings and a shared MoreHolder list; every field is public and non-final,
 * so any code can reassign or mutate them.
 */
package entertainment.familyframe.moreapps;

import java.util.ArrayList;

public class Apis {

    public static String Host = "http://host.example/service/app_link/";
    public static String GLOB_ID = "149";
    public static String DEVICE_ID = "";
    public static String APIKEY = "123456789";
    public static ArrayList<MoreHolder> apps_list = new ArrayList<>();
    public static String PRIVACY_POLICY = "";
    public static String MORE_APPS = "";
}

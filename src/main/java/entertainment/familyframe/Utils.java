package entertainment.familyframe;

import android.os.Environment;

import java.io.File;

public class Utils {
    /**
     * Makes the named folder under external storage unless it is already there.
     */
    public static boolean createDirIfNotExists(String path) {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        // Anything that already has this name makes it return true without calling mkdirs.
        // Otherwise the result is what mkdirs returns.
        return dir.exists() || dir.mkdirs();
    }
}

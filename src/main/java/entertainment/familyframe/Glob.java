package entertainment.familyframe;

/**
 * Values shared by the editor screens: which photo slots of the current layout are filled, and the
 * external storage folder that saved collages go to.
 */
public class Glob {
    /**
     * One flag per photo slot of the current layout. Static, so every editor screen reads and
     * clears the same values, as the back arrow does.
     */
    public static boolean frag_img1, frag_img2, frag_img3, frag_img4, frag_img5, frag_img6, frag_img7, frag_img8;
    /**
     * Same name as R.string.app_name, so collages land in the folder that createDir makes.
     */
    public static String Edit_Folder_name = "FamilyFrame";
}

/*
 * Static helpers that each load one Typeface from the app's assets under font/, one method per
 * file. Each call runs Typeface.createFromAsset again, and nothing is stored here, so a caller
 * that needs the same face repeatedly should keep the returned object.
 */
package entertainment.familyframe.TextDemo;

import android.content.Context;
import android.graphics.Typeface;

public class FontFace {
    /**
     * createFromAsset throws a RuntimeException if the named asset cannot be found, so a renamed
     * or missing file fails here at call time.
     */
    public static Typeface font1(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font1.ttf");
    }

    public static Typeface font2(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font2.ttf");
    }

    public static Typeface font3(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font3.ttf");
    }

    public static Typeface font4(Context context) {
        // Asset paths are case-sensitive, so the uppercase .TTF extension here must match the
        // packaged file name exactly.
        return Typeface.createFromAsset(context.getAssets(), "font/font4.TTF");
    }

    public static Typeface font5(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font5.ttf");
    }

    public static Typeface font6(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font6.TTF");
    }

    public static Typeface font7(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font7.ttf");
    }

    public static Typeface font8(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font8.ttf");
    }

    public static Typeface font9(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font9.ttf");
    }

    public static Typeface font10(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font10.TTF");
    }

    public static Typeface font11(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font11.ttf");
    }

    public static Typeface font12(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font12.ttf");
    }

    /**
     * The method name's number matches the file it loads, so font16 reads font16.TTF.
     */
    public static Typeface font16(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font16.TTF");
    }

    public static Typeface font14(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/font14.TTF");
    }
}

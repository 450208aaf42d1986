/*
 * Applies photo looks to an ImageView by setting a colour filter built from a ColorMatrix. Each
 * effect is a 4x5 matrix: one row for each of red, green, blue and alpha, holding four channel
 * weights and a constant offset in 0 to 255 units. Some effects are written out as literal arrays,
 * and others come from helpers for saturation, per-channel scaling and contrast. Setting a filter
 * replaces the previous one, so effects never stack.
 */
package entertainment.familyframe.effect;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Photo effects, each a different colour matrix set as the ImageView's colour filter.
 */
public class Effects {

    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /** Grey */
    public static void applyEffect1(ImageView imageView) {
        apply(imageView, saturation(0f));
    }

    /** Sepia */
    public static void applyEffect2(ImageView imageView) {
        // The three colour rows take different weightings of the source red, green and blue, and
        // the last row leaves alpha as it is.
        apply(imageView, new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
    }

    /** Negative */
    public static void applyEffect3(ImageView imageView) {
        // Each channel becomes 255 minus itself; for example, a red of 200 becomes 55.
        apply(imageView, new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
    }

    /** Vivid */
    public static void applyEffect4(ImageView imageView) {
        apply(imageView, saturation(2f));
    }

    /** Faded */
    public static void applyEffect5(ImageView imageView) {
        apply(imageView, saturation(0.4f));
    }

    /** Bright */
    public static void applyEffect6(ImageView imageView) {
        apply(imageView, scale(1.3f, 1.3f, 1.3f));
    }

    /** Dark */
    public static void applyEffect7(ImageView imageView) {
        apply(imageView, scale(0.6f, 0.6f, 0.6f));
    }

    /** Red tint */
    public static void applyEffect8(ImageView imageView) {
        apply(imageView, scale(1.4f, 0.8f, 0.8f));
    }

    /** Green tint */
    public static void applyEffect9(ImageView imageView) {
        apply(imageView, scale(0.8f, 1.4f, 0.8f));
    }

    /** Blue tint */
    public static void applyEffect10(ImageView imageView) {
        apply(imageView, scale(0.8f, 0.8f, 1.4f));
    }

    /** Warm */
    public static void applyEffect11(ImageView imageView) {
        apply(imageView, scale(1.2f, 1.05f, 0.8f));
    }

    /** Cool */
    public static void applyEffect12(ImageView imageView) {
        apply(imageView, scale(0.8f, 1.05f, 1.2f));
    }

    /** Red and blue swapped */
    public static void applyEffect13(ImageView imageView) {
        // The red row reads blue and the blue row reads red, while green keeps its own value.
        apply(imageView, new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0});
    }

    /** Channels rotated */
    public static void applyEffect14(ImageView imageView) {
        // New red takes green, new green takes blue and new blue takes red.
        apply(imageView, new float[]{0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0});
    }

    /** High contrast */
    public static void applyEffect15(ImageView imageView) {
        apply(imageView, contrast(1.6f));
    }

    /** Low contrast */
    public static void applyEffect16(ImageView imageView) {
        apply(imageView, contrast(0.6f));
    }

    /** Black and white, high contrast */
    public static void applyEffect17(ImageView imageView) {
        // All three rows are equal, so the result is grey. A mid grey of 128 gives 128 × 2.85 −
        // 200 = 164.8, and darker inputs fall to 0 quickly.
        apply(imageView, new float[]{0.85f, 1.67f, 0.33f, 0, -200, 0.85f, 1.67f, 0.33f, 0, -200, 0.85f, 1.67f, 0.33f, 0, -200, 0, 0, 0, 1, 0});
    }

    /** Purple */
    public static void applyEffect18(ImageView imageView) {
        apply(imageView, scale(1.2f, 0.7f, 1.3f));
    }

    /** Yellow */
    public static void applyEffect19(ImageView imageView) {
        apply(imageView, scale(1.3f, 1.3f, 0.6f));
    }

    /** Cyan */
    public static void applyEffect20(ImageView imageView) {
        apply(imageView, scale(0.6f, 1.2f, 1.3f));
    }

    /** Washed out */
    public static void applyEffect21(ImageView imageView) {
        // Each channel is scaled to 0.7 and raised by 60, so black becomes 60 and white becomes
        // 238.5.
        apply(imageView, new float[]{0.7f, 0, 0, 0, 60, 0, 0.7f, 0, 0, 60, 0, 0, 0.7f, 0, 60, 0, 0, 0, 1, 0});
    }

    /** Lighter */
    public static void applyEffect22(ImageView imageView) {
        // Adds 50 to each channel, and results above 255 are clamped.
        apply(imageView, new float[]{1, 0, 0, 0, 50, 0, 1, 0, 0, 50, 0, 0, 1, 0, 50, 0, 0, 0, 1, 0});
    }

    private static void apply(ImageView imageView, float[] matrix) {
        // A new filter object is made on every call, and it replaces any filter already set.
        imageView.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrix)));
    }

    private static float[] saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 gives grey and 1 leaves the colours unchanged; 2 pushes the colours further
        // from grey.
        matrix.setSaturation(saturation);
        return matrix.getArray();
    }

    private static float[] scale(float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        // An alpha scale of 1 keeps the photo's opacity unchanged.
        matrix.setScale(red, green, blue, 1);
        return matrix.getArray();
    }

    /**
     * Spreads each channel away from (or towards) mid grey.
     */
    private static float[] contrast(float contrast) {
        // This keeps 128 fixed: with 1.6, shift = −76.8, so 128 maps to 128 and 200 maps to 243.2.
        // With 0.6, 200 maps to 171.2.
        float shift = 128 * (1 - contrast);
        return new float[]{contrast, 0, 0, 0, shift, 0, contrast, 0, 0, shift, 0, 0, contrast, 0, shift, 0, 0, 0, 1, 0};
    }
}

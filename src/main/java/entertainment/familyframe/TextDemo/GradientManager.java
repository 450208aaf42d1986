/*
 * Makes shaders filled with fresh random colours, sized to the Point given at construction. Each
 * call draws a new set of colours.
 */
package entertainment.familyframe.TextDemo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

/**
 * Gradients of random colours spread over the given size.
 */
public class GradientManager {
    private Random mRandom = new Random();
    private Point mSize;

    public GradientManager(Context context, Point size) {
        this.mSize = size;
    }

    public Shader getRandomLinearGradient() {
        // Runs from the top-left to the bottom-right corner; MIRROR reflects the colours back
        // beyond that span.
        return new LinearGradient(0, 0, mSize.x, mSize.y, getRandomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomRadialGradient() {
        // Centred in the area, with a radius of half its longer side; a 200x100 size gives a
        // radius of 100.
        return new RadialGradient(mSize.x / 2f, mSize.y / 2f, Math.max(mSize.x, mSize.y) / 2f,
                getRandomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomSweepGradient() {
        // Passing null positions spreads the colours evenly around the centre.
        return new SweepGradient(mSize.x / 2f, mSize.y / 2f, getRandomColors(), null);
    }

    /**
     * Two to four opaque colours.
     */
    private int[] getRandomColors() {
        // nextInt(3) returns 0 to 2, so the array holds 2 to 4 colours, the least that a gradient
        // needs and at most four.
        int[] colors = new int[2 + mRandom.nextInt(3)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.rgb(mRandom.nextInt(256), mRandom.nextInt(256), mRandom.nextInt(256));
        }
        return colors;
    }
}

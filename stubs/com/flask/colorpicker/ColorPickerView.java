/*
 * Replacement for the colour picker library com.flask.colorpicker, which no registry here serves:
 * a ring of colour swatches around the hue circle, the picked colour filling the middle. A touch
 * on a swatch picks it and tells the listeners.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Only a code constructor exists: unlike the library's view, this one can't be inflated from XML.
 */
public class ColorPickerView extends View {
    /**
     * Only CIRCLE here; the library also offers FLOWER.
     */
    public enum WHEEL_TYPE {
        CIRCLE
    }

    private int density = 10;
    private int selectedColor = Color.WHITE;
    private final ArrayList<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    /**
     * Swatch i sits at hue i * 360 / density, full saturation and brightness.
     */
    public int getSwatchColor(int i) {
        return Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
    }

    private float swatchRadius() {
        return getWidth() / 2f * (float) Math.sin(Math.PI / density) * 0.8f;
    }

    private float ringRadius() {
        return getWidth() / 2f - swatchRadius();
    }

    /**
     * The centre of swatch i, as {x, y} in this view.
     */
    public float[] getSwatchCentre(int i) {
        double angle = 2 * Math.PI * i / density;
        return new float[]{getWidth() / 2f + ringRadius() * (float) Math.cos(angle),
                getHeight() / 2f + ringRadius() * (float) Math.sin(angle)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < density; i++) {
            float[] centre = getSwatchCentre(i);
            paint.setColor(getSwatchColor(i));
            canvas.drawCircle(centre[0], centre[1], swatchRadius(), paint);
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, ringRadius() / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < density; i++) {
                float[] centre = getSwatchCentre(i);
                if (Math.hypot(event.getX() - centre[0], event.getY() - centre[1]) <= swatchRadius()) {
                    setSelectedColor(getSwatchColor(i));
                    for (OnColorSelectedListener listener : listeners) {
                        listener.onColorSelected(selectedColor);
                    }
                    break;
                }
            }
        }
        return true;
    }
}

/*
 * Draws a single bitmap at an offset held in a matrix, which for now only ever translates. The
 * bitmap is centred once the view has a size, and every touch test then uses the bitmap's mapped
 * bounds. ACTION_DOWN first checks the delete circle in edit mode, then the bitmap itself; MOVE
 * events drag the bitmap only if that DOWN started on it. The OperationListener is told about
 * deletes and about a touch that selects the sticker.
 */
package entertainment.familyframe.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap laid over the collage. In edit mode it shows a frame and a delete control at its top
 * left corner; a touch on it selects it, a drag moves it, and a touch on the delete control asks
 * the listener to remove it.
 */
public class StickerView extends View {
    private Bitmap mBitmap;
    private final Matrix matrix = new Matrix();
    private boolean isInEdit;
    /**
     * Keeps placeInCentre to a single run per bitmap, so a later size change does not move a
     * sticker that has been dragged.
     */
    private boolean placed;
    /**
     * True from a DOWN on the bitmap until UP or CANCEL, and it gates MOVE handling.
     */
    private boolean dragging;
    private float lastX, lastY;
    private OperationListener operationListener;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float deleteRadius;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // A radius of 12dp in pixels; at density 2 that is 24px.
        deleteRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        matrix.reset();
        // Resetting placed lets a new bitmap be centred again.
        placed = false;
        placeInCentre();
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Starts the bitmap in the middle of the view, once the view has a size.
     */
    private void placeInCentre() {
        // Before the first layout, the width is 0 and this does nothing; onSizeChanged calls it
        // again once the size is known.
        if (!placed && mBitmap != null && getWidth() > 0) {
            // For example, a 400px-wide view and a 100px bitmap give a left edge at 150.
            matrix.setTranslate((getWidth() - mBitmap.getWidth()) / 2f, (getHeight() - mBitmap.getHeight()) / 2f);
            placed = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeInCentre();
    }

    private RectF bitmapBounds() {
        RectF bounds = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        // Because the matrix only translates, the mapped rectangle is exactly the drawn bitmap.
        matrix.mapRect(bounds);
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, matrix, null);
        if (isInEdit) {
            RectF bounds = bitmapBounds();
            canvas.drawRect(bounds, framePaint);
            // The delete circle is centred on the bitmap's top-left corner, so three quarters of
            // it lie outside the bitmap.
            canvas.drawCircle(bounds.left, bounds.top, deleteRadius, deletePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF bounds = bitmapBounds();
                // This is checked before the bounds, so a touch on the part of the circle outside
                // the bitmap still deletes. It applies only in edit mode.
                if (isInEdit && Math.hypot(x - bounds.left, y - bounds.top) <= deleteRadius) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    // The touch is consumed even with no listener, so that tap neither starts a
                    // drag nor selects the sticker.
                    return true;
                }
                if (!bounds.contains(x, y)) {
                    // Touches beside the bitmap go on to the views below.
                    return false;
                }
                if (operationListener != null) {
                    operationListener.onEdit(this);
                    // The listener is told to select the sticker first and then to bring it to the
                    // front.
                    operationListener.onTop(this);
                }
                dragging = true;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Moves by the distance since the previous event rather than since DOWN, so
                    // the bitmap follows the finger without drift.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                // If the gesture did not start on the bitmap, moves are left unconsumed.
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return false;
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}

/*
 * Shows every adapter item side by side in one row and scrolls that row sideways with a drag. A
 * drag only changes mScrollX and asks for layout, and onLayout then shifts the whole row by that
 * offset. A change in the adapter's data sets mDataChanged, and the next onMeasure rebuilds the
 * child views before it measures them. A single tap finds the child under the finger and reports
 * it through performItemClick, using the child's index as the adapter position.
 */
package entertainment.familyframe.MyTouch;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's items out left to right in one row that scrolls sideways by touch; a tap on
 * an item reports it with its position to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    private int mScrollX;
    /**
     * Set by the data observer and by setAdapter, and cleared by fillChildren, so the views are
     * rebuilt only on the next measure after a change.
     */
    private boolean mDataChanged;
    private final GestureDetector mGesture;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            // Nothing is rebuilt here; the layout pass this requests does the rebuilding in
            // onMeasure.
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture, so onTouchEvent returns true for ACTION_DOWN
                // and the view goes on to receive the MOVE and UP events that onScroll and
                // onSingleTapUp need.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so it is positive when the
                // finger moves left; a larger mScrollX then moves the content left. onLayout
                // clamps the value.
                mScrollX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children sit at view coordinates that already include the scroll offset, so the
                // raw touch x can be compared directly with each child's left and right edges.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        // Child index i is used as the adapter position, which holds because
                        // fillChildren keeps exactly one child per item, in item order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Without this, the old adapter would go on triggering relayouts of this view.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter starts scrolled to its first item.
        mScrollX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * One child per adapter item, each asked for again, with its old view to reuse, whenever the
     * data changes.
     */
    private void fillChildren() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // The child already at this index is passed as the view to reuse, so an adapter that
            // recycles its views causes no add or remove.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = mAdapter.getView(i, old, this);
            if (child != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // A WRAP_CONTENT width lets each item keep its own width in the row.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // The in-layout variants add and remove views without requesting another layout,
                // which is required because this runs inside onMeasure.
                addViewInLayout(child, i, params, true);
            }
        }
        // Drops any views left over when the item count has shrunk; for example, 5 children and 3
        // items removes the views at index 3 and then at the new index 3.
        while (getChildCount() > count) {
            removeViewInLayout(getChildAt(count));
        }
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillChildren();
        }
        // Children may be at most as tall as the view unless the parent gives no limit. Widths are
        // always unspecified, so each item is as wide as it wants.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The row is as tall as its tallest child within the parent's limits, and it takes
        // whatever width it is offered.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int rowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            rowWidth += getChildAt(i).getMeasuredWidth();
        }
        // The row scrolls no further than its last item reaching the right edge.
        mScrollX = Math.max(0, Math.min(mScrollX, rowWidth - (right - left)));
        int x = -mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGesture.onTouchEvent(event);
    }
}

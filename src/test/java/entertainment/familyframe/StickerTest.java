package entertainment.familyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import entertainment.familyframe.MyTouch.HorizontalListView;
import entertainment.familyframe.sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    /**
     * Only direct children are collected, in child order, which is the order stickers were added.
     */
    private static List<StickerView> stickersIn(ViewGroup collage) {
        List<StickerView> stickers = new ArrayList<>();
        for (int i = 0; i < collage.getChildCount(); i++) {
            if (collage.getChildAt(i) instanceof StickerView) {
                stickers.add((StickerView) collage.getChildAt(i));
            }
        }
        return stickers;
    }

    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is never recycled; the result is whether the view consumed the touch.
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aTappedCrownGoesOnTheCollageInEditAndItsDeleteControlRemovesIt() {
        ImageEditingMain editor = TestSupport.openEditor(0);
        View strip = editor.findViewById(R.id.rlCrown);
        // The crown strip stays hidden until the stickers button is tapped.
        assertEquals(View.INVISIBLE, strip.getVisibility());
        editor.findViewById(R.id.linearStickers).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());

        RecyclerView crowns = editor.findViewById(R.id.rvCrown);
        // Lets the RecyclerView lay out, so its view holders exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, crowns.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position 2 has to be on screen.
        View crown = crowns.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivStricker);
        crown.performClick();
        // A second tap on the same crown is ignored.
        crown.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup collage = editor.findViewById(R.id.FrameLayout);
        List<StickerView> stickers = stickersIn(collage);
        assertEquals(1, stickers.size());
        StickerView sticker = stickers.get(0);

        // The crown (64 x 64) starts in the middle; in edit its delete control sits on its top left corner.
        float left = (sticker.getWidth() - 64) / 2f;
        float top = (sticker.getHeight() - 64) / 2f;
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, left, top));
        assertTrue(stickersIn(collage).isEmpty());

        editor.findViewById(R.id.linearStickers).performClick();
        assertEquals(View.INVISIBLE, strip.getVisibility());

        // A new editor's crown strip takes a first tap on the crown chosen last time.
        ImageEditingMain again = TestSupport.openEditor(0);
        RecyclerView againCrowns = again.findViewById(R.id.rvCrown);
        shadowOf(Looper.getMainLooper()).idle();
        // A single tap is enough here; it is not ignored as a repeat.
        againCrowns.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivStricker).performClick();
        assertEquals(1, stickersIn(again.findViewById(R.id.FrameLayout)).size());
    }

    @Test
    public void aTouchSelectsTheStickerUnderItAndADragMovesIt() {
        ImageEditingMain editor = TestSupport.openEditor(0);
        ViewGroup collage = editor.findViewById(R.id.FrameLayout);
        // Adds two stickers directly, bypassing the strip; the second is added after the first.
        editor.onCrownItemClick(R.drawable.s1);
        editor.onCrownItemClick(R.drawable.s2);
        shadowOf(Looper.getMainLooper()).idle();
        StickerView first = stickersIn(collage).get(0);
        StickerView second = stickersIn(collage).get(1);
        // The touches on the second sticker use the first's size, so both are expected to be the
        // same size.
        float middleX = first.getWidth() / 2f;
        float middleY = first.getHeight() / 2f;

        // Beside the bitmap a touch is left to the views below.
        assertFalse(touch(second, MotionEvent.ACTION_DOWN, 2, 2));

        // Drag the newest sticker 100px right; it is then no longer in the middle.
        assertTrue(touch(second, MotionEvent.ACTION_DOWN, middleX, middleY));
        touch(second, MotionEvent.ACTION_MOVE, middleX + 100, middleY);
        touch(second, MotionEvent.ACTION_UP, middleX + 100, middleY);
        // Nothing is left at the old spot, so the touch falls through.
        assertFalse(touch(second, MotionEvent.ACTION_DOWN, middleX - 20, middleY));
        assertTrue(touch(second, MotionEvent.ACTION_DOWN, middleX + 100, middleY));

        // The first sticker is not in edit: a touch on its corner selects it instead of deleting
        // it; once selected, the same touch hits its delete control.
        float left = middleX - 32;
        float top = middleY - 32;
        assertTrue(touch(first, MotionEvent.ACTION_DOWN, left, top));
        assertEquals(2, stickersIn(collage).size());
        assertTrue(touch(first, MotionEvent.ACTION_DOWN, left, top));
        assertEquals(1, stickersIn(collage).size());
        assertTrue(stickersIn(collage).contains(second));

        // Another layout from the layout strip goes under the sticker.
        HorizontalListView piplist = editor.findViewById(R.id.piplist);
        // Position 3 in the layout strip is Frag_4_2.
        piplist.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = editor.getFragmentManager().findFragmentByTag("Frag_4_2").getView();
        // A lower child index is drawn earlier, so the sticker stays on top of the new layout.
        assertTrue(collage.indexOfChild(layout) < collage.indexOfChild(second));
    }
}

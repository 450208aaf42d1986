/*
 * Drives the layout editor under Robolectric and checks which layout fragment it shows. Each frame
 * id from 0 to 19 must map to the fragment tagged FRAGMENTS[id], with exactly as many visible
 * image slots as that tag names. Other tests check a real tap and a drag on the layout strip, the
 * frame icon, and the back arrow, which must also reset shared static state.
 */
package entertainment.familyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import entertainment.familyframe.MyTouch.HorizontalListView;

@RunWith(RobolectricTestRunner.class)
public class ImageEditingMainTest {
    /**
     * The index is the frame id, and the character after "Frag_" is the number of photo slots.
     */
    private static final String[] FRAGMENTS = {"Frag_3_1", "Frag_3_2", "Frag_4_1", "Frag_4_2", "Frag_4_3",
            "Frag_4_4", "Frag_4_5", "Frag_4_6", "Frag_4_7", "Frag_5_1", "Frag_5_2", "Frag_5_3", "Frag_5_4",
            "Frag_5_5", "Frag_5_6", "Frag_5_7", "Frag_6_1", "Frag_6_2", "Frag_6_3", "Frag_8_1"};

    /** Asserts the editor shows FRAGMENTS[frameId] with exactly its number of photo slots. */
    private static void assertShowsFrame(ImageEditingMain editor, int frameId) {
        String tag = FRAGMENTS[frameId];
        Fragment fragment = editor.getFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        assertEquals(tag, fragment.getClass().getSimpleName());
        // For example, "Frag_4_3".substring(5, 6) is "4", so four slots.
        int slots = Integer.parseInt(tag.substring(5, 6));
        View root = fragment.getView();
        for (int i = 0; i < TestSupport.SLOT_IDS.length; i++) {
            View slot = root.findViewById(TestSupport.SLOT_IDS[i]);
            // Slots below the count must be visible ImageViews, and every later slot must be
            // missing, hidden or another kind of view.
            assertEquals(tag + " slot " + (i + 1), i < slots, slot instanceof ImageView && slot.isShown());
        }
    }

    @Test
    public void eachFrameShowsItsLayoutWithItsNumberOfSlots() {
        // Starting on frame 19 means every step of the loop below switches away from a different
        // layout, including the first.
        ImageEditingMain editor = TestSupport.openEditor(19);
        assertShowsFrame(editor, 19);
        HorizontalListView piplist = editor.findViewById(R.id.piplist);
        for (int frameId = 0; frameId < 19; frameId++) {
            // A null view is passed because only the position and id reach the strip's click
            // listener.
            piplist.performItemClick(null, frameId, frameId);
            // Runs the posted work on the main looper, such as the fragment transaction, so the
            // new layout is attached before it is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertShowsFrame(editor, frameId);
        }
    }

    @Test
    public void tappingTheLayoutStripSwitchesTheLayout() {
        ImageEditingMain editor = TestSupport.openEditor(0);
        HorizontalListView piplist = editor.findViewById(R.id.piplist);
        assertEquals(20, piplist.getAdapter().getCount());

        View item = piplist.getChildAt(3);
        // Children are laid out from top 0, so half the item's height is its vertical centre.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        piplist.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN and UP at the same point 50ms apart reach onSingleTapUp, which picks child 3
        // under the finger.
        piplist.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, FrameList.FrameId);
        assertShowsFrame(editor, 3);
        // The new layout must replace the old fragment, not be added on top of it.
        assertNull(editor.getFragmentManager().findFragmentByTag(FRAGMENTS[0]));
    }

    @Test
    public void dragAlongTheLayoutStripScrollsItInsteadOfSwitching() {
        ImageEditingMain editor = TestSupport.openEditor(0);
        HorizontalListView piplist = editor.findViewById(R.id.piplist);
        View first = piplist.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // A 100px leftward drag along a fixed y should go through onScroll, not tap detection.
        piplist.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 10, 0));
        piplist.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 150, 10, 0));
        piplist.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 100, 10, 0));
        piplist.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 100, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // A negative left edge shows that the row scrolled, and an unchanged FrameId shows that no
        // item was clicked.
        assertTrue(first.getLeft() < 0);
        assertEquals(0, FrameList.FrameId);
    }

    @Test
    public void frameIconOpensTheFrameList() {
        ImageEditingMain editor = TestSupport.openEditor(0);
        editor.findViewById(R.id.frame).performClick();
        assertEquals(FrameList.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backArrowClearsTheSlotsAndClosesTheEditor() {
        ImageEditingMain editor = TestSupport.openEditor(0);
        // Sets a filled slot and a picked image so the test can check that the back arrow clears
        // both.
        Glob.frag_img1 = true;
        ImageEditingMain.editImage = "content://picked";
        editor.findViewById(R.id.ivBack).performClick();
        assertTrue(editor.isFinishing());
        assertFalse(Glob.frag_img1);
        assertEquals("", ImageEditingMain.editImage);
    }
}

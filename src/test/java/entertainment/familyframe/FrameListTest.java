/*
 * Runs the frame list under Robolectric with native graphics. The first test checks the grid's
 * contents and height, then taps one cell and checks which editor opens, which frame is chosen,
 * and how the editor's result decides whether the list closes. The second test checks that both
 * the back icon and the Back key close the list.
 */
package entertainment.familyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameListTest {

    @Test
    public void gridShowsTheTwentyFramesAndATapOpensTheEditorOnThatFrame() throws Exception {
        // visible() attaches the window so the grid is laid out and its height and children exist.
        FrameList frameList = Robolectric.buildActivity(FrameList.class).setup().visible().get();
        GridView grid = frameList.findViewById(R.id.gridFrameList);
        assertEquals(20, grid.getAdapter().getCount());
        // Adapter items are drawable ids, and position 9 must be this one.
        assertEquals(R.drawable.tree5_1, grid.getAdapter().getItem(9));
        // Expanded, the grid is as tall as all its 7 rows of 100dp cells.
        assertTrue(grid.getHeight() >= 7 * 100);

        ImageView firstCell = grid.getChildAt(0).findViewById(R.id.imageView);
        // The cell image arrives after setup, so the test polls until it is set before tapping.
        TestSupport.waitUntil(() -> firstCell.getDrawable() != null);

        // Tapping position 5 with id 5 must start the editor for a result and record group 2 and
        // frame 5 in FrameList's static fields.
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        ShadowActivity.IntentForResult started = shadowOf(frameList).getNextStartedActivityForResult();
        assertEquals(ImageEditingMain.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, FrameList.FrameGroupId);
        assertEquals(5, FrameList.FrameId);

        // A cancelled editor leaves the list open; RESULT_OK closes it.
        shadowOf(frameList).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(frameList.isFinishing());
        // Only this second result, with RESULT_OK, may finish the list.
        shadowOf(frameList).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(frameList.isFinishing());
    }

    @Test
    public void backIconAndBackCloseTheList() {
        FrameList frameList = Robolectric.buildActivity(FrameList.class).setup().get();
        frameList.findViewById(R.id.ivBack).performClick();
        assertTrue(frameList.isFinishing());

        FrameList other = Robolectric.buildActivity(FrameList.class).setup().get();
        // Calling onBackPressed directly has the same effect as the system Back key.
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}

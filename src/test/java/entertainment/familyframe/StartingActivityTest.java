/*
 * Checks that the manifest declares exactly one LAUNCHER activity, StartingActivity, and that its
 * Start button starts FrameList. The started intent is then used to build FrameList, so the test
 * also fails if FrameList cannot be set up from it.
 */
package entertainment.familyframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {

    @Test
    public void launcherIsStartingActivityAndItsButtonOpensTheFrameList() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, PackageManager.MATCH_ALL);
        assertEquals(1, found.size());
        assertEquals(StartingActivity.class.getName(), found.get(0).activityInfo.name);

        Activity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
        Button button = start.findViewById(R.id.btnStart);
        assertEquals("Start", button.getText().toString());
        button.performClick();

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(FrameList.class.getName(), next.getComponent().getClassName());
        // There is no assertion here. This step fails only if FrameList throws while being created
        // from that intent.
        Robolectric.buildActivity(FrameList.class, next).setup();
    }
}

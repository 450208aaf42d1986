package entertainment.familyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * What several tests share: test photos, waiting for Glide and Picasso, opening the editor on
 * a frame from the frame list, and answering a slot's gallery pick.
 */
class TestSupport {

    /** The photo slots' ids, in slot order. */
    static final int[] SLOT_IDS = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
            R.id.image6, R.id.image7, R.id.image8};

    /** Writes a PNG of one colour and returns its file. */
    static File solidPng(String name, int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Files go in the app's cache dir; a repeated name overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Lets image loaders' threads finish and the main looper run what they post. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms real sleep, which lets loader threads run, plus 50 ms of
        // looper time for what they post. That is at least 10 s before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checks once more, so a timeout fails the test instead of returning.
        assertTrue("timed out", condition.getAsBoolean());
    }

    static Bitmap bitmapOf(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Null for any other drawable type and for no drawable.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** Opens the frame list and taps frame {@code frameId}, then starts the editor it asks for. */
    static ImageEditingMain openEditor(int frameId) {
        FrameList frameList = Robolectric.buildActivity(FrameList.class).setup().get();
        GridView grid = frameList.findViewById(R.id.gridFrameList);
        // Position and id are both frameId.
        grid.performItemClick(null, frameId, frameId);
        // The frame list starts the editor for a result; that intent is replayed to build the
        // editor.
        Intent intent = shadowOf(frameList).getNextStartedActivityForResult().intent;
        assertEquals(ImageEditingMain.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ImageEditingMain.class, intent).setup().visible().get();
    }

    /** Taps an empty slot and answers its gallery pick with {@code photo}. */
    static void pick(Activity activity, View slot, File photo) {
        // Only an empty slot asks the gallery; a filled one opens a dialog, leaving no pick
        // request to answer.
        slot.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        // The result carries the file's uri as its data, as a gallery answer would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }
}

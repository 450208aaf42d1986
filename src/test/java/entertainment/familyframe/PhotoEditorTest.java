/*
 * Runs the single-photo editor under Robolectric on generated PNG files. The first test walks
 * through effects, opacity, flip, replacing the photo from the gallery, a save that cannot write
 * its file, and a save that succeeds, whose JPEG must match the photo's drawn size. The other
 * tests check that the back arrow closes the editor and that every effect in Effects changes one
 * sample colour into a result no other effect gives.
 */
package entertainment.familyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import entertainment.familyframe.effect.Effects;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {

    @Before
    public void mountExternalStorage() {
        // Saving needs external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static ImageEditingSecond openEditorOn(File photo) throws Exception {
        // The editor reads the photo path from this static field, so it is set before the activity
        // is built.
        ImageEditingMain.selected_uri = photo.getPath();
        ImageEditingSecond editor = Robolectric.buildActivity(ImageEditingSecond.class).setup().visible().get();
        ImageView photoView = editor.findViewById(R.id.org_Img);
        TestSupport.waitUntil(() -> TestSupport.bitmapOf(photoView) != null);
        // Lets posted work and delayed work of up to a second finish after the bitmap appears,
        // before any checks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return editor;
    }

    @Test
    public void effectsOpacityFlipAndGalleryChangeThePhotoAndSaveWritesItTrimmed() throws Exception {
        ImageEditingSecond editor = openEditorOn(TestSupport.solidPng("photo", Color.rgb(200, 120, 40), 160, 96));
        ImageView photo = editor.findViewById(R.id.org_Img);
        // Effect thumbnails preview their effect, so effect 7's thumbnail has a filter while the
        // "original" one has none.
        assertNotNull(((ImageView) editor.findViewById(R.id.effect7)).getColorFilter());
        assertNull(((ImageView) editor.findViewById(R.id.effect_original)).getColorFilter());

        editor.findViewById(R.id.effect7).performClick();
        assertNotNull(photo.getColorFilter());
        editor.findViewById(R.id.effect_original).performClick();
        assertNull(photo.getColorFilter());

        editor.findViewById(R.id.ll_text).performClick();
        SeekBar opacity = editor.findViewById(R.id.seek_pic);
        assertEquals(View.VISIBLE, opacity.getVisibility());
        opacity.setProgress(100);
        // The seek bar value is used directly as the image alpha, in the range 0 to 255.
        assertEquals(100, photo.getImageAlpha());
        // Restores full opacity so the saved pixels keep the photo's own colour.
        opacity.setProgress(255);

        editor.findViewById(R.id.llflip).performClick();
        // A flip is a rotation of 180 degrees about the vertical axis.
        assertEquals(180f, photo.getRotationY(), 0f);

        editor.findViewById(R.id.ll_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File other = TestSupport.solidPng("other", Color.BLUE, 100, 80);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(other)));
        // Waits until the view's bitmap is 100 wide, which is the sign that the picked photo has
        // replaced the first one.
        TestSupport.waitUntil(() -> TestSupport.bitmapOf(photo) != null && TestSupport.bitmapOf(photo).getWidth() == 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RectF drawn = new RectF(0, 0, 100, 80);
        photo.getImageMatrix().mapRect(drawn);
        int drawnWidth = (int) Math.ceil(drawn.right) - (int) Math.floor(drawn.left);
        // The photo's drawn area on screen, rounded outwards to whole pixels, is the size the
        // saved JPEG must have.
        int drawnHeight = (int) Math.ceil(drawn.bottom) - (int) Math.floor(drawn.top);

        // A save that can't write its file reports no change and leaves the editor open.
        File folder = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        File aside = new File(folder.getPath() + "-aside");
        // A plain file with the folder's name makes writing into that folder fail.
        assertTrue(folder.renameTo(aside) && folder.createNewFile());
        ImageEditingMain.changed = false;
        editor.findViewById(R.id.save).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closes when the attempt ends, so the checks below wait for that.
        TestSupport.waitUntil(() -> !progress.isShowing());
        assertFalse(editor.isFinishing());
        assertFalse(ImageEditingMain.changed);
        // Puts the real folder back for the save that should succeed.
        assertTrue(folder.delete() && aside.renameTo(folder));

        editor.findViewById(R.id.save).performClick();
        TestSupport.waitUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(ImageEditingMain.changed);
        File saved = new File(ImageEditingMain.selected_uri);
        assertEquals(new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name)), saved.getParentFile());
        // The file name is eight digits, an underscore, six digits and ".jpeg".
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(drawnWidth, jpeg.getWidth());
        assertEquals(drawnHeight, jpeg.getHeight());
        int corner = jpeg.getPixel(jpeg.getWidth() - 1, jpeg.getHeight() - 1);
        // The corner must still be mostly blue after flipping and JPEG compression, which shows
        // the picked photo was saved with no effect.
        assertTrue(Integer.toHexString(corner), Color.blue(corner) > 200 && Color.red(corner) < 40);
    }

    @Test
    public void backArrowClosesThePhotoEditor() throws Exception {
        ImageEditingSecond editor = openEditorOn(TestSupport.solidPng("photo", Color.RED, 40, 40));
        editor.findViewById(R.id.ivBack).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void everyEffectGivesItsOwnColours() throws Exception {
        // A single colour is used for every effect, so results can be compared with each other.
        int grey = Color.rgb(90, 140, 200);
        Set<Integer> results = new HashSet<>();
        for (int i = 1; i <= 22; i++) {
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            // Looks up applyEffect1 through applyEffect22 by name.
            Method effect = Effects.class.getMethod("applyEffect" + i, ImageView.class);
            effect.invoke(null, view);
            Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColor(grey);
            paint.setColorFilter(view.getColorFilter());
            // Paints one pixel through the view's filter to read the colour that the effect
            // produces.
            new Canvas(pixel).drawPaint(paint);
            assertNotEquals("effect " + i, grey, pixel.getPixel(0, 0));
            // Set.add returns false on a repeat, so any two effects giving the same colour fail
            // the test.
            assertTrue("effect " + i + " repeats another", results.add(pixel.getPixel(0, 0)));
        }
    }
}

/*
 * Checks saving a filled collage and the share screen that follows. The first test fills
 * Frag_3_1's three slots with red, green and blue and checks that Save refuses while any slot is
 * empty. It then decodes the written JPEG and compares each slot's centre pixel with its colour.
 * It also seeds the other names Image-0 to Image-999 to check that a later save leaves every
 * earlier file untouched. The second test starts ShareActivity directly with an IMAGE_PATH extra
 * and checks each button's toast or intent.
 */
package entertainment.familyframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import entertainment.familyframe.Extra.ShareActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndShareTest {
    /**
     * COLORS[i] and SLOT_IDS[i] pair slot i with its photo's colour.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    private static final int[] SLOT_IDS = {R.id.image1, R.id.image2, R.id.image3};

    @Before
    public void mountExternalStorage() {
        // Marks external storage as mounted before each test, since the save test works in a
        // folder under the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * The index picks both the file name and the colour, so slot i always gets COLORS[i].
     */
    private static void fill(ImageEditingMain editor, ImageView slot, int index) throws Exception {
        TestSupport.pick(editor, slot, TestSupport.solidPng("photo" + index, COLORS[index], 40, 40));
        TestSupport.waitUntil(() -> TestSupport.bitmapOf(slot) != null && TestSupport.bitmapOf(slot).getWidth() == 700);
        // Lets Picasso's fade-in end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * JPEG compression shifts colours, so each channel may differ by up to 23. For example, red
     * drawn as 0xFFF00808 passes, with differences of 15, 8 and 8.
     */
    private static void assertClose(int expected, int actual) {
        assertTrue(Integer.toHexString(expected) + " drawn as " + Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    @Test
    public void saveNeedsEverySlotThenWritesTheCollageAndOpensTheShareScreen() throws Exception {
        ImageEditingMain editor = TestSupport.openEditor(0);
        Fragment fragment = editor.getFragmentManager().findFragmentByTag("Frag_3_1");
        ViewGroup collage = editor.findViewById(R.id.FrameLayout);
        ImageView[] slots = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            slots[i] = fragment.getView().findViewById(SLOT_IDS[i]);
        }
        // The output folder is named after app_name and must already exist before any save.
        File folder = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), Glob.Edit_Folder_name);
        assertTrue(folder.isDirectory());

        fill(editor, slots[0], 0);
        fill(editor, slots[1], 1);
        editor.findViewById(R.id.save).performClick();
        // With two of the three slots filled, Save only shows this toast and the folder stays
        // empty.
        assertEquals("Plase  Select  All Images", ShadowToast.getTextOfLatestToast());
        assertEquals(0, folder.list().length);

        fill(editor, slots[2], 2);
        editor.findViewById(R.id.save).performClick();
        assertEquals("Successfully Saved!!!.", ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The JPEG must have the collage view's exact size, so pixel positions in the view and in
        // the file line up.
        assertEquals(collage.getWidth(), jpeg.getWidth());
        assertEquals(collage.getHeight(), jpeg.getHeight());
        for (int i = 0; i < 3; i++) {
            Rect slot = new Rect();
            slots[i].getDrawingRect(slot);
            // Moves the slot's drawing rect into collage coordinates, so its centre is the
            // matching pixel in the JPEG.
            collage.offsetDescendantRectToMyCoords(slots[i], slot);
            assertClose(COLORS[i], jpeg.getPixel(slot.centerX(), slot.centerY()));
        }
        // A successful save clears all three slot flags.
        assertFalse(Glob.frag_img1 || Glob.frag_img2 || Glob.frag_img3);

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved[0].getPath(), share.getStringExtra("IMAGE_PATH"));

        // Building ShareActivity from the very intent the editor sent checks that the saved path
        // loads into finalimg.
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertNotNull(TestSupport.bitmapOf(shareActivity.findViewById(R.id.finalimg)));

        // With every name below 1000 taken, a new collage still leaves each earlier file as it was.
        for (int n = 0; n < 1000; n++) {
            File taken = new File(folder, "Image-" + n + ".jpg");
            // The first save's file is skipped so it keeps its JPEG. Each other file gets the
            // single byte n, which wraps above 127, e.g. n = 300 is stored as 44.
            if (!taken.equals(saved[0])) {
                Files.write(taken.toPath(), new byte[]{(byte) n});
            }
        }
        ImageEditingMain next = TestSupport.openEditor(0);
        Fragment nextFragment = next.getFragmentManager().findFragmentByTag("Frag_3_1");
        for (int i = 0; i < 3; i++) {
            fill(next, nextFragment.getView().findViewById(SLOT_IDS[i]), i);
        }
        next.findViewById(R.id.save).performClick();
        // 999 seeded files plus the first JPEG plus the new save make 1001, so the new collage
        // took a fresh name. The loop below then confirms that no seeded file was overwritten.
        assertEquals(1001, folder.list().length);
        for (int n = 0; n < 1000; n++) {
            File taken = new File(folder, "Image-" + n + ".jpg");
            if (!taken.equals(saved[0])) {
                assertArrayEquals(new byte[]{(byte) n}, Files.readAllBytes(taken.toPath()));
            }
        }
    }

    @Test
    public void shareButtonsSendToTheirAppOrSayItIsMissingAndHomeClearsTheTask() throws Exception {
        File image = TestSupport.solidPng("collage", Color.RED, 30, 20);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("IMAGE_PATH", image.getPath());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // The 30 x 20 PNG must show at its own width of 30.
        assertEquals(30, TestSupport.bitmapOf(share.findViewById(R.id.finalimg)).getWidth());

        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent. Each app button must answer with its not-installed
        // toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.iv_facebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.iv_whatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.iv_instagram).performClick();
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());

        // With checking off, intents are only recorded, so the sent ACTION_SEND can be inspected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        share.findViewById(R.id.iv_instagram).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals("image/*", sent.getType());

        share.findViewById(R.id.iv_Share_More).performClick();
        // Share More wraps an ACTION_SEND intent in a chooser rather than targeting one package.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        share.findViewById(R.id.ivHomeIcon).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(StartingActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly CLEAR_TASK | NEW_TASK, and the share screen must finish
        // itself.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertTrue(share.isFinishing());
    }
}

/*
 * Drives the collage editor's photo slots under Robolectric: it opens the editor on a frame,
 * answers each slot's gallery pick with a generated one-colour PNG, and checks the slot's bitmap,
 * its Uri tag and the static fields in Glob and ImageEditingMain. The helpers flag and editImage
 * map a slot number to those static fields. fillAllSlots and drop build on TestSupport to fill a
 * whole layout and to replay the fragment's own drag-and-drop. Because the checked state is
 * static, each assert reads what the editor just driven left there. The tests cover tap-to-edit,
 * swaps by drop, change-image and edit results across all twenty frames.
 */
package entertainment.familyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSlotsTest {
    /**
     * Maps slot numbers 1 to 7 to their Glob.frag_img flag. Every other number, including 0 or 9,
     * falls through to frag_img8.
     */
    private static boolean flag(int slot) {
        switch (slot) {
            case 1: return Glob.frag_img1;
            case 2: return Glob.frag_img2;
            case 3: return Glob.frag_img3;
            case 4: return Glob.frag_img4;
            case 5: return Glob.frag_img5;
            case 6: return Glob.frag_img6;
            case 7: return Glob.frag_img7;
            default: return Glob.frag_img8;
        }
    }

    /**
     * There are only five editImage fields, so slots 5 and above all read editImage5. The drop
     * test caps its target slot at 5 to match.
     */
    private static String editImage(int slot) {
        switch (slot) {
            case 1: return ImageEditingMain.editImage;
            case 2: return ImageEditingMain.editImage2;
            case 3: return ImageEditingMain.editImage3;
            case 4: return ImageEditingMain.editImage4;
            default: return ImageEditingMain.editImage5;
        }
    }

    /** Fills every slot of the editor's layout with its own photo, checking each one shows. */
    private static Fragment fillAllSlots(ImageEditingMain editor, String tag, int slots) throws Exception {
        Fragment fragment = editor.getFragmentManager().findFragmentByTag(tag);
        for (int i = 1; i <= slots; i++) {
            // SLOT_IDS is zero-based, so slot i uses index i - 1.
            ImageView slot = fragment.getView().findViewById(TestSupport.SLOT_IDS[i - 1]);
            // Scaling the red channel by the slot number gives each photo its own colour within
            // 0..255, e.g. slot 8 becomes rgb(240, 0, 0).
            File photo = TestSupport.solidPng(tag + "_" + i, Color.rgb(30 * i, 0, 0), 40, 40);
            TestSupport.pick(editor, slot, photo);
            // The photo loads off the main thread. Waiting until the slot shows a 700-pixel-wide
            // bitmap, rather than the 40-pixel source, makes sure the load has finished before the
            // flag and tag are checked.
            TestSupport.waitUntil(() -> TestSupport.bitmapOf(slot) != null
                    && TestSupport.bitmapOf(slot).getWidth() == 700);
            assertTrue(tag + " flag " + i, flag(i));
            assertEquals(Uri.fromFile(photo), slot.getTag());
        }
        return fragment;
    }

    /** Drops {@code dragged} on {@code target} as the fragment's long-press drag does. */
    private static void drop(Fragment fragment, View dragged, View target) throws Exception {
        // PassObject is looked up by its binary name as a nested class of the concrete fragment
        // class. Its constructor takes the enclosing fragment first, as an inner class's
        // constructor does.
        Class<?> passObject = Class.forName(fragment.getClass().getName() + "$PassObject");
        java.lang.reflect.Constructor<?> constructor = passObject.getDeclaredConstructor(fragment.getClass(), View.class);
        // The constructor is not public, so newInstance would fail without setAccessible.
        constructor.setAccessible(true);
        // Only ACTION_DROP is dispatched, with no start or enter events. The target's listener
        // gets the same PassObject local state that the long-press drag would carry.
        DragEvent event = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setLocalState(constructor.newInstance(fragment, dragged)).build();
        target.dispatchDragEvent(event);
    }

    @Test
    public void everySlotOfFrag_3_1TakesAPickedPhotoAndEditOpensThePhotoEditor() throws Exception {
        // Frame 0 opens the three-slot layout tagged Frag_3_1.
        ImageEditingMain editor = TestSupport.openEditor(0);
        Fragment fragment = fillAllSlots(editor, "Frag_3_1", 3);

        ImageView slot2 = fragment.getView().findViewById(R.id.image2);
        // A tap on a filled slot shows the option dialog instead of starting a gallery pick.
        slot2.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvEdit).performClick();
        // Edit starts ImageEditingSecond for a result and publishes the tapped slot's Uri through
        // the static selected_uri. The dialog is dismissed afterwards.
        Intent edit = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ImageEditingSecond.class.getName(), edit.getComponent().getClassName());
        assertEquals(slot2.getTag().toString(), ImageEditingMain.selected_uri);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void everySlotOfFrag_8_1TakesAPickedPhotoAndADropSwapsTwoSlots() throws Exception {
        // Frame 19 opens the eight-slot layout tagged Frag_8_1.
        ImageEditingMain editor = TestSupport.openEditor(19);
        Fragment fragment = fillAllSlots(editor, "Frag_8_1", 8);

        ImageView slot2 = fragment.getView().findViewById(R.id.image2);
        ImageView slot7 = fragment.getView().findViewById(R.id.image7);
        // The drawables are captured before the drop so that assertSame can prove the Drawable
        // objects themselves changed places, not reloaded copies.
        Drawable drawable2 = slot2.getDrawable();
        Drawable drawable7 = slot7.getDrawable();
        String tag2 = slot2.getTag().toString();
        String tag7 = slot7.getTag().toString();
        drop(fragment, slot2, slot7);
        assertSame(drawable7, slot2.getDrawable());
        assertSame(drawable2, slot7.getDrawable());
        assertEquals(tag7, slot2.getTag().toString());
        assertEquals(tag2, slot7.getTag().toString());
    }

    @Test
    public void inEveryLayoutADropMovesTheSlotsStateWithItsPhotoAndChangeAndEditLandInTheTappedSlot() throws Exception {
        TestSupport.openEditor(0).onBackPressed();
        File first = TestSupport.solidPng("first", Color.RED, 40, 40);
        File second = TestSupport.solidPng("second", Color.GREEN, 40, 40);
        File third = TestSupport.solidPng("third", Color.BLUE, 40, 40);
        // Runs through frame ids 0 to 19, opening a fresh editor for each.
        for (int frameId = 0; frameId < 20; frameId++) {
            ImageEditingMain editor = TestSupport.openEditor(frameId);
            Fragment fragment = editor.getFragmentManager().findFragmentById(R.id.FrameLayout);
            String name = fragment.getClass().getSimpleName();
            // Reads the slot count from the sixth character of the class name, e.g. Frag_8_1 gives
            // 8, and caps it at 5 to stay within editImage's five fields. So Frag_3_1 targets slot
            // 3 and Frag_8_1 targets slot 5.
            int target = Math.min(5, Integer.parseInt(name.substring(5, 6)));
            ImageView slot1 = fragment.getView().findViewById(R.id.image1);
            ImageView other = fragment.getView().findViewById(TestSupport.SLOT_IDS[target - 1]);

            TestSupport.pick(editor, slot1, first);
            // The drop must move slot 1's state along with its photo: the target gets the Uri, the
            // editImage value and a set flag, while slot 1's flag is cleared.
            drop(fragment, slot1, other);
            assertEquals(name, Uri.fromFile(first), other.getTag());
            assertEquals(name, Uri.fromFile(first).toString(), editImage(target));
            assertTrue(name, flag(target));
            assertFalse(name, flag(1));

            // The emptied slot opens the gallery again.
            TestSupport.pick(editor, slot1, second);
            assertTrue(name, flag(1));

            // Change Image starts a new pick for the tapped slot. The third photo must land only
            // there, and slot 1 keeps the second photo.
            other.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvChangeimage).performClick();
            shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                    android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(third)));
            assertEquals(name, Uri.fromFile(third), other.getTag());
            assertEquals(name, Uri.fromFile(second), slot1.getTag());

            other.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvEdit).performClick();
            // selected_uri is set as soon as Edit is tapped, before any result returns.
            assertEquals(name, Uri.fromFile(third).toString(), ImageEditingMain.selected_uri);
            Intent edit = shadowOf(editor).getNextStartedActivityForResult().intent;
            // Stands in for what the editing screen leaves behind. On RESULT_OK the editor must
            // copy selected_uri into the tapped slot's tag and its editImage field.
            ImageEditingMain.changed = true;
            ImageEditingMain.selected_uri = "/edited.jpg";
            shadowOf(editor).receiveResult(edit, android.app.Activity.RESULT_OK, new Intent());
            assertEquals(name, "/edited.jpg", other.getTag().toString());
            assertEquals(name, "/edited.jpg", editImage(target));
            // Closes this editor before the next frame's editor opens.
            editor.onBackPressed();
        }
    }

    @Test
    public void changeImageReplacesTheFilledSlotsPhoto() throws Exception {
        ImageEditingMain editor = TestSupport.openEditor(0);
        Fragment fragment = editor.getFragmentManager().findFragmentByTag("Frag_3_1");
        ImageView slot3 = fragment.getView().findViewById(R.id.image3);
        // Fills slot 3 of Frag_3_1 with red before replacing it.
        TestSupport.pick(editor, slot3, TestSupport.solidPng("first", Color.RED, 40, 40));

        slot3.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChangeimage).performClick();
        File second = TestSupport.solidPng("second", Color.BLUE, 40, 40);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(second)));
        // The red photo is already 700 pixels wide, so width alone cannot show the swap. The blue
        // pixel at (350, 350), the bitmap's centre, confirms the new photo is loaded.
        TestSupport.waitUntil(() -> TestSupport.bitmapOf(slot3) != null
                && TestSupport.bitmapOf(slot3).getWidth() == 700
                && TestSupport.bitmapOf(slot3).getPixel(350, 350) == Color.BLUE);
        assertEquals(Uri.fromFile(second), slot3.getTag());
        // The slot's editImage field follows the replacement too.
        assertEquals(Uri.fromFile(second).toString(), ImageEditingMain.editImage3);
    }
}

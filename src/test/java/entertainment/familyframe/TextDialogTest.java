/*
 * Drives the text dialog opened from the editor's ll_text button. It covers the empty-text
 * refusals, Done, the font spinner, the size bar, the emboss effect, the gradient button and the
 * colour picker, and finally checks that Add puts the text on the collage as a StickerView. find
 * reaches picker views that have no ids, and assertLabel checks a word drawn over a square button.
 */
package entertainment.familyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import entertainment.familyframe.sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextDialogTest {

    /**
     * Searches depth-first, root first, and returns the first view of the given type, or null if
     * there is none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The word on a square: shown over the whole square while the square shows, and not at all once it is gone. */
    private static void assertLabel(Dialog dialog, int squareId, String word, boolean shown) {
        View square = dialog.findViewById(squareId);
        ViewGroup parent = (ViewGroup) square.getParent();
        // The label is taken to be the sibling directly after the square in the same parent.
        TextView label = (TextView) parent.getChildAt(parent.indexOfChild(square) + 1);
        assertEquals(word, label.getText().toString());
        assertEquals(shown ? View.VISIBLE : View.GONE, square.getVisibility());
        // A shown label covers its whole square, while a gone square leaves the label 0 x 0.
        assertEquals(shown ? square.getWidth() : 0, label.getWidth());
        assertEquals(shown ? square.getHeight() : 0, label.getHeight());
        // Without this check, a square that measured 0 wide would pass the width check even when
        // shown.
        assertEquals(shown, label.getWidth() > 0);
    }

    @Test
    public void textIsStyledColouredAndPutOnTheCollageAsASticker() {
        ImageEditingMain editor = TestSupport.openEditor(0);
        editor.findViewById(R.id.ll_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.ET_text);
        TextView text = dialog.findViewById(R.id.TV_Text);
        // Before any text is entered, Close shows and Add is hidden.
        assertLabel(dialog, R.id.imageView1, "Close", true);
        assertLabel(dialog, R.id.dailog_close, "Add", false);

        // No text yet: the colour picker is refused and Done asks for text.
        dialog.findViewById(R.id.colorpic).performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.ed_done).performClick();
        // An empty Done sets an error on the input, and the edit layer stays visible.
        assertEquals("Please Enter Text", input.getError().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_Editlayer).getVisibility());

        input.setText("Hello");
        // With text entered, Done hides the edit layer, shows setdata and swaps Add in for Close.
        dialog.findViewById(R.id.ed_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", text.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_Editlayer).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.setdata).getVisibility());
        assertLabel(dialog, R.id.dailog_close, "Add", true);
        assertLabel(dialog, R.id.imageView1, "Close", false);

        Spinner fonts = dialog.findViewById(R.id.spinnerFont);
        // The spinner has 14 entries, and the last one, index 13, reads Font in a non-default
        // typeface.
        assertEquals(14, fonts.getAdapter().getCount());
        TextView row = (TextView) fonts.getAdapter().getView(13, null, fonts);
        assertEquals("Font", row.getText().toString());
        assertNotEquals(Typeface.DEFAULT, row.getTypeface());
        fonts.setSelection(13);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(Typeface.DEFAULT, text.getTypeface());

        SeekBar size = dialog.findViewById(R.id.size);
        // The size bar runs to 70 and starts at 30. Progress 50 gives a text size of exactly 50
        // pixels, so progress is used as the size directly.
        assertEquals(70, size.getMax());
        assertEquals(30, size.getProgress());
        size.setProgress(50);
        assertEquals(50f, text.getTextSize(), 0.01f);

        RadioGroup effect = dialog.findViewById(R.id.rg);
        effect.check(R.id.rb_emboss);
        assertTrue(text.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        // Switching back to normal removes the emboss mask filter.
        effect.check(R.id.rb_normal);
        assertNull(text.getPaint().getMaskFilter());

        dialog.findViewById(R.id.btn).performClick();
        // This button sets a shader on the text's paint.
        assertNotNull(text.getPaint().getShader());

        // The picker: a tap on the swatch a third of the way round the hue circle, then OK.
        dialog.findViewById(R.id.colorpic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = (ColorPickerView) find(picker.getWindow().getDecorView(), ColorPickerView.class);
        float[] swatch = wheel.getSwatchCentre(4);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap on the swatch. The hex field then
        // reads opaque green.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, swatch[0], swatch[1], 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, swatch[0], swatch[1], 0));
        EditText hex = (EditText) find(picker.getWindow().getDecorView(), EditText.class);
        assertEquals("#FF00FF00", hex.getText().toString());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK applies the picked colour and clears the shader, so a solid colour replaces the
        // gradient.
        assertEquals(Color.GREEN, text.getCurrentTextColor());
        assertNull(text.getPaint().getShader());

        // The text frame is captured before Add, because Add dismisses the dialog.
        View textFrame = dialog.findViewById(R.id.FLText);
        dialog.findViewById(R.id.dailog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        ViewGroup collage = editor.findViewById(R.id.FrameLayout);
        // The sticker is expected as the collage's last child, on top of the layout.
        StickerView sticker = (StickerView) collage.getChildAt(collage.getChildCount() - 1);
        // The sticker keeps its bitmap in the private field mBitmap, which is read through
        // reflection.
        Bitmap bitmap = ReflectionHelpers.getField(sticker, "mBitmap");
        assertNotNull(bitmap);
        // The sticker bitmap must be narrower than the text frame and no taller than it.
        assertTrue(bitmap.getWidth() < textFrame.getWidth());
        assertTrue(bitmap.getHeight() <= textFrame.getHeight());
    }
}

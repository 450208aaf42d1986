/*
 * A fragment that shows a four-slot photo frame over a background image, where each slot is an
 * ImageView the user fills, edits, replaces or rearranges. Tapping an empty slot opens the
 * gallery. Tapping a filled slot opens a dialog that either sends the slot's image to
 * ImageEditingSecond or picks a replacement. Long-pressing a slot starts a drag, and dropping it
 * on another slot swaps their pictures, tags and Uris. Every result returns through
 * onActivityResult, keyed by request code and the btn flags, and is written both into the slot and
 * into static fields of ImageEditingMain and Glob that other screens share.
 */
package entertainment.familyframe.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import entertainment.familyframe.Glob;
import entertainment.familyframe.ImageEditingMain;
import entertainment.familyframe.ImageEditingSecond;
import entertainment.familyframe.R;

import java.util.Arrays;
import java.util.List;

public class Frag_4_6 extends Fragment implements View.OnDragListener, View.OnClickListener {
    /**
     * Request code for the editor screen. When it returns, onActivityResult reloads whichever slot
     * ImageEditingMain.SelectedImg names.
     */
    public static final int SELECT_URI = 20;
    /**
     * Gallery request code for slot 1. Slots 2 to 4 use the instance codes below (512, 111, 112),
     * so each first pick returns to its own branch in onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    ImageView ivBackground;
    /**
     * Uri picked from the gallery for each slot. It stays null until a pick for that slot
     * succeeds, and swapSlots keeps these four values moving with the pictures when slots are
     * swapped by drag.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    private View rootview;
    LinearLayout fl_Container_Fragment;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * The btn flags record which slot's dialog was opened last. The tail of onActivityResult uses
     * them to send a change-image result to the right slot.
     */
    boolean btn1 = false;
    /**
     * The click flags are set whenever a slot is tapped while its Uri is null, and cleared only
     * when that slot's own gallery pick comes back cancelled.
     */
    private boolean btn1click= false;
    boolean btn2 = false;
    private boolean btn2click= false;
    boolean btn3 = false;
    private boolean btn3click= false;
    boolean btn4 = false;
    private boolean btn4click= false;
    /**
     * This field is never assigned, so it stays 0. That value differs from every request code that
     * onActivityResult compares first, so a change-image result falls through to the btn flag
     * branches.
     */
    private int REQUEST_CHANGE;

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

         // Inflated with attachToRoot false, because the framework attaches the returned view
         // itself.
         rootview = inflater.inflate(R.layout.fragment_4_6, container, false);

        fl_Container_Fragment = (LinearLayout)rootview.findViewById(R.id.ll_ContainerFragment);

        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);


        // Each slot takes a long press to start a drag, a tap to pick or edit, and drops from
        // other slots. setClipToOutline needs API 21, which is why the method is annotated for
        // Lollipop.
        image1 = (ImageView) rootview.findViewById(R.id.image1);
        image1.setOnLongClickListener(new dragTouchListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setClipToOutline(true);

        image2 = (ImageView) rootview.findViewById(R.id.image2);
        image2.setOnLongClickListener(new dragTouchListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setClipToOutline(true);

        image3 = (ImageView) rootview.findViewById(R.id.image3);
        image3.setOnLongClickListener(new dragTouchListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setClipToOutline(true);

        image4 = (ImageView) rootview.findViewById(R.id.image4);
        image4.setOnLongClickListener(new dragTouchListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setClipToOutline(true);


        // An empty-string tag marks an empty slot. onClick compares the tag text with "" to choose
        // between opening the gallery and opening the dialog, so these tags must be set before any
        // tap.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");

        return rootview;
    }


    @Override
    public void onResume() {
        super.onResume();
    }



    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }



    /**
     * The container's parent must use FrameLayout params, or the cast fails. The value is halved
     * before it is applied to all four sides, so setOuterMargin(20) leaves a 10-pixel margin on
     * each side.
     */
    public void setOuterMargin(int margin){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(params);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:

                // ImgID is set before anything else, because the dialog's edit action reads it to
                // decide which slot to send to the editor.
                ImageEditingMain.ImgID = 1;
                // A slot with no gallery Uri can still hold a picture, from an edit, so the tag
                // is checked before the gallery is opened.
                if (selectedImage == null) {
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        btn1 = true;
                        btn2 = false;
                        opendialog();
                    }
                    // This flag is set in both sub-branches, whether the gallery or the dialog was
                    // opened.
                    btn1click = true;
                } else {
                    btn1 = true;
                    btn2 = false;
                    opendialog();
                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 == null) {
                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        // Slots 2 to 4 build the same pick intent inline, each with its own
                        // request code.
                        startActivityForResult(i, RESULT_LOAD_IMAGE2);
                    } else {
                        btn2 = true;
                        btn1 = false;
                        opendialog();
                    }
                    btn2click = true;
                } else {
                    btn2 = true;
                    btn1 = false;
                    opendialog();
                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 == null) {
                    if (image3.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(i, RESULT_LOAD_IMAGE3);
                    } else {
                        btn2 = false;
                        btn1 = false;
                        btn3 = true;
                        opendialog();
                    }
                    btn3click = true;
                } else {
                    btn2 = false;
                    btn1 = false;
                    btn3 = true;
                    opendialog();
                }
                break;
            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 == null) {
                    if (image4.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(i, RESULT_LOAD_IMAGE4);
                    } else {
                        btn2 = false;
                        btn1 = false;
                        btn3 = false;
                        btn4 = true;
                        opendialog();
                    }
                    btn4click = true;
                } else {
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = true;
                    opendialog();
                }
                break;

        }
    }

    /**
     * Builds a title-less dialog with three actions: edit, change image and cancel. It relies on
     * ImgID and the btn flags already being set by onClick.
     */
    private void opendialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);


        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvChangeimage = (TextView) dialog.findViewById(R.id.tvChangeimage);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);

        tvChangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The change request uses REQUEST_CHANGE, which is 0, so the result is routed by
                // whichever btn flag onClick set.
                startActivityForResult(i,REQUEST_CHANGE );

                dialog.dismiss();

            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot's tag text is passed through ImageEditingMain.selected_uri, because the
                // editor is started with an intent that carries no extras. If ImgID is not 1 to 4,
                // nothing is started.
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";

                    ImageEditingMain.selected_uri = image1.getTag().toString();
                    startActivityForResult(new Intent(getActivity(),
                            ImageEditingSecond.class), SELECT_URI);
                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";

                    ImageEditingMain.selected_uri = image2.getTag().toString();
                    startActivityForResult(new Intent(getActivity(),
                            ImageEditingSecond.class), SELECT_URI);
                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = image3.getTag().toString();
                    startActivityForResult(new Intent(getActivity(),
                            ImageEditingSecond.class), SELECT_URI);
                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = image4.getTag().toString();
                    startActivityForResult(new Intent(getActivity(),
                            ImageEditingSecond.class), SELECT_URI);
                }
                // changed is reset here, and the SELECT_URI branch reloads the slot only if it is
                // true when the editor returns.
                ImageEditingMain.changed = false;

                dialog.dismiss();

            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();

        // The dialog is widened to the full screen width once it is showing. Its height still
        // follows its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Results are matched in a fixed order: first picks, then cancels, then the editor result,
     * then change-image picks routed by the btn flags. Only the first matching branch runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A first pick for slot 1 marks the slot as filled in Glob, records the Uri as the slot's
        // edit image and shows it scaled to 700x700. The launcher icon is used as the placeholder
        // and as the error image.
        if(requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data){
            Glob.frag_img1 = true;
            selectedImage=data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            // Only first picks are appended to ImageList. Replacements made through the dialog
            // update the edit image and the tag but not this list.
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso
                    .with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
            // The tag now holds the Uri itself, so its text is no longer empty and the next tap
            // opens the dialog instead of the gallery.
            image1.setTag(selectedImage);
        }else if(requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK){
            Glob.frag_img2 = true;
            selectedImage2=data.getData();

            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso
                    .with(getActivity())
                    .load(selectedImage2.toString())
                    .resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);
            image2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        }else if(requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK){
            Glob.frag_img3 = true;
            selectedImage3=data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso
                    .with(getActivity())
                    .load(selectedImage3.toString())
                    .resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3);
            image3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        }
        else if(requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK){
            Glob.frag_img4 = true;
            selectedImage4=data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso
                    .with(getActivity())
                    .load(selectedImage4.toString())
                    .resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);
            image4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        }
        else if (requestCode==RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data ){
            // A cancelled pick clears only the click flag. The slot keeps whatever picture and tag
            // it had before.
            btn1click= false;
        }else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED){
            btn2click = false;
        }else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED){
            btn3click = false;
        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED){
            btn4click = false;
        }
        else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK ) {
            // The editor hands back its output through selected_uri and SelectedImg. The slot is
            // reloaded, its tag and edit image are updated, and SelectedImg is cleared so that a
            // later editor result cannot hit the same slot again.
            if (ImageEditingMain.changed == true) {
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image1);
                    image1.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img2")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image2);
                    image2.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage2 = ImageEditingMain.selected_uri;
                    ImageEditingMain.SelectedImg = "";
                } else if (ImageEditingMain.SelectedImg.equals("img3")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image3);
                    image3.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage3 = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img4")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image4);
                    image4.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage4 = ImageEditingMain.selected_uri;
                }
                ImageEditingMain.changed = false;
            }
        }
        // remaining results come from the dialog's "change image" pick
        else if (btn1 ==true && null != data ){
            // The branch order decides which btn flag wins. Each slot's click clears only the
            // flags tested before its own branch. For example, tapping slot 4 and then slot 1
            // leaves btn4 and btn1 both true, but btn1 is tested first, so the last slot tapped is
            // the one updated.
            selectedImage = data.getData();

            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            // A replacement updates the tag and the edit image, but it does not set the Glob flag
            // or add to ImageList.
            image1.setTag(selectedImage);

            Picasso
                    .with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
        }
        else if (btn2 == true && null != data ){
            selectedImage2 = data.getData();

            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();

            image2.setTag(selectedImage2);

            Picasso
                    .with(getActivity())
                    .load(selectedImage2.toString())
                    .resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);
        }
        else if (btn3 ==true && null != data ){
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();

            image3.setTag(selectedImage3);

            Picasso
                    .with(getActivity())
                    .load(selectedImage3.toString())
                    .resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3);
        }
        else if (btn4 == true && null != data ){
            selectedImage4 =data.getData();

            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();

            image4.setTag(selectedImage4);
            Picasso
                    .with(getActivity())
                    .load(selectedImage4.toString())
                    .resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);
        }
    }


    /**
     * Every slot is a drop target. Returning true for each event keeps the view receiving the
     * drag, which lets the drop arrive.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // A drag started outside this fragment carries no PassObject and is ignored.
        if(event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() != null){
            // Both casts hold, because this listener and the long-press listener are set only on
            // the four ImageViews.
            ImageView droppedImg = (ImageView)v;
             /*swap images*/
            ImageView draggedImg = (ImageView)((PassObject)event.getLocalState()).view;
            // The target's drawable is saved first, since setting the dragged drawable on the
            // target would otherwise lose it. Dropping a slot on itself sets each drawable back to
            // its own.
            Drawable dropImgDrable = droppedImg.getDrawable();

            droppedImg.setImageDrawable(draggedImg.getDrawable());
            draggedImg.setImageDrawable(dropImgDrable);

             /*swap tag values*/
            String dragTag = v.getTag().toString();
            // dragTag holds the target's tag, read before it is overwritten. After the swap, the
            // target holds the dragged view's tag and the dragged view holds the target's old tag
            // as text.
            v.setTag(draggedImg.getTag());
            draggedImg.setTag(dragTag);
            // The per-slot Uris and the shared slot state must follow the pictures. Otherwise a
            // later tap would open the dialog for the wrong image.
            swapSlots(draggedImg, droppedImg);


        }

        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // The slot order here must match the order of the Uri array below and the indices passed
        // to ImageEditingMain. Both views are always among the four slots, so i and j fall in 0 to
        // 3.
        List<View> slots = Arrays.<View>asList(image1, image2, image3, image4);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        // For example, dragging slot 1 onto slot 3 gives i = 0 and j = 2, so selectedImage and
        // selectedImage3 trade values. A drop onto the same slot swaps an entry with itself and
        // changes nothing.
        Uri[] uris = {selectedImage, selectedImage2, selectedImage3, selectedImage4};
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        selectedImage = uris[0];
        selectedImage2 = uris[1];
        selectedImage3 = uris[2];
        selectedImage4 = uris[3];
        ImageEditingMain.swapSlots(i, j);
    }

    /**
     * Starts a drag from a slot on long press. Returning true consumes the press, so the slot's
     * click handler does not also run.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is left empty, because the drop handler reads only the local state.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder sb = new View.DragShadowBuilder(v);
            // The source view travels as local state inside a PassObject. Local state is only
            // available within this app's process, so a drag from elsewhere arrives without it.
            v.startDrag(dragData,sb, new PassObject(v),0 );

            return true;
        }
    }class PassObject{
        /**
         * The slot that started the drag. onDrag reads it to find the other side of the swap.
         */
        View view;
         PassObject(View v){
            view = v;
        }
    }
    /**
     * Opens the gallery for slot 1 with its own request code, so the result lands in the
     * first-pick branch of onActivityResult.
     */
    private void openGallery(){
        Intent i = new Intent(
                Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }


}

/*
 * Shows a background picture and four image slots: tapping an empty slot opens the gallery picker,
 * and tapping a filled slot opens a dialog to edit, change or cancel. Each slot's picture is
 * recorded in three places: a selectedImage field, the view's tag, and a string in the matching
 * static editImage field of ImageEditingMain. Activity results come back through onActivityResult,
 * which tells them apart by request code. The edit action hands the slot's tag to
 * ImageEditingSecond through static fields and reloads the edited file when that screen reports a
 * change. A long press starts a drag, and the drop swaps the pictures, tags and stored Uris of two
 * slots.
 */
package entertainment.familyframe.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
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

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Implements both listener interfaces itself, so one instance handles taps and drops for all four
 * slots, telling them apart by view id or by the dragged view.
 */
public class Frag_4_1 extends Fragment implements View.OnDragListener, View.OnClickListener {

    private View rootview;
    /**
     * Each slot's tag holds its current picture, as a picked Uri or an edited path string, or an
     * empty string while nothing is set.
     */
    ImageView ivBackground, image1, image2, image3, image4;


    /**
     * Its parent must be a FrameLayout, because setOuterMargin casts the layout params to
     * FrameLayout.LayoutParams.
     */
    LinearLayout fl_Container_Fragment;
    /**
     * Request codes of the gallery picks for slots 1 to 4. They must differ from each other, from
     * SELECT_URI and from the change request code, because onActivityResult tells results apart
     * only by code.
     */
    private final static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;

    /**
     * A btn flag marks the slot whose dialog was opened, so a change-image result can be loaded
     * into it. onActivityResult checks the flags in order 1 to 4, so the first set flag wins.
     */
    boolean btn1=false;
    /**
     * Each click flag is set when its slot is tapped with no picked Uri, and cleared when that
     * slot's gallery pick comes back cancelled.
     */
    private boolean btn1click=false;

    boolean btn2=false;
    private boolean btn2click=false;

    boolean btn3=false;
    private boolean btn3click=false;

    boolean btn4=false;
    private boolean btn4click=false;


    /**
     * Request code of the ImageEditingSecond screen that the dialog's edit action starts.
     */
    public final static int SELECT_URI = 20;

    /**
     * setClipToOutline needs API 21, hence the NewApi suppression; it clips each picture to its
     * view's outline.
     */
    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_4_1, container, false);
        fl_Container_Fragment=(LinearLayout)rootview.findViewById(R.id.ll_ContainerFragment);

        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);

        image1 = (ImageView) rootview.findViewById(R.id.image1);
        // Each slot gets its own long-press listener, and each listener starts a drag carrying the
        // pressed view.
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

        // The empty tags must be set before any tap, since onClick calls getTag().toString() and a
        // view's tag is null by default.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");

        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
        }

        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {
        }

        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {
        }

        if (!ImageEditingMain.editImage4.equalsIgnoreCase("")) {
        }

        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes a drawable resource id, and works only after onCreateView has assigned ivBackground.
     */
    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    /**
     * Each of the four sides gets half the margin, so 30 gives 15 on every side; integer division
     * drops the remainder, so 31 also gives 15.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams mlp = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        mlp.setMargins(margin/2, margin/2, margin/2, margin/2);
        // Setting the params back is what makes the container lay out again with the new margins.
        fl_Container_Fragment.setLayoutParams(mlp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                // ImgID is stored first because the dialog's edit action reads it later to choose
                // the slot.
                ImageEditingMain.ImgID=1;
                // While no Uri has been picked for this slot, a tag that is not empty means the
                // dialog is shown instead of the picker.
                if (selectedImage == null) {

                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        // Slot 1 uses openGallery, while the other slots build the same pick
                        // intent inline with their own request code.
                        openGallery();

                    } else {
                        btn1=true;
                        btn2=false;
                        opendialog();
                    }
                    btn1click =true;
                } else {
                        // Once a Uri has been picked, the dialog opens whatever the tag holds.
                        btn1=true;
                        btn2=false;
                    opendialog();
                }


                break;
            case R.id.image2:
                ImageEditingMain.ImgID=2;
                if (selectedImage2 == null) {

                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        // ACTION_PICK on the external images collection lets the user choose a
                        // picture, whose content Uri comes back in the result data.
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE2);
                    } else {
                        btn2=true;
                        btn1=false;
                        opendialog();
                    }
                    btn2click =true;

                } else {
                        btn2=true;
                        btn1=false;
                    opendialog();
                }

                break;
            case R.id.image3:
                ImageEditingMain.ImgID=3;
                if (selectedImage3 == null) {

                    if (image3.getTag().toString().equalsIgnoreCase("")) {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE3);
                    } else {
                        // Slot 3 clears btn1 and btn2, which onActivityResult would otherwise
                        // check before btn3.
                        btn2=false;
                        btn1=false;
                        btn3=true;
                        opendialog();
                    }
                    btn3click =true;

                } else {
                        btn2=false;
                        btn1=false;
                        btn3=true;
                    opendialog();
                }

                break;
            case R.id.image4:
                ImageEditingMain.ImgID=4;
                if (selectedImage4 == null) {

                    if (image4.getTag().toString().equalsIgnoreCase("")) {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE4);
                    } else {
                        // Slot 4 clears all the other flags, since btn4 is the last one
                        // onActivityResult checks.
                        btn2=false;
                        btn1=false;
                        btn3=false;
                        btn4=true;
                        opendialog();
                    }
                    btn4click =true;

                } else {
                        btn2=false;
                        btn1=false;
                        btn3=false;
                        btn4=true;
                    opendialog();
                }

                break;
        }

    }

    // Dialog for image options
    // Never assigned: the change-image result arrives with request code 0 and is handled via the btn flags
    private int REQUEST_CHANGE;
    /**
     * Builds a fresh dialog on each call, offering change, edit and cancel for the slot named by
     * ImageEditingMain.ImgID.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCanclephoto = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChange = (TextView) dialog.findViewById(R.id.tvChangeimage);

        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(photoPickerIntent, REQUEST_CHANGE);
                // A cancelled change pick usually returns no data, and then changes nothing,
                // because every flag branch in onActivityResult needs non-null data.
                dialog.dismiss();

            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The slot's tag is passed as a string through static fields that both
                // ImageEditingSecond and onActivityResult read. It holds a content Uri after a
                // pick, or a file path after an earlier edit.
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg="img1";
                    ImageEditingMain.selected_uri=image1.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class),SELECT_URI);

                } else if (ImageEditingMain.ImgID == 2) {

                    ImageEditingMain.SelectedImg="img2";
                    ImageEditingMain.selected_uri=image2.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class),SELECT_URI);

                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg="img3";
                    ImageEditingMain.selected_uri=image3.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class),SELECT_URI);

                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg="img4";
                    ImageEditingMain.selected_uri=image4.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class),SELECT_URI);
                }

                // changed is cleared before the editor returns, so onActivityResult reloads the
                // slot only if the editor sets it again.
                ImageEditingMain.changed=false;
                dialog.dismiss();
            }
        });
        tvCanclephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Attributes are copied from the window so that only the width and height below change.
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }



    /**
     * Returns true so that the long press is consumed and no click follows it when the finger
     * lifts.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            // The clip data stays empty because the drop finds its source only through the local
            // state.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myshadow = new View.DragShadowBuilder(v);

            v.startDrag(dragData, myshadow, new PassObject(v), 0);
            return true;
        }
    }

    /**
     * Wraps the dragged view so onDrag can find the source slot; local state is visible only
     * within the app that started the drag.
     */
    class PassObject {

        View view;

        PassObject(View v) {

            view = v;
        }
    }

    /**
     * The Uri last picked for each slot, null until the first pick. onClick reads null as "no
     * picture picked", and swapSlots keeps these fields in line with the slots after a drop.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;

    //CALLBACK FUNCTION
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are tried in order: the four gallery picks, their cancels, the editor result,
        // then the btn flags. A change-image result reaches the flags only because its request
        // code matches none of the earlier branches.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            // A successful pick is recorded in the field, as a string in editImage for other
            // screens, and as the slot's tag for onClick and the editor.
            Glob.frag_img1 = true;
            selectedImage = data.getData();
            ImageEditingMain.ImgID=1;
            ImageEditingMain.editImage = selectedImage.toString();
            // Picasso loads the content Uri in the background, scaled to 700 by 700 pixels, and
            // shows the launcher icon while loading and on failure.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
            // Here the tag holds a Uri object, while an edit stores a path string; every reader
            // calls toString, so both forms work.
            image1.setTag(selectedImage);
        }
        else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img2 = true;
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID=2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);
            image2.setTag(selectedImage2);
        }
        else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img3 = true;
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID=3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3);
            image3.setTag(selectedImage3);
        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img4 = true;
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID=4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);
            image4.setTag(selectedImage4);
        }
        else if(requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data){
            // A cancel needs RESULT_CANCELED, so it can never match the same result as the
            // RESULT_OK pick branches above.
            btn1click =false;
        }
        else if(requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED){
            btn2click =false;

        }
        else if(requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED){
            btn3click =false;

        }
        else if(requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED){
            btn4click =false;

        }

        else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // SelectedImg chooses the slot, and it is cleared afterwards so a later result cannot
            // reuse it.
            if(ImageEditingMain.changed)
            {
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    // After an edit, selected_uri holds a file path, so it is loaded as a File and
                    // not resized, unlike picked content Uris.
                    Picasso.with(getActivity()).load(new File(ImageEditingMain.selected_uri.toString())).into(image1);
                    image1.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg="";
                    ImageEditingMain.editImage= ImageEditingMain.selected_uri;
                }
                else if (ImageEditingMain.SelectedImg.equals("img2")) {
                    Picasso.with(getActivity()).load(new File(ImageEditingMain.selected_uri.toString())).into(image2);
                    image2.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage2= ImageEditingMain.selected_uri;
                    ImageEditingMain.SelectedImg="";
                }
                else if (ImageEditingMain.SelectedImg.equals("img3")) {
                    Picasso.with(getActivity()).load(new File(ImageEditingMain.selected_uri.toString())).into(image3);
                    image3.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg="";
                    ImageEditingMain.editImage3= ImageEditingMain.selected_uri;
                }
                else if (ImageEditingMain.SelectedImg.equals("img4")) {
                    Picasso.with(getActivity()).load(new File(ImageEditingMain.selected_uri.toString())).into(image4);
                    image4.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg="";
                    ImageEditingMain.editImage4= ImageEditingMain.selected_uri;
                }
                ImageEditingMain.changed=false;
            }
        }
        else if(btn1&&null!=data){
            // Reached for a change-image pick on slot 1; the tag is set before the load here, the
            // reverse of the pick branches.
            selectedImage = data.getData();
            ImageEditingMain.ImgID=1;
            ImageEditingMain.editImage = selectedImage.toString();
            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);


        }
        else if(btn2&&null!=data){
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID=2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);

        }
        else if(btn3&&null!=data){
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID=3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3);

        }
        else if(btn4&&null!=data){

            selectedImage4 = data.getData();
            ImageEditingMain.ImgID=4;
            ImageEditingMain.editImage4 = selectedImage4.toString();

            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);

        }
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, so each slot keeps receiving
     * the drag's later events up to the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        // A drag started outside this fragment carries no PassObject and is ignored.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() != null) {

            // v is the slot the drop landed on; this listener is set only on the four slot
            // ImageViews.
            ImageView dragTarget = (ImageView) v;
            ImageView dragSource = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable dragSource_image = dragSource.getDrawable();

            // The pictures are swapped through a temporary drawable, so dropping a slot on itself
            // changes nothing.
            dragSource.setImageDrawable(dragTarget.getDrawable());
            dragTarget.setImageDrawable(dragSource_image);

            // The target tag is saved as a string before it is overwritten, so the source gets
            // that string while the target keeps the source's own object, either a Uri or a
            // string.
            String dragTarget_tag = dragTarget.getTag().toString();

            dragTarget.setTag(dragSource.getTag());
            dragSource.setTag(dragTarget_tag);
            // The stored Uris are swapped as well, so onClick and onActivityResult treat each
            // moved picture as belonging to its new slot.
            swapSlots(dragSource, dragTarget);



        }

        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // indexOf gives the slot's position from 0 to 3; dropping slot 1 on slot 3 gives i 0 and j
        // 2, so selectedImage and selectedImage3 trade values.
        List<View> slots = Arrays.<View>asList(image1, image2, image3, image4);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        Uri[] uris = {selectedImage, selectedImage2, selectedImage3, selectedImage4};
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        selectedImage = uris[0];
        selectedImage2 = uris[1];
        selectedImage3 = uris[2];
        selectedImage4 = uris[3];
        // Receives the same zero-based positions i and j, for ImageEditingMain's own per-slot
        // state.
        ImageEditingMain.swapSlots(i, j);
    }

    /**
     * Opens the picker for slot 1 only; its result comes back under RESULT_LOAD_IMAGE.
     */
    private void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);
    }
}

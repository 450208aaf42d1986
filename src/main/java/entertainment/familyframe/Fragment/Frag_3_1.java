/*
 * Runs a screen with a background picture and three image slots, which the user fills from the
 * gallery, opens in an editing screen, or swaps by drag and drop. A tap sets
 * ImageEditingMain.ImgID, then opens either the picker or a change/edit/cancel dialog, depending
 * on whether the slot already has a picture. onActivityResult sorts each result by request code,
 * or by the btn flags. It loads the picture into the slot and stores its URI in the view's tag, in
 * this fragment's Uri fields and in static fields of ImageEditingMain that other screens read. A
 * long press starts a drag, and a drop swaps pictures, tags and Uri fields between two slots.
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
import android.util.Log;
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

public class Frag_3_1 extends Fragment implements View.OnDragListener, View.OnClickListener {
    /**
     * Never assigned, so it holds Java's default of 0, which matches none of the other request
     * codes; a "change image" result therefore reaches the btn-flag branches at the end of
     * onActivityResult.
     */
    private int REQUEST_CHANGE;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    /**
     * The btn1, btn2 and btn3 flags record which slot the dialog was opened for. onActivityResult
     * reads them in the order btn1, btn2, btn3, so an earlier flag wins if two are true.
     */
    boolean btn1 = false;
    private boolean btn1click = false;
    boolean btn2 = false;
    private boolean btn2click = false;
    boolean btn3 = false;
    private boolean btn3click = false;
    boolean btn4 = false;
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * One picked URI per slot, null until that slot gets a picture from the picker; onClick treats
     * a non-null value as "slot is filled".
     */
    public Uri selectedImage, selectedImage2, selectedImage3;
    LinearLayout flContainerFragment;
    ImageView img_Background;
    ImageView image1, image2, image3;
    private View rootview;
    /**
     * Request code for the editing screen; its result is only applied when
     * ImageEditingMain.changed is true.
     */
    public static final int SELECT_URI = 20;

    @Nullable
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment framework adds the returned
        // view itself.
        rootview = inflater.inflate(R.layout.fragment_3_1, container, false);
        flContainerFragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        img_Background = (ImageView) rootview.findViewById(R.id.image_bg);

        image1 = (ImageView) rootview.findViewById(R.id.image1);
        image1.setOnLongClickListener(new dragTouchListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        // Clips each picture to the outline of the view's background; this needs API 21, which is
        // why the method suppresses the NewApi lint check.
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

        // An empty-string tag marks an empty slot; onClick compares the tag's toString() with "".
        // After a pick the tag holds a Uri, and after editing it holds a String.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");

        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {

        }

        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {

        }

        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {

        }

        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setImg_Background(int img) {
        img_Background.setImageResource(img);
    }

    /**
     * The container's parent must be a FrameLayout, or the cast throws ClassCastException.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flContainerFragment.getLayoutParams();
        // Half the margin goes on each side, rounded down by integer division: margin 20 gives 10
        // per side, and margin 15 gives 7.
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        flContainerFragment.setLayoutParams(params);
    }


    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.image1:

                // Set before anything else, because the dialog's Edit handler and several result
                // branches read ImgID to know which slot is active.
                ImageEditingMain.ImgID = 1;

                // With no picked URI yet, an empty tag opens the picker. A tag that is already
                // filled opens the dialog instead.
                if (selectedImage == null) {

                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        btn1 = true;
                        btn2 = false;

                        opendialog();
                    }

                    btn1click = true;

                } else {
                    btn1 = true;
                    btn2 = false;

                    opendialog();

                }

                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                // Same logic as slot 1, but the picker is started inline with request code 512, so
                // the result lands in the slot-2 branch.
                if (selectedImage2 == null) {

                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE2);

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
                // Slot 3 clears both btn1 and btn2 before setting btn3. Slots 1 and 2 leave btn3
                // untouched, which still works because btn3 is checked last.
                if (selectedImage3 == null) {

                    if (image3.getTag().toString().equalsIgnoreCase("")) {

                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE3);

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


        }
    }

    /**
     * Builds the dialog fresh on each call. The Change and Edit handlers start activities with
     * this fragment as the result target, so their results come back to onActivityResult.
     */
    private void opendialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);

        TextView tvChangeImage = (TextView) dialog.findViewById(R.id.tvChangeimage);

        tvChangeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Uses request code 0, so the result skips every request-code branch and lands in
                // the btn-flag branches, which update the slot chosen in onClick.
                startActivityForResult(photoPickerIntent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the chosen slot's current tag to the editor through static fields of
                // ImageEditingMain. SelectedImg later tells the SELECT_URI branch which view to
                // reload.
                if (ImageEditingMain.ImgID == 1) {


                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = image1.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                } else if (ImageEditingMain.ImgID == 2) {

                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = image2.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";

                    ImageEditingMain.selected_uri = image3.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                }
                // Cleared before the editor returns, so the SELECT_URI branch reloads the slot
                // only if the editor sets changed to true.
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });


        tvCancle.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Copies the window's current attributes so that only the width and height change, making
        // the dialog full-width and as tall as its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A first pick for slot 1 also appends its URI to ImageEditingMain.ImageList, and so do
        // slots 2 and 3; the btn-flag branches below replace a picture without appending.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {

            Glob.frag_img1 = true;
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // Picasso decodes the picture at 700 by 700 and shows the launcher icon while loading
            // and on error.
            Picasso.with(getActivity()).
                    load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);

            // Storing the Uri as the tag makes the slot count as filled and lets the dialog's Edit
            // action pass it on.
            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {

            Glob.frag_img2 = true;
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();

            Picasso.with(getActivity()).
                    load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
            image2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {

            Glob.frag_img3 = true;
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();

            Picasso.with(getActivity()).
                    load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
            image3.setTag(selectedImage3);

            ImageEditingMain.ImageList.add(selectedImage3.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {

            btn1click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode
                == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // The tag and the editImage field take the edited URI as a String. Clearing
            // SelectedImg stops a later result from reloading the same slot.
            if (ImageEditingMain.changed) {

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


                }

                ImageEditingMain.changed = false;

            }

        } else if (btn1 && null != data) {

            selectedImage = data.getData();
            // Logs the new URI at error level under the tag "change image".
            Log.e("change image", "" + selectedImage);
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            image1.setTag(selectedImage);

            Picasso.with(getActivity()).
                    load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);


        } else if (btn2 && null != data) {

            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;

            ImageEditingMain.editImage2 = selectedImage2.toString();
            image2.setTag(selectedImage2);

            Picasso.with(getActivity()).
                    load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);

        } else if (btn3 && null != data) {

            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;

            ImageEditingMain.editImage3 = selectedImage3.toString();
            image3.setTag(selectedImage3);

            Picasso.with(getActivity()).
                    load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);

        }
    }

    /**
     * Long-pressing a slot starts a drag; returning true consumes the long click.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            // The ClipData is empty; the PassObject passed as local state is what tells onDrag
            // which slot is being dragged.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new PassObject(v), 0);

            return true;
        }
    }

    private void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // A drag started outside this fragment carries no PassObject and is ignored.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() != null) {
            ImageView imageReceptor = (ImageView) v;
            PassObject p = (PassObject) event.getLocalState();

            ImageView imageBeingDragged = (ImageView) p.view;
            Drawable tempImage = imageBeingDragged.getDrawable();
            imageBeingDragged.setImageDrawable(imageReceptor.getDrawable());
            imageReceptor.setImageDrawable(tempImage);

            // swapping tag value too
            String temp = v.getTag().toString();
            v.setTag(imageBeingDragged.getTag());
            imageBeingDragged.setTag(temp);
            swapSlots(imageBeingDragged, imageReceptor);

        }

        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each slot receiving
        // drag events up to the drop.
        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // Both views are always among the three slots, since only they have the long-click and
        // drag listeners, so i and j are 0 to 2. For example, dropping image3 onto image1 gives i
        // = 2 and j = 0, and selectedImage takes the old selectedImage3. Dropping a slot on itself
        // gives i == j and changes nothing.
        List<View> slots = Arrays.<View>asList(image1, image2, image3);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        // The local array lets the three separate fields be swapped by index and then written
        // back.
        Uri[] uris = {selectedImage, selectedImage2, selectedImage3};
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        selectedImage = uris[0];
        selectedImage2 = uris[1];
        selectedImage3 = uris[2];
        // Leaves it to ImageEditingMain to swap its own per-slot state by the same indices.
        ImageEditingMain.swapSlots(i, j);
    }

    /**
     * Carries the dragged view as the drag's local state, because a drop target cannot otherwise
     * tell which view started the drag.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }
}

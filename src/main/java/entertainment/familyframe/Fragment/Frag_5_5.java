/*
 * Shows five image slots in one layout and lets the user fill each one from the gallery, replace
 * or edit it through a small dialog, or swap two slots by long-pressing one and dropping it on
 * another. Clicks lead either to a gallery pick or to the dialog, and every result comes back
 * through onActivityResult, which picks its branch by request code and then by the btnN flags.
 * Each slot's state lives in three places that must stay in step: the view's drawable and tag, the
 * selectedImageN Uri fields, and static fields on ImageEditingMain. setIvBackground and
 * setOuterMargin work only after onCreateView has run.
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

import java.util.Arrays;
import java.util.List;

public class Frag_5_5 extends Fragment implements View.OnDragListener, View.OnClickListener {
    /**
     * Request code for the editing activity; its value 20 differs from the gallery codes 1, 512,
     * 111, 112 and 113, so onActivityResult can tell the editor's result apart.
     */
    public static final int SELECT_URI = 20;
    /**
     * Request code for slot 1's first gallery pick, used by openGallery.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private View rootview;
    /**
     * Request codes for the first gallery pick of slots 2 to 5, one per slot.
     */
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    ImageView image5;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;

    /**
     * Long press starts a system drag; the clip data is empty text, and the dragged view travels
     * as the PassObject local state that onDrag reads back. Returning true consumes the long
     * press, so no click follows it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            CharSequence dragData = "";
            view.startDrag(ClipData.newPlainText(dragData, dragData), new View.DragShadowBuilder(view), new PassObject(view), 0);
            return true;
        }
    }

    /**
     * btnN marks the slot that last opened the dialog. Each slot's click clears only the flags of
     * lower-numbered slots, but onActivityResult tests the flags in slot order, so the most
     * recently clicked slot still wins: after clicking slot 5 then slot 3, btn3 and btn5 are both
     * true and btn3 is tested first.
     */
    boolean btn1 = false;
    /**
     * btnNclick is set when a slot with no Uri is clicked and cleared when that slot's first pick
     * comes back canceled.
     */
    private boolean btn1click = false;
    boolean btn2 = false;
    private boolean btn2click = false;
    boolean btn3 = false;
    private boolean btn3click = false;
    boolean btn4 = false;
    private boolean btn4click = false;
    boolean btn5 = false;
    private boolean btn5click = false;
    /**
     * Uri picked for each slot, null until a pick returns. onClick goes straight to the dialog
     * when it is set, and swapSlots keeps it matched to the picture after a drop.
     */
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4,selectedImage5;
    /**
     * Never assigned, so it holds 0, which equals none of the other request codes; the Change
     * image result therefore falls through to the btnN branches of onActivityResult.
     */
    private int REQUEST_CHANGE;

    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment attaches the returned view itself.
        rootview = inflater.inflate(R.layout.fragment_5_5, container, false);

        fl_Container_Fragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);


        // Each slot gets the same four settings: long press to drag, click for the picker or
        // dialog, this fragment as drop listener, and clipping to its outline. setClipToOutline
        // exists from API 21, which the NewApi suppression covers.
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

        image5 = (ImageView) rootview.findViewById(R.id.image5);
        image5.setOnLongClickListener(new dragTouchListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setClipToOutline(true);


        // Empty-string tags mark empty slots; onClick tests the tag text, and onDrag and the Edit
        // action call getTag().toString(), which needs a non-null tag.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * ivBackground is only set in onCreateView, so calling this earlier fails on a null view.
     */
    public void setIvBackground(final int backgroundRes) {
        ivBackground.setImageResource(backgroundRes);
    }

    /**
     * Half the value goes on each of the four sides, so 30 gives 15 on each side and 7 gives 3
     * through integer division. The cast needs the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int value) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        int margin = value / 2;
        layoutParams.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {

        // Each case writes ImageEditingMain.ImgID first, so the dialog's Edit action and the
        // results that come back know which slot is meant.
        switch (v.getId()) {
            case R.id.image1:

                ImageEditingMain.ImgID = 1;
                // With no URI picked yet, a slot with an empty tag goes straight to the gallery. A
                // slot that has a tag shows the dialog instead.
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
                if (selectedImage2 == null) {

                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        // Slots 2 to 5 build the pick intent inline with their own request code;
                        // slot 1 uses openGallery instead.
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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
            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (selectedImage5 == null) {

                    if (image5.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE5);
                    } else {
                        btn2 = false;
                        btn1 = false;
                        btn3 = false;
                        btn4 = false;
                        btn5 = true;
                        opendialog();
                    }
                    btn5click = true;
                } else {
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = false;
                    btn5 = true;
                    opendialog();
                }
                break;
        }
    }

    /**
     * Builds the dialog with three actions: pick a replacement image, open the editor, or cancel.
     * Each of them dismisses the dialog.
     */
    private void opendialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);


        final TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChangeimage = (TextView) dialog.findViewById(R.id.tvChangeimage);
        tvChangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The result comes back with request code 0 and is routed by the btnN flags.
                startActivityForResult(i, REQUEST_CHANGE);

                dialog.dismiss();
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slot is chosen by ImgID. SelectedImg and selected_uri are static hand-off
                // fields that the SELECT_URI branch of onActivityResult reads back. The tag text
                // is either a Uri string or an empty string.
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

                } else if (ImageEditingMain.ImgID == 5) {
                    ImageEditingMain.SelectedImg = "img5";
                    ImageEditingMain.selected_uri = image5.getTag().toString();
                    startActivityForResult(new Intent(getActivity(),
                            ImageEditingSecond.class), SELECT_URI);

                }
                // Cleared here, so the result branch reloads the slot only if changed is true
                // again when the editor returns.
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
        // The current window attributes are copied so that only width and height change, making
        // the dialog span the screen width and wrap its content height.
        android.view.WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());

        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wmlp);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a first pick, this stores the Uri, records the edit image, appends it to ImageList,
        // loads it, and sets the tag to the Uri. That non-empty tag makes later clicks open the
        // dialog. Only the slot 1 branch also checks that data is non-null.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            Glob.frag_img1 = true;
            selectedImage = data.getData();

            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());

            // Picasso loads asynchronously, resizes the bitmap to 700 by 700 pixels, and shows the
            // launcher icon while loading or if loading fails.
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);

            image1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img2 = true;
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity())
                    .load(selectedImage2.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);
            image2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img3 = true;
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity())
                    .load(selectedImage3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3);
            image3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img4 = true;
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity())
                    .load(selectedImage4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);
            image4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img5 = true;
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity())
                    .load(selectedImage5.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image5);
            image5.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());
        }

        else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {
            btn5click = false;

        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {

            // When changed is set, the image at selected_uri is loaded into the slot, becomes its
            // tag and edit image, and SelectedImg is cleared. changed is reset afterwards.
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
                } else if (ImageEditingMain.SelectedImg.equals("img4")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image4);
                    image4.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage4 = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img5")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image5);
                    // Slot 5 stores the tag as a String, unlike
                    // slots 1 to 4.
                    image5.setTag(ImageEditingMain.selected_uri.toString());
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;

                }
                ImageEditingMain.changed = false;

            }
        } else if (btn1 && data != null) { //for change image

            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            image1.setTag(selectedImage);
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);

        } else if (btn2 && data != null) {    //for change image2

            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity())
                    .load(selectedImage2.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);

        } else if (btn3 && data != null) {  //for change image3

            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;

            ImageEditingMain.editImage3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity())
                    .load(selectedImage3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3);
        } else if (btn4 && data != null) {  //for change image4

            selectedImage4 = data.getData();

            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity())
                    .load(selectedImage4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);
        } else if (btn5 && data != null) {  //for change image5

            selectedImage5 = data.getData();

            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            image5.setTag(selectedImage5);
            Picasso.with(getActivity())
                    .load(selectedImage5.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image5);
        }

    }


    /**
     * Every slot uses this listener. It returns true for every event, so the view keeps receiving
     * the drag events through to the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        // On drop, swap the images and tags of the dragged view and the target view
        // A drag started outside this fragment carries no PassObject and is ignored.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() != null) {
            ImageView targetImageView = (ImageView) v;
            ImageView sourceImageView = (ImageView) ((PassObject) event.getLocalState()).view;
            // Despite its name, targetDrawable holds the source's drawable; the three steps
            // exchange the two pictures.
            Drawable targetDrawable = sourceImageView.getDrawable();
            sourceImageView.setImageDrawable(targetImageView.getDrawable());
            targetImageView.setImageDrawable(targetDrawable);
            // The target's tag is kept as text, so the source ends up with a String tag while the
            // target gets the source's original tag object. Both are later read through toString.
            String targetTag = v.getTag().toString();
            v.setTag(sourceImageView.getTag());
            sourceImageView.setTag(targetTag);
            // The Uri fields and ImageEditingMain's slot data are swapped to follow the pictures.
            swapSlots(sourceImageView, targetImageView);

        }
        return true;

    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // Only the five slots get long-press and drag listeners, so both indices are 0 to 4.
        // Dropping a slot on itself gives i equal to j and changes nothing.
        List<View> slots = Arrays.<View>asList(image1, image2, image3, image4, image5);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        // The five Uri fields are copied into an array, two entries are exchanged, and the array
        // is written back in slot order; for example, i = 0 and j = 3 swaps selectedImage and
        // selectedImage4.
        Uri[] uris = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5};
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        selectedImage = uris[0];
        selectedImage2 = uris[1];
        selectedImage3 = uris[2];
        selectedImage4 = uris[3];
        selectedImage5 = uris[4];
        // The same zero-based indices are passed on, so ImageEditingMain swaps the matching
        // entries.
        ImageEditingMain.swapSlots(i, j);
    }

    /**
     * Carries the dragged view as the drag's local state; onDrag casts it back to read the source
     * slot.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }

    }

    /**
     * Slot 1's first gallery pick, answered in the RESULT_LOAD_IMAGE branch of onActivityResult.
     */
    private void openGallery() {

        Intent loadIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(loadIntent, RESULT_LOAD_IMAGE);

    }
}

/*
 * Shows six image slots over a background and lets the user fill, edit, replace and rearrange
 * them. A click on an empty slot starts the gallery picker with a request code for that slot.
 * onActivityResult then loads the returned Uri into the slot with Picasso and stores it in the
 * slot's tag and selectedImageN field. It also publishes the pick through static fields of
 * ImageEditingMain and Glob. A click on a filled slot opens a dialog whose Edit option starts
 * ImageEditingSecond and whose Change option starts the picker again; the btnN flags and
 * ImageEditingMain.ImgID and SelectedImg carry the chosen slot across those round trips. A long
 * press starts a drag, and a drop swaps the two slots' drawables, tags and Uris. setIvBackground
 * and setOuterMargin use views found in onCreateView, so they need it to have run first.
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

/**
 * One instance handles clicks and drops for all six slots: onClick tells them apart by view id,
 * and onDrag works on the target view and the dragged view it is handed.
 */
public class Frag_6_3 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code for the editor started by the dialog's Edit option; its result is handled by
     * the SELECT_URI branch of onActivityResult.
     */
    public static final int SELECT_URI = 20;
    /**
     * Picker request code for slot 1. It and the five codes below must stay distinct from each
     * other and from SELECT_URI, because onActivityResult tells the slots apart by request code
     * alone.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    private int RESULT_LOAD_IMAGE6 = 114;
    /**
     * Uri last picked for slot 1, null until a pick succeeds. onClick treats null as one sign of
     * an empty slot, and swapSlots moves these six fields along with dropped images.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    public Uri selectedImage5;
    public Uri selectedImage6;
    /**
     * The six slots. Each tag holds the shown image as a Uri or a String, or "" when the slot is
     * empty.
     */
    ImageView image1, image2, image3, image4, image5, image6;
    ImageView ivBackground;
    private View rootview;
    /**
     * Holds the six slots; setOuterMargin changes its margins.
     */
    LinearLayout fl_Container_Fragment;
    /**
     * Set when slot 1's dialog opens. A click on slot N clears the flags of all lower-numbered
     * slots, and onActivityResult checks the flags from 1 upward. So the lowest set flag is the
     * slot whose dialog opened last. For example, opening slot 5 and then slot 3 leaves btn3 and
     * btn5 set, and a Change result goes to slot 3.
     */
    boolean btn1 = false;
    /**
     * Set when a click on slot 1 finds no Uri. It is cleared when slot 1's picker comes back
     * canceled with a non-null Intent.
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
    boolean btn6 = false;
    private boolean btn6click = false;
    /**
     * Never assigned in this class, so it holds the int default 0. That value matches none of the
     * request codes onActivityResult tests by name, so a Change result falls through to the btnN
     * branches.
     */
    private int REQUEST_CHANGE;

    @Override
    @SuppressLint("NewApi")
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootview = inflater.inflate(R.layout.fragment_6_3, container, false);
        fl_Container_Fragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);

        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);
        image1 = (ImageView) rootview.findViewById(R.id.image1);
        // Each slot gets three listeners. A long-click listener starts a drag, this fragment
        // handles clicks, and this fragment also takes drops on the slot.
        image1.setOnLongClickListener(new dragTouchListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        // Clips the drawn image to the view's outline. This call needs API 21, and that is why the
        // NewApi lint check is suppressed.
        image1.setClipToOutline(true);

        image2 = (ImageView) rootview.findViewById(R.id.image2);
        image2.setOnLongClickListener(new dragTouchListener());
        image2.setOnClickListener(this);

        image2.setOnDragListener(this);
        image2.setClipToOutline(true);

        image3 = (ImageView) rootview.findViewById(R.id.image3);
        image3.setOnLongClickListener(new dragTouchListener());
        image3.setOnDragListener(this);
        image3.setOnClickListener(this);
        image3.setClipToOutline(true);

        image4 = (ImageView) rootview.findViewById(R.id.image4);
        image4.setOnLongClickListener(new dragTouchListener());
        image4.setOnDragListener(this);
        image4.setOnClickListener(this);
        image4.setClipToOutline(true);

        image5 = (ImageView) rootview.findViewById(R.id.image5);
        image5.setOnLongClickListener(new dragTouchListener());
        image5.setOnDragListener(this);
        image5.setOnClickListener(this);
        image5.setClipToOutline(true);

        image6 = (ImageView) rootview.findViewById(R.id.image6);
        image6.setOnLongClickListener(new dragTouchListener());
        image6.setOnDragListener(this);
        image6.setOnClickListener(this);
        image6.setClipToOutline(true);

        // An empty tag marks a slot that has no image yet
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");
        image6.setTag("");

        // The slot views are kept in fields, so later calls reach them without another lookup.
        return rootview;
    }

    @Override
    public void onResume() {
        // No per-resume work; slot state lives in fields and in the views' tags.
        super.onResume();

    }

    /**
     * Takes a drawable resource id. It throws if called before onCreateView has set ivBackground.
     */
    public void setIvBackground(int bg) {
        this.ivBackground.setImageResource(bg);
    }

    public void setOuterMargin(int margin) {
        // The cast requires the container's parent to be a FrameLayout; any other parent type
        // gives a ClassCastException here.
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        // Half the margin goes on each of the four sides, using integer division; for example, 15
        // gives 7 per side. setLayoutParams below applies the changed object so the container is
        // laid out again.
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    /**
     * Starts a drag of the long-pressed slot, so the image can be dropped on another slot.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            @SuppressWarnings("deprecation")
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            PassObject passObject = new PassObject(v);
            // Local state is delivered only to views in the same activity as the drag, which
            // limits swaps to views of that activity.
            v.startDrag(data, shadowBuilder, passObject, 0);
            // Returning true consumes the long press, so the slot's click listener does not also
            // fire.
            return true;
        }
    }

    @Override
    public void onClick(View v) {

        // Each case first records the slot number in ImageEditingMain.ImgID, which the edit dialog
        // reads to choose the slot. A slot with no stored Uri and an empty tag opens the gallery
        // picker. A slot with no Uri but a non-empty tag opens the dialog instead, after setting
        // its btnN flag. A slot with a Uri sets its btnN flag and opens the dialog.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                if (selectedImage == null) {

                    // The tag test separates a slot with no image at all from one whose tag holds
                    // an image while selectedImage is still null. Only the first case goes to the
                    // picker.
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        btn1 = true;
                        btn2 = false;
                        opendialog();
                    }
                    // Set on both paths of a slot with no Uri, whether the picker or the dialog
                    // was opened.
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
                        // Slots 2 to 6 start the picker here with their own request codes, because
                        // openGallery always uses slot 1's code.
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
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
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    } else {
                        // Clearing the lower flags makes btn3 the lowest set flag, which is what
                        // routes a later Change result to slot 3.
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
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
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
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE5);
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
            case R.id.image6:
                ImageEditingMain.ImgID = 6;
                if (selectedImage6 == null) {
                    if (image6.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE6);
                    } else {
                        btn2 = false;
                        btn1 = false;
                        btn3 = false;
                        btn4 = false;
                        btn5 = false;
                        btn6 = true;
                        opendialog();
                    }
                    btn6click = true;
                } else {
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = false;
                    btn5 = false;
                    btn6 = true;
                    opendialog();
                }
                break;

        }
    }

    private void opendialog() {
        // A new dialog is built on each call. Its three listeners capture it as a final local so
        // each one can dismiss it.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChangeImage = (TextView) dialog.findViewById(R.id.tvChangeimage);

        tvChangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code here is REQUEST_CHANGE, so the result is routed by the btnN
                // flag set before this dialog opened, not by slot code.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                // The picker's result arrives later in onActivityResult, so the dialog can close
                // at once.
                dialog.dismiss();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selected_uri is taken from the slot's tag, so after a drag swap it follows the
                // image shown. changed is reset before the editor starts, so only a change made
                // in the editor lets the SELECT_URI result update a slot.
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
                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = image4.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);
                } else if (ImageEditingMain.ImgID == 5) {
                    ImageEditingMain.SelectedImg = "img5";
                    ImageEditingMain.selected_uri = image5.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);
                } else if (ImageEditingMain.ImgID == 6) {
                    ImageEditingMain.SelectedImg = "img6";
                    ImageEditingMain.selected_uri = image6.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);
                }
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


        // The window attributes are changed after show(). copyFrom keeps the other attributes and
        // only width and height are replaced, so the dialog spans the full width and is as tall as
        // its content.
        dialog.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Slot 1's success branch also requires a non-null Intent. The branches for slots 2 to 6
        // test only the request code and the result code.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != imageReturnedIntent) {
            // Marks slot 1 as filled in Glob and records the slot in ImgID and its Uri string in
            // editImage and ImageList. It then loads the image resized to 700 by 700, with the
            // launcher icon as placeholder and error image.
            Glob.frag_img1 = true;
            selectedImage = imageReturnedIntent.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            // ImageList gains one entry for each successful first pick. The Change and editor
            // paths below do not add to it.
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
            // The tag holds the Uri object itself. onClick and the Edit option read it back
            // through toString(), and onDrag moves it.
            image1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            // Same steps as slot 1, with this slot's Glob flag, editImage2 and image2.
            Glob.frag_img2 = true;
            selectedImage2 = imageReturnedIntent.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
            image2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img3 = true;
            selectedImage3 = imageReturnedIntent.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
            image3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img4 = true;
            selectedImage4 = imageReturnedIntent.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
            image4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img5 = true;
            selectedImage5 = imageReturnedIntent.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);
            image5.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img6 = true;
            selectedImage6 = imageReturnedIntent.getData();
            ImageEditingMain.ImgID = 6;
            ImageEditingMain.editimage6 = selectedImage6.toString();
            Picasso.with(getActivity()).load(selectedImage6.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image6);
            image6.setTag(selectedImage6);
            ImageEditingMain.ImageList.add(selectedImage6.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != imageReturnedIntent) {
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {
            btn5click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_CANCELED) {
            btn6click = false;
        } else if (requestCode == SELECT_URI && Activity.RESULT_OK == resultCode) {
            // Returned from the editor: show the edited image in the slot it was opened for
            if (ImageEditingMain.changed == true) {

                // SelectedImg is cleared after use. A later editor result with no new Edit click
                // then matches no slot and changes nothing.
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image1);
                    // The slot's tag now holds the edited image's string, so a later Edit or drop
                    // uses the edited version. selectedImage is left as the first pick.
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
                    image5.setTag(ImageEditingMain.selected_uri.toString());
                    ImageEditingMain.SelectedImg = "";

                    ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img6")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image6);
                    image6.setTag(ImageEditingMain.selected_uri.toString());
                    ImageEditingMain.editimage6 = ImageEditingMain.selected_uri;
                    ImageEditingMain.SelectedImg = "";
                }
                // Reset so the next editor result is ignored unless the editor sets changed again.
                ImageEditingMain.changed = false;
            }
        } else if (btn1 && null != imageReturnedIntent) {
            selectedImage = imageReturnedIntent.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            // Replaces slot 1's Uri, edit image and tag with the new pick before loading it into
            // the view.
            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
        } else if (btn2 && null != imageReturnedIntent) {

            // Same replacement for slot 2; the flag chain above only reaches here when btn1 is
            // clear.
            selectedImage2 = imageReturnedIntent.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);

        } else if (btn3 && null != imageReturnedIntent) {
            selectedImage3 = imageReturnedIntent.getData();

            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            image3.setTag(selectedImage3);

            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
        } else if (btn4 && null != imageReturnedIntent) {
            selectedImage4 = imageReturnedIntent.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            image4.setTag(selectedImage4);

            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);

        } else if (btn5 && null != imageReturnedIntent) {
            selectedImage5 = imageReturnedIntent.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            image5.setTag(selectedImage5);

            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);

        } else if (btn6 && null != imageReturnedIntent) {
            // Last branch: a result that matches no code and has no btnN flag set is dropped
            // without effect.
            selectedImage6 = imageReturnedIntent.getData();
            ImageEditingMain.ImgID = 6;
            ImageEditingMain.editimage6 = selectedImage6.toString();
            image6.setTag(selectedImage6);

            Picasso.with(getActivity()).load(selectedImage6.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image6);

        }

    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only the drop is handled. Returning true for every action, including
        // ACTION_DRAG_STARTED, keeps this view receiving the rest of the drag events.
        // A drag started outside this fragment carries no PassObject and is ignored.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() != null) {
            // Swap the images and their tags between the drop target and the dragged view
            ImageView img = (ImageView) v;
            // The local state is the PassObject built in onLongClick, holding the slot that was
            // dragged.
            ImageView source = (ImageView) ((PassObject) event.getLocalState()).view;
            // The drawables are swapped through a temporary, so dropping a slot on itself leaves
            // it as it was.
            Drawable d = source.getDrawable();
            source.setImageDrawable(img.getDrawable());
            img.setImageDrawable(d);


            // The target's tag is turned into a String before the swap. The tag may be a Uri or a
            // String, and an empty "" tag moves along with it, so an empty slot stays marked empty
            // after the swap. The selectedImageN fields are swapped too.
            String tag = v.getTag().toString();
            v.setTag(source.getTag());
            source.setTag(tag);
            // Both views must be among the six slots; a view outside that list would give
            // swapSlots an index of -1.
            swapSlots(source, img);

        }
        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // indexOf compares with equals, which for views means the same object. This gives
        // zero-based slot numbers: image2 is 1 and image5 is 4.
        List<View> slots = Arrays.<View>asList(image1, image2, image3, image4, image5, image6);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        // The array holds copies of the field references, so swapping its entries leaves the
        // fields unchanged until they are written back below. For example, dragging slot 2 onto
        // slot 5 gives i = 1 and j = 4, so selectedImage2 and selectedImage5 trade values.
        Uri[] uris = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5, selectedImage6};
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        // All six fields are written back, and the ones outside i and j get their own values
        // again.
        selectedImage = uris[0];
        selectedImage2 = uris[1];
        selectedImage3 = uris[2];
        selectedImage4 = uris[3];
        selectedImage5 = uris[4];
        selectedImage6 = uris[5];
        // Passes the same zero-based indices to ImageEditingMain.
        ImageEditingMain.swapSlots(i, j);
    }

    private void openGallery() {
        // Opens the system picker over external image media with slot 1's code, so
        // onActivityResult loads the pick into image1.
        startActivityForResult(
                new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                RESULT_LOAD_IMAGE
        );
    }

    /**
     * Wraps the dragged view as the drag's local state; onDrag reads its view field to find the
     * source slot.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }
}

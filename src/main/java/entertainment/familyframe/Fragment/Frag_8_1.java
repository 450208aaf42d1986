/*
 * Shows eight image slots over a background picture and lets the user fill each slot from the
 * gallery, edit it in ImageEditingSecond, replace it, or swap two slots by long-press dragging one
 * onto another. A click on a slot either starts a gallery pick with that slot's own request code
 * or opens a dialog. onActivityResult then routes each returning result to a slot by its request
 * code, by the btn_ flags or by the ImageEditingMain.SelectedImg name. Each slot's state lives in
 * three places that the code keeps in step: the ImageView's tag, the matching select_Img field and
 * static fields of ImageEditingMain. A drop swaps the drawables, tags and select_Img fields of the
 * two slots and passes their indexes to ImageEditingMain.swapSlots. setIvBackground and
 * setOuterMargin use views found in onCreateView, so they only work after it has run.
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

public class Frag_8_1 extends Fragment implements View.OnClickListener, View.OnDragListener{
    /**
     * Each slot has its own picker request code so onActivityResult can tell which slot a picked
     * image is for; all eight values differ from each other and from SELECT_URI (20).
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    private int RESULT_LOAD_IMAGE6 = 114;
    private int RESULT_LOAD_IMAGE7 = 115;
    private int RESULT_LOAD_IMAGE8 = 116;
    /**
     * A slot's flag is set to true when that slot is clicked while its select_Img is null, and
     * back to false when its picker returns with resultCode 0 (Activity.RESULT_CANCELED).
     */
    private boolean btn1click = false, btn2click = false, btn3click = false, btn4click = false, btn5click = false, btn6click = false, btn7click = false, btn8click = false;
    /**
     * This is private and never assigned, so it holds 0. A result for the dialog's change-image
     * pick therefore matches none of the per-slot codes or SELECT_URI and reaches the last block
     * of onActivityResult, where the btn_ flags pick the slot.
     */
    private int REQUEST_CHANGE;
    /**
     * Request code for the edit screen; on return with RESULT_OK, the slot named by
     * ImageEditingMain.SelectedImg is reloaded if ImageEditingMain.changed is true.
     */
    public static final  int SELECT_URI = 20;
    /**
     * Uri last picked for each slot, null until the slot gets one; onClick uses null to decide
     * between the gallery and the dialog, and a drop swaps two of them.
     */
    public Uri select_Img, select_Img2, select_Img3, select_Img4, select_Img5, select_Img6, select_Img7, select_Img8;
    private View rootview;
    /**
     * These mark which slot the dialog was opened for, so a change-image result goes to that slot.
     * Clicking slot k sets btn_k and clears every lower flag but leaves higher ones alone;
     * onActivityResult tests the flags from slot 1 upward, so slot k still wins. For example,
     * after opening the dialog on slot 5 and then on slot 3, btn_3 and btn_5 are both true and the
     * result lands in slot 3.
     */
    boolean btn_1 = false, btn_2 = false, btn_3 = false, btn_4 = false,
            btn_5 = false ,btn_6 = false ,btn_7 = false ,btn_8 = false ;
    /**
     * Container whose margins setOuterMargin changes; its layout params must be
     * FrameLayout.LayoutParams for that cast to work.
     */
    LinearLayout fl_Container_Fragment;
    /**
     * Eight slot views plus the background view; each slot's tag is "" while empty and otherwise
     * holds the Uri or string of its current picture.
     */
    ImageView image_1, image_2, image_3, image_4, image_5, image_6, image_7, image_8, img_background;

    /**
     * Inflates the layout and wires each slot the same way: a long click starts a drag, a click
     * goes to onClick, this fragment receives drops on it, and setClipToOutline clips the picture
     * to the view's outline (an API 21 call, which the NewApi suppression covers).
     */
    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootview= inflater.inflate(R.layout.fragment_8_1, container, false);
        fl_Container_Fragment = (LinearLayout)rootview.findViewById(R.id.ll_ContainerFragment);

        img_background = (ImageView)rootview.findViewById(R.id.image_bg);
        image_1 = (ImageView) rootview.findViewById(R.id.image1);
        image_1.setOnLongClickListener(new dragTouchListener());
        image_1.setOnClickListener(this);
        image_1.setOnDragListener(this);
        image_1.setClipToOutline(true);
        image_2 = (ImageView) rootview.findViewById(R.id.image2);
        image_2.setOnLongClickListener(new dragTouchListener());
        image_2.setOnClickListener(this);
        image_2.setOnDragListener(this);
        image_2.setClipToOutline(true);
        image_3 = (ImageView) rootview.findViewById(R.id.image3);
        image_3.setOnLongClickListener(new dragTouchListener());
        image_3.setOnClickListener(this);
        image_3.setOnDragListener(this);
        image_3.setClipToOutline(true);
        image_4 = (ImageView) rootview.findViewById(R.id.image4);
        image_4.setOnLongClickListener(new dragTouchListener());
        image_4.setOnClickListener(this);
        image_4.setOnDragListener(this);
        image_4.setClipToOutline(true);
        image_5 = (ImageView) rootview.findViewById(R.id.image5);
        image_5.setOnLongClickListener(new dragTouchListener());
        image_5.setOnClickListener(this);
        image_5.setOnDragListener(this);
        image_5.setClipToOutline(true);
        image_6 = (ImageView) rootview.findViewById(R.id.image6);
        image_6.setOnLongClickListener(new dragTouchListener());
        image_6.setOnClickListener(this);
        image_6.setOnDragListener(this);
        image_6.setClipToOutline(true);
        image_7 = (ImageView) rootview.findViewById(R.id.image7);
        image_7.setOnLongClickListener(new dragTouchListener());
        image_7.setOnClickListener(this);
        image_7.setOnDragListener(this);
        image_7.setClipToOutline(true);
        image_8 = (ImageView) rootview.findViewById(R.id.image8);
        image_8.setOnLongClickListener(new dragTouchListener());
        image_8.setOnClickListener(this);
        image_8.setOnDragListener(this);
        image_8.setClipToOutline(true);

        // Every slot starts empty: onClick opens the gallery for a slot whose select_Img is null
        // and whose tag is "", and opens the dialog otherwise.
        image_1.setTag("");
        image_2.setTag("");
        image_3.setTag("");
        image_4.setTag("");
        image_5.setTag("");
        image_6.setTag("");
        image_7.setTag("");
        image_8.setTag("");
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Replaces the background picture with the given drawable resource id; img_background is null
     * until onCreateView runs.
     */
    public void setIvBackground(int bgImage) {
        img_background.setImageResource(bgImage);
    }

    /**
     * Half the given value goes on each side, with integer division: px = 15 gives 7 on all four
     * sides.
     */
    public void setOuterMargin(int px) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(px/2, px/2, px/2, px/2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Every case first stores the slot number in ImageEditingMain.ImgID, which the dialog's
        // edit action reads later. If the slot has no picked Uri and an empty tag, it launches the
        // gallery with that slot's request code; otherwise it sets the slot's btn_ flag and opens
        // the dialog. For example, clicking slot 4 after a drop has moved a picture into it finds
        // a tag and opens the dialog.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // A slot with no picked Uri but a non-empty tag still gets the dialog rather than
                // the picker.
                if (select_Img == null){
                        if(image_1.getTag().toString().equalsIgnoreCase("")){
                            openGallery();
                        } else{
                            // Slot 1 clears only btn_2; any higher flag left true does no harm
                            // because btn_1 is tested first.
                            btn_1 = true;
                            btn_2 = false;
                            opendialog();
                        }
                    // Set whenever select_Img is null, whether the gallery or the dialog was
                    // opened.
                    btn1click = true;
                }else {
                    btn_1 = true;
                    btn_2 = false;
                    Log.e("onClick Btn", "" + btn_1);
                    opendialog();

                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (select_Img2 == null) {
                    if (image_2.getTag().toString().equalsIgnoreCase("")) {
                        // Same gallery intent as openGallery, but with this slot's request code so
                        // the result comes back to slot 2.
                        Intent image2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(image2, RESULT_LOAD_IMAGE2);
                    }else {
                        btn_2 = true;
                        btn_1 = false;
                        opendialog();
                    }
                    btn2click = true;
                } else {
                    btn_2 = true;
                    btn_1 = false;
                    opendialog();
                }
                break;

            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (select_Img3 == null) {
                    if (image_3.getTag().toString().equalsIgnoreCase("")) {
                        Intent image3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(image3, RESULT_LOAD_IMAGE3);
                    }else {
                        // Only the flags of lower slots are cleared here; the upward test order in
                        // onActivityResult still sends the result to slot 3.
                        btn_2 = false;
                        btn_1 = false;
                        btn_3 = true;

                        opendialog();
                    }
                    btn3click = true;
                } else {
                    btn_2 = false;
                    btn_1 = false;
                    btn_3 = true;
                    opendialog();
                }
                break;

            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (select_Img4 == null) {
                    if (image_4.getTag().toString().equalsIgnoreCase("")) {
                        Intent image4 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(image4, RESULT_LOAD_IMAGE4);
                    } else {
                        btn_2 = false;
                        btn_1 = false;
                        btn_3 = false;
                        btn_4 = true;
                        opendialog();
                    }
                    btn4click = true;
                } else {
                    btn_2 = false;
                    btn_1 = false;
                    btn_3 = false;
                    btn_4 = true;
                    opendialog();
                }
                break;

            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (select_Img5 == null) {
                    if (image_5.getTag().toString().equalsIgnoreCase("")) {
                        Intent image5 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(image5, RESULT_LOAD_IMAGE5);
                    } else {
                        btn_2 = false;
                        btn_1 = false;
                        btn_3 = false;
                        btn_4 = false;
                        btn_5 = true;
                        opendialog();
                    }
                    btn5click = true;
                } else {
                    btn_2 = false;
                    btn_1 = false;
                    btn_3 = false;
                    btn_4 = false;
                    btn_5 = true;
                    opendialog();
                }
                break;

            case R.id.image6:
                ImageEditingMain.ImgID = 6;
                if (select_Img6 == null) {
                    if (image_6.getTag().toString().equalsIgnoreCase("")) {
                        Intent image6 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(image6, RESULT_LOAD_IMAGE6);
                    } else {
                        btn_2 = false;
                        btn_1 = false;
                        btn_3 = false;
                        btn_4 = false;
                        btn_5 = false;
                        btn_6 = true;
                        opendialog();
                    }
                    btn6click = true;
                } else {
                    btn_2 = false;
                    btn_1 = false;
                    btn_3 = false;
                    btn_4 = false;
                    btn_5 = false;
                    btn_6 = true;
                    opendialog();
                }
                break;

            case R.id.image7:
                ImageEditingMain.ImgID = 7;
                if (select_Img7 == null) {
                    if (image_7.getTag().toString().equalsIgnoreCase("")) {
                        Intent image7 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(image7, RESULT_LOAD_IMAGE7);
                    } else {
                        btn_2 = false;
                        btn_1 = false;
                        btn_3 = false;
                        btn_4 = false;
                        btn_5 = false;
                        btn_6 = false;
                        btn_7 = true;
                        opendialog();
                    }
                    btn7click = true;
                } else {
                    btn_2 = false;
                    btn_1 = false;
                    btn_3 = false;
                    btn_4 = false;
                    btn_5 = false;
                    btn_6 = false;
                    btn_7 = true;
                    opendialog();
                }
                break;

            case R.id.image8:
                ImageEditingMain.ImgID = 8;
                if (select_Img8 == null) {
                    if (image_8.getTag().toString().equalsIgnoreCase("")) {
                        Intent image8 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(image8, RESULT_LOAD_IMAGE8);
                    } else {
                        btn_2 = false;
                        btn_1 = false;
                        btn_3 = false;
                        btn_4 = false;
                        btn_5 = false;
                        btn_6 = false;
                        btn_7 = false;
                        // Slot 8 clears all seven other flags, so after this click exactly one
                        // btn_ flag is true.
                        btn_8 = true;
                        opendialog();
                    }
                    btn8click = true;
                } else {
                    btn_2 = false;
                    btn_1 = false;
                    btn_3 = false;
                    btn_4 = false;
                    btn_5 = false;
                    btn_6 = false;
                    btn_7 = false;
                    btn_8 = true;
                    opendialog();
                }
                break;
        }
    }

    /**
     * Builds a fresh dialog on each call with three actions: change picks a new gallery image for
     * the slot marked by the btn_ flags, edit hands the slot's current picture to
     * ImageEditingSecond, and cancel only closes the dialog.
     */
    private void opendialog() {
        final Dialog opendialog=new Dialog(getActivity());
        opendialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        opendialog.setContentView(R.layout.custom_dialog);

        TextView tvEdit = (TextView)opendialog.findViewById(R.id.tvEdit);
        TextView tvCancel = (TextView)opendialog.findViewById(R.id.tvCancle);
        TextView tvChangeImage = (TextView)opendialog.findViewById(R.id.tvChangeimage);
        tvChangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // REQUEST_CHANGE is 0, so this result skips the per-slot branches of
                // onActivityResult and is routed by the btn_ flags set in onClick.
                Intent intentSetting = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intentSetting, REQUEST_CHANGE);
                opendialog.dismiss();

            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slot comes from ImageEditingMain.ImgID, set in onClick. Its name goes to
                // SelectedImg so onActivityResult knows where to load the edited picture, and its
                // tag string goes to selected_uri, which onActivityResult later loads back into
                // that slot. An ImgID outside 1 to 8 launches nothing.
                if(ImageEditingMain.ImgID==1){

                    ImageEditingMain.SelectedImg="img1";
                    ImageEditingMain.selected_uri = image_1.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                }else if(ImageEditingMain.ImgID==2){
                    ImageEditingMain.SelectedImg="img2";
                    ImageEditingMain.selected_uri = image_2.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                }else if(ImageEditingMain.ImgID==3){
                    ImageEditingMain.SelectedImg="img3";
                    ImageEditingMain.selected_uri = image_3.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                }else if(ImageEditingMain.ImgID==4){
                    ImageEditingMain.SelectedImg="img4";
                    ImageEditingMain.selected_uri = image_4.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                }else if(ImageEditingMain.ImgID==5){
                    ImageEditingMain.SelectedImg="img5";
                    ImageEditingMain.selected_uri = image_5.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                }else if(ImageEditingMain.ImgID==6){
                    ImageEditingMain.SelectedImg="img6";
                    ImageEditingMain.selected_uri = image_6.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                }else if(ImageEditingMain.ImgID==7){
                    ImageEditingMain.SelectedImg="img7";
                    ImageEditingMain.selected_uri = image_7.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                }else if(ImageEditingMain.ImgID==8){
                    ImageEditingMain.SelectedImg="img8";
                    ImageEditingMain.selected_uri = image_8.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                }
                // onActivityResult reloads the slot only when changed is true on return, so
                // clearing it here keeps a true left over from an earlier edit from reloading.
                ImageEditingMain.changed = false;
                opendialog.dismiss();

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opendialog.dismiss();
            }
        });
        // Width and height are set on a copy of the shown window's attributes, so its other
        // attributes stay as they are; the dialog then takes the full window width and fits its
        // content's height.
        opendialog.show();
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

        Window window = opendialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branch order matters: successful picks for the eight slot codes come first, then
        // cancellations (resultCode 0) for the same codes. Only a result that matches none of
        // these reaches the final block, which handles SELECT_URI and the change-image pick.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Request Code", "" + requestCode);
        Log.e("Result Code", "" + resultCode);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            // First pick for slot 1: marks Glob.frag_img1, stores the Uri, records it as
            // ImageEditingMain.editImage and in ImageList, loads it into the view, and stores the
            // Uri as the tag so later clicks open the dialog.
            Glob.frag_img1 = true;
            select_Img = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = select_Img.toString();
            // Only first picks through the per-slot codes append to ImageList; a replacement
            // through the dialog's change action updates the editImage fields but adds nothing.
            ImageEditingMain.ImageList.add(select_Img.toString());
            // Picasso scales the picture to 700 by 700 and shows the launcher icon while loading
            // and if loading fails; the load runs asynchronously, so the tag below is set before
            // the picture appears.
            Picasso.with(getActivity()).load(select_Img.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image_1);
            image_1.setTag(select_Img);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img2 = true;
            select_Img2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = select_Img2.toString();
            Picasso.with(getActivity()).load(select_Img2.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image_2);
            image_2.setTag(select_Img2);
            ImageEditingMain.ImageList.add(select_Img2.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img3 = true;
            select_Img3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = select_Img3.toString();
            Picasso.with(getActivity()).load(select_Img3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image_3);
            image_3.setTag(select_Img3);
            ImageEditingMain.ImageList.add(select_Img3.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img4 = true;
            select_Img4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = select_Img4.toString();
            Picasso.with(getActivity()).load(select_Img4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image_4);
            image_4.setTag(select_Img4);
            ImageEditingMain.ImageList.add(select_Img4.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img5 = true;
            select_Img5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = select_Img5.toString();
            Picasso.with(getActivity()).load(select_Img5.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image_5);
            image_5.setTag(select_Img5);
            ImageEditingMain.ImageList.add(select_Img5.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img6 = true;
            select_Img6 = data.getData();
            ImageEditingMain.ImgID = 6;
            ImageEditingMain.editimage6 = select_Img6.toString();
            Picasso.with(getActivity()).load(select_Img6.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image_6);
            image_6.setTag(select_Img6);
            ImageEditingMain.ImageList.add(select_Img6.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE7 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img7 = true;
            select_Img7 = data.getData();
            ImageEditingMain.ImgID = 7;
            ImageEditingMain.editImage7 = select_Img7.toString();
            Picasso.with(getActivity()).load(select_Img7.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image_7);
            image_7.setTag(select_Img7);
            ImageEditingMain.ImageList.add(select_Img7.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE8 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img8 = true;
            select_Img8 = data.getData();
            ImageEditingMain.ImgID = 8;
            ImageEditingMain.editImage8 = select_Img8.toString();
            Picasso.with(getActivity()).load(select_Img8.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image_8);
            image_8.setTag(select_Img8);
            ImageEditingMain.ImageList.add(select_Img8.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == 0 && null != data) {
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == 0) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == 0) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == 0) {
            btn4click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == 0) {
            btn5click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == 0) {
            btn6click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE7 && resultCode == 0) {
            btn7click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE8 && resultCode == 0) {
            btn8click = false;
        } else {
            Log.e("Button 1 Value", "" + btn_1);
            // changed is cleared before the edit screen opens; when it is still false on return,
            // the slot keeps its old picture.
            if(requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
                if(ImageEditingMain.changed){
                    if(ImageEditingMain.SelectedImg.equals("img1")) {
                        // The edited result is read from selected_uri; it is loaded into the slot
                        // and becomes the slot's tag and editImage value, so a further edit starts
                        // from it.
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image_1);
                        image_1.setTag(ImageEditingMain.selected_uri);
                        // Clearing SelectedImg means a later SELECT_URI result matches no slot
                        // unless the edit action has named one again.
                        ImageEditingMain.SelectedImg="";
                        ImageEditingMain.editImage = ImageEditingMain.selected_uri.toString();
                    }else if(ImageEditingMain.SelectedImg.equals("img2")){
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image_2);
                        image_2.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg="";
                        ImageEditingMain.editImage2 = ImageEditingMain.selected_uri.toString();
                    }
                    else if(ImageEditingMain.SelectedImg.equals("img3")){
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image_3);
                        image_3.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg="";
                        ImageEditingMain.editImage3 = ImageEditingMain.selected_uri.toString();
                    }
                    else if(ImageEditingMain.SelectedImg.equals("img4")){
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image_4);
                        image_4.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg="";
                        ImageEditingMain.editImage4 = ImageEditingMain.selected_uri.toString();
                    }
                    else if(ImageEditingMain.SelectedImg.equals("img5")){
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image_5);
                        image_5.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg="";
                        ImageEditingMain.editImage5 = ImageEditingMain.selected_uri.toString();
                    }
                    else if(ImageEditingMain.SelectedImg.equals("img6")){
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image_6);
                        image_6.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg="";
                        ImageEditingMain.editimage6 = ImageEditingMain.selected_uri.toString();
                    }
                    else if(ImageEditingMain.SelectedImg.equals("img7")){
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image_7);
                        image_7.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg="";
                        ImageEditingMain.editImage7 = ImageEditingMain.selected_uri.toString();
                    }
                    else if(ImageEditingMain.SelectedImg.equals("img8")){
                        ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image_8);
                        image_8.setTag(ImageEditingMain.selected_uri);
                        ImageEditingMain.SelectedImg="";
                        ImageEditingMain.editImage8 = ImageEditingMain.selected_uri.toString();
                    }

                    ImageEditingMain.changed=false;
                }
            }else if(btn_1 && data != null){
                select_Img = data.getData();
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = select_Img.toString();
                image_1.setTag(select_Img);
                Picasso.with(getActivity()).load(select_Img.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(image_1);

            }else if(btn_2 && data != null){
                select_Img2 = data.getData();
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = select_Img2.toString();
                image_2.setTag(select_Img2);
                Picasso.with(getActivity()).load(select_Img2.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(image_2);

            }else if(btn_3 && data != null){
                select_Img3 = data.getData();
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = select_Img3.toString();
                image_3.setTag(select_Img3);
                Picasso.with(getActivity()).load(select_Img3.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(image_3);

            }else if(btn_4 && data != null){
                select_Img4 = data.getData();
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = select_Img4.toString();
                image_4.setTag(select_Img4);
                Picasso.with(getActivity()).load(select_Img4.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(image_4);

            }else if(btn_5 && data != null){
                select_Img5 = data.getData();
                ImageEditingMain.ImgID = 5;
                ImageEditingMain.editImage5 = select_Img5.toString();
                image_5.setTag(select_Img5);
                Picasso.with(getActivity()).load(select_Img5.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(image_5);

            }else if(btn_6 && data != null){
                select_Img6 = data.getData();
                ImageEditingMain.ImgID = 6;
                ImageEditingMain.editimage6 = select_Img6.toString();
                image_6.setTag(select_Img6);
                Picasso.with(getActivity()).load(select_Img6.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(image_6);

            }else if(btn_7 && data != null){
                select_Img7 = data.getData();
                ImageEditingMain.ImgID = 7;
                ImageEditingMain.editImage7 = select_Img7.toString();
                image_7.setTag(select_Img7);
                Picasso.with(getActivity()).load(select_Img7.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(image_7);

            }else if(btn_8 && data != null){
                select_Img8 = data.getData();
                ImageEditingMain.ImgID = 8;
                ImageEditingMain.editImage8 = select_Img8.toString();
                image_8.setTag(select_Img8);
                Picasso.with(getActivity()).load(select_Img8.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(image_8);
            }
        }
    }


    @Override
    public boolean onDrag(View v, DragEvent event) {
        // On drop, swap images and tags between the dragged view and the target
        // A drag started outside this fragment carries no PassObject and is ignored.
        if(event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() != null) {
            // v is one of the eight slot views, the only views given this listener, so the cast
            // holds; the local state was built by dragTouchListener from the dragged view.
            ImageView target_View = (ImageView)v;
            ImageView cur_View = (ImageView)((PassObject)event.getLocalState()).view;


            // The drawables are swapped through a temporary so neither image is lost; the
            // select_Img fields are swapped too, so after a drop they describe what is shown, as
            // tags and drawables do.
            Drawable pre_Img = cur_View.getDrawable();
            cur_View.setImageDrawable(target_View.getDrawable());
            target_View.setImageDrawable(pre_Img);

            // After the swap, cur_View's tag is a String even if it held a Uri; every reader of
            // tags in this class calls toString, so both forms work. Dropping a slot onto itself
            // changes nothing here but that tag's type.
            String temp = v.getTag().toString();
            v.setTag(cur_View.getTag());
            cur_View.setTag(temp);
            swapSlots(cur_View, target_View);

        }
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view receiving
        // the drag's later events, which is what lets ACTION_DROP arrive at all.
        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // Finds both slots' zero-based positions in slot order; both views must be slots, since
        // indexOf gives -1 otherwise and the array access would throw. Fields cannot be indexed,
        // so the eight Uris are copied into an array, the two entries are swapped, and all eight
        // are written back. Dragging slot 2 onto slot 5 gives i = 1 and j = 4, exchanging
        // select_Img2 and select_Img5.
        List<View> slots = Arrays.<View>asList(image_1, image_2, image_3, image_4, image_5, image_6, image_7, image_8);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        Uri[] uris = {select_Img, select_Img2, select_Img3, select_Img4, select_Img5, select_Img6, select_Img7, select_Img8};
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        select_Img = uris[0];
        select_Img2 = uris[1];
        select_Img3 = uris[2];
        select_Img4 = uris[3];
        select_Img5 = uris[4];
        select_Img6 = uris[5];
        select_Img7 = uris[6];
        select_Img8 = uris[7];
        // ImageEditingMain receives the same zero-based indexes, 1 and 4 in that example.
        ImageEditingMain.swapSlots(i, j);
    }

    /**
     * A long click starts a drag of the pressed view with a shadow drawn from it and flags 0. The
     * clip data is empty plain text; the dragged view travels as the local state in a PassObject,
     * which onDrag reads back on drop. Returning true consumes the long click, so no click follows
     * it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder sb = new View.DragShadowBuilder(v);
            v.startDrag(data, sb, new PassObject(v), 0);
            return true;
        }
    }


    /**
     * Holder for the dragged view, handed to startDrag as local state; onDrag casts any non-null
     * local state to this type.
     */
    class PassObject{
        View view;
        PassObject(View view){
            this.view = view;
        }
    }



    /**
     * Gallery pick for slot 1 only; slots 2 to 8 build the same intent inline in onClick with
     * their own request codes.
     */
    private void openGallery() {
        Intent img1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(img1, RESULT_LOAD_IMAGE);
    }
}

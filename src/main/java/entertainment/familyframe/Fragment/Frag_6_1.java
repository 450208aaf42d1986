/*
 * Lets the user fill six photo slots and a background image, then replace, edit and rearrange the
 * pictures. Tapping an empty slot opens the system image picker. onActivityResult loads the chosen
 * Uri with Picasso and stores it in three places: the slot's selectedImage field, the view's tag
 * and static fields of ImageEditingMain. Tapping a filled slot opens a dialog that either picks a
 * replacement or sends the slot's tag to ImageEditingSecond, whose result is written back only
 * when ImageEditingMain.changed is set. Long-pressing a slot starts a drag, and dropping it on
 * another slot swaps pictures, tags and Uri fields between them. Calls are tied through shared
 * state set before each activity starts and read on return: ImageEditingMain.ImgID, SelectedImg
 * and the btn flags.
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

/**
 * The fragment itself is the click handler and the drop target of all six slots, while each slot
 * gets its own dragTouchListener for long presses.
 */
public class Frag_6_1 extends Fragment implements View.OnClickListener,View.OnDragListener {
    /**
     * image1 to image6 are the slots in order; swapSlots relies on this order to map a view to an
     * index from 0 to 5.
     */
    ImageView image1, image2, image3,image4,image5, image6, ivBackground;
    /**
     * This is the request code of slot 1's picker, also used by openGallery, and slots 2 to 6 use
     * the codes on the next line. Each code must differ from the others and from SELECT_URI (20)
     * so onActivityResult can tell which slot a result belongs to.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512, RESULT_LOAD_IMAGE3 = 111,
            RESULT_LOAD_IMAGE4 = 112, RESULT_LOAD_IMAGE5 = 113,
            RESULT_LOAD_IMAGE6 = 114;
    /**
     * Each slot's picked Uri stays null until its first pick result arrives. onClick treats null
     * as possibly empty and then checks the tag as well.
     */
    public Uri selectedImage;
    public Uri selectedImage2, selectedImage3, selectedImage4, selectedImage5,
            selectedImage6;

    /**
     * A btn flag is set when a slot's dialog opens. onActivityResult falls back to these flags for
     * any result whose request code matches none of its branches, as with the Change image pick.
     */
    boolean btn1 = false;
    /**
     * A btnclick flag is set when a slot with a null Uri is tapped and cleared when that slot's
     * pick comes back canceled.
     */
    private boolean btn1click = false;
    /**
     * REQUEST_CHANGE is never assigned, so it holds 0. That value matches none of the request
     * codes tested in onActivityResult, which passes a Change image result on to the btn branches.
     */
    private  int REQUEST_CHANGE;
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
    private View rootview;
    LinearLayout fl_Container_Fragment;
    /**
     * This is the request code for the ImageEditingSecond round trip started from the dialog's
     * Edit option.
     */
    public static final int SELECT_URI = 20;

    /**
     * NewApi is suppressed because setClipToOutline exists only from API level 21.
     */
    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_6_1, container, false);
        fl_Container_Fragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);
        image1 = (ImageView) rootview.findViewById(R.id.image1);
        // Each slot gets a long-click listener that starts a drag, plus this fragment as click
        // handler and drop target, so any slot can be dragged onto any other.
        image1.setOnLongClickListener(new dragTouchListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        // This clips the picture to the view's outline, so a shaped background on the slot also
        // shapes the image drawn inside it.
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

        image6 = (ImageView) rootview.findViewById(R.id.image6);
        image6.setOnLongClickListener(new dragTouchListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setClipToOutline(true);
        // Empty tags mark the slots as unfilled. onClick, the dialog and onDrag all call
        // getTag().toString(), which would throw NullPointerException on a slot whose tag was
        // never set.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");
        image6.setTag("");
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This replaces the picture of the background view with the given drawable resource id.
     */
    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    /**
     * Half the value goes on each side, so mar = 20 gives 10 pixels on all four edges. The cast
     * requires the container's parent to be a FrameLayout; any other parent throws
     * ClassCastException.
     */
    public void setOuterMargin(int mar) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)fl_Container_Fragment.getLayoutParams();
        params.setMargins(mar / 2, mar / 2, mar / 2, mar / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        // Every case follows one pattern. It records the slot number in ImageEditingMain.ImgID,
        // which the dialog's Edit handler reads, then either opens the picker with the slot's own
        // request code or opens the dialog.
        switch (view.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // While the slot's uri field is still null, an empty tag opens the gallery. A tag
                // that is not empty opens the dialog instead.
                if (selectedImage == null)
                {
                    if (image1.getTag().toString().equalsIgnoreCase(""))
                    {
                        openGallery();
                    }
                    else {
                        // This marks slot 1 as the target of a Change image result, which the btn
                        // branches of onActivityResult route by these flags.
                        btn1 = true;
                        btn2 = false;
                        opendialog();
                    }
                    // This is recorded whether the tag test opened the picker or the dialog.
                    btn1click = true;
                } else {
                    btn1 = true;
                    btn2 = false;
                    opendialog();
                }
                break;

            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 == null)
                {
                    if (image2.getTag().toString().equalsIgnoreCase(""))
                    {
                        // This is the same picker intent as openGallery but with slot 2's request
                        // code 512, so its result lands in the RESULT_LOAD_IMAGE2 branch.
                        Intent khoj2 = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(khoj2, RESULT_LOAD_IMAGE2);
                    }
                    else {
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
                if (selectedImage3 == null)
                {
                    if (image3.getTag().toString().equalsIgnoreCase(""))
                    {
                        Intent khoj3 = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(khoj3, RESULT_LOAD_IMAGE3);
                    }
                    else {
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
                if (selectedImage4 == null)
                {
                    if (image4.getTag().toString().equalsIgnoreCase(""))
                    {
                        Intent khoj4 = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(khoj4, RESULT_LOAD_IMAGE4);
                    }
                    else {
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
                if (selectedImage5 == null)
                {
                    if (image5.getTag().toString().equalsIgnoreCase(""))
                    {
                        Intent khoj5 = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(khoj5, RESULT_LOAD_IMAGE5);
                    }
                    else {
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
                // Slot 6 repeats the pattern with request code 114 and clears every other btn flag
                // before opening the dialog.
                if (selectedImage6 == null)
                {
                    if (image6.getTag().toString().equalsIgnoreCase(""))
                    {
                        Intent khoj6 = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(khoj6, RESULT_LOAD_IMAGE6);
                    }
                    else {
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


    /**
     * Shows Change image, Edit and Cancel options for the slot last tapped. The dialog is not told
     * the slot: Change relies on the btn flags and Edit on ImageEditingMain.ImgID, both set by
     * onClick just before this call.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        // Views are looked up after setContentView, since the dialog has no content to search
        // before it.
        TextView txtedit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView txtscancel = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView txtchange = (TextView) dialog.findViewById(R.id.tvChangeimage);

        // This starts the picker with REQUEST_CHANGE and then dismisses the dialog. The chosen
        // picture returns to onActivityResult, where the btn flags decide the slot.
        txtchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImgID 1 to 6 chooses the slot, and that slot's tag, a Uri or a string, is turned
                // into the string handed to the editor through ImageEditingMain.selected_uri. Any
                // other ImgID starts no editor.
                if (ImageEditingMain.ImgID == 1)
                {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = image1.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);
                }
                else if (ImageEditingMain.ImgID == 2){
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = image2.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);
                }
                else if (ImageEditingMain.ImgID == 3){
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = image3.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);
                }
                else if (ImageEditingMain.ImgID == 4){
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = image4.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);
                }
                else if (ImageEditingMain.ImgID == 5){
                    ImageEditingMain.SelectedImg = "img5";
                    ImageEditingMain.selected_uri = image5.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);
                }
                else if (ImageEditingMain.ImgID == 6){
                    ImageEditingMain.SelectedImg = "img6";
                    ImageEditingMain.selected_uri = image6.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);
                }
                // startActivityForResult returns before the editor runs, so this reset happens
                // first. The SELECT_URI branch later reloads the slot only if changed is true
                // again when the result arrives.
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });

        txtscancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Window attributes are changed after show(), so the dialog spans the full width and is
        // only as tall as its content.
        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Branch order matters. The request-code branches for picks, cancels and the editor are tested
     * first, and the btn flag branches catch whatever remains, which includes the Change image
     * request with code 0. A leftover result with null data reaches no flag branch and changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a first pick for slot 1, the Uri becomes the field, the shared editImage value, an
        // entry in ImageEditingMain.ImageList and the view's tag. Picasso then loads it scaled to
        // 700 by 700 pixels, with the launcher icon as placeholder and error image.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && null != data) {
            Glob.frag_img1 = true;
            selectedImage = data.getData();

            ImageEditingMain.ImgID = 1;

            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());

            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image1);

            // The tag holds the Uri object itself. Every reader calls toString() on it, so Uri and
            // String tags work alike.
            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img2 = true;
            selectedImage2 = data.getData();

            ImageEditingMain.ImgID = 2;

            ImageEditingMain.editImage2 = selectedImage2.toString();

            Picasso.with(getActivity())
                    .load(selectedImage2.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);
            image2.setTag(selectedImage2);
            // Each first pick appends to ImageList, but replacements made through Change image or
            // the editor do not.
            ImageEditingMain.ImageList.add(selectedImage2.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img3 = true;
            selectedImage3 = data.getData();

            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();

            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).
                    placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image3);
            image3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img4 = true;
            selectedImage4 = data.getData();

            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();

            Picasso.with(getActivity())
                    .load(selectedImage4.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image4);
            image4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img5 = true;
            selectedImage5 = data.getData();

            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();

            Picasso.with(getActivity())
                    .load(selectedImage5.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(image5);
            image5.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img6 = true;
            selectedImage6 = data.getData();

            ImageEditingMain.ImgID = 6;
            ImageEditingMain.editimage6 = selectedImage6.toString();

            Picasso.with(getActivity())
                    .load(selectedImage6.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image6);
            image6.setTag(selectedImage6);
            ImageEditingMain.ImageList.add(selectedImage6.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED
                && null != data) {
            // A canceled pick only clears the slot's click flag, leaving its Uri, tag and picture
            // as they were.
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        }
        else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;

        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;

        }
        else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {
            btn5click = false;

        }
        else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_CANCELED) {
            btn6click = false;

        }

        else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // SelectedImg names the slot chosen in the dialog and selected_uri holds the edited
            // picture, and both the view and the slot's editImage field are updated from them.
            // Clearing SelectedImg and changed afterwards keeps a later result from reapplying the
            // same edit. The slot's selectedImage field is left as it was.
            if (ImageEditingMain.changed)
            {
                if (ImageEditingMain.SelectedImg.equals("img1"))
                {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image1);
                    image1.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    // editImage is updated for every slot.
                    ImageEditingMain.editImage = ImageEditingMain.selected_uri;
                }
                else if(ImageEditingMain.SelectedImg.equals("img2")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image2);
                    image2.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage2 = ImageEditingMain.selected_uri;
                    ImageEditingMain.SelectedImg = "";
                }
                else if(ImageEditingMain.SelectedImg.equals("img3")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image3);
                    image3.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage3 = ImageEditingMain.selected_uri;
                }
                else if(ImageEditingMain.SelectedImg.equals("img4")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image4);
                    image4.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage4 = ImageEditingMain.selected_uri;
                }
                else if(ImageEditingMain.SelectedImg.equals("img5")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image5);
                    image5.setTag(ImageEditingMain.selected_uri.toString());
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;
                }
                else if(ImageEditingMain.SelectedImg.equals("img6")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image6);
                    image6.setTag(ImageEditingMain.selected_uri.toString());
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editimage6 = ImageEditingMain.selected_uri;
                }
                ImageEditingMain.changed = false;
            }
        }else if (btn1 && data != null) {
            // A Change image result for slot 1 replaces the Uri, editImage and tag and reloads the
            // view, like a first pick but without touching Glob or ImageList. The flag branches
            // are tested in order from btn1 to btn6, so the first flag still set decides the slot.
            selectedImage = data.getData();

            ImageEditingMain.ImgID = 1;

            ImageEditingMain.editImage = selectedImage.toString();

            image1.setTag(selectedImage);

            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image1);

        } else if (btn2 && data != null) {
            selectedImage2 = data.getData();

            ImageEditingMain.ImgID = 2;

            ImageEditingMain.editImage2 = selectedImage2.toString();

            image2.setTag(selectedImage2);

            Picasso.with(getActivity())
                    .load(selectedImage2.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image2);
        }

        else if (btn3 && data != null) {
            selectedImage3 = data.getData();

            ImageEditingMain.ImgID = 3;

            ImageEditingMain.editImage3 = selectedImage3.toString();

            image3.setTag(selectedImage3);

            Picasso.with(getActivity())
                    .load(selectedImage3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image3);
        }

        else if (btn4 && data != null) {
            selectedImage4 = data.getData();

            ImageEditingMain.ImgID = 4;

            ImageEditingMain.editImage4 = selectedImage4.toString();

            image4.setTag(selectedImage4);

            Picasso.with(getActivity())
                    .load(selectedImage4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image4);
        }

        else if (btn5 && data != null) {
            selectedImage5 = data.getData();

            ImageEditingMain.ImgID = 5;

            ImageEditingMain.editImage5 = selectedImage5.toString();

            image5.setTag(selectedImage5);

            Picasso.with(getActivity())
                    .load(selectedImage5.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image5);
        }

        else if (btn6 && data != null) {
            selectedImage6 = data.getData();

            ImageEditingMain.ImgID = 6;

            ImageEditingMain.editimage6 = selectedImage6.toString();

            image6.setTag(selectedImage6);

            Picasso.with(getActivity())
                    .load(selectedImage6.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image6);
        }
    }

    // On drop, swap images and tags between the dragged view and the target.
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only the drop event does any work; every other drag event still returns true so this
        // view keeps receiving the drag through to the drop.
        // A drag started outside this fragment carries no PassObject and is ignored.
        if(event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() != null){
            // Both casts hold because in this class only the slots get this drop listener and only
            // a slot's long press creates a PassObject.
            ImageView dropTarget  = (ImageView) v;
            ImageView dropped = (ImageView) (((PassObject) event.getLocalState()).view);
            // The dragged view's drawable is saved first because the next line overwrites it.
            Drawable dropImage  = dropped.getDrawable();
            dropped.setImageDrawable(dropTarget.getDrawable());
            dropTarget.setImageDrawable(dropImage);
            // Tags are swapped along with drawables so that Edit later reads the uri of the
            // picture now shown in the slot. The selectedImage fields and editImage values are
            // swapped too, so they follow each picture.
            String tagrget = v.getTag().toString();
            v.setTag(dropped.getTag());
            dropped.setTag(tagrget);
            // Dropping a slot on itself swaps it with itself and changes nothing.
            swapSlots(dropped, dropTarget);
        }
        return  true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // The list order fixes each slot's index, 0 for image1 through 5 for image6, and both the
        // Uri array and ImageEditingMain.swapSlots use it. A view outside the list gives -1 and
        // the array access below throws.
        List<View> slots = Arrays.<View>asList(image1, image2, image3, image4, image5, image6);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        // The fields are copied into an array so one swap by index works for any pair, then
        // written back. For example, dropping image2 on image5 gives i = 1 and j = 4, so
        // selectedImage2 takes the old selectedImage5 and selectedImage5 takes the old
        // selectedImage2.
        Uri[] uris = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5, selectedImage6};
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        selectedImage = uris[0];
        selectedImage2 = uris[1];
        selectedImage3 = uris[2];
        selectedImage4 = uris[3];
        selectedImage5 = uris[4];
        selectedImage6 = uris[5];
        // This passes the same zero-based indexes, 0 to 5, to the shared editing state.
        ImageEditingMain.swapSlots(i, j);
    }
    /**
     * PassObject is the drag's local state and carries the slot the drag started from, which
     * onDrag reads on drop. Android delivers drag local state only to views in the same activity,
     * so drags from elsewhere arrive with null local state.
     */
    class PassObject{
        View view;
        PassObject(View viewt)
        {
            view = viewt;
        }
    }
    private final class dragTouchListener implements View.OnLongClickListener{


        @Override
        public boolean onLongClick(View v) {
            // The drag carries empty ClipData because the slot travels in PassObject instead, and
            // the shadow is drawn from the pressed view.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,new PassObject(v),0);
            // Returning true consumes the long press, so no click fires when the finger lifts.
            return true;
        }
    }
    /**
     * Opens the picker for slot 1 under RESULT_LOAD_IMAGE, whose result is handled by the first
     * branch of onActivityResult.
     */
    private void openGallery() {
        Intent khoj = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(khoj, RESULT_LOAD_IMAGE);
    }

}

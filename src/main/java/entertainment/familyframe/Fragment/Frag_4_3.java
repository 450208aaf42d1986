/*
 * Shows four picture slots over a background image. Tapping an empty slot picks a gallery image;
 * tapping a filled one opens a dialog to replace it or edit it in ImageEditingSecond; a long press
 * drags one slot's picture onto another. Each slot's state is held in three places kept in step:
 * the ImageView's tag (an empty string while the slot has no picture), its selectedImage Uri
 * field, and the matching ImageEditingMain.editImage string. onClick sets ImageEditingMain.ImgID
 * and the btn flags before any activity starts. onActivityResult then routes each result by
 * request code, those flags, SelectedImg and changed. A drop swaps drawables and tags, and
 * swapSlots then swaps the per-slot Uris and state.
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
 * Acts as both the tap handler and the drop target for all four slot views; the view's id or
 * identity tells which slot an event is for.
 */
public class Frag_4_3 extends Fragment implements View.OnDragListener, View.OnClickListener {
    /**
     * Request codes for the first pick into slots 1 to 4. Each differs from the others and from
     * SELECT_URI, so onActivityResult can route these results by code alone.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private View rootview;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    /**
     * Uri picked for each slot, null until a pick or change result arrives. onClick treats a
     * non-null value as a filled slot, and swapSlots reorders these on drops.
     */
    public Uri selectedImage,selectedImage2,selectedImage3,selectedImage4 ;

    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * Never assigned, so it holds 0. A change pick returns with code 0, which matches none of the
     * coded branches and falls through to the btn-flag branches at the end of onActivityResult.
     */
    private int REQUEST_CHANGE;

    /**
     * The btnN flags mark which slot a "change image" result belongs to. They are set only when
     * that slot already has an image.
     */
    boolean btn1 = false;
    /**
     * Set when a tap on slot 1 is handled while selectedImage is null; the cancel branch for that
     * slot's first pick clears it.
     */
    private boolean btn1click = false;

    boolean btn2 = false;
    private boolean btn2click = false;

    boolean btn3 = false;
    private boolean btn3click = false;

    boolean btn4 = false;
    private boolean btn4click = false;
    /**
     * Request code for the ImageEditingSecond editor; its result is applied only when
     * ImageEditingMain.changed is true on return.
     */
    public static final int SELECT_URI = 20;


    /**
     * setClipToOutline exists only from API 21 on, which is why the NewApi lint check is
     * suppressed for this method.
     */
    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_4_3, container, false);
        fl_Container_Fragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);
        image1 = (ImageView) rootview.findViewById(R.id.image1);
        // Each slot gets its own long-press drag starter, this fragment as tap handler and drop
        // listener, and clipping to its outline.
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

        // An empty tag marks a slot as having no picture. onClick checks for it, and onDrag swaps
        // tags along with drawables.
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

    public void setIvBackground(int a){
        ivBackground.setImageResource(a);
    }

    /**
     * Applies half the given margin to each side of the container, using integer division, so 15
     * gives 7 on every edge. The cast needs the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Same action string as Intent.ACTION_PICK, used with the external images content URI for
        // the first picks of slots 2 to 4.
        String Action = "android.intent.action.PICK";


        switch (v.getId()) {

            case R.id.image1:
                // ImgID is set before the gallery or dialog opens, because the dialog's edit
                // action reads it to choose which slot's tag to send to the editor.
                ImageEditingMain.ImgID = 1;

                // A slot with no picked URI opens the gallery while its tag is still empty. Once a
                // tag is set, it shows the dialog instead.
                if (selectedImage == null) {

                    if (image1.getTag().toString().equalsIgnoreCase(""))
                        CAT1_openGallery();
                    else {
                        // Marks slot 1 as the target of a change pick and clears btn2.
                        // onActivityResult tests btn1 first, so this flag takes precedence over
                        // any other that is still set.
                        btn1 = true;
                        btn2 = false;
                        opendialog();
                    }

                    // Set whether the gallery or the dialog opened; a cancelled first pick for
                    // this slot clears it again.
                    btn1click = true;
                } else {
                    btn1 = true;
                    btn2 = false;
                    opendialog();
                }
                break;

            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                // Same decision as slot 1: with no Uri and an empty tag, a first pick starts under
                // RESULT_LOAD_IMAGE2; otherwise the dialog opens for a change or an edit.
                if (selectedImage2 == null) {
                    if (image2.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult(new Intent(Action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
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
                // Tests the filled case first, but reaches the same outcomes as slots 1 and 2.
                if (selectedImage3 != null) {

                    // Sets btn3 and clears the two flags checked before it, so a change result
                    // reaches the btn3 branch of onActivityResult.
                    btn2 = false;
                    btn1 = false;
                    btn3 = true;

                    opendialog();
                } else {

                    if (image3.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult(new Intent(Action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    else {
                        btn2 = false;
                        btn1 = false;
                        btn3 = true;
                        opendialog();
                    }
                    btn3click = true;
                }
                break;


            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                // Slot 4 clears btn1 to btn3, so its change result lands in the btn4 branch, which
                // onActivityResult checks last.
                if (selectedImage4 != null) {

                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = true;

                    opendialog();
                } else {

                    if (image4.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult(new Intent(Action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    else {
                        btn2 = false;
                        btn1 = false;
                        btn3 = false;
                        btn4 = true;
                        opendialog();
                    }
                    btn4click = true;
                }
                break;

        }
    }


    private void opendialog() {

        // Builds a dialog without a title from custom_dialog, with change, edit and cancel
        // actions. Each action dismisses the dialog once its work has started.
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView tv_edit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tv_cancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tv_change = (TextView) dialog.findViewById(R.id.tvChangeimage);

        tv_change.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Change starts a gallery pick under REQUEST_CHANGE. Which slot receives the
                // result is decided later from the btn flags set in onClick.
                Intent galleryIntent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(galleryIntent,
                        REQUEST_CHANGE);
                dialog.dismiss();
            }

        });

        tv_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // ImgID, set in onClick, picks the slot. That slot's tag string becomes the shared
                // selected_uri the editor works on, and SelectedImg names the slot so the
                // SELECT_URI result can be written back to it.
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
                    startActivityForResult(new Intent(getActivity(),ImageEditingSecond.class), SELECT_URI);

                }

                else if (ImageEditingMain.ImgID == 4) {

                    ImageEditingMain.SelectedImg = "img4";

                    ImageEditingMain.selected_uri = image4.getTag().toString();
                    startActivityForResult(new Intent(getActivity(),ImageEditingSecond.class), SELECT_URI);


                }

                // Reset right after the editor is started, so a SELECT_URI result updates a slot
                // only if changed has been set true by the time the editor returns.
                ImageEditingMain.changed = false;

                dialog.dismiss();

            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        // Copies the shown window's attributes and overrides only the size, so the dialog spans
        // the screen width while its height wraps its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // First pick for slot 1: records the Uri, marks the slot in Glob, stores it as the slot's
        // edit image and appends it to ImageList, then loads it into the view. Picasso resizes it
        // to 700 by 700 and shows the launcher icon while loading or on error.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            Glob.frag_img1=true;
            selectedImage = data.getData();



            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage=selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());

            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
            // The tag now holds the Uri, so later taps on this slot take the dialog path.
            image1.setTag(selectedImage);

        }
        else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img2=true;

            selectedImage2 = data.getData();

            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2=selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
            image2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        }
       else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img3=true;


            selectedImage3 = data.getData();

            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3=selectedImage3.toString();



            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
            image3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {

            Glob.frag_img4=true;
            selectedImage4 = data.getData();

            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4=selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
            image4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        }
        else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            btn1click = false;

        }
        else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;

        }
        else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;

        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;

        }

        else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {

            if (ImageEditingMain.changed) {

                if (ImageEditingMain.SelectedImg.equals("img1")) {


                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri.toString(),image1);
                    image1.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage=ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img2")) {

                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri.toString(),image2);
                    image2.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage2=ImageEditingMain.selected_uri;
                    ImageEditingMain.SelectedImg = "";
                } else if (ImageEditingMain.SelectedImg.equals("img3")) {

                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri.toString(),image3);
                    image3.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage3=ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img4")) {

                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri.toString(),image4);
                    image4.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage4=ImageEditingMain.selected_uri;
                }
                ImageEditingMain.changed = false;
            }

        }

        else if (btn1 && null != data) {
            // Get the Image from data
            selectedImage = data.getData();

            ImageEditingMain.ImgID = 1;

            ImageEditingMain.editImage=selectedImage.toString();

            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
        } else if (btn2 && null != data) {

            selectedImage2 = data.getData();

            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2=selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
        }   else if (btn3 && null != data) {

            selectedImage3 = data.getData();

            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3=selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);

        }
        else if (btn4 && null != data) {

            selectedImage4 = data.getData();

            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4=selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);


        }
    }

    /**
     * Returns true for every event, which keeps each slot receiving the drag's later events,
     * including the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // A drag started outside this fragment carries no PassObject and is ignored.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() != null) {
            // v is the slot that was dropped on, and the PassObject view is the slot where the
            // drag began; their drawables are swapped first.
            ImageView dragged_image = (ImageView) v;
            ImageView alternate_image = (ImageView) ((PassObject) event.getLocalState()).view;

            Drawable drag_drawable = alternate_image.getDrawable();
            Drawable drop_drawable = dragged_image.getDrawable();

            alternate_image.setImageDrawable(drop_drawable);
            dragged_image.setImageDrawable(drag_drawable);

            // Tags are swapped the same way, so each tag keeps describing the picture it moved
            // with. The drop target's tag is stored through toString, so that side always ends up
            // with a String.
            String tmp_url = v.getTag().toString();
            v.setTag(((ImageView) ((PassObject) event.getLocalState()).view).getTag());
            ((ImageView) ((PassObject) event.getLocalState()).view).setTag(tmp_url);
            // Dropping a slot onto itself swaps it with itself, so nothing changes.
            swapSlots(alternate_image, dragged_image);
        }
        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // Slot indices follow the order image1 to image4. Dragging image1 onto image3 gives i = 0
        // and j = 2, so selectedImage and selectedImage3 trade values and
        // ImageEditingMain.swapSlots receives 0 and 2.
        List<View> slots = Arrays.<View>asList(image1, image2, image3, image4);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        // The four fields are copied into an array so the swap can work by index, then written
        // back in the same order.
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
     * Local state for a drag: holds the view where the long press began, so onDrag can find the
     * source slot at the drop.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }

    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty; the drag carries its meaning only in the PassObject local
            // state, which is handed to the drag listeners of views in this activity.
            ClipData pic = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(pic, shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }

    /**
     * Called only from slot 1's tap; starts a gallery pick whose result returns under
     * RESULT_LOAD_IMAGE.
     */
    private void CAT1_openGallery() {
        Intent galleryIntent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Start the Intent
        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);

    }
}

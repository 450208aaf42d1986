/*
 * Runs a five-picture frame screen in which each of five image slots is filled from the gallery,
 * reopened through a small dialog to change or edit its picture, and swapped with another slot by
 * long-pressing and dragging. A tap on an empty slot starts a pick with that slot's own request
 * code. onActivityResult then shows the returned Uri with Picasso, stores it in the slot's tag and
 * Uri field, and copies it into static fields of ImageEditingMain and Glob. A tap on a filled slot
 * opens the dialog, which either starts another pick under REQUEST_CHANGE, resolved through the
 * btn flags, or hands the slot's tag to ImageEditingSecond under SELECT_URI.
 * ImageEditingMain.ImgID, SelectedImg and selected_uri are shared static state, so each tap sets
 * them before the activity it starts returns. A drop swaps the drawables and tags of two slots,
 * then swaps their Uris and passes both slot indexes to ImageEditingMain.swapSlots.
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
 * Implements both the click and the drag listener itself, so one instance serves all five slots;
 * the long press that starts a drag is handled by dragTouchListener.
 */
public class Frag_5_1 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Picked content Uri per slot, with selectedImage for slot one and selectedImage5 for slot
     * five. Each stays null until a pick for that slot returns, and swapSlots moves them along
     * with the pictures.
     */
    public Uri selectedImage5;
    public Uri selectedImage4;
    public Uri selectedImage3;
    public Uri selectedImage2;
    public Uri selectedImage;
    /**
     * Request code for the ImageEditingSecond round trip. It has to differ from every pick code
     * below and from REQUEST_CHANGE, or onActivityResult would send an edit result to a pick
     * branch.
     */
    public static final int SELECT_URI = 20;
    /**
     * Pick request codes, one per slot (1, 512, 111, 112, 113). onActivityResult tells the slots
     * apart only by these numbers, so they must stay distinct.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    /**
     * btnN marks the slot whose dialog was opened most recently, and these flags are the only way
     * onActivityResult finds the slot for a REQUEST_CHANGE pick. The matching btnNclick flags are
     * set on a tap and cleared on a cancelled pick.
     */
    boolean btn1 = false;
    private boolean btn1click = false;
    /**
     * Never assigned, so it holds 0. No earlier branch in onActivityResult tests for 0, which is
     * why a change-image result falls through to the btn flag branches at the end.
     */
    private int REQUEST_CHANGE;
    boolean btn2 = false;
    private boolean btn2click = false;
    boolean btn3 = false;
    private boolean btn3click = false;
    boolean btn4 = false;
    private boolean btn4click = false;
    boolean btn5 = false;
    private boolean btn5click = false;
    private View rootview;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    ImageView image5, ivBackground;
    LinearLayout fl_Container_Fragment;

    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_5_1, container, false);
        fl_Container_Fragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);
        image1 = (ImageView) rootview.findViewById(R.id.image1);
        // Each slot gets its own long-press listener to start a drag, and this fragment as its
        // click and drag listener; onDrag tells the slots apart only by which ImageView it
        // receives.
        image1.setOnLongClickListener(new dragTouchListener());

        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        // setClipToOutline needs API 21, which is what the NewApi suppression on this method
        // covers.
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
        // An empty-string tag marks an empty slot. onClick tests for exactly this value when
        // choosing between the gallery and the dialog, and a filled slot holds a Uri or String
        // instead.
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
     * The argument is a drawable resource id, loaded straight into the background view.
     */
    public void setIvBackground(int path) {
        ivBackground.setImageResource(path);
    }

    public void setOuterMargin(int padding) {
        // The cast only succeeds while the container's parent is a FrameLayout.
        FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams());
        // Half of padding goes on each side, with integer division: padding 30 gives 15 on all
        // four edges, and padding 31 also gives 15.
        int margin = padding / 2;
        params.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        // ImgID is written first in every case because the edit dialog and later results both read
        // it from the shared static field.
        switch (view.getId()) {

            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // A slot counts as empty only when its Uri field is null and its tag is also the
                // empty string.
                if (selectedImage == null) {
                    // If selectedImage is null but the tag is not empty, the picture reached this
                    // slot some other way, so the dialog is shown instead of the gallery.
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        // The order of the flags matters because onActivityResult checks btn1 to
                        // btn5 in turn. Each slot sets its own flag and clears those of lower
                        // slots, while flags of higher slots may stay true but are checked later,
                        // so the most recently opened slot wins.
                        btn1 = true;
                        this.btn2 = false;
                        opendialog();
                    }
                    btn1click = true;
                } else {
                    btn1 = true;
                    this.btn2 = false;

                    opendialog();
                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 == null) {
                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        // Same gallery pick as openGallery, but with slot two's own request code
                        // so that the result is routed to slot two.
                        this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    } else {
                        this.btn2 = true;
                        btn1 = false;
                        opendialog();
                    }
                    btn2click = true;
                } else {
                    this.btn2 = true;
                    btn1 = false;
                    opendialog();
                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 == null) {
                    if (image3.getTag().toString().equalsIgnoreCase("")) {
                        this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    } else {
                        // Only btn1 and btn2 are cleared here; btn4 and btn5 may stay set, but
                        // btn3 is tested before them.
                        this.btn2 = false;
                        btn1 = false;
                        this.btn3 = true;
                        opendialog();
                    }
                    btn3click = true;
                } else {
                    this.btn2 = false;
                    btn1 = false;
                    this.btn3 = true;
                    opendialog();
                }
                break;
            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 == null) {
                    if (image4.getTag().toString().equalsIgnoreCase("")) {
                        this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    } else {
                        this.btn2 = false;
                        btn1 = false;
                        this.btn3 = false;
                        this.btn4 = true;
                        opendialog();
                    }
                    btn4click = true;
                } else {
                    this.btn2 = false;
                    btn1 = false;
                    this.btn3 = false;
                    this.btn4 = true;
                    opendialog();
                }
                break;
            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (selectedImage5 == null) {
                    if (image5.getTag().toString().equalsIgnoreCase("")) {
                        this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE5);
                    } else {
                        this.btn2 = false;
                        btn1 = false;
                        this.btn3 = false;
                        btn4 = false;
                        this.btn5 = true;
                        opendialog();
                    }
                    btn5click = true;
                } else {
                    this.btn2 = false;
                    btn1 = false;
                    this.btn3 = false;
                    btn4 = false;
                    this.btn5 = true;
                    opendialog();
                }
                break;
        }
    }

    /**
     * Builds a fresh untitled dialog with three actions on each call. The slot it acts on is not
     * passed in but read from ImageEditingMain.ImgID and the btn flags that onClick set.
     */
    private void opendialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView tvEditImage = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChange = (TextView) dialog.findViewById(R.id.tvChangeimage);

        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // REQUEST_CHANGE is 0, so the result matches none of the per-slot branches and is
                // applied to the slot whose btn flag is set.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        tvEditImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the chosen slot's tag as a string in the shared static selected_uri
                // before starting ImageEditingSecond. If ImgID is outside 1 to 5, nothing is
                // started, but changed is still reset and the dialog closed.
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
                }
                // Reset before the editor returns, so the SELECT_URI branch in onActivityResult
                // redraws the slot only if changed is true again by then, and not because of an
                // earlier edit.
                ImageEditingMain.changed = false;
                dialog.dismiss();

            }

        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Width and height are set on a copy of the current window attributes, so every other
        // attribute stays as it was and the dialog spans the full width.
        dialog.show();
        android.view.WindowManager.LayoutParams layoutParams = new
                android.view.WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Branches are tested in order: the five pick codes with RESULT_OK, then their cancellations,
     * then SELECT_URI, and last a catch-all on the btn flags that looks at neither requestCode nor
     * resultCode. A result that fits none of the earlier tests, such as a REQUEST_CHANGE pick with
     * requestCode 0, lands in the first btn branch whose flag is true, provided data is not null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            // This is the first pick for slot one. It sets Glob's filled flag, records the Uri in
            // editImage, appends it to ImageList and loads it at 700 by 700, with the launcher
            // icon as placeholder and error image. Storing the Uri as the tag makes the next tap
            // open the dialog.
            Glob.frag_img1 = true;
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);

            image1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img2 = true;
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700)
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
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700)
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
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700)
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
            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image5);
            image5.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && data != null) {
            btn1click=false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click=false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click=false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click=false;

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {
            btn5click=false;

        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            if (ImageEditingMain.changed) {
                if (ImageEditingMain.SelectedImg.equals("img1")) {

                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image1);
                    image1.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage=ImageEditingMain.selected_uri;

                } else if (ImageEditingMain.SelectedImg.equals("img2")) {

                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image2);
                    image2.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage2=ImageEditingMain.selected_uri;
                    ImageEditingMain.SelectedImg = "";
                } else if (ImageEditingMain.SelectedImg.equals("img3")) {

                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image3);
                    image3.setTag(ImageEditingMain.selected_uri);

                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage3=ImageEditingMain.selected_uri;

                } else if (ImageEditingMain.SelectedImg.equals("img4")) {

                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image4);
                    image4.setTag(ImageEditingMain.selected_uri);

                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage4=ImageEditingMain.selected_uri;
                } else if (ImageEditingMain.SelectedImg.equals("img5")) {

                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image5);
                    // This slot stores the string form as its tag, while the other slots store
                    // selected_uri itself.
                    image5.setTag(ImageEditingMain.selected_uri.toString());
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage5=ImageEditingMain.selected_uri;
                }
                ImageEditingMain.changed = false;
            }
        } else if (this.btn1 && data != null) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
        } else if (this.btn2 && data != null) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);
        } else if (this.btn3 && data != null) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3);
        } else if (this.btn4 && data != null) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);
        } else if (this.btn5 && data != null) {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            image5.setTag(selectedImage5);
            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image5);
        }

    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every action, including ACTION_DRAG_STARTED, is what lets each image
        // keep receiving this drag's events up to ACTION_DROP. If the start event returned false,
        // that view would get no drop.
        // A drag started outside this fragment carries no PassObject and is ignored.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() != null) {
            // swap drawables and tags between the drop target and the dragged view
            ImageView target = (ImageView) v;
            // The local state is the PassObject that dragTouchListener handed to startDrag,
            // holding the view where the long press began.
            ImageView dragged = (ImageView) ((PassObject) event.getLocalState()).view;

            // Dropping a slot on itself swaps it with itself and leaves everything unchanged.
            Drawable drawable1 = dragged.getDrawable();

            dragged.setImageDrawable(target.getDrawable());
            target.setImageDrawable(drawable1);
            // The target's tag is converted to a String before the swap, so a Uri tag on the
            // target reaches the dragged view in string form. onClick only compares tags to the
            // empty string, so either form works there.
            String tag = v.getTag().toString();
            v.setTag(dragged.getTag());
            dragged.setTag(tag);
            swapSlots(dragged, target);
        }
        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // The list order fixes the 0-based slot index, from image1 at 0 to image5 at 4. Both views
        // come from onDrag, which is attached only to these five, so indexOf finds each of them.
        List<View> slots = Arrays.<View>asList(image1, image2, image3, image4, image5);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        // The five fields are copied into an array, swapped there and written back. Example:
        // dragging image2 onto image4 gives i = 1 and j = 3, so selectedImage2 and selectedImage4
        // trade Uris; if i equals j, the swap changes nothing.
        Uri[] uris = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5};
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        selectedImage = uris[0];
        selectedImage2 = uris[1];
        selectedImage3 = uris[2];
        selectedImage4 = uris[3];
        selectedImage5 = uris[4];
        // The same 0-based indexes go to ImageEditingMain.swapSlots.
        ImageEditingMain.swapSlots(i, j);
    }

    private void openGallery() {
        // Slot one's pick, whose result comes back with RESULT_LOAD_IMAGE, which is 1.
        this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this.RESULT_LOAD_IMAGE);
    }

    /**
     * Wraps the dragged view as the drag's local state; onDrag ignores drops whose local state is
     * null.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    private final class dragTouchListener implements View.OnLongClickListener {


        @Override
        public boolean onLongClick(View v) {
            // The clip data is an empty plain-text label and text, because drops here read only
            // the local state and not the clip.
            ClipData data = ClipData.newPlainText("", "");
            PassObject mPassObject = new PassObject(v);
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, dragShadowBuilder, mPassObject, 0);
            // Returning true consumes the long press, so the slot's click listener does not also
            // fire and open the gallery or dialog.
            return true;
        }
    }

}

/*
 * Shows five picture slots over a background and lets the user fill, re-pick, edit and rearrange
 * them. A tap on an empty slot opens the gallery, and a tap on a filled slot opens a dialog that
 * can change the picture or send it to ImageEditingSecond. onActivityResult routes each result
 * back to its slot, by request code or, for a change, by the btn1..btn5 flags. A long press starts
 * a drag whose local state carries the source view, and a drop swaps pictures, tags and slot state
 * between the two slots. Each slot's tag holds its current image Uri, and static fields of
 * ImageEditingMain and Glob share the slot number, edit images and filled flags with other code.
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
 * Acts as the click and drop listener of all five slots itself, so onClick tells the slots apart
 * by view id and onDrag by the view passed in.
 */
public class Frag_5_7 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code for the editor activity; its result is applied only when
     * ImageEditingMain.changed is true.
     */
    public static final int SELECT_URI = 20;
    /**
     * Request code of the slot 1 gallery pick; slots 2 to 5 use 512, 111, 112 and 113, so each
     * slot's first pick comes back under its own code.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    ImageView image1, image2, image3, image4, image5;
    private View rootview;
    /**
     * Uri picked for each slot, null until that slot's first pick; a non-null value makes a tap
     * open the dialog instead of the gallery, and swapSlots moves these with the pictures.
     */
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5;
    /**
     * Never assigned, so it stays 0; no request-code branch in onActivityResult tests it, so a
     * change-image result is handled by the btn1..btn5 branches at the end.
     */
    private int REQUEST_CHANGE;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    /**
     * Mark which slot opened the dialog. A tap on slot k sets btnk and clears the lower slots'
     * flags (slot 1 clears btn2), and onActivityResult tests btn1 first, so the first true flag is
     * always the slot tapped last. Example: tapping slot 5 then slot 3 leaves btn3 and btn5 true,
     * and btn3 wins.
     */
    boolean btn1 = false;
    /**
     * Each click flag is set when its slot is tapped with no picked Uri and cleared when that
     * slot's gallery pick is cancelled.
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
     * Inflates the layout and wires each slot to the long-press drag starter, the shared click
     * handler and the shared drop handler.
     */
    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_5_7, container, false);
        fl_Container_Fragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);

        image1 = (ImageView) rootview.findViewById(R.id.image1);
        image1.setOnLongClickListener(new dragTouchListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        // Clips the drawn picture to the view's outline, so a shaped background also shapes the
        // picture.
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

        // An empty tag marks an unfilled slot: onClick tests it before opening the gallery, and
        // onDrag calls toString on it, which needs a non-null tag.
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
     * Replaces the background with a drawable resource; must be called after onCreateView, since
     * ivBackground is null before it.
     */
    public void setIvBackground(int background) {
        ivBackground.setImageResource(background);
    }

    /**
     * Applies half of outerMargin to each side of the slot container, e.g. 30 gives 15 on all four
     * sides. The cast needs the container's parent to be a FrameLayout, and the view must already
     * be inflated.
     */
    public void setOuterMargin(int outerMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(outerMargin / 2, outerMargin / 2, outerMargin / 2, outerMargin / 2);
        // Setting the params back makes the view request a new layout with the new margins.
        fl_Container_Fragment.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Records the tapped slot in ImageEditingMain.ImgID first, because the dialog's edit
        // option reads that field to choose the slot it sends to the editor.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // With no picked Uri, an empty tag means a first pick from the gallery. A filled
                // tag means the slot got its picture another way, so the
                // options dialog is shown instead.
                if (selectedImage == null) {
                    if (image1.getTag().toString().equalsIgnoreCase(""))
                        openGallery();
                    else {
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
                // Slots 2 to 5 repeat slot 1's logic but start their own pick with their own
                // request code instead of calling openGallery.
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 == null) {
                    Intent in2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    if (image2.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult(in2, RESULT_LOAD_IMAGE2);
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
                if (selectedImage3 == null) {
                    Intent in3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    if (image3.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult(in3, RESULT_LOAD_IMAGE3);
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
                if (selectedImage4 == null) {
                    Intent in4 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    if (image4.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult(in4, RESULT_LOAD_IMAGE4);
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
                if (selectedImage5 == null) {
                    Intent in5 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    if (image5.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult(in5, RESULT_LOAD_IMAGE5);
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
        }
    }

    /**
     * Builds a title-less dialog with three options: change picture, edit picture and cancel. The
     * slot it acts on comes from state set by onClick: the btn flags for a change,
     * ImageEditingMain.ImgID for an edit.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvupdate = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvcancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvchangeimage = (TextView) dialog.findViewById(R.id.tvChangeimage);
        tvchangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // REQUEST_CHANGE matches no request-code branch in onActivityResult, so the picked
                // Uri reaches the tapped slot through the btn1..btn5 flags.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        tvupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishes the slot name and its current tag string through ImageEditingMain's
                // static fields, which the SELECT_URI branch of onActivityResult reads back.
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
                // Cleared after the editor is started; the result is applied only if changed is
                // true when it returns, so an editor run that leaves it false changes nothing.
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });
        tvcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Copies the window's current attributes so that only width and height are replaced.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A first pick for slot 1 stores the Uri, marks the slot filled in Glob, records it as the
        // slot's edit image, appends it to ImageEditingMain.ImageList and loads it resized to 700
        // by 700, with the launcher icon as placeholder and error image.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            Glob.frag_img1 = true;
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
            // The tag is set to the Uri so a later tap sees a filled slot and a drop can move it.
            image1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK && data != null) {
            Glob.frag_img2 = true;
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
            image2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK && data != null) {
            Glob.frag_img3 = true;
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
            image3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK && data != null) {
            Glob.frag_img4 = true;
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
            image4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK && data != null) {
            Glob.frag_img5 = true;
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);
            image5.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED
                && null != data) {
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

            if (ImageEditingMain.changed) {
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image1);
                    image1.setTag(ImageEditingMain.selected_uri);
                    // Clearing SelectedImg stops a later editor result from landing on this slot
                    // again unless the dialog sets it anew.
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
                    // Slot 5 stores the string form as its tag,
                    // unlike slots 1..4.
                    image5.setTag(ImageEditingMain.selected_uri.toString());
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;
                }
                // Reset so that the next editor result must set it again before it is applied.
                ImageEditingMain.changed = false;
            }
        } else if (btn1 && data != null) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
        } else if (btn2 && data != null) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
        } else if (btn3 && data != null) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
        } else if (btn4 && data != null) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
        } else if (btn5 && data != null) {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            image5.setTag(selectedImage5);
            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);
        }
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, which keeps each slot receiving
     * events up to the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Called when a drag event is dispatched to a view registered
        // as an event listener.

        // A drag started outside this fragment carries no PassObject and is ignored.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() != null) {

            // v is the slot the drop landed on; this listener is set only on the five slot
            // ImageViews.
            ImageView droppedOn = (ImageView) v;

            PassObject loader = (PassObject) event.getLocalState();
            ImageView dragged = (ImageView) loader.view;

            // keep the dragged drawable
            Drawable droppedImg = dragged.getDrawable();
            // give the dragged view the drop target's drawable
            dragged.setImageDrawable(droppedOn.getDrawable());
            // Set dropped on drawable
            droppedOn.setImageDrawable(droppedImg);

            // swap the tags holding the image Uris
            String x;
            // x must be read before droppedOn's tag is overwritten, since v and droppedOn are the
            // same view. Dropping a slot on itself leaves everything as it was.
            x = v.getTag().toString();
            droppedOn.setTag(dragged.getTag());
            dragged.setTag(x);
            // Without this the Uri fields and ImageEditingMain state would still follow the old
            // positions while the pictures and tags had moved.
            swapSlots(dragged, droppedOn);

        }
        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // Finds each view's index 0..4 in slot order, swaps the two Uris through an array copy of
        // the five fields, writes all five back and passes the same indices to ImageEditingMain.
        // Example: dragging slot 2 onto slot 4 gives i=1 and j=3, so selectedImage2 and
        // selectedImage4 trade values.
        List<View> slots = Arrays.<View>asList(image1, image2, image3, image4, image5);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        Uri[] uris = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5};
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        selectedImage = uris[0];
        selectedImage2 = uris[1];
        selectedImage3 = uris[2];
        selectedImage4 = uris[3];
        selectedImage5 = uris[4];
        ImageEditingMain.swapSlots(i, j);
    }

    /**
     * Starts a drag on long press. The ClipData is empty; the source view travels as local state
     * in a PassObject, which onDrag reads back. Returning true consumes the long press, so the tap
     * handler does not also run.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData
                    .newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                    view);
            // Flags 0 keep the drag within this app, and local state is visible only to views in
            // the same activity.
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Starts the gallery pick for slot 1 under RESULT_LOAD_IMAGE.
     */
    private void openGallery() {
        Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(in, RESULT_LOAD_IMAGE);
    }

    /**
     * Holds the view a drag started from, so the drop can swap with it.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

}

/*
 * Shows four photo slots over a background image and lets the user fill, edit, replace and
 * rearrange them. A click on an empty slot opens the gallery with a request code for that slot,
 * and onActivityResult loads the picked Uri into the slot with Picasso, stores it as the view's
 * tag and records it in static fields of ImageEditingMain and Glob. A click on a filled slot opens
 * a dialog: its edit action hands the slot's tag to ImageEditingSecond, and its change action
 * picks a replacement that the btn flags route back to the slot. A long click starts a drag, and a
 * drop onto another slot swaps pictures, tags and stored Uris between the two.
 * ImageEditingMain.ImgID and SelectedImg carry the current slot from a click to the matching
 * result.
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
 * The fragment is itself the click and drag listener of every slot view, so onClick and onDrag
 * tell the slots apart by view id or by the view passed in.
 */
public class Frag_4_2 extends Fragment implements View.OnClickListener, View.OnDragListener
{
    private View rootview;
    ImageView image1, image2, image3, image4, ivBackground;
    LinearLayout fl_Container_Fragment;

    /**
     * Request codes, one per slot, let onActivityResult tell which slot a gallery pick belongs to.
     * The values 1, 512, 111 and 112 differ from each other and from SELECT_URI (20).
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    /**
     * This field is never assigned, so it holds 0, which matches none of the other request codes.
     * A change result therefore falls through to the btn branches of onActivityResult.
     */
    private int REQUEST_CHANGE;

    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;

    /**
     * These hold the Uri picked for each slot and stay null until a pick for that slot arrives. A
     * drop swaps them along with the pictures.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;


    /**
     * Request code for the ImageEditingSecond screen, which the dialog's edit action starts.
     */
    public static final int SELECT_URI = 20;

    /**
     * NewApi lint is suppressed for setClipToOutline, which the platform added in API level 21.
     */
    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        rootview = inflater.inflate(R.layout.fragment_4_2, container, false);

        fl_Container_Fragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);

        // Each slot gets the same setup: a long click starts a drag, this fragment handles clicks
        // and drops, and the picture is clipped to the view's outline.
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

        // An empty tag marks a slot as empty. onClick tests it, and a pick, an edit or a drop
        // replaces it.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");

        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {}
        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {}
        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {}
        if (!ImageEditingMain.editImage4.equalsIgnoreCase("")) {}

        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces the picture behind the slots with a drawable resource. onCreateView must have run
     * first, or ivBackground is still null.
     */
    public void setIvBackground(int resId) {
        ivBackground.setImageResource(resId);
    }

    /**
     * Gives the slot container a margin of half the given value on every side, so 20 px gives 10
     * px top, bottom, left and right. The cast requires the container's parent to be a
     * FrameLayout; any other parent layout makes it throw ClassCastException.
     */
    public void setOuterMargin(int marginInPixels){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(marginInPixels/2, marginInPixels/2, marginInPixels/2, marginInPixels/2);

        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * btn1 to btn4 remember which slot opened the dialog, so that a change pick lands on that
     * slot. The btnNclick flags are set by a click and cleared when a pick is cancelled.
     */
    boolean btn1 = false;
    private boolean btn1click = false;

    boolean btn2 = false;
    private boolean btn2click = false;

    boolean btn3 = false;
    private boolean btn3click = false;

    boolean btn4 = false;
    private boolean btn4click = false;

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.image1: {
                // ImgID records the slot so that the dialog's edit action knows which tag to send.
                ImageEditingMain.ImgID = 1;
                // With no picked Uri, the tag decides the path. An empty tag opens the gallery. A
                // non-empty tag means a photo arrived, so the dialog opens instead.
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
            }

            case R.id.image2: {
                ImageEditingMain.ImgID = 2;
                // Same as slot 1, except that the gallery is started here with RESULT_LOAD_IMAGE2.
                if (selectedImage2 == null) {
                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(
                                new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                RESULT_LOAD_IMAGE2);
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
            }

            case R.id.image3: {
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 == null) {
                    if (image3.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(
                                new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                RESULT_LOAD_IMAGE3);
                    } else {
                        // A click clears the flags of lower slots and sets its own, while flags of
                        // higher slots may stay set. onActivityResult tests btn1 to btn4 in that
                        // order, so the clicked slot still wins. For example, after a click on
                        // slot 4 and then on slot 3, both btn4 and btn3 are true, and the btn3
                        // branch runs first.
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

            case R.id.image4: {
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 == null) {
                    if (image4.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(
                                new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                RESULT_LOAD_IMAGE4);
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

    }

    /**
     * Opens an untitled, full-width dialog with edit, change and cancel actions for the slot in
     * ImageEditingMain.ImgID.
     */
    private void opendialog()
    {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_dialog);

        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChange = (TextView) dialog.findViewById(R.id.tvChangeimage);

        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a gallery pick with REQUEST_CHANGE. The btn flags set in onClick route
                // its result to a slot.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Copies the slot's tag into selected_uri and names the slot in SelectedImg; the
                // SELECT_URI result reads both to find the view to refresh. With an ImgID outside
                // 1 to 4, no screen is started, but changed is still cleared and the dialog
                // closes.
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
                }
                // changed is cleared before the edit screen returns, so the SELECT_URI branch
                // updates a slot only if changed is true again by the time the result arrives.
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
        // Makes the shown dialog as wide as its window and as tall as its content. The other
        // window attributes are copied first, so only these two change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Slot 1 pick: Picasso loads the Uri scaled to 700 by 700 pixels and shows the launcher
        // icon while loading and on failure. The Uri becomes the tag, so later clicks open the
        // dialog, and it is added to ImageEditingMain.ImageList. Glob.frag_img1 marks the slot as
        // filled.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            Glob.frag_img1 = true;
            selectedImage = data.getData();

            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            // Slots 2 to 4 repeat the slot 1 steps with their own request code, fields and view.
            Glob.frag_img2 = true;
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();

            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
            image2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img3 = true;
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
            image3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img4 = true;
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
            image4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            // A cancelled pick only clears the slot's click flag, and the slot keeps its empty
            // tag.
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // Result of the edit screen: it is applied only when ImageEditingMain.changed is true,
            // and only to the slot named by SelectedImg. SelectedImg is cleared once it has been
            // used.
            if (ImageEditingMain.changed) {
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    // The slot shows the edited image from selected_uri. Its tag and its editImage
                    // field take the new value, so the next edit starts from the edited image.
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
        } else if (btn1 && data != null) {
            // This branch handles the change action's result, because request code 0 matches no
            // branch above. The first set flag among btn1 to btn4 picks the slot. Unlike a first
            // pick, the Uri is not added to ImageList.
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);

        } else if (btn2 && data != null) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);

        } else if (btn3 && data != null) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);

        } else if (btn4 && data != null) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);

        }

    }

    @Override
    public boolean onDrag(View v, DragEvent event)
    {
        // Only the drop event is acted on. Returning true for all events, including DRAG_STARTED,
        // keeps this view receiving the later drop.
        // A drag started outside this fragment carries no PassObject and is ignored.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() != null)
        {
            // v is the slot under the drop, and the giver is the slot whose long click began the
            // drag. When a slot is dropped onto itself, both are the same view and every swap
            // below leaves it unchanged.
            ImageView receiver = (ImageView) v;

            ImageView giver = (ImageView) ((PassObject) event.getLocalState()).view;

            Drawable img = giver.getDrawable();
            giver.setImageDrawable(receiver.getDrawable());
            receiver.setImageDrawable(img);

            // Tags travel with the pictures, so the empty-slot test and the edit action follow the
            // image. The receiver's tag is kept as a string, and later code reads only that string
            // form.
            String tag = v.getTag().toString();
            v.setTag(giver.getTag());
            giver.setTag(tag);
            swapSlots(giver, receiver);

        }
        return true;

    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second)
    {
        // The fixed slot order maps the views to indices 0 to 3. Both views are among these four,
        // because only they start drags and listen for drops. Dragging image1 onto image3 gives i
        // = 0 and j = 2.
        List<View> slots = Arrays.<View>asList(image1, image2, image3, image4);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        // The array is a local copy, so the swapped values must be written back to the four
        // fields.
        Uri[] uris = {selectedImage, selectedImage2, selectedImage3, selectedImage4};
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        selectedImage = uris[0];
        selectedImage2 = uris[1];
        selectedImage3 = uris[2];
        selectedImage4 = uris[3];
        // ImageEditingMain gets the same index pair, so its per-slot state stays in line with the
        // views.
        ImageEditingMain.swapSlots(i, j);
    }

    /**
     * Starts a drag from a long-pressed slot. The clip data is empty because the drop reads the
     * PassObject local state, not the clip. Returning true consumes the long click, so no click
     * follows it.
     */
    private final class dragTouchListener implements View.OnLongClickListener
    {
        @Override
        public boolean onLongClick(View v)
        {
            ClipData dragData = ClipData.newPlainText("", "");

            v.startDrag(dragData,
                    new View.DragShadowBuilder(v),
                    new PassObject(v),
                    0);
            return true;
        }
    }

    /**
     * Carries the dragged view as the drag's local state, which onDrag reads to find the slot the
     * drag came from.
     */
    class PassObject
    {
        View view;

        PassObject(View v)
        {
            view = v;
        }
    }

    /**
     * Starts the gallery pick for slot 1, whose result comes back under RESULT_LOAD_IMAGE.
     */
    private void openGallery() {
        Intent galleryIntent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Start the Intent
        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);

    }
}

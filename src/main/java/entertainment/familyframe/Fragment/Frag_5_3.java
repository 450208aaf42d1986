/*
 * Shows a five-slot photo frame whose slots are filled from the device gallery, edited in
 * ImageEditingSecond, or swapped with one another by drag and drop. A tap on a slot records its
 * number in ImageEditingMain.ImgID, then starts a gallery pick for an empty slot or opens a dialog
 * offering change, edit or cancel. onActivityResult uses the request code, or the btn flags for a
 * change pick, to decide which ImageView, tag and selectedImage field take the result, and copies
 * the Uri into ImageEditingMain statics. Each slot's tag holds its current image, an empty string
 * marking an empty slot.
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
 * The fragment itself is the click and drag listener for all five slots, so onClick tells them
 * apart by view id and onDrag by the view passed in.
 */
public class Frag_5_3 extends Fragment implements View.OnDragListener, View.OnClickListener {
    private View rootview;
    /**
     * image1 to image5 are the slots in order; swapSlots relies on this order to map a view to an
     * index from 0 to 4.
     */
    ImageView image1, image2, image3, image4, image5, ivBackground;
    /**
     * Request codes are 1 for slot 1 and 512, 111, 112, 113 for slots 2 to 5, all distinct from
     * each other and from SELECT_URI, so each first-pick result reaches its own branch in
     * onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512, RESULT_LOAD_IMAGE3 = 111,
            RESULT_LOAD_IMAGE4 = 112, RESULT_LOAD_IMAGE5 = 113;
    public static final int SELECT_URI = 20;
    LinearLayout fl_Container_Fragment;
    /**
     * Never assigned, so it keeps Java's default 0, which matches none of the other request codes;
     * a change pick started from the dialog therefore falls through to the btn branches at the end
     * of onActivityResult.
     */
    private int REQUEST_CHANGE;
    /**
     * Mark which slot opened the dialog. Each dialog tap on slot k sets its flag and clears every
     * lower-numbered flag, so the btn1-first chain in onActivityResult lands on the slot tapped
     * last: after slot 4 then slot 2, btn2 and btn4 are both set and btn2 wins.
     */
    boolean btn1 = false, btn2 = false, btn3 = false, btn4 = false, btn5 = false;
    /**
     * Set when a tap starts a pick from a slot with no picked Uri, and cleared when
     * onActivityResult sees that pick cancelled.
     */
    private boolean btn1click = false, btn2click = false, btn3click = false, btn4click = false, btn5click = false;

    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_5_3, container, false);

        fl_Container_Fragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);

        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);

        image1 = (ImageView) rootview.findViewById(R.id.image1);
        // Every slot gets the same wiring: a long press starts a drag, a tap opens the pick or the
        // dialog, and the slot accepts drops from the other slots.
        image1.setOnLongClickListener(new dragTouchListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        // Clips the picture to the view's outline; this call needs API 21, which the NewApi
        // suppression on this method covers.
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

        // An empty-string tag marks a slot with no picture; onClick tests for it, and onDrag moves
        // it to the other slot when an empty slot takes part in a swap.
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
     * resid is a drawable resource id; it fills the background view behind the five slots. Only
     * valid after onCreateView has set ivBackground.
     */
    public void setIvBackground(int resid) {
        ivBackground.setImageResource(resid);
    }

    /**
     * Applies half of margin on every side of the slot container, so 20 gives 10 on each side. The
     * cast requires the container's parent to use FrameLayout params, else a ClassCastException;
     * call it only after onCreateView.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        // Integer division, so an odd margin such as 15 gives 7.
        int mar = margin / 2;
        lp.setMargins(mar, mar, mar, mar);
        fl_Container_Fragment.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:

                // ImgID is the hand-off to the dialog's Edit action, which reads it to choose the
                // slot whose tag goes to the editor.
                ImageEditingMain.ImgID = 1;
                // No image was picked this session. An empty tag opens the gallery, while a
                // filled tag still offers the dialog.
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

                // Slots 2 to 5 follow slot 1's logic with their own request code and Uri field,
                // setting their own btn flag and clearing the flags below it.
                if (selectedImage2 == null) {
                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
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
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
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
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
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
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE5);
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
     * Builds a new dialog on every call; its actions work on the slot the caller chose through
     * ImgID and the btn flags, both set before this call.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChangeimage = (TextView) dialog.findViewById(R.id.tvChangeimage);
        tvChangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses REQUEST_CHANGE, so the result is routed by the btn flags rather than by a
                // per-slot request code.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The slot comes from ImgID; if ImgID is outside 1 to 5 no editor starts, yet the
                // flag below is still cleared and the dialog closes.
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
                // Cleared before the editor returns; the SELECT_URI branch reloads the slot only
                // if this flag reads true by then.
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

        dialog.show();

        // The size is set after show(), starting from the shown window's attributes, so the dialog
        // spans the full width with its height fitted to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }

    /**
     * Uri of each slot's picked picture, null until a pick in this fragment instance; onClick uses
     * null to choose between gallery and dialog, and swapSlots keeps each Uri with its picture.
     */
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // First pick for slot 1; unlike the other slots, this branch also requires non-null data.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            Glob.frag_img1 = true;
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;

            ImageEditingMain.editImage = selectedImage.toString();
            // Only first picks append to ImageList; a change pick through the dialog replaces the
            // slot's picture without adding to the list.
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // Loads the picture resized to 700 x 700 pixels, showing the launcher icon while it
            // loads and if loading fails.
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);

            // The Uri becomes the tag, so the slot no longer reads as empty and Edit passes this
            // Uri's string to the editor.
            image1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img2 = true;
            selectedImage2 = data.getData();

            ImageEditingMain.ImgID = 2;

            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity())
                    .load(selectedImage2.toString())
                    .resize(700, 700).placeholder(R.mipmap.ic_launcher)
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
                    .resize(700, 700).placeholder(R.mipmap.ic_launcher)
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
                    .resize(700, 700).placeholder(R.mipmap.ic_launcher)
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
                    .resize(700, 700).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image5);

            image5.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            // A cancel resets only the matching click flag; for slot 1 the branch also requires
            // non-null data, so a cancel without data moves on to the later branches.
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
            // The editor result is applied only when changed was set after Edit cleared it. The
            // slot is chosen by SelectedImg, which Edit set, not by ImgID.
            if (ImageEditingMain.changed) {
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image1);
                    image1.setTag(ImageEditingMain.selected_uri);
                    // Resetting SelectedImg means a later SELECT_URI result without a new Edit tap
                    // matches no slot.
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
                    // Slot 5 stores the string form. The other
                    // slots store the value itself.
                    image5.setTag(ImageEditingMain.selected_uri.toString());
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;
                }
                ImageEditingMain.changed = false;
            }
        } else if (btn1 && data != null) {
            // Reached by any result that no earlier branch took, the dialog's change pick among
            // them; the tag, Uri and edit image are replaced, but ImageList and Glob are left as
            // they were.
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            image1.setTag(selectedImage);
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
        } else if (btn2 && data != null) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity())
                    .load(selectedImage2.toString())
                    .resize(700, 700).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);
        } else if (btn3 && data != null) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity())
                    .load(selectedImage3.toString())
                    .resize(700, 700).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3);
        } else if (btn4 && data != null) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity())
                    .load(selectedImage4.toString())
                    .resize(700, 700).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);
        } else if (btn5 && data != null) {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            image5.setTag(selectedImage5);
            Picasso.with(getActivity())
                    .load(selectedImage5.toString())
                    .resize(700, 700).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image5);
        }
    }

    /**
     * Returns true for every event, which the drag framework needs on ACTION_DRAG_STARTED for this
     * slot to receive the later drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // A drag started outside this fragment carries no PassObject and is ignored.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() != null) {
            // v is the slot dropped on; the dragged slot comes from the PassObject stored in
            // onLongClick.
            ImageView imgDraged = (ImageView) v;

            View view = ((PassObject) event.getLocalState()).view;
            ImageView imgDraging = (ImageView) view;

            // Swaps the shown drawables directly instead of reloading them from the Uris.
            Drawable dragImg = imgDraging.getDrawable();
            imgDraging.setImageDrawable(imgDraged.getDrawable());
            imgDraged.setImageDrawable(dragImg);

            // The target's tag moves over in its string form, while the dragged slot's tag moves
            // as it is; an empty slot's "" moves either way, so emptiness follows the picture.
            String str = v.getTag().toString();
            v.setTag(imgDraging.getTag());
            imgDraging.setTag(str);
            swapSlots(imgDraging, imgDraged);
        }
        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // Both views are among the five slots, since only they have this drag listener and the
        // long-press listener, so indexOf gives 0 to 4. Dragging image2 onto image4 gives i = 1
        // and j = 3, and selectedImage2 and selectedImage4 trade values; dropping a slot on itself
        // gives i == j and changes nothing.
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
        // Passes the same 0-based indices, not the 1-based ImgID numbers, to
        // ImageEditingMain.swapSlots.
        ImageEditingMain.swapSlots(i, j);
    }

    /**
     * Gallery pick for slot 1 only; its result arrives under RESULT_LOAD_IMAGE.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    /**
     * Shared by all five slots; the long-pressed view is stored in the drag's local state so the
     * drop handler can find it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data stays empty because the dragged slot travels in the local state
            // instead.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            // Flags 0 keep the drag within this app's window; returning true consumes the long
            // press so no tap follows it.
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }

    }

    /**
     * Holds the long-pressed slot for onDrag, which reads its view field on a drop.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }
}

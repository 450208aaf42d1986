/*
 * Shows a frame of five picture slots, each filled from the device gallery, reopened through a
 * small dialog to replace or edit its picture, or swapped with another slot by long-press drag and
 * drop. A tap sets ImageEditingMain.ImgID and then either starts a gallery pick with that slot's
 * request code or opens the dialog. onActivityResult routes each result by request code, or, for a
 * replacement, by the btn flags, and loads the picture into the slot with Picasso. A slot's
 * picture Uri is held in its selectedImage field, in the view's tag and in a matching
 * ImageEditingMain field, which the result and drop handlers update. setIvBackground and
 * setOuterMargin let the host restyle the frame once onCreateView has run.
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

public class Frag_5_4 extends Fragment implements View.OnDragListener, View.OnClickListener {
    LinearLayout fl_Container_Fragment;
    ImageView image1, image2, image3, image4, image5, ivBackground;

    /**
     * Request code for the slot 1 gallery pick; its value 1 differs from every other request code
     * used here.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Never assigned, so it stays 0, which matches none of the other request codes; a replacement
     * pick therefore falls through to the btn branches at the end of onActivityResult.
     */
    private int REQUEST_CHANGE;
    private View rootview;
    /**
     * Request code for the ImageEditingSecond editor started from the dialog's edit option.
     */
    public static final int SELECT_URI = 20;
    public Uri selectedImage;
    /**
     * Request codes for the first gallery picks of slots 2 to 5, one per slot, so onActivityResult
     * can tell which slot a result belongs to.
     */
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    public Uri selectedImage2, selectedImage3, selectedImage4, selectedImage5;

    /**
     * btn1 to btn5 record which slot opened the dialog, so a later replacement pick lands in that
     * slot.
     */
    boolean btn1 = false;
    /**
     * The btnNclick flags are set when a slot with no picked Uri is tapped, and cleared in
     * onActivityResult when its pick is cancelled.
     */
    private boolean btn1click = false;
    boolean btn2 = false;
    private boolean btn2click = false;
    boolean btn3 = false, btn4 = false, btn5 = false;
    private boolean btn3click = false, btn4click = false, btn5click = false;

    /**
     * setClipToOutline needs API 21; the annotation silences lint for lower minimum levels.
     */
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_5_4, container, false);
        fl_Container_Fragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);


        // Each slot gets the same wiring: a long press starts a drag, a tap picks or edits, the
        // drag listener takes drops from other slots, and clipping keeps the picture inside the
        // view's outline.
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

        // An empty tag marks a slot that was never filled; onClick tests for it, and onDrag calls
        // toString on every tag, so a tag must never be null.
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
     * Only valid after onCreateView, since ivBackground is found there.
     */
    public void setIvBackground(int ivBack) {
        ivBackground.setImageResource(ivBack);
    }

    public void setOuterMargin(int px) {
        // The cast needs the container's parent to be a FrameLayout; half the value goes on each
        // side, so with px 15 integer division gives 7 per side and 14 between the container and
        // each opposite edge.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        lp.setMargins(px / 2, px / 2, px / 2, px / 2);
        fl_Container_Fragment.setLayoutParams(lp);
    }

    @Override
    public void onClick(View view) {
        // Each case records the slot in ImgID first, because the dialog's edit option reads it
        // later to choose which slot to edit.
        switch (view.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;

                // With no picked Uri and an empty tag the slot is empty, so the gallery opens at
                // once; a non-empty tag, set for instance by a drop, leads to the dialog instead.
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
                        // Same pick as openGallery but with this slot's own request code.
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
                        // btn4 and btn5 are left as they are; that works only because
                        // onActivityResult tests btn1 to btn5 in order, so the lowest set flag
                        // wins, and tapping slot 3 clears every flag below it.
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
     * Offers three choices for a filled slot: pick a replacement, open the editor, or cancel;
     * every choice closes the dialog.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChangeimage = (TextView) dialog.findViewById(R.id.tvChangeimage);
        tvChangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back with request code 0 and is placed by the btn flags that
                // onClick set.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ImgID still holds the slot tapped just before the dialog opened; its tag string
                // goes to the editor through the static selected_uri field.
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
                // Cleared before the editor returns, so the SELECT_URI branch reloads the slot
                // only if changed is true again when the editor finishes.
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
        // The window attributes are applied after show(), so the dialog spans the full screen
        // width and wraps its height.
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

        // For slot 1 the result must also carry data; the picked Uri is stored in the field, in
        // ImageEditingMain.editImage and in ImageList before it is shown.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            Glob.frag_img1 = true;
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // Picasso scales the picture to 700 by 700 pixels and shows the launcher icon while
            // loading and if loading fails.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
            // The Uri object becomes the tag, so toString on it is no longer empty and the next
            // tap opens the dialog.
            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img2 = true;

            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
            image2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img3 = true;

            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
            image3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img4 = true;

            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
            image4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img5 = true;

            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);
            image5.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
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

            // Nothing changes unless changed is true on return; the slot is chosen by the
            // SelectedImg name set in the dialog, and SelectedImg is reset to "" once that slot is
            // reloaded.
            if (ImageEditingMain.changed) {
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    // The edited Uri goes into the view's tag and the editImage field; the slot's
                    // selectedImage field keeps the Uri first picked.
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
                    image5.setTag(ImageEditingMain.selected_uri.toString());
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;
                }

                ImageEditingMain.changed = false;
            }
        } else if (btn1 && data != null) {
            {
                // Reached for replacement picks with request code 0; resultCode is not checked,
                // and non-null data is the only guard. These branches update the field, tag and
                // editImage of the slot but add nothing to ImageList and set no Glob flag.
                selectedImage = data.getData();
                ImageEditingMain.ImgID = 1;

                ImageEditingMain.editImage = selectedImage.toString();

                image1.setTag(selectedImage);
                Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);

            }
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

    @Override
    public boolean onDrag(View v, DragEvent event) {

        // Returning true for every action, including the drag start, is what lets the view receive
        // the later drop.
        switch (event.getAction()) {
            case (DragEvent.ACTION_DROP):
                // A drag started outside this fragment carries no PassObject and is ignored.
                if (event.getLocalState() == null) {
                    break;
                }

                // swap the images and their uri tags between source and target
                ImageView container = (ImageView) v;
                // The local state is the PassObject built in dragTouchListener, whose view is the
                // slot where the drag started.
                PassObject obj = (PassObject) event.getLocalState();
                ImageView newView = (ImageView) obj.view;
                Drawable newImage = newView.getDrawable();
                Drawable containerImage = container.getDrawable();
                newView.setImageDrawable(containerImage);
                container.setImageDrawable(newImage);

                // Tags are swapped through toString, so the source slot ends up with a String; an
                // empty target hands its "" tag to the source, which then counts as empty on the
                // next tap.
                String stringTagForUri = v.getTag().toString();
                v.setTag(newView.getTag());
                newView.setTag(stringTagForUri);
                // Dropping a slot on itself swaps each value with itself and changes nothing.
                swapSlots(newView, container);

                break;
        }
        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // indexOf finds both views because only the five slots start drags or listen for drops.
        // Dragging image2 onto image4 gives i = 1 and j = 3, so selectedImage2 and selectedImage4
        // trade values.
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
        // The same slot indices, counted from 0, are passed to ImageEditingMain.swapSlots.
        ImageEditingMain.swapSlots(i, j);
    }

    /**
     * Holds the view that started a drag; it travels as the drag's local state, so onDrag knows
     * which slot to swap with.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;
        }
    }

    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data stays empty because the drop handler reads only the local state.
            ClipData dragData = ClipData.newPlainText("", "");
            // The shadow builder draws a copy of the pressed view under the finger.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            //starts the drag
            v.startDrag(dragData, shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }

    /**
     * Starts the gallery pick for slot 1; its result arrives in onActivityResult under
     * RESULT_LOAD_IMAGE.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }
}

/*
 * Shows three photo slots over a background image and lets the user fill, replace, edit and
 * rearrange them. A tap on an empty slot opens the gallery picker. A tap on a filled slot opens a
 * dialog offering edit, change or cancel. Every outcome comes back through onActivityResult, which
 * routes by request code and then by the btn flags. The chosen pictures are mirrored into static
 * fields of ImageEditingMain and Glob that other screens read. A long press starts a drag, and
 * dropping onto another slot swaps the two pictures along with their tags, Uris and edit state.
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
 * Acts as its own click and drag listener for all three slots, so onClick and onDrag tell the
 * slots apart by view id or by the view passed in.
 */
public class Frag_3_2 extends Fragment implements View.OnClickListener, View.OnDragListener {
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground, image1, image2, image3;
    private View rootview;
    /**
     * Request codes for the first gallery pick of slots 1, 2 and 3. They must differ from each
     * other and from SELECT_URI (20) and REQUEST_CHANGE (0), because onActivityResult routes on
     * the request code alone.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    /**
     * Never assigned, so it keeps the int default 0. A change-image result therefore matches none
     * of the codes 1, 512, 111 or 20 and falls through to the btn-flag branches.
     */
    private int REQUEST_CHANGE;
    public static final int SELECT_URI = 20;
    /**
     * Record which slot opened the dialog, so that a change-image result lands in the right slot.
     * onActivityResult tests btn1, then btn2, then btn3, and the first flag that is true wins.
     */
    boolean btn1 = false, btn2 = false, btn3 = false;
    boolean btn4 = false;
    /**
     * Picked Uri for each slot; null until that slot gets a gallery result. swapSlots keeps them
     * aligned with the pictures after a drag.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;

    /**
     * setClipToOutline is only available from API 21, hence the lint suppression.
     */
    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_3_2, container, false);
        fl_Container_Fragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);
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

        // An empty-string tag marks a slot with no picture. onClick checks for it to choose
        // between the picker and the dialog. After a pick the tag holds a Uri, or the string from
        // the editor, and is read back through toString().
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");


        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
        }
        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {
        }
        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {
        }


        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes a drawable resource id and shows it behind the slots.
     */
    public void setIvBackground(int resid) {
        ivBackground.setImageResource(resid);
    }

    /**
     * Casts the container's layout params to FrameLayout.LayoutParams, so the container must sit
     * inside a FrameLayout or the cast throws. Half the margin goes on every side; for example,
     * margin 20 gives 10 px on each edge. Integer division drops an odd remainder, so 15 also
     * gives 7.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    /**
     * Sets ImageEditingMain.ImgID to the tapped slot number (1 to 3) before anything else, because
     * the dialog's edit action reads it to decide which slot to send to the editor.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // A slot counts as filled if it has a picked Uri or a non-empty tag. A tag alone
                // can be set by a drop or by the editor, so both checks are needed before going
                // straight to the picker.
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

                        Intent i = new Intent(
                                Intent.ACTION_PICK,

                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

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
                        Intent i = new Intent(
                                Intent.ACTION_PICK,

                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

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

        }
    }

    /**
     * Builds a title-less dialog from custom_dialog. Its three actions are change (new gallery
     * pick), edit (open ImageEditingSecond) and cancel.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvcncle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView Change_image = (TextView) dialog.findViewById(R.id.tvChangeimage);
        Change_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only after launching the picker. The result comes back with request
                // code REQUEST_CHANGE and is placed by whichever btn flag onClick set.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the tapped slot's name and current tag to the editor through static
                // fields. The SELECT_URI branch of onActivityResult reads them back to know which
                // slot gets the edited result.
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
                }
                // Runs synchronously, before the editor returns. The later SELECT_URI branch loads
                // a result only if ImageEditingMain.changed is true by then.
                ImageEditingMain.changed = false;
                dialog.dismiss();

            }
        });
        tvcncle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();
        // The window attributes are copied and replaced after show(), so the dialog spans the full
        // screen width while its height wraps its content.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }

    /**
     * First matches the three first-pick codes on RESULT_OK, then the matching cancels, then the
     * editor return (SELECT_URI). Only when none of these match does it use the btn flags, which
     * is how change-image results with code 0 are handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && null != data) {
            // Glob.frag_img1 to 3 mark which slots have received a picture for code outside this
            // fragment. They are set only on a first pick, not on change or edit.
            Glob.frag_img1 = true;
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            // Only first picks are appended to ImageList. Change and edit results replace
            // editImage and the tag without adding a new entry.
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // Picasso decodes the image at 700x700 and shows the launcher icon while loading or if
            // loading fails.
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

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED
                && null != data) {

            // A cancelled first pick clears the click flag for that slot. The slot's tag stays
            // empty, so the next tap opens the picker again.
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {

            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {

            btn3click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // The editor's new Uri is applied only if ImageEditingMain.changed is true. Otherwise
            // the slot keeps its picture and SelectedImg is left as it was.
            if (ImageEditingMain.changed) {
                // SelectedImg was set by the dialog's edit action. It is reset to an empty string
                // here so that a later editor return cannot be applied to the same slot again.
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

                }
                ImageEditingMain.changed = false;
            }


        } else if (btn1 && data != null) {
            // Result of the "change image" dialog action
            selectedImage = data.getData();
            // Unlike a first pick, this leaves ImageList and the Glob flags unchanged. Only the
            // slot's Uri field, editImage value, tag and picture are replaced.
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            image1.setTag(selectedImage);
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
        } else if (btn2 && data != null) {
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
        } else if (btn3 && data != null) {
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
        }
    }

    /**
     * Returning true for every event, ACTION_DRAG_STARTED included, keeps each slot subscribed to
     * the drag, which it needs in order to receive ACTION_DROP.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        // On drop, swap drawables and tags between the dragged and the target image
        // A drag started outside this fragment carries no PassObject and is ignored.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() != null) {
            // v is the slot under the finger. The PassObject carries the slot where the long press
            // began.
            ImageView targetImage = (ImageView) v;
            ImageView containerImage = (ImageView)
                    ((PassObject) event.getLocalState()).view;


            // The drawable objects themselves change places, so nothing is reloaded. Dropping a
            // slot onto itself sets the same drawable and tag back and changes nothing.
            Drawable drawable = containerImage.getDrawable();
            containerImage.setImageDrawable(targetImage.getDrawable());
            targetImage.setImageDrawable(drawable);

            // Tags move along with the drawables, so each slot's tag keeps describing the picture
            // it shows. The selected* Uri fields and the ImageEditingMain.editImage* values are
            // also swapped, so they still refer to the same pictures.
            String imagetag = v.getTag().toString();
            v.setTag(containerImage.getTag());
            containerImage.setTag(imagetag);
            swapSlots(containerImage, targetImage);


        }

        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // Turns the two views into zero-based positions. For example, dragging image3 onto image1
        // gives i = 2 and j = 0. Both views come from drag listeners set only on these three
        // slots, so indexOf finds each of them.
        List<View> slots = Arrays.<View>asList(image1, image2, image3);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        Uri[] uris = {selectedImage, selectedImage2, selectedImage3};
        // The three Uri fields go into a temporary array, are swapped by index and written back.
        // For i = 2 and j = 0, selectedImage ends up holding the old selectedImage3 and the other
        // way round, while selectedImage2 stays put.
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        selectedImage = uris[0];
        selectedImage2 = uris[1];
        selectedImage3 = uris[2];
        // Passes the same zero-based indexes on, so ImageEditingMain can swap its own per-slot
        // values to match.
        ImageEditingMain.swapSlots(i, j);
    }

    /**
     * Attached to all three slots. A long press starts the drag without needing a touch-move
     * sequence.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The ClipData is empty, and the dragged view travels only as local state in a
            // PassObject. Local state is visible only to drop targets in the same activity.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new PassObject(v), 0);
            return true;
        }
    }

    /**
     * Wraps the dragged view so onDrag can tell this fragment's drags from others with a type cast
     * on getLocalState().
     */
    class PassObject {

        View view;


        PassObject(View view) {
            this.view = view;

        }
    }

    /**
     * Launches the system image picker with code RESULT_LOAD_IMAGE, so the result fills slot 1.
     * Slots 2 and 3 build the same intent inline in onClick with their own codes.
     */
    private void openGallery() {
        Intent i = new Intent(
                Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }


}

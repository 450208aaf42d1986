/*
 * Shows four picture slots over a background image and lets the user fill each slot from the
 * gallery, open a dialog for a filled slot, or swap two slots by long-press dragging one onto
 * another. A click either starts a gallery pick with that slot's own request code or opens a
 * dialog whose choices start a re-pick, start ImageEditingSecond for editing, or cancel.
 * onActivityResult routes each result by request code, and routes the re-pick by the btn flags set
 * at click time. State is shared through static fields on ImageEditingMain and Glob, and each
 * slot's current picture address is kept in its view tag, which onClick, the edit dialog and
 * onDrag all read. onCreateView must run before any other method, since it finds the views and
 * sets the empty tags the rest depends on.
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

public class Frag_4_7 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code for the editor screen; an OK result with it is handled by the SELECT_URI branch
     * of onActivityResult.
     */
    public static final int SELECT_URI = 20;
    /**
     * Gallery request code for slot 1; slots 2 to 4 use 512, 111 and 112, so onActivityResult can
     * tell which slot a first pick belongs to.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    LinearLayout fl_Container_Fragment;
    ImageView image1, image2, image3, image4, ivBackground;
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4;
    private View rootview;
    /**
     * REQUEST_CHANGE has no initializer, so it is 0; the dialog's re-pick uses it, and because 0
     * matches none of the request-code branches in onActivityResult, its result falls through to
     * the btn1 to btn4 checks.
     */
    private int RESULT_LOAD_IMAGE2 = 512, REQUEST_CHANGE;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * btn1 to btn4 record which slot the dialog was last opened for; each click clears only the
     * flags of lower-numbered slots, which is enough because onActivityResult tests them in order
     * 1 to 4.
     */
    boolean btn1 = false;
    private boolean btn1click = false;
    boolean btn2 = false;
    private boolean btn2click = false;
    boolean btn3 = false;
    private boolean btn3click = false;
    boolean btn4 = false;
    private boolean btn4click = false;

    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_4_7, container, false);
        fl_Container_Fragment = rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = rootview.findViewById(R.id.image_bg);
        image1 = rootview.findViewById(R.id.image1);
        // A long press starts a drag of this view and a drop onto it is handled by onDrag, so any
        // slot can be dragged onto any other.
        image1.setOnLongClickListener(new dragTouchListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        // Clipping to the outline trims the picture to the view's background shape; this is an API
        // 21 call, which the NewApi suppression on this method silences.
        image1.setClipToOutline(true);

        image2 = rootview.findViewById(R.id.image2);
        image2.setOnLongClickListener(new dragTouchListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setClipToOutline(true);

        image3 = rootview.findViewById(R.id.image3);
        image3.setOnLongClickListener(new dragTouchListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setClipToOutline(true);

        image4 = rootview.findViewById(R.id.image4);
        image4.setOnLongClickListener(new dragTouchListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setClipToOutline(true);

        // An empty tag marks an unfilled slot for onClick. It must be set here because getTag()
        // returns null until set, and onClick, the edit dialog and onDrag all call toString() on
        // it.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes a drawable resource id and shows it behind the slots.
     */
    public void setIvBackground(int index) {
        ivBackground.setImageResource(index);
    }

    /**
     * Halves the value with integer division and applies it as the margin on all four sides, e.g.
     * 30 gives 15 on each side and 5 gives 2; the cast requires the container's parent to be a
     * FrameLayout.
     */
    public void setOuterMargin(int index) {
        FrameLayout.LayoutParams par_lp = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        par_lp.setMargins(index / 2, index / 2, index / 2, index / 2);
        fl_Container_Fragment.setLayoutParams(par_lp);
    }

    @Override
    public void onClick(View v) {
        Intent i;
        // Each case first stores the slot number in ImageEditingMain.ImgID, which the dialog's
        // edit button reads to pick which slot's tag goes to the editor.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                if (selectedImage == null) {
                    // The tag is "" only while the slot has never been filled in this view. Once
                    // the tag holds a URI, a click offers the edit dialog instead of the gallery.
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
                        // Same picker as openGallery but with slot 2's request code 512, so the
                        // result is routed to image2.
                        i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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
                        i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE3);
                    } else {
                        // Clearing btn1 and btn2 lets btn3 win in onActivityResult even if btn4 is
                        // still set from an earlier click, since btn3 is tested first.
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
                        i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE4);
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

    private void opendialog() {
        // A new dialog with new listeners is built on each call; its actions use the slot given by
        // ImageEditingMain.ImgID and the btn flags set by the click that opened it.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView tvedit = dialog.findViewById(R.id.tvEdit);
        TextView tvcancle = dialog.findViewById(R.id.tvCancle);
        TextView tvChangeImage = dialog.findViewById(R.id.tvChangeimage);

        tvChangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pickImage = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Uses request code 0 (see REQUEST_CHANGE); the result is placed into the slot
                // whose btn flag is set, without being added to ImageEditingMain.ImageList.
                startActivityForResult(pickImage, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        tvedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The slot's tag, a Uri or a String depending on how the slot was last filled, is
                // turned into text and handed to the editor through selected_uri, while
                // SelectedImg names the slot so the result can be put back into the same view.
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = image1.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent, SELECT_URI);
                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = image2.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent, SELECT_URI);
                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = image3.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent, SELECT_URI);
                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = image4.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent, SELECT_URI);
                }
                // Resetting changed before the editor starts means a true value left over from an
                // earlier edit cannot make the SELECT_URI branch reload a picture.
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

        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // copyFrom keeps the dialog window's other attributes, so only the size changes: full
        // width, and a height that fits the content.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches are tested in order. Results that match no request-code branch, chiefly the
        // re-pick with code 0, reach the btn branches at the end, which also need non-null data.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            // Get the Image from data
            Glob.frag_img1 = true;
            // A first pick sets the slot's Glob flag, records the Uri as the slot's edit image,
            // appends it to ImageList and stores it as the view tag, so the next click opens the
            // dialog instead of the gallery.
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // Picasso loads the picture resized to 700 by 700 pixels and shows the launcher icon
            // while it loads or if it fails.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image1);
            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img2 = true;
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image2);
            image2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img3 = true;

            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image3);
            image3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img4 = true;

            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image4);
            image4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            // A canceled pick only clears the slot's click flag; the view, the tag and the Uri
            // stay as they were.
            btn1click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // changed is false when the edit button launches the editor. Only if it is true on
            // return is the picture at selected_uri loaded into the slot that SelectedImg names.
            if (ImageEditingMain.changed) {
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image1);
                    // The tag now holds the edited picture's address, while selectedImage keeps
                    // the Uri that was originally picked.
                    image1.setTag(ImageEditingMain.selected_uri);
                    // Clearing SelectedImg keeps a later editor result from being applied to this
                    // slot again.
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
        } else if (btn1 && null != data) {

            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();

            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image1);

        } else if (btn2 && null != data) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image2);

        } else if (btn3 && null != data) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image3);

        } else if (btn4 && null != data) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image4);

        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only ACTION_DROP does anything. Returning true for every event, including
        // ACTION_DRAG_STARTED, is what lets each image view keep receiving the drag and become a
        // drop target.
        // A drag started outside this fragment carries no PassObject and is ignored.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() != null) {
// Get reference to dropped view
            ImageView dropTarget = (ImageView) v;
// Get reference to dragged view
            PassObject object = (PassObject) event.getLocalState();
            // Only the four slot views start drags and listen for drops, so both views here are
            // among image1 to image4, which swapSlots relies on.
            ImageView dragTarget = (ImageView) object.view;
// Save reference to the picture to be copied
            Drawable dragTargetBackground = dragTarget.getDrawable();
// Copy the dropped-on view's picture to the dragged view
            dragTarget.setImageDrawable(dropTarget.getDrawable());

            // The pictures are exchanged through the saved drawable, so neither is lost when the
            // other is assigned.
            dropTarget.setImageDrawable(dragTargetBackground);

// Swap the tags as well so each view keeps its image's uri
            String tmp = v.getTag().toString();

            // The drop target gets the dragged view's tag object unchanged, while the dragged view
            // gets the drop target's tag as a String.
            v.setTag(dragTarget.getTag());

            dragTarget.setTag(tmp);
            // After the pictures and tags are exchanged, the Uri fields and ImageEditingMain's
            // per-slot state follow them, e.g. dropping image1 onto image3 calls swapSlots(image1,
            // image3).
            swapSlots(dragTarget, dropTarget);
        }
        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // The list order maps the views to indexes 0 to 3, which match the order of the uris array
        // and the indexes passed to ImageEditingMain.swapSlots.
        List<View> slots = Arrays.<View>asList(image1, image2, image3, image4);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        // The fields are copied into an array, two entries are swapped, and the values are written
        // back. For example, image1 dropped on image3 gives i = 0 and j = 2, so selectedImage and
        // selectedImage3 trade values, while dropping a view on itself leaves both unchanged.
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
     * Starts the gallery picker for slot 1; the result arrives in onActivityResult with request
     * code 1.
     */
    private void openGallery() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }

    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty text; the dragged view travels instead as the PassObject
            // local state, which onDrag reads on drop.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            // Returning true consumes the long press, so the slot's click listener does not also
            // fire and open the gallery or dialog.
            return true;
        }
    }

    //Carries the dragged view as the drag's local state
    class PassObject {
        View view;
        PassObject(View v) {
            view = v;
        }
    }
}

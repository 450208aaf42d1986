/*
 * Shows up to four pictures in one container over a background image, and lets the user fill each
 * slot from the gallery, edit or replace it through a dialog, and swap slots by dragging. A tap on
 * an empty slot launches a gallery pick with that slot's own request code. A tap on a filled slot
 * opens the dialog: Edit hands the slot's tag to ImageEditingSecond through static fields on
 * ImageEditingMain, and Change launches another pick. onActivityResult routes each result back by
 * request code, or, for Change, by the btn flags, and updates the ImageView, its tag, the matching
 * Uri field and ImageEditingMain's per-slot strings. A drop swaps drawables, tags and Uri fields,
 * then calls ImageEditingMain.swapSlots with the two slot indexes; onCreateView must run first,
 * since every other method uses the views it finds.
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
 * Serves as the click and drop listener for all four slots; long clicks go through
 * dragTouchListener, which starts the drag this class receives in onDrag.
 */
public class Frag_4_5 extends Fragment implements View.OnClickListener, View.OnDragListener {


    private View rootview;
    /**
     * LinearLayout holding the four slots; setOuterMargin changes its margins.
     */
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    /**
     * Each slot's tag holds an empty string while the slot is empty, then the picked Uri or the
     * edited value; the tag decides gallery versus dialog, and it is what Edit sends.
     */
    ImageView image1, image2, image3, image4;
    /**
     * Request code for ImageEditingSecond, so the edited result lands in the SELECT_URI branch.
     */
    public static final int SELECT_URI = 20;
    /**
     * Gallery request codes, one per slot, so onActivityResult can tell which slot a pick belongs
     * to; each must differ from the others, from SELECT_URI and from REQUEST_CHANGE.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * Never assigned, so it stays 0; a Change pick therefore matches no slot code and not
     * SELECT_URI, and is routed by the btn flags instead.
     */
    private int REQUEST_CHANGE;
    /**
     * Picked Uri per slot; null until a gallery pick or a swap fills it, and non-null makes a tap
     * open the dialog.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    /**
     * btnN marks the slot whose dialog opened last. A click clears the flags of lower-numbered
     * slots, and onActivityResult tests them in order 1 to 4, so the newest slot wins: after
     * tapping slot 4 then slot 2, btn2 and btn4 are both true, but btn2 is tested first.
     */
    boolean btn1 = false;
    private boolean btn1click = false;
    boolean btn2 = false;
    private boolean btn2click = false;
    boolean btn3 = false;
    private boolean btn3click = false;
    boolean btn4 = false;
    private boolean btn4click = false;

    /**
     * setClipToOutline needs API 21, and the lint check for that is silenced here.
     */
    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_4_5, container, false);
        fl_Container_Fragment = (LinearLayout)rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);

        image1 = (ImageView) rootview.findViewById(R.id.image1);
        image1.setOnLongClickListener(new dragTouchListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);

        // Clips the picture to the view's outline, so a shaped background trims the image.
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

        // Empty tags mark empty slots; onClick and the Edit button call getTag().toString(), which
        // needs a non-null tag.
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
     * Takes a drawable resource id, not a Drawable.
     */
    public void setIvBackground(int drawable) {
        this.ivBackground.setImageResource(drawable);
    }

    /**
     * Splits the margin across all four sides, so 20 gives 10 on each side and an odd 7 gives 3 by
     * integer division. The cast requires the container's parent to be a FrameLayout, or it throws
     * ClassCastException.
     */
    public void setOuterMargin(int outerMargin) {

        FrameLayout.LayoutParams ll_params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        ll_params.setMargins(outerMargin / 2, outerMargin / 2, outerMargin / 2, outerMargin / 2);
        fl_Container_Fragment.setLayoutParams(ll_params);

    }


    /**
     * Records the slot in ImageEditingMain.ImgID first, because the dialog's Edit button reads it
     * to choose the slot.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;

                    // A null Uri field with a non-empty tag means the slot got its image some
                    // other way, so the dialog is shown instead of the gallery.
                    if (selectedImage == null) {
                        // An empty tag means the slot has no picture yet, so the gallery opens
                        // directly.
                        if(image1.getTag().toString().equalsIgnoreCase("")){
                            openGallery();
                        }else {
                            btn1 = true;
                            btn2 = false;

                            opendialog();
                        }

                        btn1click= true;
                    } else {

                        btn1 = true;
                        btn2 = false;
                        opendialog();
                    }

                break;

            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                // Same rule as slot 1, with the pick intent built inline under this slot's request
                // code.
                if (selectedImage2 == null) {
                    if(image2.getTag().toString().equalsIgnoreCase("")){
                        Intent img2 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(img2, RESULT_LOAD_IMAGE2);
                    }else {
                        btn2 = true;
                        btn1 = false;

                        opendialog();
                    }
                    btn2click= true;
                } else {
                    btn2 = true;
                    btn1 = false;
                    opendialog();
                }
                break;

            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 == null) {
                    if(image3.getTag().toString().equalsIgnoreCase("")){
                        Intent img3 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(img3, RESULT_LOAD_IMAGE3);
                    }else {
                        // Clearing btn1 and btn2 lets btn3 win in onActivityResult even if btn4 is
                        // still set from an earlier tap, since btn3 is tested before btn4.
                        btn2 = false;
                        btn1 = false;
                        btn3 = true;

                        opendialog();
                    }
                    btn3click= true;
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
                    if(image4.getTag().toString().equalsIgnoreCase("")){
                        Intent img4 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(img4, RESULT_LOAD_IMAGE4);
                    }else {
                        btn2 = false;
                        btn1 = false;
                        btn3 = false;
                        btn4 = true;
                        opendialog();
                    }
                    btn4click= true;
                } else{
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = true;
                    opendialog();
                }

                break;

        }
    }

    /**
     * Builds a fresh dialog on each call with three actions. The slot is not passed in: Edit reads
     * ImageEditingMain.ImgID, and Change relies on the btn flags set just before the call.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChange = (TextView) dialog.findViewById(R.id.tvChangeimage);



        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses REQUEST_CHANGE, which is 0, so the result skips every request-code branch
                // and lands in the btn-flag branches of onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });


        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over the slot name and its tag as a string through ImageEditingMain's
                // static fields; onActivityResult later uses SelectedImg, not ImgID, to put the
                // result back.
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

                // Cleared before the editor returns, so the SELECT_URI branch applies a result
                // only if changed is set to true again after this point.
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Copies the shown window's attributes before changing only width and height, so its other
        // settings are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Branches are tested in order and only the first match runs: gallery picks by slot code, then
     * cancels, then the editor's return, then Change picks by btn flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A first pick for slot 1 sets the Glob flag, the Uri field and the edit string, and adds
        // the Uri to ImageList. It loads a 700 by 700 resize with the launcher icon as placeholder
        // and error image, and stores the Uri as the tag so the next tap opens the dialog.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && null != data) {

            Glob.frag_img1 = true;
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);

            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2
                && resultCode == Activity.RESULT_OK) {

            Glob.frag_img2 = true;
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;

            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
            image2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        }else if (requestCode == RESULT_LOAD_IMAGE3
                && resultCode == Activity.RESULT_OK) {
            Glob.frag_img3 = true;
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
            image3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        }else if (requestCode == RESULT_LOAD_IMAGE4
                && resultCode == Activity.RESULT_OK) {
            Glob.frag_img4 = true;
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
            image4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());

        }else if(requestCode==RESULT_LOAD_IMAGE && resultCode==Activity.RESULT_CANCELED && null != data){
            btn1click = false;
        }else if(requestCode==RESULT_LOAD_IMAGE2 && resultCode==Activity.RESULT_CANCELED){
            btn2click=false;
        }else if(requestCode==RESULT_LOAD_IMAGE3 && resultCode==Activity.RESULT_CANCELED){
            btn3click = false;
        }else if(requestCode==RESULT_LOAD_IMAGE4 && resultCode==Activity.RESULT_CANCELED){
            btn4click=false;
        }else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            if(ImageEditingMain.changed){

                if(ImageEditingMain.SelectedImg.equals("img1")){
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image1);
                    // The tag becomes the selected_uri value itself rather than a picked Uri,
                    // which is one reason readers of tags call toString().
                    image1.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg="";
                    ImageEditingMain.editImage = ImageEditingMain.selected_uri;
                }
                else if(ImageEditingMain.SelectedImg.equals("img2")){
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image2);
                    image2.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage2 = ImageEditingMain.selected_uri;
                    ImageEditingMain.SelectedImg="";
                }
                else if(ImageEditingMain.SelectedImg.equals("img3")){
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image3);
                    image3.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg="";
                    ImageEditingMain.editImage3 = ImageEditingMain.selected_uri;
                }
                else if(ImageEditingMain.SelectedImg.equals("img4")){
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image4);
                    image4.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg="";
                    ImageEditingMain.editImage4 = ImageEditingMain.selected_uri;
                }
                // Reset so that a later SELECT_URI result without a new edit leaves the slots
                // alone.
                ImageEditingMain.changed = false;
            }

        }else if(btn1==true && data!=null){
            selectedImage = data.getData();
            ImageEditingMain.ImgID=1;
            ImageEditingMain.editImage = selectedImage.toString();
            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);

        }else if(btn2==true && data!=null){
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID=2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
        }else if(btn3==true && data!=null){
            selectedImage3= data.getData();
            ImageEditingMain.ImgID=3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
        }else if(btn4==true && data!=null){
            selectedImage4= data.getData();
            ImageEditingMain.ImgID=4;
            ImageEditingMain.editImage4= selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
        }

    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, keeps each slot registered
     * for the drag so it receives ACTION_DROP.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {

        switch (dragEvent.getAction()) {

            case DragEvent.ACTION_DROP:
                // A drag started outside this fragment carries no PassObject and is ignored.
                if (dragEvent.getLocalState() == null) {
                    break;
                }

                // swap the images and tags of the drop target and the dragged view
                ImageView item = (ImageView) view;

                PassObject passObject = (PassObject)dragEvent.getLocalState();
                ImageView draggedImage = (ImageView) passObject.view;
                // Drawables are swapped directly, so nothing is reloaded; a slot dropped on itself
                // swaps with itself, and its pictures and Uri fields stay as they were.
                Drawable temp = draggedImage.getDrawable();
                draggedImage.setImageDrawable(item.getDrawable());
                item.setImageDrawable(temp);

                // The target's tag is converted to a String while the dragged view's tag moves as
                // is. After a swap, tags may be Strings or Uris, which is why readers use
                // toString(). The selectedImage fields are swapped too.
                String tempTag = view.getTag().toString();
                view.setTag(draggedImage.getTag());
                draggedImage.setTag(tempTag);
                swapSlots(draggedImage, item);
                break;

        }

        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // Finds each view's slot index, so both views must be among the four slots; indexOf
        // returns -1 otherwise, and the array access throws.
        List<View> slots = Arrays.<View>asList(image1, image2, image3, image4);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        // Copies the fields into an array, swaps there and writes all four back; for slots 1 and
        // 3, i is 0 and j is 2, so selectedImage and selectedImage3 trade values.
        Uri[] uris = {selectedImage, selectedImage2, selectedImage3, selectedImage4};
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        selectedImage = uris[0];
        selectedImage2 = uris[1];
        selectedImage3 = uris[2];
        selectedImage4 = uris[3];
        // Passes the same zero-based indexes to ImageEditingMain, so its per-slot data follows the
        // pictures.
        ImageEditingMain.swapSlots(i, j);
    }


    /**
     * Slot 1's pick; the other slots build the same intent inline with their own codes.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }


    /**
     * Starts the drag on a long click and returns true to consume it, so the slot's click listener
     * does not also fire.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {

            // The clip carries no payload; the dragged slot travels as local state in a
            // PassObject, which onDrag reads.
            ClipData data = ClipData.newPlainText("", "");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                    view);

            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Wraps the dragged view so the drop target can reach it and swap pictures with it.
     */
    class PassObject{
        View view;

        PassObject(View view){
            this.view = view;
        }
    }




}

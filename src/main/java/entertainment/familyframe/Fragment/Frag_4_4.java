/*
 * Runs a four-slot photo frame screen over a background image. Tapping an empty slot opens the
 * system gallery picker, and tapping a filled slot opens a dialog to edit or replace its picture.
 * Results come back through onActivityResult, which loads the picked Uri into the slot with
 * Picasso, stores it as the view's tag and records it in static fields of ImageEditingMain and
 * Glob. Long-pressing a slot and dropping it on another swaps their pictures, tags and stored
 * Uris. ImageEditingMain's ImgID, SelectedImg, selected_uri and changed are shared state, so
 * onClick must pick the slot before the dialog or a result reads them.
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

public class Frag_4_4 extends Fragment implements View.OnClickListener, View.OnDragListener{
    // Never assigned, so "change image" picks come back with request code 0 and are handled via the btn flags
    private int REQUEST_CHANGE;
    /**
     * Row holding the four slots; setOuterMargin expects its layout params to be
     * FrameLayout.LayoutParams.
     */
    LinearLayout fl_Container_Fragment ;
    ImageView image1,image2,image3,image4,ivBackground;
    /**
     * Request codes route onActivityResult: 1, 512, 111 and 112 are first picks for slots one to
     * four, and 20 is the edit screen. They differ from each other and from 0, the code used by
     * change-image picks.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    public static final int SELECT_URI = 20;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * Flags naming the slot that opendialog was last opened for. Each slot sets its own flag and
     * clears the flags of lower-numbered slots, and onActivityResult tests them from slot one
     * upward, so the slot tapped last wins.
     */
    boolean btn1 = false;
    private boolean btn1click = false;
    boolean btn2 = false;
    private boolean btn2click = false;
    boolean btn3= false;
    private boolean btn3click = false;
    boolean btn4 = false;
    private boolean btn4click = false;

    /**
     * Picked Uri per slot; a non-null value sends a tap straight to the dialog, and swapSlots
     * keeps these in step with drops.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    private  View rootview;

    /**
     * setClipToOutline, used below, exists only from API 21, hence the NewApi suppression.
     */
    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_4_4, container, false);
        fl_Container_Fragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);

        image1 = (ImageView) rootview.findViewById(R.id.image1);
        // Each slot is both a drag source, through the long click, and a drop target, through the
        // drag listener.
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

        // An empty-string tag marks a slot as empty; onClick compares the tag with "" to choose
        // the picker or the dialog. onDrag calls toString on tags, so a slot's tag must never be
        // null.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");

        if (!(ImageEditingMain.editImage.equalsIgnoreCase("")))
        {
        }
        if (!(ImageEditingMain.editImage2.equalsIgnoreCase("")))
        {
        }
        if (!(ImageEditingMain.editImage3.equalsIgnoreCase("")))
        {
        }

        if (!(ImageEditingMain.editImage4.equalsIgnoreCase("")))
        {
        }



        return  rootview;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes a drawable resource id and shows it behind the slots.
     */
    public void setIvBackground(int background) {
        this.ivBackground.setImageResource(background);
    }

    /**
     * Applies half of the given value on every side, so 40 gives 20 per side. Integer division
     * rounds odd values down: 7 gives 3.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * The long press starts a drag whose local state is a PassObject naming the pressed view. The
     * clip data is an empty placeholder that no drop handler reads. Returning true consumes the
     * long press, so the click listener does not also fire when the finger lifts.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            CharSequence data = "";
            ClipData dragData = ClipData.newPlainText(data, data);
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            // Local state is only seen by drop targets in the same activity; onDrag ignores drags
            // that arrive without it.
            view.startDrag(dragData, dragShadowBuilder, new PassObject(view), 0);


            return true;
        }
    }


    /**
     * Carries the drag's source view to onDrag through the drag local state.
     */
    class PassObject {
        View view;
        PassObject(View v) {
            view = v;
        }

    }

    /**
     * For each slot, ImgID is set first because the dialog's Edit action reads it later. A slot
     * with a stored Uri opens the dialog. Otherwise the tag decides: an empty tag opens the
     * gallery, and any other tag, such as one set by an edit result or a drop, opens the dialog.
     */
    @Override
    public void onClick(View view) {
        String str = "";
        switch (view.getId())
        {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;

                if (selectedImage != null) {

                    btn1 = true;
                    btn2 = false;
                    opendialog();

                } else {
                    // The tag, not selectedImage, decides whether the slot is empty.
                    if (image1.getTag().toString().equalsIgnoreCase(str))
                    {
                        // Slot one picks through openGallery; slots two to four build the same
                        // picker intent inline with their own codes.
                        openGallery();
                    }
                    else {
                        btn1 = true;
                        btn2 = false;
                        opendialog();
                    }
                    // Set whether the gallery or the dialog was opened; a cancelled pick clears it
                    // again in onActivityResult.
                    btn1click = true;

                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 != null) {
                    btn2 = true;
                    btn1 = false;
                    opendialog();
                } else

                {
                    if (image2.getTag().toString().equalsIgnoreCase(str)) {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE2);
                    } else {
                        btn2 = true;
                        btn1 = false;
                        opendialog();
                    }
                    btn2click = true;
                }

                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null) {
                    // Clears lower-slot flags so the chain in onActivityResult does not stop at
                    // slot one or two.
                    btn2 = false;
                    btn1 = false;
                    btn3 = true;
                    opendialog();
                } else

                {
                    if (image3.getTag().toString().equalsIgnoreCase(str)) {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE3);
                    } else {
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

                if (selectedImage4 != null) {
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = true;
                    opendialog();
                } else

                {
                    if (image4.getTag().toString().equalsIgnoreCase(str)) {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE4);
                    } else {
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

    /**
     * Builds the dialog for the slot chosen in onClick. Change image starts the picker with
     * REQUEST_CHANGE, so its result falls through to the flag chain in onActivityResult. Edit
     * copies the slot's name and tag into ImageEditingMain and opens ImageEditingSecond with
     * SELECT_URI. Cancel only closes the dialog.
     */
    private void opendialog()
    {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChangeimage = (TextView)dialog.findViewById(R.id.tvChangeimage);

        tvChangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent=new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent,REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ImgID was set by onClick, so it picks the slot whose tag becomes selected_uri.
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
                // Cleared before the edit screen returns, so the SELECT_URI result reloads the
                // slot only if changed is true again by then.
                ImageEditingMain.changed = false;
                dialog.dismiss();

            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Dialog.getWindow is read after show, and the copied attributes are reapplied with full
        // width and height wrapping the content.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Checked in order: first picks for each slot with RESULT_OK, then cancellations, then the
     * edit screen, and last any other code with data, which is a change-image pick routed by the
     * btn flags.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // First pick for slot one: it sets the Glob flag and stores the Uri, the editImage string
        // and a list entry. Picasso then decodes the image at 700 by 700, showing the launcher
        // icon while loading and on error. Finally the slot is tagged with the Uri object, so
        // later tag comparisons go through toString.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            Glob.frag_img1 = true;
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            // Only first picks append to ImageList; change picks and edit results in the later
            // branches do not.
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img2 = true;
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);

            image2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img3 = true;
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);

            image3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img4 = true;
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);

            image4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());

        }
        else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {

            // A cancelled pick only clears the tap flag; the slot's tag stays "" so the next tap
            // opens the gallery again.
            btn1click = false;


        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {

            btn2click = false;


        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {

            btn3click = false;


        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {

            btn4click = false;


        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // Applies the edit only if changed is set. SelectedImg names the target slot, whose
            // image is reloaded with ImageEditingMain.loadImage and retagged with the selected_uri
            // string. SelectedImg and changed are then reset so a later result cannot reapply the
            // same edit.
            if (ImageEditingMain.changed == true) {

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
                } else if (ImageEditingMain.SelectedImg.equals("img4")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image4);
                    image4.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage4 = ImageEditingMain.selected_uri;
                }

                ImageEditingMain.changed = false;
            }

        }else if (btn1 == true && null != data) {
            // Reached by change-image picks. Because of the flag order described at the fields,
            // tapping slot three after slot four leaves both btn3 and btn4 true, and btn3 is
            // tested first, so slot three gets the picture. Glob flags and ImageList are left
            // unchanged here.
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);

        } else if (btn2 == true && null != data) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);

        } else if (btn3 == true && null != data) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);

        } else if (btn4 == true && null != data) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);

        }

    }


    /**
     * Returns true for every event: a view must accept ACTION_DRAG_STARTED to receive the later
     * drop at all.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // A drag started outside this fragment carries no PassObject and is ignored.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP && dragEvent.getLocalState() != null) {
            // np is the slot dropped on and view2 the slot dragged. Their drawables and tags are
            // exchanged, so each picture keeps its tag. Dropping a slot on itself leaves
            // everything as it was.
            ImageView np = (ImageView) view;
            ImageView view2 = (ImageView)((PassObject)dragEvent.getLocalState()).view;
            Drawable d1 = view2.getDrawable();
            view2.setImageDrawable(np.getDrawable());
            np.setImageDrawable(d1);
            String o1 = view.getTag().toString();
            view.setTag(view2.getTag());
            view2.setTag(o1);
            // Moves the stored Uris and ImageEditingMain's slot data to match the swapped
            // pictures.
            swapSlots(view2, np);
        }
        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // Only the four slots start drags and accept drops, so both indices fall in 0 to 3. For
        // example, dragging slot one onto slot three gives i = 0 and j = 2, which exchanges
        // selectedImage and selectedImage3.
        List<View> slots = Arrays.<View>asList(image1, image2, image3, image4);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        Uri[] uris = {selectedImage, selectedImage2, selectedImage3, selectedImage4};
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        selectedImage = uris[0];
        selectedImage2 = uris[1];
        selectedImage3 = uris[2];
        selectedImage4 = uris[3];
        // Passes ImageEditingMain the same zero-based indices for its copy of the slot data.
        ImageEditingMain.swapSlots(i, j);
    }

    /**
     * Picker for slot one; its RESULT_LOAD_IMAGE result takes the first branch of
     * onActivityResult.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }

}

/*
 * Shows five picture slots over a background image. Each slot is filled from the system image
 * picker, offers an edit, change or cancel dialog once it is filled, and can be dragged onto
 * another slot to swap pictures. A click records the slot number in the static
 * ImageEditingMain.ImgID and then either starts a pick with that slot's own request code or shows
 * the dialog. onActivityResult routes the answer by request code, stores the Uri in the slot's
 * field, its tag and the shared ImageEditingMain and Glob statics, and loads the picture. Edits go
 * through ImageEditingSecond under SELECT_URI, and a drop swaps drawables, tags and Uri fields
 * between two slots.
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
 * One instance serves as the click and drag listener for all five slots, so both callbacks tell
 * slots apart by view id or by the view passed in.
 */
public class Frag_5_6 extends Fragment implements View.OnDragListener, View.OnClickListener {

    /**
     * The five pick request codes (1, 512, 111, 112, 113) and SELECT_URI (20) are all distinct,
     * which is what lets onActivityResult tell the slot and the kind of result apart.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    public static final int SELECT_URI=20;
    /**
     * Not assigned anywhere in this class, so it keeps its default of 0, which equals none of the
     * other request codes.
     */
    private int REQUEST_CHANGE;
    /**
     * Each slot's tag is "" while empty, and afterwards holds the picked Uri or its string form,
     * which the edit dialog hands to the editor.
     */
    ImageView image1, image2, image3, image4, image5, ivBackground;
    LinearLayout fl_Container_Fragment;
    /**
     * Null until a pick for that slot succeeds; together with an empty tag it marks the slot as
     * empty in onClick.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    public Uri selectedImage5;
    private View rootview;


    /**
     * Set by onClick before the dialog opens; onActivityResult's last branches test them in order
     * btn1 to btn5 to find the slot a "change image" pick belongs to.
     */
    boolean btn1 = false;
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
     * Builds the view and wires every slot the same way: a long press starts a drag, a click picks
     * or edits, and a drop swaps pictures; clipping to the outline cuts each picture to its view's
     * outline.
     */
    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_5_6, container, false);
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
        // onClick calls getTag().toString(), so every slot needs a non-null tag before the first
        // click; "" also marks the slot as empty.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");
        return rootview;
    }

    /**
     * Starts a drag from a long-pressed slot.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty; the source view travels as the drag's local state instead,
            // which onDrag reads on drop.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            // Returning true consumes the long press, so releasing the finger does not also fire
            // the slot's click.
            return true;
        }
    }

    /**
     * Carries the dragged view to the drop target through DragEvent.getLocalState().
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Takes a drawable resource id, not a path; it must be called after onCreateView, since
     * ivBackground is null before that.
     */
    public void setIvBackground(int path) {
        ivBackground.setImageResource(path);
    }

    /**
     * Splits the margin evenly over the four sides with integer division, e.g. 15 gives 7 on each
     * side. The cast requires the container's parent to lay it out with FrameLayout params.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(lp);
    }


    /**
     * A slot counts as empty only when its Uri field is null and its tag is "". Then it starts a
     * pick with the slot's request code; otherwise it opens the dialog. ImgID is set first so the
     * dialog's edit option knows the slot.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;

                if (selectedImage == null) {
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        // Each slot clears the flags of the lower-numbered slots. Because
                        // onActivityResult tests btn1 first and btn5 last, the first true flag is
                        // always the slot clicked last, e.g. after slot 3 btn1 and btn2 are false
                        // and btn3 wins.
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
                        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, RESULT_LOAD_IMAGE2);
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
                        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, RESULT_LOAD_IMAGE3);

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
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, RESULT_LOAD_IMAGE4);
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
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, RESULT_LOAD_IMAGE5);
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

            default:
                break;
        }
    }


    /**
     * Offers three actions for a filled slot. "Change image" starts a new pick, "edit" opens
     * ImageEditingSecond for the slot in ImgID, and "cancel" just closes the dialog.
     */
    private void opendialog() {

        final Dialog dialog = new Dialog(getActivity());
        //use custom_dialog as the dialog's layout
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView tvedit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvcancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvchangeimg = (TextView) dialog.findViewById(R.id.tvChangeimage);

        tvchangeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // With REQUEST_CHANGE at 0, the result matches none of the request-code branches
                // and lands in the btn-flag chain at the end of onActivityResult.
                startActivityForResult(intent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        tvedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ImgID was set by the click that opened this dialog; the slot's name and its tag
                // string are passed to the editor through ImageEditingMain's statics.
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg="img1";
                    ImageEditingMain.selected_uri=image1.getTag().toString();
                    startActivityForResult(new Intent(getActivity(),ImageEditingSecond.class),SELECT_URI);
                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg="img2";
                    ImageEditingMain.selected_uri=image2.getTag().toString();
                    startActivityForResult(new Intent(getActivity(),ImageEditingSecond.class),SELECT_URI);
                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg="img3";
                    ImageEditingMain.selected_uri=image3.getTag().toString();
                    startActivityForResult(new Intent(getActivity(),ImageEditingSecond.class),SELECT_URI);
                } else if (ImageEditingMain.ImgID== 4) {
                    ImageEditingMain.SelectedImg="img4";
                    ImageEditingMain.selected_uri=image4.getTag().toString();
                    startActivityForResult(new Intent(getActivity(),ImageEditingSecond.class),SELECT_URI);
                } else if(ImageEditingMain.ImgID==5) {
                    ImageEditingMain.SelectedImg="img5";
                    ImageEditingMain.selected_uri=image5.getTag().toString();
                    startActivityForResult(new Intent(getActivity(),ImageEditingSecond.class),SELECT_URI);
                }
                // This runs right after the launch, before the editor does anything, so the
                // SELECT_URI result reloads the slot only if changed is true by the time it
                // returns.
                ImageEditingMain.changed=false;
                dialog.dismiss();

            }
        });


        tvcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The window attributes are changed after show(), copying the current ones and overriding
        // only the width (full screen width) and height (fit content).
        dialog.show();

        // for dialog width
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();

        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }


    /**
     * Branches are tested in order: first picks per slot, then picker cancels, then editor
     * results, and last a chain keyed on the btn flags that catches any other result with non-null
     * data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only slot 1's branch checks data for null; a match records the pick in Glob,
        // ImageEditingMain (edit image and ImageList) and this fragment.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {

            Glob.frag_img1 = true;
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage=selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // Picasso decodes at 700 by 700 and shows the launcher icon while loading and if
            // loading fails.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700) .placeholder(R.mipmap.ic_launcher) .error(R.mipmap.ic_launcher).into(image1);
            // A non-empty tag makes the next click on this slot open the dialog instead of the
            // picker.
            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            // Slots 2 to 5 repeat slot 1's steps with their own request code, Uri field, Glob flag
            // and editImage field.
            Glob.frag_img2 = true;
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2=selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString())
            .resize(700, 700) .placeholder(R.mipmap.ic_launcher) .error(R.mipmap.ic_launcher).into(image2);

            image2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {

            Glob.frag_img3 = true;
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3=selectedImage3.toString();


           Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
            image3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {

            Glob.frag_img4 = true;
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4=selectedImage4.toString();

            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
            image4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            Glob.frag_img5 = true;
            selectedImage5 = data.getData();

            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5=selectedImage5.toString();

            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);
            image5.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            // Slot 1's cancel branch also needs non-null data. A cancel without data matches no
            // branch, and the final chain needs data too, so nothing changes.
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {
            btn5click = false;

        } else if(requestCode==SELECT_URI && resultCode==Activity.RESULT_OK){
            // The slot to refresh comes from SelectedImg, set by the dialog's edit option. The new
            // picture is read from selected_uri and loaded through ImageEditingMain.loadImage
            // rather than Picasso.
            if(ImageEditingMain.changed) {
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    String bm = ImageEditingMain.selected_uri.toString();
                    ImageEditingMain.loadImage(getActivity(), bm, image1);
                    image1.setTag(ImageEditingMain.selected_uri);
                    // Clearing SelectedImg means a later editor result cannot refresh this slot
                    // again by accident.
                    ImageEditingMain.SelectedImg ="";
                    ImageEditingMain.editImage=ImageEditingMain.selected_uri;

                } else if(ImageEditingMain.SelectedImg.equals("img2")) {

                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri.toString(),image2);
                    image2.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.editImage2=ImageEditingMain.selected_uri;
                    ImageEditingMain.SelectedImg ="";
                } else  if(ImageEditingMain.SelectedImg.equals("img3")) {

                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri.toString(),image3);
                    image3.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg ="";
                    ImageEditingMain.editImage3=ImageEditingMain.selected_uri;

                } else if (ImageEditingMain.SelectedImg.equals("img4")) {

                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri.toString(),image4);
                    image4.setTag(ImageEditingMain.selected_uri);
                    ImageEditingMain.SelectedImg ="";
                    ImageEditingMain.editImage4=ImageEditingMain.selected_uri;

                } else  if (ImageEditingMain.SelectedImg.equals("img5")) {

                    ImageEditingMain.loadImage(getActivity(),ImageEditingMain.selected_uri.toString(),image5);
                    // Unlike the other slots, this stores the tag as a String.
                    image5.setTag(ImageEditingMain.selected_uri.toString());
                    ImageEditingMain.SelectedImg ="";
                    ImageEditingMain.editImage5=ImageEditingMain.selected_uri;
                }
                // Reset so the next edit starts from false, as the dialog's edit option also does.
                ImageEditingMain.changed=false;
            }


        } else if (btn1 && null != data) {

            // Reached by the "change image" pick (request code 0) and by any other unmatched
            // result with data. Unlike a first pick, it replaces the Uri, tag and edit image but
            // neither adds to ImageList nor sets a Glob flag.
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage=selectedImage.toString();
            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);


        } else if (btn2 && null != data) {

            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2=selectedImage2.toString();
            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);

        } else if (btn3 && null != data) {

            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3=selectedImage3.toString();
            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);

        } else if (btn4 && null != data) {

            selectedImage4 = data.getData();

            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4=selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
        } else if (btn5 && null != data) {

            selectedImage5=data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5=selectedImage5.toString();
            image5.setTag(selectedImage5);
            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);
        }
    }


  /**
   * Uses request code 1, which routes the result to slot 1's first-pick branch.
   */
  private void openGallery() {

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);
 }

    /**
     * Returns true for every event; a view that answers ACTION_DRAG_STARTED with false gets no
     * further events from that drag, including the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        // on drop, swap images and tags between the dragged view and the drop target
        // A drag started outside this fragment carries no PassObject and is ignored.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() != null) {
            // The cast holds because this listener is attached only to the five ImageView slots.
            ImageView container = (ImageView) v;
            // Local state is only set by dragTouchListener, so every drop handled here
            // carries a PassObject holding the source view.
            PassObject obj = (PassObject) event.getLocalState();
            ImageView draged = (ImageView) obj.view;
            // The source drawable is kept before it is overwritten, so the two pictures can trade
            // places.
            Drawable drawable1 = draged.getDrawable();

            draged.setImageDrawable(container.getDrawable());
            container.setImageDrawable(drawable1);

            // The target's tag moves over as its string form, while the source's tag moves as is.
            // Dropping a slot onto itself leaves it unchanged.
            String tg1=v.getTag().toString();
            v.setTag(draged.getTag());
            draged.setTag(tg1);
            // Keeps the Uri fields and ImageEditingMain in step with the swapped pictures.
            swapSlots(draged, container);

        }
        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // indexOf compares views by identity, so both indices fall in 0 to 4 for any two slots.
        // For example, dragging image2 onto image4 gives i = 1 and j = 3.
        List<View> slots = Arrays.<View>asList(image1, image2, image3, image4, image5);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        // The five fields are copied into an array, two entries are swapped, and all five are
        // written back. In the example above, selectedImage2 and selectedImage4 trade values.
        Uri[] uris = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5};
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        selectedImage = uris[0];
        selectedImage2 = uris[1];
        selectedImage3 = uris[2];
        selectedImage4 = uris[3];
        selectedImage5 = uris[4];
        // The indices passed on are zero-based, so 0 stands for image1.
        ImageEditingMain.swapSlots(i, j);
    }
}

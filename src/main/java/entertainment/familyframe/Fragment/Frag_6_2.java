/*
 * Shows a picture frame with six photo slots over a background image, and lets the user fill,
 * edit, replace and swap the photos in them. A click on a slot goes to onClick, which either
 * starts a gallery pick with that slot's own request code or opens a dialog whose actions pick a
 * replacement or start ImageEditingSecond. Every result comes back to onActivityResult, which
 * loads the image into the slot and records it in the slot's Uri field, the view's tag and static
 * fields of ImageEditingMain. The slot number is carried between these steps in shared state
 * (ImageEditingMain.ImgID and SelectedImg, and this class's btn flags), so that state must be set
 * before each activity starts. A long-press drags one slot onto another, and onDrag with swapSlots
 * exchanges their pictures, tags and Uris, while setIvBackground and setOuterMargin use views
 * bound in onCreateView and so work only after it has run.
 */
package entertainment.familyframe.Fragment;

import android.annotation.SuppressLint;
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

public class Frag_6_2 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Gallery Uri of each slot, slot 1 to slot 6. Each one is null until a pick for that slot
     * returns. A change-image pick replaces it, and swapSlots exchanges it between two slots when
     * a picture is dropped.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    public Uri selectedImage5;
    public Uri selectedImage6;
    /**
     * The layout holding the six slots; setOuterMargin changes its margins.
     */
    LinearLayout fl_Container_Fragment;
    /**
     * The six slot views. Each tag holds "" while the slot is empty, then the picked Uri or the
     * edited image's value; onClick and the dialog's Edit action read it through toString().
     */
    ImageView image1, image2, image3, image4, image5, image6;
    ImageView ivBackground;
    private View rootview;
    /**
     * Gallery request codes for slots 1 to 6 (1, 512, 111, 112, 113, 114). They must stay distinct
     * from one another, from SELECT_URI and from REQUEST_CHANGE, or onActivityResult would route a
     * result to the wrong slot.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    private int RESULT_LOAD_IMAGE6 = 114;
    /**
     * Never assigned in this class, so it keeps the int default 0. A change-image result therefore
     * matches none of the request codes tested first in onActivityResult and falls through to the
     * btn branches at its end.
     */
    private int REQUEST_CHANGE;
    /**
     * The btn flags mark the slot whose dialog opened last. Clicking slot k sets its own flag and
     * clears every lower-numbered one, so an ascending scan from btn1 to btn6, as onActivityResult
     * does, always finds slot k first even if a higher flag is left over from an earlier click.
     */
    boolean btn1 = false;
    /**
     * The click flags are set when a slot with a null Uri is clicked, and cleared when that slot's
     * gallery pick comes back cancelled.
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
    boolean btn6 = false;
    private boolean btn6click = false;
    /**
     * Request code for ImageEditingSecond; the SELECT_URI branch of onActivityResult writes the
     * edited image back.
     */
    public static final int SELECT_URI = 20;

    @Override
    @SuppressLint("NewApi")
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, as a Fragment's view must be; the framework adds the
        // returned root to container itself.
        rootview = inflater.inflate(R.layout.fragment_6_2, container, false);
        fl_Container_Fragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);
        image1 = (ImageView) rootview.findViewById(R.id.image1);
        // Every slot gets the same three listeners: a long-press starts a drag, a click picks or
        // edits, and the slot accepts drops. setClipToOutline needs API 21, which the NewApi
        // suppression covers, and clips each picture to the view's outline.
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
        image6 = (ImageView) rootview.findViewById(R.id.image6);
        image6.setOnLongClickListener(new dragTouchListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setClipToOutline(true);


        // An empty-string tag marks an empty slot. onClick tests it with toString(), so a slot tag
        // must never be null or the click would throw.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");
        image6.setTag("");
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes a drawable resource id. ivBackground is bound in onCreateView, so a call before the
     * view exists throws.
     */
    public void setIvBackground(int id1) {
        ivBackground.setImageResource(id1);
    }

    /**
     * Splits margin evenly over the four sides with integer division. For example, 30 gives 15 on
     * each side and 25 gives 12, so an odd margin loses one pixel per axis.
     */
    public void setOuterMargin(int margin) {

        // The cast requires the container's parent to be a FrameLayout; with any other parent
        // getLayoutParams returns another type and the cast throws.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        int leftMargin = margin / 2;
        int rightMargin = margin / 2;
        int topMargin = margin / 2;
        int bottomMargin = margin / 2;
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        // Setting the params again makes the container lay itself out with the new margins.
        fl_Container_Fragment.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Each case first records the slot number in ImageEditingMain.ImgID, which the dialog's
        // Edit action reads later to choose the slot. It then either starts a gallery pick with
        // that slot's request code or opens the dialog.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // A click on an empty slot, where the Uri field is null and the tag is "", opens
                // the gallery. A slot whose tag is set opens the edit dialog even though its own
                // Uri field is still null.
                if (selectedImage == null) {
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        // The flag is set before the dialog opens so that a later change-image
                        // result lands in this slot.
                        btn1 = true;
                        btn2 = false;
                        opendialog();
                    }
                    btn1click = true;
                    break;
                } else {
                    btn1 = true;
                    btn2 = false;
                    opendialog();
                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                // Same flow as slot 1, but the pick is started inline with RESULT_LOAD_IMAGE2
                // rather than through openGallery.
                if (selectedImage2 == null) {
                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                RESULT_LOAD_IMAGE2);
                    } else {
                        btn2 = true;
                        btn1 = false;
                        opendialog();
                    }
                    btn2click = true;
                    break;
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
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                RESULT_LOAD_IMAGE3);
                    } else {
                        // Slots 3 to 6 clear only the lower-numbered flags. Higher ones may stay
                        // true, which the ascending scan in onActivityResult tolerates.
                        btn2 = false;
                        btn1 = false;
                        btn3 = true;
                        opendialog();
                    }
                    btn3click = true;
                    break;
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
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                RESULT_LOAD_IMAGE4);
                    } else {
                        btn2 = false;
                        btn1 = false;
                        btn3 = false;
                        btn4 = true;
                        opendialog();
                    }
                    btn4click = true;
                    break;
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
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                RESULT_LOAD_IMAGE5);
                    } else {
                        btn2 = false;
                        btn1 = false;
                        btn3 = false;
                        btn4 = false;
                        btn5 = true;
                        opendialog();
                    }

                    btn5click = true;
                    break;
                } else {
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = false;
                    btn5 = true;
                    opendialog();
                }
                break;
            case R.id.image6:
                ImageEditingMain.ImgID = 6;
                if (selectedImage6 == null) {
                    if (image6.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                RESULT_LOAD_IMAGE6);
                    } else {
                        btn2 = false;
                        btn1 = false;
                        btn3 = false;
                        btn4 = false;
                        btn5 = false;
                        btn6 = true;
                        opendialog();
                    }
                    btn6click = true;
                    break;
                } else {
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = false;
                    btn5 = false;
                    btn6 = true;
                    opendialog();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Builds a fresh dialog on each call. It does not know which slot it serves, so the caller
     * must set ImageEditingMain.ImgID and the slot's btn flag first.
     */
    private void opendialog() {

        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//remove title
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChangeimage = (TextView) dialog.findViewById(R.id.tvChangeimage);
        tvChangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same REQUEST_CHANGE code serves every slot; when the result arrives, the
                // target slot is recovered from the btn flags.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Names the slot in SelectedImg and passes its tag as a String through
                // ImageEditingMain.selected_uri, so the SELECT_URI result can write the edited
                // image back to the same slot. For example, ImgID 3 sets SelectedImg to img3 and
                // selected_uri to image3's tag.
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
                } else if (ImageEditingMain.ImgID == 6) {
                    ImageEditingMain.SelectedImg = "img6";
                    ImageEditingMain.selected_uri = image6.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);
                }
                // changed is reset before the editor returns. The SELECT_URI branch updates the
                // slot only if changed is true again by then.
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
        // The size is applied after show(), and the window's current attributes are copied first
        // so only width and height change: full screen width, with height fitted to the content.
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
        // Branches are tested top to bottom and only the first match runs. The order is successful
        // picks for slots 1 to 6, then cancelled picks, then the editor result, and last the
        // change-image result, which is found by elimination through the btn flags.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == getActivity().RESULT_OK && data != null) {
            // A successful pick stores the Uri in the slot field, the view tag and
            // ImageEditingMain's edit field for the slot. It also appends the Uri to
            // ImageEditingMain.ImageList and sets this slot's Glob flag. The slot is then no
            // longer empty, so its next click opens the dialog.
            Glob.frag_img1 = true;
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // Picasso loads asynchronously into the view and shows the launcher icon while loading
            // or on error; resize(700, 700) scales the bitmap to 700 by 700 pixels.
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
            // The tag holds the Uri object itself, not a String; readers call toString() on it.
            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == getActivity().RESULT_OK) {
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

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == getActivity().RESULT_OK) {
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

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == getActivity().RESULT_OK) {
            Glob.frag_img4 = true;
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity())
                    .load(selectedImage4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);
            image4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == getActivity().RESULT_OK) {
            Glob.frag_img5 = true;
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity())
                    .load(selectedImage5.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image5);
            image5.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == getActivity().RESULT_OK) {
            Glob.frag_img6 = true;
            selectedImage6 = data.getData();
            ImageEditingMain.ImgID = 6;
            ImageEditingMain.editimage6 = selectedImage6.toString();
            Picasso.with(getActivity())
                    .load(selectedImage6.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image6);
            image6.setTag(selectedImage6);
            ImageEditingMain.ImageList.add(selectedImage6.toString());

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == getActivity().RESULT_CANCELED && data != null) {
            btn1click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == getActivity().RESULT_CANCELED) {
            btn2click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == getActivity().RESULT_CANCELED) {
            btn3click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == getActivity().RESULT_CANCELED) {
            btn4click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == getActivity().RESULT_CANCELED) {
            btn5click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == getActivity().RESULT_CANCELED) {
            btn6click = false;

        } else if (requestCode == SELECT_URI && resultCode == getActivity().RESULT_OK) {
            // Nothing is updated unless ImageEditingMain.changed has become true while the editor
            // ran.
            if (ImageEditingMain.changed == true) {
                if (ImageEditingMain.SelectedImg.equals("img1")) {
                    // selected_uri now names the edited image. It replaces the slot's picture, tag
                    // and edit field, while the slot's selectedImage field keeps the gallery Uri.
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
                } else if (ImageEditingMain.SelectedImg.equals("img6")) {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image6);
                    image6.setTag(ImageEditingMain.selected_uri.toString());
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editimage6 = ImageEditingMain.selected_uri;
                }
                ImageEditingMain.changed = false;
            }
        } else if (btn1 && data != null) {

            selectedImage = data.getData();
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
        } else if (btn4 && data != null) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            image4.setTag(selectedImage4);
            Picasso.with(getActivity())
                    .load(selectedImage4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);
        } else if (btn5 && data != null) {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            image5.setTag(selectedImage5);
            Picasso.with(getActivity())
                    .load(selectedImage5.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image5);
        } else if (btn6 && data != null) {
            selectedImage6 = data.getData();
            ImageEditingMain.ImgID = 6;
            ImageEditingMain.editimage6 = selectedImage6.toString();
            image6.setTag(selectedImage6);
            Picasso.with(getActivity())
                    .load(selectedImage6.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image6);
        }
    }

    /**
     * Local state of a drag started in this fragment. It carries the dragged slot to the drop
     * handler, and its presence tells onDrag that the drag began here.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * A long-press starts a drag whose ClipData is an empty placeholder; the source view travels
     * in the local state, which is visible only inside this process.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            // The shadow is drawn from the view itself, so the user sees the slot's picture move.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            Object localState = new PassObject(v);
            v.startDrag(data, shadowBuilder, localState, 0);
            // Returning true consumes the long-press, so the click listener does not also fire for
            // the same touch.
            return true;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps each slot
        // receiving the later events of the drag, ACTION_DROP among them. Only the drop does any
        // work.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // A drag started outside this fragment carries no PassObject and is ignored.
                if (event.getLocalState() == null) {
                    break;
                }
                // swap the images and their tags between the dragged view and the drop target
                ImageView destView = (ImageView) v;
                // Dropping a slot on itself swaps each value with itself and changes nothing. For
                // two slots the drawables trade places directly, so no image is reloaded.
                PassObject source = (PassObject) event.getLocalState();
                ImageView sourceView = (ImageView) source.view;
                Drawable temp = sourceView.getDrawable();
                sourceView.setImageDrawable(destView.getDrawable());
                destView.setImageDrawable(temp);

                // Tags are swapped along with the drawables, so each slot's edit and click logic
                // follows the picture it now shows. A tag that was a Uri comes back as a String
                // through toString(). The slot Uri fields and ImageEditingMain's editImage fields
                // are swapped too.
                String temp1 = v.getTag().toString();
                v.setTag(sourceView.getTag());
                sourceView.setTag(temp1);
                swapSlots(sourceView, destView);
        }
        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second) {
        // Positions come from this list's order, 0 for image1 up to 5 for image6. The order must
        // match the Uri array below and the indices passed to ImageEditingMain.swapSlots. Dragging
        // image2 onto image5 gives i = 1 and j = 4.
        List<View> slots = Arrays.<View>asList(image1, image2, image3, image4, image5, image6);
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        // The Uri fields are copied into an array so they can be swapped by index, then written
        // back. With i = 1 and j = 4, selectedImage2 and selectedImage5 trade values and the other
        // four are rewritten unchanged.
        Uri[] uris = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5, selectedImage6};
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        selectedImage = uris[0];
        selectedImage2 = uris[1];
        selectedImage3 = uris[2];
        selectedImage4 = uris[3];
        selectedImage5 = uris[4];
        selectedImage6 = uris[5];
        ImageEditingMain.swapSlots(i, j);
    }

    /**
     * Only slot 1 uses this helper. It picks from the external media store with RESULT_LOAD_IMAGE,
     * so its result takes the first branch of onActivityResult.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                RESULT_LOAD_IMAGE);
    }
}

/*
 * Shows a picture frame with five image slots that the user fills from the gallery, edits in a
 * separate screen and rearranges by drag and drop. A tap on a slot either starts a gallery pick
 * with that slot's request code or, once the slot holds an image, opens a dialog to edit or change
 * it. onActivityResult sends each result back to its slot by request code, or by the btn flags for
 * a change. Each slot's view tag holds its current image URI, starting as an empty string. The Uri
 * fields, the static fields of ImageEditingMain and the Glob flags track the same slots, and a
 * drop between two slots swaps all of these together.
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

public class Frag_5_2 extends Fragment implements View.OnClickListener, View.OnDragListener
{
    /**
     * Inflated once in onCreateView; every view field is looked up from it, so setIvBackground and
     * setOuterMargin work only after onCreateView has run.
     */
    private View rootview;
    /**
     * Despite its name this is a LinearLayout; setOuterMargin reads its layout params as
     * FrameLayout params, so its parent must be a FrameLayout.
     */
    LinearLayout fl_Container_Fragment;
    /**
     * ivBackground shows the frame artwork; image1 to image5 are the five slots, whose tags hold
     * the slot's image URI as a Uri or String, or "" while empty.
     */
    ImageView ivBackground, image1, image2, image3, image4, image5;


    /**
     * Request code for slot 1's gallery pick, sent by openGallery.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Request codes for slots 2 to 5. REQUEST_CHANGE is never assigned, so it keeps the int
     * default 0, which matches none of the other request codes here; results of the dialog's
     * Change action therefore reach the btn chain at the end of onActivityResult.
     */
    private int RESULT_LOAD_IMAGE2 = 512, RESULT_LOAD_IMAGE3 = 111, RESULT_LOAD_IMAGE4 = 112, RESULT_LOAD_IMAGE5 = 113,
            REQUEST_CHANGE;

    /**
     * Record which slot the edit/change dialog was opened for. A click on slot n sets btn n and
     * clears only the lower-numbered flags, and onActivityResult tests btn1 first and btn5 last,
     * so the latest slot still wins. Example: dialog on slot 5, then on slot 2, leaves btn5 and
     * btn2 true and btn1 false, and the chain stops at btn2.
     */
    boolean btn1 = false, btn2 = false, btn3 = false, btn4 = false, btn5 = false;
    /**
     * Request code for the ImageEditingSecond edit screen, handled in the SELECT_URI branch of
     * onActivityResult.
     */
    public static final int SELECT_URI = 20;

    /**
     * Per-slot picked Uri, null until a pick succeeds. onClick reads null to choose between
     * picking and the dialog, and swapSlots keeps these aligned with the slots after a drop.
     */
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5;

    /**
     * Set when a slot with no Uri is tapped, cleared when that slot's gallery pick comes back
     * canceled.
     */
    private boolean btn1click = false, btn2click = false, btn3click = false, btn4click = false, btn5click = false;


    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstacesState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_5_2, viewGroup, false);

        fl_Container_Fragment = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);

        ivBackground = (ImageView) rootview.findViewById(R.id.image_bg);

        // Each slot gets the same three listeners: a long press starts a drag, a tap goes to
        // onClick, and drops on it go to onDrag. setClipToOutline needs API 21, which the NewApi
        // suppression covers.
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


        // "" marks an empty slot. onClick compares the tag with "" and onDrag calls toString on
        // it, so every tag must be non-null from the start.
        image1.setTag("");

        image2.setTag("");

        image3.setTag("");

        image4.setTag("");

        image5.setTag("");

        return rootview;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Takes a drawable resource id; ivBackground exists only after onCreateView.
     */
    public void setIvBackground(int drawable)
    {

        ivBackground.setImageResource(drawable);
    }

    /**
     * Splits the padding evenly over the four sides: 30 gives 15 per side, and 31 also gives 15
     * because of integer division. The cast throws ClassCastException unless the container's
     * params are FrameLayout params.
     */
    public void setOuterMargin(int padding)
    {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;

                if (selectedImage == null)
                {
                    // Reached when selectedImage is null but the tag is not empty. In that case
                    // the existing image can be edited rather than picked again.
                    if (image1.getTag().toString().equalsIgnoreCase(""))
                    {
                        // Slot 1 picks through openGallery, while slots 2 to 5 build the same
                        // ACTION_PICK intent inline with their own request codes.
                        openGallery();
                    }
                    else
                    {
                        btn1 = true;
                        btn2 = false;
                        opendialog();
                    }
                    // Set on both paths of the null branch, whether the gallery or the dialog was
                    // opened.
                    btn1click = true;
                }
                else
                {
                    btn1 = true;
                    btn2 = false;
                    opendialog();
                }

                break;

            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 == null)
                {
                    if (image2.getTag().toString().equalsIgnoreCase(""))
                    {
                        Intent i2 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        // The distinct request code 512 is how onActivityResult knows the picked
                        // image belongs to slot 2.
                        startActivityForResult(i2, RESULT_LOAD_IMAGE2);
                    }
                    else
                    {
                        btn2 = true;
                        btn1 = false;
                        opendialog();
                    }
                    btn2click = true;
                }
                else
                {
                    btn2 = true;
                    btn1 = false;
                    opendialog();
                }
                break;

            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 == null)
                {
                    if (image3.getTag().toString().equalsIgnoreCase(""))
                    {

                        Intent i3 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i3, RESULT_LOAD_IMAGE3);
                    }
                    else
                    {
                        // Slot 3 clears btn1 and btn2 but leaves btn4 and btn5; the btn1-first
                        // order of the chain makes that enough.
                        btn3 = true;
                        btn1 = false;
                        btn2 = false;
                        opendialog();
                    }
                    btn3click = true;
                }
                else
                {
                    btn3 = true;
                    btn1 = false;
                    btn2 = false;
                    opendialog();
                }
                break;
            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 == null)
                {
                    if (image4.getTag().toString().equalsIgnoreCase(""))
                    {
                        Intent i4 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i4, RESULT_LOAD_IMAGE4);
                    }
                    else
                    {
                        btn4 = true;
                        btn3 = false;
                        btn1 = false;
                        btn2 = false;
                        opendialog();
                    }
                    btn4click = true;
                }
                else
                {
                    btn4 = true;
                    btn3 = false;
                    btn1 = false;
                    btn2 = false;
                    opendialog();
                }
                break;
            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (selectedImage5 == null)
                {
                    if (image5.getTag().toString().equalsIgnoreCase(""))
                    {
                        Intent i5 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(i5, RESULT_LOAD_IMAGE5);
                    }
                    else
                    {
                        // Slot 5 is the one case that clears every other flag, since btn5 is
                        // tested last.
                        btn5 = true;
                        btn2 = false;
                        btn1 = false;
                        btn3 = false;
                        btn4 = false;
                        opendialog();
                    }
                    btn5click = true;

                }
                else
                {
                    btn5 = true;
                    btn2 = false;
                    btn1 = false;
                    btn3 = false;
                    btn4 = false;
                    opendialog();


                }
                break;
        }
    }


    private void opendialog()
    {

        // A new dialog is built on every call with three actions, Change, Edit and Cancel, and
        // each one dismisses it.
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_dialog);

        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvChange = (TextView) dialog.findViewById(R.id.tvChangeimage);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);

        tvChange.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The pick uses REQUEST_CHANGE, so its result is placed by the btn flag set before
                // opendialog. Unlike a first pick, it sets no Glob flag and adds nothing to
                // ImageList.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // ImgID from onClick picks the slot, and the slot's tag is handed to
                // ImageEditingSecond through ImageEditingMain's static fields, not intent extras.
                if (ImageEditingMain.ImgID == 1)
                {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = image1.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);
                }
                else if (ImageEditingMain.ImgID == 2)
                {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = image2.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);
                }
                else if (ImageEditingMain.ImgID == 3)
                {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = image3.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);
                }
                else if (ImageEditingMain.ImgID == 4)
                {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = image4.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);
                }
                else if (ImageEditingMain.ImgID == 5)
                {
                    ImageEditingMain.SelectedImg = "img5";
                    ImageEditingMain.selected_uri = image5.getTag().toString();
                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);
                }

                // startActivityForResult returns without waiting, so this reset happens before the
                // editor runs; the SELECT_URI branch acts only if changed is true again when the
                // result arrives.
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }

        });
        tvCancle.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Applied after show: the current window attributes are copied so only width and height
        // change, giving a full-width dialog as tall as its content.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Branch order: successful picks per slot, then canceled picks, then the editor result,
        // then the btn chain, which takes any other result carrying data, such as a REQUEST_CHANGE
        // pick.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data)
        {
            // The Glob frag_img flags and ImageList record that this frame was filled from the
            // gallery. Only successful picks set them, and a drop swaps the flags; the btn chain
            // at the end does not.
            Glob.frag_img1 = true;

            // getData is the content Uri of the image chosen in the gallery.
            selectedImage = data.getData();

            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            // Appended on every successful pick, so picking twice for the same slot adds two
            // entries.
            ImageEditingMain.ImageList.add(selectedImage.toString());

            // Picasso decodes the image at 700 by 700 and shows the launcher icon while loading
            // and if loading fails.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);

            // With a non-empty tag and a non-null Uri, the next tap on this slot opens the dialog
            // instead of the gallery.
            image1.setTag(selectedImage);

        }
        else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK)
        {
            Glob.frag_img2 = true;
            selectedImage2 = data.getData();

            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);

            image2.setTag(selectedImage2);
            ImageEditingMain.ImageList.add(selectedImage2.toString());

        }
        else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK)
        {
            Glob.frag_img3 = true;
            selectedImage3 = data.getData();

            ImageEditingMain.ImgID = 3;

            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);

            image3.setTag(selectedImage3);
            ImageEditingMain.ImageList.add(selectedImage3.toString());
        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK)
        {
            Glob.frag_img4 = true;
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();

            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
            image4.setTag(selectedImage4);
            ImageEditingMain.ImageList.add(selectedImage4.toString());
        }
        else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK)
        {
            Glob.frag_img5 = true;
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);

            image5.setTag(selectedImage5);
            ImageEditingMain.ImageList.add(selectedImage5.toString());

        }
        else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data)
        {

            // A canceled pick only clears the click flag; the tag stays "", so the next tap opens
            // the gallery again.
            btn1click = false;

        }
        else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED)
        {

            btn2click = false;

        }
        else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED)
        {

            btn3click = false;

        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED)
        {

            btn4click = false;

        }
        else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED)
        {

            btn5click = false;

        }
        else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK)
        {

            // When changed is true, ImageEditingMain.selected_uri holds the new image for the slot
            // named by SelectedImg.
            if (ImageEditingMain.changed)
            {
                if (ImageEditingMain.SelectedImg.equals("img1"))
                {

                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image1);

                    image1.setTag(ImageEditingMain.selected_uri);

                    // SelectedImg is reset to "" so a later SELECT_URI result cannot be applied to
                    // this slot again.
                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage = ImageEditingMain.selected_uri;

                }
                else if (ImageEditingMain.SelectedImg.equals("img2"))
                {

                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image2);

                    image2.setTag(ImageEditingMain.selected_uri);

                    ImageEditingMain.editImage2 = ImageEditingMain.selected_uri;

                    ImageEditingMain.SelectedImg = "";

                }
                else if (ImageEditingMain.SelectedImg.equals("img3"))
                {

                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image3);

                    image3.setTag(ImageEditingMain.selected_uri);

                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage3 = ImageEditingMain.selected_uri;

                }
                else if (ImageEditingMain.SelectedImg.equals("img4"))
                {

                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image4);

                    image4.setTag(ImageEditingMain.selected_uri);

                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage4 = ImageEditingMain.selected_uri;

                }
                else if (ImageEditingMain.SelectedImg.equals("img5"))
                {
                    ImageEditingMain.loadImage(getActivity(), ImageEditingMain.selected_uri.toString(), image5);

                    // Frame 5 stores the URI as a String tag, unlike frames 1 to 4.
                    image5.setTag(ImageEditingMain.selected_uri.toString());

                    ImageEditingMain.SelectedImg = "";
                    ImageEditingMain.editImage5 = ImageEditingMain.selected_uri;
                }
                // Reset so the next edit starts from false, as the Edit action also does.
                ImageEditingMain.changed = false;
            }
        }
        else if (btn1 && data != null)
        {
            selectedImage = data.getData();

            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();

            // Only the tag, the Uri field and the edit image are replaced; the Glob flag and
            // ImageList keep their earlier values.
            image1.setTag(selectedImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
        }
        else if (btn2 && data != null)
        {
            selectedImage2 = data.getData();

            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();

            image2.setTag(selectedImage2);
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
        }
        else if (btn3 && data != null)
        {
            selectedImage3 = data.getData();

            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();

            image3.setTag(selectedImage3);
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
        }
        else if (btn4 && data != null)
        {
            selectedImage4 = data.getData();

            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();

            image4.setTag(selectedImage4);
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
        }
        else if (btn5 && data != null)
        {
            selectedImage5 = data.getData();

            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();

            image5.setTag(selectedImage5);
            Picasso.with(getActivity()).load(selectedImage5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event)
    {
        // The method returns true for every action, ACTION_DRAG_STARTED included, which Android
        // requires for the view to get the later events, drops among them.
        switch (event.getAction())
        {
            case DragEvent.ACTION_DRAG_ENTERED:
                break;

            case DragEvent.ACTION_DRAG_LOCATION:
                break;

            case DragEvent.ACTION_DROP:
                // A drag started outside this fragment carries no PassObject and is ignored.
                if (event.getLocalState() == null)
                {
                    break;
                }

                // v is always one of the five slots, since onDrag is registered only on them.
                ImageView target = (ImageView) v;

                // Get the dragged view.
                PassObject obj = (PassObject) event.getLocalState();
                ImageView view = (ImageView) obj.view;

                Drawable dragImage = view.getDrawable();
                Drawable targetImage = target.getDrawable();

                // The drawables already on screen are swapped directly, so nothing is reloaded.
                view.setImageDrawable(targetImage);
                target.setImageDrawable(dragImage);


                // Swap the tags as well
                String uri1 = v.getTag().toString();


                // Example: dragging slot 2 (tag Uri A) onto slot 4 (tag "") leaves slot 4 tagged A
                // and slot 2 tagged "", so the next tap on slot 2 opens the gallery. The dragged
                // view's new tag is always a String.
                v.setTag(view.getTag());
                view.setTag(uri1);
                // Keeps the Uri fields and ImageEditingMain's per-slot state in step with the
                // swapped pictures and tags.
                swapSlots(view, target);


                break;

            case DragEvent.ACTION_DRAG_EXITED:
                break;

            case DragEvent.ACTION_DRAG_ENDED:
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Swaps the picked Uri, the edit image and the filled flag of two slots, so that they go with
     * the pictures that a drop swaps.
     */
    private void swapSlots(View first, View second)
    {
        // Maps each view to a zero-based index, image1 to 0 and image5 to 4.
        List<View> slots = Arrays.<View>asList(image1, image2, image3, image4, image5);
        // Both views are slots, so neither index is -1. Dropping a slot on itself gives i equal to
        // j, and the swap changes nothing.
        int i = slots.indexOf(first);
        int j = slots.indexOf(second);
        // Java cannot swap two fields by reference, so the fields are copied into an array,
        // swapped there and written back in slot order.
        Uri[] uris = {selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5};
        Uri uri = uris[i];
        uris[i] = uris[j];
        uris[j] = uri;
        selectedImage = uris[0];
        selectedImage2 = uris[1];
        selectedImage3 = uris[2];
        selectedImage4 = uris[3];
        selectedImage5 = uris[4];
        // The indexes passed on are zero-based.
        ImageEditingMain.swapSlots(i, j);
    }

    /**
     * Carries the dragged view as the drag's local state, which onDrag casts back on drop.
     */
    class PassObject
    {
        View view;

        PassObject(View v)
        {
            view = v;
        }
    } // End of class PassObject.

    /**
     * A long press on a slot starts a drag of that slot.
     */
    private final class dragTouchListener implements View.OnLongClickListener
    {

        @Override
        public boolean onLongClick(View view)
        {
            // Create a new ClipData.
            ClipData data = ClipData.newPlainText("", "");

            // Instantiate the drag shadow builder.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            // Start the drag.
            view.startDrag(data, // the data to be dragged
                    shadowBuilder, // the drag shadow builder
                    new PassObject(view), // the dragged view, read back in onDrag
                    0 // flags
            );

            // Indicate that the long-click was handled.
            return true;
        }
    }

    /**
     * Used for slot 1 only, with request code 1, which onActivityResult maps to image1.
     */
    private void openGallery()
    {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_LOAD_IMAGE);

    }
}

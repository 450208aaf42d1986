/*
 * Hosts a second editing screen for the picture chosen earlier in ImageEditingMain. The user can
 * apply one of 22 colour effects or none, fade the picture with a seek bar, mirror it, replace it
 * with a gallery pick, and save the result. Clicks from the back, save, panel and effect views all
 * arrive in the single onClick switch, which either toggles panels or hands image_org to an
 * Effects method. Saving runs on SaveImageThread: getMainFrameBitmap captures the frame layout and
 * trims its transparent border, saveImage writes it as a JPEG under the app's external folder, and
 * the thread then points ImageEditingMain at the new file and finishes with RESULT_OK.
 */
package entertainment.familyframe;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.squareup.picasso.Picasso;

import entertainment.familyframe.Adapter.AdapterFrame;
import entertainment.familyframe.MyTouch.HorizontalListView;
import entertainment.familyframe.effect.Effects;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImageEditingSecond extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code sent with the gallery pick intent; onActivityResult only loads a picture when
     * the returned code matches it.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private ArrayList<Integer> frameThumblist;
    private Bitmap bitmap;
    private int view_id;

    private ImageView ivBack;
    private ImageView ivSave;
    private ImageView ivFrame;
    /**
     * Holds the latest full capture of the frame layout before trimming; being static, it outlives
     * this activity instance.
     */
    public static Bitmap finalEditeBitmap;
    public static String url_shareImage;

    private LinearLayout linearOverView, linearText, linearDetail, linearEffect_list;
    private LinearLayout linearSticker;
    FrameLayout framellMain;
    private ArrayList<Integer> frameList;
    private HorizontalListView horizontalListViewFrame;
    private BaseAdapter frameBaseAdapter;
    private ArrayList<View> views;
    private ImageView ivEffect1, ivEffect_original, ivEffect2, ivEffect3, ivEffect4, ivEffect5, ivEffect6, ivEffect7,
            ivEffect8, ivEffect9, ivEffect10, ivEffect11, ivEffect12, ivEffect13, ivEffect14, ivEffect15, ivEffect16, ivEffect17, ivEffect18, ivEffect19, ivEffect20, ivEffect21, ivEffect22;
    private ProgressDialog progressDialog;
    private int initColor;
    RecyclerView stickerlistview;
    ArrayList<String> stickerlist;
    ArrayList<Integer> stickerid = new ArrayList<Integer>();

    private int TEX_OK = 5;
    /**
     * Starts false; the frame click listener changes the frame image only while it stays false.
     */
    private boolean isLight = false;
    SeekBar seek_pic;
    LinearLayout llflip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initColor = getResources().getColor(R.color.white);
        setContentView(R.layout.imageedit_second);
        views = new ArrayList<>();
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        ivSave = (ImageView) findViewById(R.id.save);
        ivSave.setOnClickListener(this);
        linearDetail = (LinearLayout) findViewById(R.id.linearLyDetails);
        linearDetail.setVisibility(View.GONE);
        linearEffect_list = (LinearLayout) findViewById(R.id.linearEffect_list);
        linearEffect_list.setVisibility(View.GONE);
        linearOverView = (LinearLayout) findViewById(R.id.ll_Effects);
        linearOverView.setOnClickListener(this);
        linearText = (LinearLayout) findViewById(R.id.ll_text);
        linearText.setOnClickListener(this);
        linearGllery = (LinearLayout) findViewById(R.id.ll_gallery);
        linearGllery.setOnClickListener(this);
        framellMain = (FrameLayout) findViewById(R.id.FrameLayout);
        framellMain.setOnClickListener(this);
        linearSticker = (LinearLayout) findViewById(R.id.linearStickers);
        linearSticker.setOnClickListener(this);

        horizontalListViewFrame = (HorizontalListView) findViewById(R.id.hList_Frame);
        stickerlistview = (RecyclerView) findViewById(R.id.stickerlistview);

        image_org = (ImageView) findViewById(R.id.org_Img);
        // Starts from ImageEditingMain.selected_uri; a successful save later replaces that value
        // with the new file's path.
        ImageEditingMain.loadImage(ImageEditingSecond.this, ImageEditingMain.selected_uri, image_org);
        ivFrame = (ImageView) findViewById(R.id.ivFrame);
        horizontalListViewFrame.setOnItemClickListener(new FrameItemClickListener());
        // setFrame runs here and again inside overViewList, so the frame adapter is built twice
        // during creation, each time from freshly created lists.
        setFrame();
        overViewList();
        // Must follow setContentView because it looks up the effect views and registers this
        // activity as their click listener.
        BindEffects();

        Utils.createDirIfNotExists(getString(R.string.app_name));

        seek_pic = (SeekBar) findViewById(R.id.seek_pic);

        seek_pic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // setImageAlpha takes 0 (fully transparent) to 255 (opaque), and the progress is
                // passed straight through, so the seek bar's range decides how far the picture can
                // fade.
                image_org.setImageAlpha(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        llflip=(LinearLayout)findViewById(R.id.llflip);

        llflip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap adds 180 degrees around the vertical axis, mirroring the picture; after
                // two taps the rotation is 360 and the picture looks as it started.
                image_org.setRotationY(image_org.getRotationY() + 180);
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Clears the static results of FrameList whenever this screen is left by back, including
        // the back icon, which routes through here.
        FrameList.results = null;
    }

    private void setFrame() {

        // Replaces frameList and frameThumblist with new empty lists before the adapter is built,
        // so the adapter always receives the thumb list created in this call.
        setArraylistForFrm();


        // The adapter shows frameThumblist while frame clicks look up frameList at the same
        // position, so the two lists have to stay the same length and order.
        frameBaseAdapter = new AdapterFrame(ImageEditingSecond.this, frameThumblist);
        horizontalListViewFrame.setAdapter(frameBaseAdapter);

    }

    /**
     * Shows the details panel, rebuilds the frame adapter and makes both the frame strip and the
     * effect list visible; the effects button calls it and then hides the sticker list.
     */
    public void overViewList() {
        linearDetail.setVisibility(View.VISIBLE);
        setFrame();
        horizontalListViewFrame.setVisibility(View.VISIBLE);

        linearEffect_list.setVisibility(View.VISIBLE);
    }


    private void setArraylistForFrm() {
        frameList = new ArrayList<Integer>();
        frameThumblist = new ArrayList<Integer>();


    }

    LinearLayout linearGllery;

    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.save:

                // The dialog is shown before the thread starts and is dismissed at the end of
                // SaveImageThread.run on success and failure alike.
                progressDialog = ProgressDialog.show(this, "", "Loading...");
                new SaveImageThread().start();
                break;
            case R.id.linearStickers:
                linearDetail.setVisibility(View.GONE);
                stickerlistview.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_Effects:
                overViewList();
                stickerlistview.setVisibility(View.GONE);
                break;
            // Hides the details and sticker panels, then leaves the alpha seek bar visible.
            case R.id.ll_text:
                linearDetail.setVisibility(View.GONE);
                stickerlistview.setVisibility(View.GONE);

                if (seek_pic.getVisibility() == View.GONE) {
                    seek_pic.setVisibility(View.VISIBLE);
                } else {
                    seek_pic.setVisibility(View.GONE);
                }
                seek_pic.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_gallery:
                // Only launches the picker; the chosen picture arrives later in onActivityResult.
                openGallery();
                linearDetail.setVisibility(View.GONE);
                stickerlistview.setVisibility(View.GONE);
                break;
            case R.id.FrameLayout:
                linearDetail.setVisibility(View.GONE);
                stickerlistview.setVisibility(View.GONE);
                break;
            // Each effect case hands the large picture to the same Effects method that BindEffects
            // applied to that thumbnail, so the thumbnail previews the result.
            case R.id.effect_original:
                Effects.applyEffectNone(image_org);
                break;
            case R.id.effect1:
                Effects.applyEffect1(image_org);
                break;

            case R.id.effect2:
                Effects.applyEffect2(image_org);
                break;

            case R.id.effect3:
                Effects.applyEffect3(image_org);
                break;

            case R.id.effect4:
                Effects.applyEffect4(image_org);
                break;

            case R.id.effect5:
                Effects.applyEffect5(image_org);
                break;

            case R.id.effect6:
                Effects.applyEffect6(image_org);
                break;

            case R.id.effect7:
                Effects.applyEffect7(image_org);
                break;

            case R.id.effect8:
                Effects.applyEffect8(image_org);
                break;

            case R.id.effect9:
                Effects.applyEffect9(image_org);
                break;

            case R.id.effect10:
                Effects.applyEffect10(image_org);
                break;

            case R.id.effect11:
                Effects.applyEffect11(image_org);
                break;

            case R.id.effect12:
                Effects.applyEffect12(image_org);
                break;

            case R.id.effect13:
                Effects.applyEffect13(image_org);
                break;

            case R.id.effect14:
                Effects.applyEffect14(image_org);
                break;

            case R.id.effect15:
                Effects.applyEffect15(image_org);
                break;

            case R.id.effect16:
                Effects.applyEffect16(image_org);
                break;

            case R.id.effect17:
                Effects.applyEffect17(image_org);
                break;

            case R.id.effect18:
                Effects.applyEffect18(image_org);
                break;

            case R.id.effect19:
                Effects.applyEffect19(image_org);
                break;

            case R.id.effect20:
                Effects.applyEffect20(image_org);
                break;

            case R.id.effect21:
                Effects.applyEffect21(image_org);
                break;

            case R.id.effect22:
                Effects.applyEffect22(image_org);
                break;
        }

    }

    private void openGallery() {

        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);

    }


    private ImageView image_org;

    /**
     * Captures framellMain through its drawing cache, copies it so the bitmap stays usable after
     * the cache is switched off, then crops away the fully transparent edges.
     */
    private Bitmap getMainFrameBitmap() {
        framellMain.setDrawingCacheEnabled(true);
        Bitmap finalBitmap = Bitmap.createBitmap(framellMain.getDrawingCache());
        // Bitmap.setConfig exists only from KitKat; on older versions the copy keeps the cache's
        // own config.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            finalBitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        framellMain.setDrawingCacheEnabled(false);
        // Stored before trimming, so finalEditeBitmap keeps the transparent border that the
        // returned bitmap lacks.
        finalEditeBitmap = finalBitmap;
        int width = finalBitmap.getWidth();
        int height = finalBitmap.getHeight();

        // Trim the transparent border around the drawn content
        int top = height, bottom = height, left = width, right = width;
        // left and top end as the smallest column and row that hold any visible pixel; right and
        // bottom end as the fewest transparent columns and rows between a visible pixel and the
        // far edge.
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // Only a pixel whose ARGB value is exactly 0 counts as empty; any nonzero alpha or
                // colour counts as content. The scan reads every pixel with getPixel, so its cost
                // grows with width times height.
                if ((finalBitmap.getPixel(i, j)) != Color.TRANSPARENT) {
                    left = (i < left) ? i : left;
                    right = (width - i - 1 < right) ? width - i - 1 : right;
                    top = (j < top) ? j : top;
                    bottom = (height - j - 1 < bottom) ? height - j - 1 : bottom;
                }
            }
        }

        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);

        // Example: width 10 with visible pixels in columns 2 to 6 gives left 2 and right 10-6-1=3,
        // so the crop is 10-2-3=5 columns wide, covering columns 2 to 6. If no pixel is visible,
        // all bounds stay at full size, the width becomes negative, createBitmap throws
        // IllegalArgumentException, and the save thread logs it.
        Bitmap mainBitmap = Bitmap.createBitmap(finalBitmap, left, top, width - left - right, height - top - bottom);

        return mainBitmap;
    }

    private void saveImage(Bitmap mainBitmap) throws IOException {
        // Saving Image
        OutputStream fout = null;

        // The folder is named after the app_name string under the external storage root.
        File externalStorage = Environment.getExternalStorageDirectory();

        String path = externalStorage.getAbsolutePath() + "/" + this.getString(R.string.app_name);
        File file = new File(path);
        // The result of mkdirs is ignored; it returns false when the folder already exists.
        file.mkdirs();
        // The name has one-second resolution, so two saves within the same second get the same
        // name and FileOutputStream overwrites the earlier file.
        String filename = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";

        File file1 = new File(file, filename);
        file1.renameTo(file1);
        String imageUrl = "file://" + externalStorage.getAbsolutePath() + "/" + this.getString(R.string.app_name) + "/" + filename;

        // Kept for sharing; the save thread also copies it into ImageEditingMain.selected_uri.
        url_shareImage = externalStorage.getAbsolutePath() + "/" + this.getString(R.string.app_name) + "/" + filename;
        try {
            fout = new FileOutputStream(file1);
            // Written as JPEG at quality 100; JPEG holds no alpha channel, so any transparent
            // pixels left inside the trimmed area lose their transparency in the file.
            mainBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
            // Sent only when writing succeeded; on an exception the scan is skipped and the
            // exception goes on to SaveImageThread, which then reports no change.
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imageUrl))));
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown after logging so that SaveImageThread sees the failure and skips its
            // success steps.
            throw e;
        } finally {
            // Closes the stream when writing fails before the close in the try block; after
            // success it closes it a second time, which has no further effect on a
            // FileOutputStream.
            if (fout != null) {
                fout.close();
            }
        }
    }

    /**
     * Runs capture, trimming and writing off the main thread while the progress dialog is showing.
     */
    class SaveImageThread extends Thread {

        @Override
        public void run() {
            try {


                saveImage(getMainFrameBitmap());
                // These are set only when saveImage returns, so a failure in capture, trimming or
                // writing leaves the previous selection in place.
                ImageEditingMain.changed = true;
                ImageEditingMain.selected_uri = url_shareImage;


                // RESULT_OK tells the activity that started this one that a new file was saved;
                // finish then closes this screen.
                setResult(RESULT_OK);
                finish();
            } catch (Exception e) {
                // A failure is only logged; the activity stays open with its current picture.
                Log.e("tag", e.getMessage());
            }
            // Reached on both paths, so the dialog opened by the save click is always closed.
            progressDialog.dismiss();

        }
    }

    /**
     * Looks up the original thumbnail and the 22 effect thumbnails, makes this activity their
     * click listener, and renders each with its own effect so the strip previews every option.
     */
    private void BindEffects() {
        ivEffect_original = (ImageView) findViewById(R.id.effect_original);
        ivEffect_original.setOnClickListener(this);
        ivEffect1 = (ImageView) findViewById(R.id.effect1);
        ivEffect1.setOnClickListener(this);
        ivEffect2 = (ImageView) findViewById(R.id.effect2);
        ivEffect2.setOnClickListener(this);

        ivEffect3 = (ImageView) findViewById(R.id.effect3);
        ivEffect3.setOnClickListener(this);

        ivEffect4 = (ImageView) findViewById(R.id.effect4);
        ivEffect4.setOnClickListener(this);

        ivEffect5 = (ImageView) findViewById(R.id.effect5);
        ivEffect5.setOnClickListener(this);

        ivEffect6 = (ImageView) findViewById(R.id.effect6);
        ivEffect6.setOnClickListener(this);

        ivEffect7 = (ImageView) findViewById(R.id.effect7);
        ivEffect7.setOnClickListener(this);

        ivEffect8 = (ImageView) findViewById(R.id.effect8);
        ivEffect8.setOnClickListener(this);

        ivEffect9 = (ImageView) findViewById(R.id.effect9);
        ivEffect9.setOnClickListener(this);

        ivEffect10 = (ImageView) findViewById(R.id.effect10);
        ivEffect10.setOnClickListener(this);

        ivEffect11 = (ImageView) findViewById(R.id.effect11);
        ivEffect11.setOnClickListener(this);

        ivEffect12 = (ImageView) findViewById(R.id.effect12);
        ivEffect12.setOnClickListener(this);

        ivEffect13 = (ImageView) findViewById(R.id.effect13);
        ivEffect13.setOnClickListener(this);

        ivEffect14 = (ImageView) findViewById(R.id.effect14);
        ivEffect14.setOnClickListener(this);

        ivEffect15 = (ImageView) findViewById(R.id.effect15);
        ivEffect15.setOnClickListener(this);

        ivEffect16 = (ImageView) findViewById(R.id.effect16);
        ivEffect16.setOnClickListener(this);

        ivEffect17 = (ImageView) findViewById(R.id.effect17);
        ivEffect17.setOnClickListener(this);

        ivEffect18 = (ImageView) findViewById(R.id.effect18);
        ivEffect18.setOnClickListener(this);

        ivEffect19 = (ImageView) findViewById(R.id.effect19);
        ivEffect19.setOnClickListener(this);

        ivEffect20 = (ImageView) findViewById(R.id.effect20);
        ivEffect20.setOnClickListener(this);

        ivEffect21 = (ImageView) findViewById(R.id.effect21);
        ivEffect21.setOnClickListener(this);

        ivEffect22 = (ImageView) findViewById(R.id.effect22);
        ivEffect22.setOnClickListener(this);

        Effects.applyEffectNone(ivEffect_original);
        Effects.applyEffect1(ivEffect1);
        Effects.applyEffect2(ivEffect2);
        Effects.applyEffect3(ivEffect3);
        Effects.applyEffect4(ivEffect4);
        Effects.applyEffect5(ivEffect5);
        Effects.applyEffect6(ivEffect6);
        Effects.applyEffect7(ivEffect7);
        Effects.applyEffect8(ivEffect8);
        Effects.applyEffect9(ivEffect9);
        Effects.applyEffect10(ivEffect10);
        Effects.applyEffect11(ivEffect11);
        Effects.applyEffect12(ivEffect12);
        Effects.applyEffect13(ivEffect13);
        Effects.applyEffect14(ivEffect14);
        Effects.applyEffect15(ivEffect15);
        Effects.applyEffect16(ivEffect16);
        Effects.applyEffect17(ivEffect17);
        Effects.applyEffect18(ivEffect18);
        Effects.applyEffect19(ivEffect19);
        Effects.applyEffect20(ivEffect20);
        Effects.applyEffect21(ivEffect21);
        Effects.applyEffect22(ivEffect22);
    }

    /**
     * Maps a tapped position in the frame strip to a drawable resource in frameList and shows it
     * in ivFrame.
     */
    class FrameItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view,
                                int position, long id) {
            // The position comes from the adapter built on frameThumblist, so it must also be a
            // valid index into frameList.
            if (!isLight)
                ivFrame.setImageResource(frameList.get(position));

        }
    }

    /**
     * Receives the result of the gallery pick started by openGallery.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing intent leaves the current picture
        // unchanged.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            // Picasso loads the picked Uri asynchronously and replaces image_org's content when
            // loading finishes.
            Picasso.with(this).load(data.getData()).into(image_org);
        }


    }
}

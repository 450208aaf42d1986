/*
 * Builds and saves a photo collage. onCreate puts a layout fragment into MainFrameLayout, chosen
 * by FrameList.FrameId, and sets up a horizontal strip of twenty sticker drawables. It also sets
 * up a text dialog that renders styled text into a cropped bitmap sticker. Stickers are
 * StickerView children added above the layout, tracked in mViews, and mCurrentView is the one in
 * edit mode. Static slot strings and the Glob.frag_img flags carry per-slot state across the
 * activity and its fragments. Save checks the flags the chosen layout needs, draws MainFrameLayout
 * to a JPEG, clears the flags and opens ShareActivity; back clears strings and flags before
 * finishing.
 */
package entertainment.familyframe;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import entertainment.familyframe.Adapter.AdapterFrame;
import entertainment.familyframe.Adapter.CrownThumbAdapter;
import entertainment.familyframe.Adapter.framelist_FirstAdapter;
import entertainment.familyframe.Extra.ShareActivity;
import entertainment.familyframe.Fragment.Frag_3_1;
import entertainment.familyframe.Fragment.Frag_3_2;
import entertainment.familyframe.Fragment.Frag_4_1;
import entertainment.familyframe.Fragment.Frag_4_2;
import entertainment.familyframe.Fragment.Frag_4_3;
import entertainment.familyframe.Fragment.Frag_4_4;
import entertainment.familyframe.Fragment.Frag_4_5;
import entertainment.familyframe.Fragment.Frag_4_6;
import entertainment.familyframe.Fragment.Frag_4_7;
import entertainment.familyframe.Fragment.Frag_5_1;
import entertainment.familyframe.Fragment.Frag_5_2;
import entertainment.familyframe.Fragment.Frag_5_3;
import entertainment.familyframe.Fragment.Frag_5_4;
import entertainment.familyframe.Fragment.Frag_5_5;
import entertainment.familyframe.Fragment.Frag_5_6;
import entertainment.familyframe.Fragment.Frag_5_7;
import entertainment.familyframe.Fragment.Frag_6_1;
import entertainment.familyframe.Fragment.Frag_6_2;
import entertainment.familyframe.Fragment.Frag_6_3;
import entertainment.familyframe.Fragment.Frag_8_1;
import entertainment.familyframe.MyTouch.HorizontalListView;
import entertainment.familyframe.TextDemo.FontFace;
import entertainment.familyframe.TextDemo.FontList_Adapter;
import entertainment.familyframe.TextDemo.GradientManager;
import entertainment.familyframe.gettersetter.CrownDataList;
import entertainment.familyframe.helper.CrownItemClickListener;
import entertainment.familyframe.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class ImageEditingMain extends AppCompatActivity implements View.OnClickListener, CrownItemClickListener {
    public static boolean changed;
    public static Bitmap finalbitmap;
    public static String selected_uri;
    public static ArrayList<String> ImageList = new ArrayList<>();
    public static int ImgID = 0;
    public static String SelectedImg = "";
    /**
     * Nine static slot strings; onBackPressed resets all nine to empty, while swapSlots reads and
     * writes only the first eight, so editImage9 keeps its value through a swap.
     */
    public static String editImage = "";
    public static String editImage2 = "";
    public static String editImage3 = "";
    public static String editImage4 = "";
    public static String editImage5 = "";
    public static String editImage7 = "";
    public static String editImage8 = "";
    public static String editImage9 = "";
    public static String editimage6 = "";
    private BaseAdapter frameBaseAdapter;
    FragmentTransaction fragmentTransaction;
    /**
     * The sticker now in edit mode, or null until the first sticker is added; setCurrentEdit
     * switches the old one out of edit mode first, so at most one sticker is in edit mode at a
     * time.
     */
    private StickerView mCurrentView;
    /**
     * Stickers in the order they were added, with onTop moving one to the end; this list is
     * reordered without changing the child order inside MainFrameLayout.
     */
    private ArrayList<View> mViews;
    /**
     * Container with id R.id.FrameLayout: setFragment places the layout fragment's view here at
     * index 0, stickers are added on top, and download draws this whole view into the saved image.
     */
    FrameLayout MainFrameLayout;
    private ImageView ivBack;
    private HorizontalListView horizontalListView;
    private HorizontalListView horizontalListViewFrame;
    private ImageView ivOrgImage, ivFrame,ivLight;

    private LinearLayout linearEdit, linearOverView, linearDetail,linearSave;
    private LinearLayout linearSticker, linearText;

    public String etData;
    public Bitmap finalBitmapText;
    /**
     * Last text confirmed in the dialog by getDataText; the gradient button writes it back into
     * TV_Text, so it is null until text has been confirmed once.
     */
    public String str;
    String str_currentFrag;
    LinearLayout ll_Editlayer, setdata;
    ImageView colorpic, frame;
    ImageView edittxt, dailog_close, imageView1;
    TextView btn;
    TextView TV_Text, ed_done;
    private EditText ET_text;
    private Spinner spinnerFont;
    private SeekBar size;
    private FontList_Adapter adapterFont;
    FrameLayout FLText;
    ArrayList<Typeface> fontList;
    private GradientManager mGradientManager;
    private int mWidth, mHeight;
    RadioGroup mRG;
    private Shader shader;
    private Random mRandom = new Random();
    /**
     * Starting colour handed to the colour picker, opaque white in ARGB; nothing here assigns it
     * again, so each picker opens on white.
     */
    private int currentBackgroundColor = 0xffffffff;
    /**
     * Text size in scaled pixels, as TextView.setTextSize(float) reads it; 30 matches the seek
     * bar's starting progress.
     */
    int textSize = 30;
    private TextDailog textdailog;
    private int TEX_OK = 5;
    private boolean flag = false;
    Handler handler = new Handler();
    private framelist_FirstAdapter framelist_firstAdapter;
    /**
     * setArraylistForFrm creates this and framemThumblist empty; a tapped thumbnail's position in
     * framemThumblist is used to index frameList, so the two must line up entry for entry.
     */
    private ArrayList<Integer> frameList;
    private ArrayList<Integer> framemThumblist;
    ArrayList<Integer> arraylistBackground;
    /**
     * Chooses which image view a frame thumbnail tap sets: ivLight when true, ivFrame when false.
     */
    private boolean isLight = false;
    private LinearLayoutManager crownlayoutManager;
    private CrownThumbAdapter crownThumbAdapter;
    private CrownDataList crownDataList;
    /**
     * One CrownDataList per entry of crown_id, filled in onCreate in the same order, backing the
     * sticker strip.
     */
    private ArrayList<CrownDataList> crownarrayList = new ArrayList<>();
    RecyclerView rvCrown;
    RelativeLayout rlCrown;
    /**
     * Twenty sticker drawables; array order is the order shown in the strip.
     */
    int crown_id[] = {R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6, R.drawable.s7, R.drawable.s8, R.drawable.s9, R.drawable.s10,
            R.drawable.s11, R.drawable.s12, R.drawable.s13, R.drawable.s14, R.drawable.s15, R.drawable.s16, R.drawable.s17, R.drawable.s18, R.drawable.s19, R.drawable.s20};

    InterstitialAd mInterstitialAdMob;

    /**
     * The parameter crown_id shadows the field array and holds a single drawable id for the tapped
     * sticker.
     */
    @Override
    public void onCrownItemClick(int crown_id) {
        // Builds a sticker from the drawable, wires delete, edit and bring-to-top, adds it full
        // size over MainFrameLayout and makes it the one in edit mode.
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(crown_id);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removing it from both mViews and the container keeps the two in step; only the
                // container matters for what download draws.
                mViews.remove(stickerView);
                MainFrameLayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Moves edit mode from the previous current sticker to the tapped one, so only one
                // sticker shows as being edited.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Example: mViews is [A, B, C] and A asks to go on top; position 0 is not the last
                // index 2, so A is removed giving [B, C] and appended giving [B, C, A]. A sticker
                // already last returns at once.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        // Each sticker spans the whole container rather than the size of its image.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        MainFrameLayout.addView(stickerView, lp);
        mViews.add(stickerView);
        // Every new sticker becomes current at once, so mCurrentView is non-null from the first
        // add onwards.
        setCurrentEdit(stickerView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_editing);
        // The interstitial field must be assigned before loadAdmobAd, which loads into that field.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();

        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);

        linearSave = (LinearLayout) findViewById(R.id.save);
        linearSave.setOnClickListener(this);

        linearDetail = (LinearLayout) findViewById(R.id.linearLyDetails);
        // The details panel starts hidden; the sticker and text handlers in onClick hide it again.
        linearDetail.setVisibility(View.GONE);

        linearOverView = (LinearLayout) findViewById(R.id.ll_Effects);
        linearOverView.setOnClickListener(this);

        rvCrown = (RecyclerView) findViewById(R.id.rvCrown);

        rlCrown = (RelativeLayout) findViewById(R.id.rlCrown);

        linearText = (LinearLayout) findViewById(R.id.ll_text);
        linearText.setOnClickListener(this);

        linearEdit = (LinearLayout) findViewById(R.id.ll_edit);
        MainFrameLayout = (FrameLayout) findViewById(R.id.FrameLayout);
        MainFrameLayout.setOnClickListener(this);

        linearSticker = (LinearLayout) findViewById(R.id.linearStickers);
        linearSticker.setOnClickListener(this);

        horizontalListViewFrame = (HorizontalListView) findViewById(R.id.hList_Frame);
        horizontalListView = (HorizontalListView) findViewById(R.id.piplist);
        // A tap in this list picks another layout of the current group, see
        // PipListItemClickListener.
        horizontalListView.setOnItemClickListener(new PipListItemClickListener());
        ivOrgImage = (ImageView) findViewById(R.id.org_Img);

        // Runs after MainFrameLayout is found, because setFragment moves the fragment view inside
        // that container.
        setFaragment();
        ivFrame = (ImageView) findViewById(R.id.ivFrame);
        horizontalListViewFrame.setOnItemClickListener(new FrameThumbItemClickListener());

        // Needs horizontalListViewFrame, looked up above, since it sets that list's adapter.
        setFrmList();
        background();
        FramelistOther();
        createDir();
        frame = (ImageView) findViewById(R.id.frame);
        // Opens the FrameList screen without finishing this one, so back returns here.
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), FrameList.class);
                startActivity(intent);
            }
        });

        crownlayoutManager = new LinearLayoutManager(ImageEditingMain.this);
        rvCrown.setLayoutManager(crownlayoutManager);
        // Orientation is set to horizontal on the manager after it is attached; the strip scrolls
        // sideways.
        crownlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        crownlayoutManager.scrollToPosition(0);
        rvCrown.setHasFixedSize(true);
        // The loop variable shadows the field array and takes each drawable id in turn, one data
        // item per sticker.
        for (int crown_id : crown_id) {

            crownDataList = new CrownDataList();
            crownDataList.setCrown_id(crown_id);
            crownarrayList.add(crownDataList);

        }
        // The activity, which implements CrownItemClickListener, is passed to the adapter
        // alongside the sticker list.
        crownThumbAdapter = new CrownThumbAdapter(crownarrayList, this, this);
        rvCrown.setAdapter(crownThumbAdapter);


        // mViews is created only here at the end, after every other setup step.
        mViews = new ArrayList<>();

    }

    /**
     * Creates the interstitial and its listener but shows nothing; onAdClosed loads a fresh ad, so
     * one can be ready for the next save.
     */
    private InterstitialAd showAdmobFullAd() {
        InterstitialAd mInterstitialAdMob = new InterstitialAd(this);
        mInterstitialAdMob.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override

            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }
        });

        return mInterstitialAdMob;
    }

    /**
     * Requests a new ad into mInterstitialAdMob, which must already be set.
     */
    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the ad only if one has finished loading; otherwise the call does nothing.
     */
    private void ShowGoogleInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    /**
     * Any string containing "content" anywhere is loaded as a URI string, resized to 700 by 700
     * with the plus drawable as placeholder and error image; every other string is treated as a
     * file path and loaded unresized. A null imagePath throws NullPointerException at the contains
     * call.
     */
    public static void loadImage(Context context, String imagePath, ImageView imageView) {
        if (imagePath.contains("content")) {
            Picasso.with(context).load(imagePath).resize(700,700).placeholder(R.drawable.plus).error(R.drawable.plus).into(imageView);
        } else {
            Picasso.with(context).load(Uri.fromFile(new File(imagePath))).into(imageView);
        }
    }

    private void createDir() {
        // The directory name passed to Utils.createDirIfNotExists is the app_name string resource.
        String appName = getString(R.string.app_name);
        Utils.createDirIfNotExists(appName);
    }

    private void background() {
        addbackground();

    }

    /**
     * Leaves arraylistBackground as a new empty list.
     */
    private void addbackground() {
        arraylistBackground = new ArrayList<>();

    }

    /**
     * The slot strings and flags are static and outlive this activity, so they are reset before
     * finishing; otherwise the next collage would start with these slots already marked filled.
     */
    @Override
    public void onBackPressed() {
        editImage = "";
        editImage2 = "";
        editImage3 = "";
        editImage4 = "";
        editImage5 = "";
        editimage6 = "";
        editImage7 = "";
        editImage8 = "";
        editImage9 = "";
        Glob.frag_img1 = false;
        Glob.frag_img2 = false;
        Glob.frag_img3 = false;
        Glob.frag_img4 = false;
        Glob.frag_img5 = false;
        Glob.frag_img6 = false;
        Glob.frag_img7 = false;
        Glob.frag_img8 = false;

        finish();
    }

    /**
     * Swaps the edit images and the filled flags of two slots, counted from 0, as a drop in a
     * layout fragment swaps their pictures.
     */
    public static void swapSlots(int first, int second) {
        // Separate static fields can't be indexed, so they are copied into local arrays, swapped
        // there and written back. Example: swapSlots(0, 2) exchanges editImage with editImage3 and
        // frag_img1 with frag_img3. An index outside 0 to 7 throws ArrayIndexOutOfBoundsException
        // before any field is written.
        String[] edits = {editImage, editImage2, editImage3, editImage4, editImage5, editimage6, editImage7, editImage8};
        boolean[] filled = {Glob.frag_img1, Glob.frag_img2, Glob.frag_img3, Glob.frag_img4, Glob.frag_img5, Glob.frag_img6, Glob.frag_img7, Glob.frag_img8};
        String edit = edits[first];
        edits[first] = edits[second];
        edits[second] = edit;
        boolean full = filled[first];
        filled[first] = filled[second];
        filled[second] = full;
        // All eight fields are written back, the unswapped ones with the values they already had.
        editImage = edits[0];
        editImage2 = edits[1];
        editImage3 = edits[2];
        editImage4 = edits[3];
        editImage5 = edits[4];
        editimage6 = edits[5];
        editImage7 = edits[6];
        editImage8 = edits[7];
        Glob.frag_img1 = filled[0];
        Glob.frag_img2 = filled[1];
        Glob.frag_img3 = filled[2];
        Glob.frag_img4 = filled[3];
        Glob.frag_img5 = filled[4];
        Glob.frag_img6 = filled[5];
        Glob.frag_img7 = filled[6];
        Glob.frag_img8 = filled[7];
    }

    /**
     * Only group 2 maps to layouts: FrameId 0 to 1 give the three-slot layouts, 2 to 8 the
     * four-slot, 9 to 15 the five-slot, 16 to 18 the six-slot and 19 the eight-slot one. Any other
     * group or FrameId changes nothing, and MainFrameLayout keeps its current layout.
     */
    private void setFaragment() {
        if (FrameList.FrameGroupId == 2) {
            if (FrameList.FrameId == 0) {
                setFragment(new Frag_3_1(), "Frag_3_1");
            } else if (FrameList.FrameId == 1) {
                setFragment(new Frag_3_2(), "Frag_3_2");
            } else if (FrameList.FrameId == 2) {
                setFragment(new Frag_4_1(), "Frag_4_1");
            } else if (FrameList.FrameId == 3) {
                setFragment(new Frag_4_2(), "Frag_4_2");
            } else if (FrameList.FrameId == 4) {
                setFragment(new Frag_4_3(), "Frag_4_3");
            } else if (FrameList.FrameId == 5) {
                setFragment(new Frag_4_4(), "Frag_4_4");
            } else if (FrameList.FrameId == 6) {
                setFragment(new Frag_4_5(), "Frag_4_5");
            } else if (FrameList.FrameId == 7) {
                setFragment(new Frag_4_6(), "Frag_4_6");
            } else if (FrameList.FrameId == 8) {
                setFragment(new Frag_4_7(), "Frag_4_7");
            } else if (FrameList.FrameId == 9) {
                setFragment(new Frag_5_1(), "Frag_5_1");
            } else if (FrameList.FrameId == 10) {
                setFragment(new Frag_5_2(), "Frag_5_2");
            } else if (FrameList.FrameId == 11) {
                setFragment(new Frag_5_3(), "Frag_5_3");
            } else if (FrameList.FrameId == 12) {
                setFragment(new Frag_5_4(), "Frag_5_4");
            } else if (FrameList.FrameId == 13) {
                setFragment(new Frag_5_5(), "Frag_5_5");
            } else if (FrameList.FrameId == 14) {
                setFragment(new Frag_5_6(), "Frag_5_6");
            } else if (FrameList.FrameId == 15) {
                setFragment(new Frag_5_7(), "Frag_5_7");
            } else if (FrameList.FrameId == 16) {
                setFragment(new Frag_6_1(), "Frag_6_1");
            } else if (FrameList.FrameId == 17) {
                setFragment(new Frag_6_2(), "Frag_6_2");
            } else if (FrameList.FrameId == 18) {
                setFragment(new Frag_6_3(), "Frag_6_3");
            }  else if (FrameList.FrameId == 19) {
                setFragment(new Frag_8_1(), "Frag_8_1");
            }
        }

    }

    /**
     * Replaces whatever fragment is in R.id.FrameLayout and records its tag, which is the
     * fragment's class name, in str_currentFrag.
     */
    private void setFragment(Fragment frag, String tag) {
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FrameLayout, frag, tag);
        str_currentFrag = tag;
        fragmentTransaction.commit();
        // The new layout's view goes to the back, under the stickers already on the collage.
        getFragmentManager().executePendingTransactions();
        // getView is only filled once the transaction has run, which the
        // executePendingTransactions call forces; removing the view and adding it back at child
        // index 0 puts it under every sticker child. A fragment with no view is skipped.
        if (frag.getView() != null) {
            MainFrameLayout.removeView(frag.getView());
            MainFrameLayout.addView(frag.getView(), 0);
        }
    }

    private void setFrmList() {
        setArraylistForFrm();
        // The adapter shows framemThumblist, which setArraylistForFrm has just created empty.
        frameBaseAdapter = new AdapterFrame(this, framemThumblist);
        horizontalListViewFrame.setAdapter(frameBaseAdapter);
    }

    private void setArraylistForFrm() {
        frameList = new ArrayList<>();
        framemThumblist = new ArrayList<>();

    }

    /**
     * Groups 2, 3 and 7 build a new adapter from FrameList.framelist2, framelist3 and framelist8
     * respectively; groups 1, 4, 5, 6 and 8 set framelist_firstAdapter as it stands, which is
     * still null in a new activity; other values leave the list untouched.
     */
    private void FramelistOther() {
        if (FrameList.FrameGroupId == 1) {
            horizontalListView.setAdapter(framelist_firstAdapter);
        } else if (FrameList.FrameGroupId == 2) {
            framelist_firstAdapter = new framelist_FirstAdapter(this, FrameList.framelist2);
            horizontalListView.setAdapter(framelist_firstAdapter);
        } else if (FrameList.FrameGroupId == 3) {
            framelist_firstAdapter = new framelist_FirstAdapter(this, FrameList.framelist3);
            horizontalListView.setAdapter(framelist_firstAdapter);
        } else if (FrameList.FrameGroupId == 4) {
            horizontalListView.setAdapter(framelist_firstAdapter);
        } else if (FrameList.FrameGroupId == 5) {
            horizontalListView.setAdapter(framelist_firstAdapter);
        } else if (FrameList.FrameGroupId == 6) {
            horizontalListView.setAdapter(framelist_firstAdapter);
        } else if (FrameList.FrameGroupId == 7) {
            framelist_firstAdapter = new framelist_FirstAdapter(this, FrameList.framelist8);
            horizontalListView.setAdapter(framelist_firstAdapter);
        } else if (FrameList.FrameGroupId == 8) {
            horizontalListView.setAdapter(framelist_firstAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the clicks of views registered with this listener by their id.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.linearStickers:
                // Any visibility other than INVISIBLE, GONE included, counts as shown, so a tap
                // then hides the strip; from INVISIBLE it shows it.
                if (rlCrown.getVisibility() == View.INVISIBLE) {
                    rlCrown.setVisibility(View.VISIBLE);

                } else {
                    rlCrown.setVisibility(View.INVISIBLE);
                }
                linearDetail.setVisibility(View.GONE);

                break;

            case R.id.ll_text:
                linearDetail.setVisibility(View.GONE);
                rlCrown.setVisibility(View.INVISIBLE);
                // A new dialog is built on every tap, and its onCreate binds the outer text fields
                // to that dialog's views again.
                textdailog = new TextDailog(this);
                // A transparent window background leaves only the custom layout's own views
                // visible.
                textdailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                textdailog.setCanceledOnTouchOutside(true);
                textdailog.show();
                break;
            case R.id.save:

                // Each layout needs its own number of filled slots: FrameId 0 to 1 need flags 1 to
                // 3, 2 to 8 need 1 to 4, 9 to 15 need 1 to 5, 16 to 18 need 1 to 6 and 19 needs
                // all eight. Example: FrameId 12 with flags 1 to 4 set and flag 5 unset gives the
                // toast. Any other FrameId does nothing, and FrameGroupId is not checked.
                if (FrameList.FrameId == 0) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 1) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 2) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 3) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 4) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 5) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 6) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 7) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 8) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 9) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4 && Glob.frag_img5) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 10) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4 && Glob.frag_img5) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 11) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4 && Glob.frag_img5) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 12) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4 && Glob.frag_img5) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 13) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4 && Glob.frag_img5) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 14) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4 && Glob.frag_img5) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 15) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4 && Glob.frag_img5) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 16) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4 && Glob.frag_img5 && Glob.frag_img6) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 17) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4 && Glob.frag_img5 && Glob.frag_img6) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                } else if (FrameList.FrameId == 18) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4 && Glob.frag_img5 && Glob.frag_img6) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                }else if (FrameList.FrameId == 19) {
                    if (Glob.frag_img1 && Glob.frag_img2 && Glob.frag_img3 && Glob.frag_img4 && Glob.frag_img5 && Glob.frag_img6&& Glob.frag_img7&& Glob.frag_img8) {
                        download();

                    } else {
                        Toast.makeText(ImageEditingMain.this, "Plase  Select  All Images", Toast.LENGTH_SHORT).show();
                    }
                }

        }
    }


    /**
     * Same switch as the dialog's own setCurrentEdit: the previous sticker leaves edit mode, then
     * the given one enters it.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    private void download() {
        // The dialog is set to a 0 to 100 scale, but no progress is posted; it is dismissed on
        // every path below.
        ProgressDialog prd = new ProgressDialog(this);
        prd.setTitle("Saving...");
        prd.setMessage("Please Wait!!!");
        prd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        prd.setIndeterminate(false);
        prd.setMax(100);
        prd.show();
        // The current sticker leaves edit mode before the container is drawn, so it is not
        // captured in edit mode.
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        String extStore = Environment.getExternalStorageState();
        // Saving is attempted only when external storage reports MEDIA_MOUNTED; otherwise the else
        // branch only reports it.
        if (Environment.MEDIA_MOUNTED.equals(extStore)) {
            File mydir = new File(Environment.getExternalStorageDirectory()
                    .toString(), "/" + Glob.Edit_Folder_name);
            String dirPath = mydir.getAbsolutePath();
            if (!mydir.exists()) {
                // A failed mkdirs only shows a toast and saving goes on; opening the output stream
                // in that directory then throws and lands in the catch branch.
                if (!mydir.mkdirs()) {
                    Toast.makeText(this, "Folder is not created,,Please try again!!!", Toast.LENGTH_SHORT).show();
                }

            }
            // Names start from a random number below 1000; a number that an earlier save took is
            // passed over, so no saved collage is replaced.
            Random generator = new Random();
            // Example: nextInt(1000) gives 0 to 999; if it gives 417 and Image-417.jpg and
            // Image-418.jpg exist, the loop stops at 419, so numbers can run past 999.
            int max = 1000;
            int randomNum = generator.nextInt(max);
            while (new File(mydir, "Image-" + randomNum + ".jpg").exists()) {
                randomNum++;
            }
            String fname = "Image-" + randomNum + ".jpg";
            dirPath = dirPath + "/" + fname;

            File file = new File(mydir, fname);
            if (file.exists()) {
                file.delete();
            }

            // The bitmap matches the container's current size, and drawing the container paints
            // the layout and every sticker child as they appear on screen.
            Bitmap bitmap = Bitmap.createBitmap(MainFrameLayout.getWidth(), MainFrameLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            MainFrameLayout.draw(canvas);


            try (FileOutputStream out = new FileOutputStream(file)) {
                // The image is written as a JPEG at quality 95; the stream is opened in the try
                // header, so it is also closed if compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                out.flush();
                out.close();
                prd.dismiss();
                // The scan broadcast and the MediaScannerConnection scan below both ask the media
                // store to index the new file.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast toast = Toast.makeText(ImageEditingMain.this, "Successfully Saved!!!.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                MediaScannerConnection.MediaScannerConnectionClient client = new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {

                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // The scan result arrives asynchronously, so testUri may still be unset,
                        // or hold an earlier save's URI, when ShareActivity starts.
                        testUri = uri;

                    }
                };
                MediaScannerConnection.scanFile(ImageEditingMain.this, new String[]{dirPath}, null, client);

                // After a successful write all eight slot flags are cleared, while the editImage
                // strings keep their values.
                Glob.frag_img1 = false;
                Glob.frag_img2 = false;
                Glob.frag_img3 = false;
                Glob.frag_img4 = false;
                Glob.frag_img5 = false;
                Glob.frag_img6 = false;
                Glob.frag_img7 = false;
                Glob.frag_img8 = false;
                //logic for displaying share screen
                Intent i = new Intent(ImageEditingMain.this, ShareActivity.class);
                // ShareActivity receives the absolute path of the saved JPEG under the key
                // IMAGE_PATH.
                i.putExtra("IMAGE_PATH", file.toString());
                startActivity(i);

                // The interstitial is shown after ShareActivity has been started, and only if one
                // has loaded.
                ShowGoogleInterstitial();

            } catch (Exception e) {
                // The failure branch also opens ShareActivity with the same path, but leaves the
                // slot flags as they were.
                prd.dismiss();
                e.printStackTrace();
                Toast toast = Toast.makeText(ImageEditingMain.this, "Saving Failed!!.Please Try Again!!!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Intent i = new Intent(ImageEditingMain.this, ShareActivity.class);
                i.putExtra("IMAGE_PATH", file.toString());
                startActivity(i);
            }
        } else {
            prd.dismiss();
            Toast toast = Toast.makeText(ImageEditingMain.this, "Select Storage SDcard!!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }


    }

    /**
     * Holds the content URI last reported by a completed media scan from download.
     */
    public static Uri testUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                setResult(RESULT_OK);
            }
        }
    }

    /**
     * Groups 1 to 8 all set FrameId to the tapped position and rebuild, but setFaragment changes
     * the layout only in group 2, so in other groups only FrameId moves. Other group values ignore
     * the tap.
     */
    class PipListItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (FrameList.FrameGroupId == 1) {
                FrameList.FrameId = position;
                setFaragment();
            } else if (FrameList.FrameGroupId == 2) {
                FrameList.FrameId = position;
                setFaragment();
            } else if (FrameList.FrameGroupId == 3) {
                FrameList.FrameId = position;
                setFaragment();
            } else if (FrameList.FrameGroupId == 4) {
                FrameList.FrameId = position;
                setFaragment();
            } else if (FrameList.FrameGroupId == 5) {
                FrameList.FrameId = position;
                setFaragment();
            } else if (FrameList.FrameGroupId == 6) {
                FrameList.FrameId = position;
                setFaragment();
            } else if (FrameList.FrameGroupId == 7) {
                FrameList.FrameId = position;
                setFaragment();
            } else if (FrameList.FrameGroupId == 8) {
                FrameList.FrameId = position;
                setFaragment();
            }
        }
    }

    class FrameThumbItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position indexes frameList directly, so a position past its end throws
            // IndexOutOfBoundsException.
            if (isLight) {
                ivLight.setImageResource(frameList.get(position));
            } else {
                ivFrame.setImageResource(frameList.get(position));
            }
        }
    }


    // for the Text Dailog class

    public class TextDailog extends Dialog implements
            android.view.View.OnClickListener {

        /**
         * Used as the context for the font adapter, toasts, the keyboard service and the gradient
         * manager.
         */
        public Activity activity;

        /**
         * Text editor dialog: the user types text, picks font, size, colour, gradient and emboss,
         * then the text area is turned into a sticker on the collage. Its views are held in fields
         * of the outer activity.
         */
        public TextDailog(Activity a) {
            super(a);
            this.activity = a;

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The no-title feature has to be requested before setContentView, or the window
            // throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            setContentView(R.layout.custom_dailog);

            // These lookups overwrite the activity-level fields each time a dialog is created, so
            // they always point at the newest dialog.
            ET_text = (EditText) findViewById(R.id.ET_text);
            ll_Editlayer = (LinearLayout) findViewById(R.id.ll_Editlayer);
            ed_done = (TextView) findViewById(R.id.ed_done);
            ed_done.setOnClickListener(this);
            TV_Text = (TextView) findViewById(R.id.TV_Text);
            dailog_close = (ImageView) findViewById(R.id.dailog_close);
            colorpic = (ImageView) findViewById(R.id.colorpic);
            dailog_close.setOnClickListener(this);
            colorpic.setOnClickListener(this);


            edittxt = (ImageView) findViewById(R.id.edittxt);
            edittxt.setOnClickListener(this);

            btn = (TextView) findViewById(R.id.btn);
            mRG = (RadioGroup) findViewById(R.id.rg);
            FLText = (FrameLayout) findViewById(R.id.FLText);
            setdata = (LinearLayout) findViewById(R.id.setdata);
            imageView1 = (ImageView) findViewById(R.id.imageView1);


            // fontList must be filled before the spinner adapter below is built from it.
            setFontListForGrid();

            spinnerFont = (Spinner) findViewById(R.id.spinnerFont);
            adapterFont = new FontList_Adapter(activity, fontList, "Font");
            spinnerFont.setAdapter(adapterFont);
            spinnerFont.setOnItemSelectedListener(new FontSelectedListener());
            // Takes whatever text TV_Text holds from the layout at creation.
            etData = TV_Text.getText().toString();


            size = (SeekBar) findViewById(R.id.size);
            // Range 0 to 70 with progress 30, the same value as textSize's starting value.
            size.setMax(70);
            size.setProgress(30);

            size.setOnSeekBarChangeListener(new TextSizeChangeListener());
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The gradient is sized to TV_Text's current measured width and height.
                    mWidth = TV_Text.getWidth();
                    mHeight = TV_Text.getHeight();
                    mGradientManager = new GradientManager(activity, new Point(mWidth, mHeight));

                    // nextInt(3) yields 0, 1 or 2: 0 picks a linear, 1 a radial and 2, through the
                    // else, a sweep gradient.
                    int index = mRandom.nextInt(3);
                    if (index == 0) {
                        shader = mGradientManager.getRandomLinearGradient();
                        // Resets the text to the last confirmed str; if none has been confirmed,
                        // setText(null) leaves TV_Text empty.
                        TV_Text.setText(str);

                    } else if (index == 1) {

                        shader = mGradientManager.getRandomRadialGradient();
                        TV_Text.setText(str);

                    } else {

                        shader = mGradientManager.getRandomSweepGradient();
                        TV_Text.setText(str);

                    }
                    // A software layer is needed for the emboss mask filters set by
                    // EffectCheckedListener, which hardware-accelerated drawing does not render.
                    TV_Text.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
                    TV_Text.getPaint().setShader(shader);

                }
            });
            mRG.setOnCheckedChangeListener(new EffectCheckedListener());
            // This view closes the dialog without adding a sticker.
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }


        @Override
        public void onClick(View v) {
            // Routes the dialog's own clickable views; the gradient button and imageView1 have
            // their own listeners.
            switch (v.getId()) {

                case R.id.dailog_close:

                    // Draws FLText, with all text styling applied, to a bitmap, crops away
                    // transparent borders, then adds the result as a sticker before closing.
                    finalBitmapText = getbitmap(FLText);
                    addStickerView1();
                    dismiss();
                    break;

                case R.id.edittxt:

                    // Shows the input layer and hides the sticker button and the styling panel
                    // while text is typed.
                    ll_Editlayer.setVisibility(View.VISIBLE);
                    dailog_close.setVisibility(View.GONE);
                    setdata.setVisibility(View.GONE);

                    break;

                case R.id.colorpic:
                    // Colour is refused while TV_Text is empty, since there is nothing to colour.
                    if (TV_Text.getText().toString().isEmpty()) {
                        Toast.makeText(activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                    } else {
                        colordailog();
                    }


                    break;

                case R.id.ed_done:


                    // Empty input keeps the dialog in edit mode with an error on the field.
                    if (ET_text.getText().toString().isEmpty()) {
                        ET_text.setError("Please Enter Text");
                    } else {
                        // Hides the soft keyboard, then swaps back to the styling panel with the
                        // sticker button showing.
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ed_done.getWindowToken(), 0);

                        ll_Editlayer.setVisibility(View.GONE);
                        dailog_close.setVisibility(View.VISIBLE);
                        imageView1.setVisibility(View.GONE);
                        setdata.setVisibility(View.VISIBLE);
                        getDataText();
                    }

                    break;

                default:
                    break;
            }
        }


        /**
         * Stores the text in str for the gradient button, shows it and clears the input so the
         * next edit starts empty.
         */
        private void getDataText() {
            str = ET_text.getText().toString();
            TV_Text.setText(ET_text.getText().toString());

            ET_text.getText().clear();
        }

        /**
         * The picker opens on currentBackgroundColor with a circular wheel at density 12 and an
         * editable colour field; only its OK button changes the text.
         */
        private void colordailog() {
            ColorPickerDialogBuilder
                    .with(ImageEditingMain.this)
                    .initialColor(currentBackgroundColor)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setOnColorSelectedListener(new ColorSelectedListener())
                    .setPositiveButton("ok", new OkClickListener())
                    .setNegativeButton("cancel", new CancelClickListener())
                    .showColorEdit(true)
                    .setColorEditTextColor(getResources().getColor(R.color.colorPrimary))
                    .build()
                    .show();


        }
        /**
         * Live selection in the wheel has no effect; the colour is applied only on OK.
         */
        class ColorSelectedListener implements OnColorSelectedListener {
            @Override
            public void onColorSelected(int selectedColor) {

            }
        }
        class OkClickListener implements ColorPickerClickListener {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                // A shader on the paint overrides its colour, so both the shader and any emboss
                // filter are cleared for the chosen solid colour to show.
                TV_Text.getPaint().setMaskFilter(null);
                TV_Text.getPaint().setShader(null);
                TV_Text.setTextColor(selectedColor);

                if (allColors != null) {
                    StringBuilder sb = null;
                    for (Integer color : allColors) {
                        if (color == null)
                            continue;
                        if (sb == null)
                            sb = new StringBuilder("Color List:");

                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                    }
                }

            }
        }

        class CancelClickListener implements DialogInterface.OnClickListener {
             /**
              * Cancel leaves the text as it was.
              */
             @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }

        /**
         * Mirrors onCrownItemClick with the text bitmap instead of a drawable, and adds it over
         * the collage in the outer MainFrameLayout.
         */
        private void addStickerView1() {
            final StickerView stickerView = new StickerView(ImageEditingMain.this);
            // finalBitmapText is null when FLText had no visible pixel, as CropBitmapTransparency
            // returns null then.
            stickerView.setBitmap(finalBitmapText);
            stickerView.setOperationListener(new StickerView.OperationListener() {
                @Override
                public void onDeleteClick() {
                    mViews.remove(stickerView);
                    MainFrameLayout.removeView(stickerView);
                }

                @Override
                public void onEdit(StickerView stickerView) {
                    mCurrentView.setInEdit(false);
                    mCurrentView = stickerView;
                    mCurrentView.setInEdit(true);
                }

                @Override
                public void onTop(StickerView stickerView) {
                    // Same reordering as for image stickers: a non-last sticker is moved to the
                    // end of mViews.
                    int position = mViews.indexOf(stickerView);
                    if (position == mViews.size() - 1) {
                        return;
                    }
                    StickerView stickerTemp = (StickerView) mViews.remove(position);
                    mViews.add(mViews.size(), stickerTemp);
                }
            });

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            MainFrameLayout.addView(stickerView, lp);
            mViews.add(stickerView);
            setCurrentEdit(stickerView);
        }

        /**
         * Same rule as the outer setCurrentEdit: the old current sticker leaves edit mode before
         * the new one enters it.
         */
        private void setCurrentEdit(StickerView stickerView) {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            mCurrentView = stickerView;
            stickerView.setInEdit(true);
        }



        /**
         * Returns the smallest sub-bitmap holding every pixel whose alpha is above 0, reading each
         * pixel once. Example: a 100 by 50 bitmap with visible pixels only at x 10 to 29 and y 5
         * to 14 gives a 20 by 10 crop starting at (10, 5).
         */
        Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
            int minX = sourceBitmap.getWidth();
            int minY = sourceBitmap.getHeight();
            int maxX = -1;
            int maxY = -1;
            for (int y = 0; y < sourceBitmap.getHeight(); y++) {
                for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                    // Shifting the ARGB int right by 24 and masking with 255 keeps only the alpha
                    // byte.
                    int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                    if (alpha > 0) {
                        if (x < minX)
                            minX = x;
                        if (x > maxX)
                            maxX = x;
                        if (y < minY)
                            minY = y;
                        if (y > maxY)
                            maxY = y;
                    }
                }
            }


            // With no visible pixel maxX stays -1, below minX, so an all-transparent bitmap yields
            // null.
            if ((maxX < minX) || (maxY < minY)) {
                return null;
            }

            Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
            return bitmap;
        }

        private Bitmap getbitmap(View view) {
            // A view not yet laid out has width or height 0, and createBitmap then throws
            // IllegalArgumentException.
            Bitmap mbitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(mbitmap);
            view.draw(c);


            return CropBitmapTransparency(mbitmap);
        }

        private void setFontListForGrid() {

            // Fourteen typefaces, in the order font1 to font12, then font16, then font14;
            // FontSelectedListener maps spinner positions in the same order.
            fontList = new ArrayList<Typeface>();
            fontList.add(FontFace.font1(getApplicationContext()));
            fontList.add(FontFace.font2(getApplicationContext()));
            fontList.add(FontFace.font3(getApplicationContext()));
            fontList.add(FontFace.font4(getApplicationContext()));
            fontList.add(FontFace.font5(getApplicationContext()));
            fontList.add(FontFace.font6(getApplicationContext()));
            fontList.add(FontFace.font7(getApplicationContext()));
            fontList.add(FontFace.font8(getApplicationContext()));
            fontList.add(FontFace.font9(getApplicationContext()));
            fontList.add(FontFace.font10(getApplicationContext()));
            fontList.add(FontFace.font11(getApplicationContext()));
            fontList.add(FontFace.font12(getApplicationContext()));
            fontList.add(FontFace.font16(getApplicationContext()));
            fontList.add(FontFace.font14(getApplicationContext()));

        }

        class EffectCheckedListener implements RadioGroup.OnCheckedChangeListener {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Normal removes any mask filter; emboss lights from direction {1, 5, 1} and
                // deboss from {0, -1, 0.5}, each with ambient 0.8, specular 8 or 13 and blur
                // radius 7.
                if (checkedId == R.id.rb_normal) {//Normal [default]

                    TV_Text.getPaint().setMaskFilter(null);

                } else if (checkedId == R.id.rb_emboss) {//Emboss

                    TV_Text.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{1f, 5f, 1f}, 0.8f, 8, 7));

                } else if (checkedId == R.id.rb_deboss) {//Deboss

                    TV_Text.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{0, -1, 0.5f}, 0.8f, 13f, 7.0f));

                }
            }
        }

        class TextSizeChangeListener implements SeekBar.OnSeekBarChangeListener {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress goes straight to the size in scaled pixels, so progress 0 makes the
                // text size 0 and the text vanishes.
                textSize = progress;
                TV_Text.setTextSize(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        }

        class FontSelectedListener implements AdapterView.OnItemSelectedListener {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position n applies the same typeface as fontList entry n, so position 12 gives
                // font16 and 13 gives font14; any other position changes nothing.
                if (position == 0) {

                    TV_Text.setTypeface(FontFace.font1(activity));

                } else if (position == 1) {

                    TV_Text.setTypeface(FontFace.font2(activity));
                } else if (position == 2) {

                    TV_Text.setTypeface(FontFace.font3(activity));

                } else if (position == 3) {
                    TV_Text.setTypeface(FontFace.font4(activity));

                } else if (position == 4) {
                    TV_Text.setTypeface(FontFace.font5(activity));

                } else if (position == 5) {
                    TV_Text.setTypeface(FontFace.font6(activity));

                } else if (position == 6) {
                    TV_Text.setTypeface(FontFace.font7(activity));

                } else if (position == 7) {
                    TV_Text.setTypeface(FontFace.font8(activity));

                } else if (position == 8) {
                    TV_Text.setTypeface(FontFace.font9(activity));

                } else if (position == 9) {
                    TV_Text.setTypeface(FontFace.font10(activity));

                } else if (position == 10) {
                    TV_Text.setTypeface(FontFace.font11(activity));

                } else if (position == 11) {
                    TV_Text.setTypeface(FontFace.font12(activity));

                } else if (position == 12) {
                    TV_Text.setTypeface(FontFace.font16(activity));

                } else if (position == 13) {
                    TV_Text.setTypeface(FontFace.font14(activity));

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }

    }
}

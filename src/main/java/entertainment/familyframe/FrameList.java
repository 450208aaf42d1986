/*
 * Shows a grid of family-tree frame thumbnails, loads a full-screen ad that appears as soon as it
 * arrives, and opens the editing screen when a thumbnail is tapped. Before starting the editor, a
 * tap stores group 2 and the tapped grid position in static fields, next to the static framelist2
 * that holds the same drawables in the same order. An edit that returns RESULT_OK closes this
 * screen too. The back button and back key also close it.
 */
package entertainment.familyframe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import entertainment.familyframe.Adapter.AdapterCustom;
import entertainment.familyframe.MyTouch.ExpandableHeightGridView;

import java.util.ArrayList;

public class FrameList extends AppCompatActivity {
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult, so the
     * two uses must stay equal.
     */
    private final static int EDIT = 566;
    public static ArrayList<String> results = new ArrayList<>();
    /**
     * Static, so it outlives this screen and keeps the last tapped selection until the next tap;
     * taps here always set it to 2.
     */
    public static int FrameGroupId;
    public static int FrameId;
    private ListView listView;
    private int id;
    private ExpandableHeightGridView expandableHeightGridView;
    private ExpandableHeightGridView expandableHeightGridView1;
    private ArrayList<Integer> framelistthumbtwo;
    /**
     * Holds the same 20 drawables in the same order as framelistthumbtwo, so a grid position names
     * one frame in both lists.
     */
    public static ArrayList<Integer> framelist2;

    public static ArrayList<Integer> framelist3;
    public static ArrayList<Integer> framelist8;

    private ArrayList<Integer> listNone;
    InterstitialAd interstitialAd;

    ImageView ivBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_framelist);
        LoadFBInterestial();

        listView = (ListView) findViewById(R.id.listView);



        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new BackClickListener());

        // Rebuilt on every onCreate, replacing the list a previous instance left in the static
        // field.
        framelist2 = new ArrayList<>();

        framelist2.add(R.drawable.tree3_1);
        framelist2.add(R.drawable.tree3_2);
        framelist2.add(R.drawable.frm5);
        framelist2.add(R.drawable.tree4_2);
        framelist2.add(R.drawable.frame_10);
        framelist2.add(R.drawable.tree4_4);
        framelist2.add(R.drawable.tree4_5);
        framelist2.add(R.drawable.tree4_6);
        framelist2.add(R.drawable.tree4_7);
        framelist2.add(R.drawable.tree5_1);
        framelist2.add(R.drawable.tree5_2);
        framelist2.add(R.drawable.tree5_3);
        framelist2.add(R.drawable.big_shape_type1_15);
        framelist2.add(R.drawable.tree5_6);
        framelist2.add(R.drawable.tree5_7);
        framelist2.add(R.drawable.tree5_8);
        framelist2.add(R.drawable.tree6_1);
        framelist2.add(R.drawable.tree6_2);
        framelist2.add(R.drawable.tree6_3);
        framelist2.add(R.drawable.tree8_1);


        framelistthumbtwo = new ArrayList<>();

        framelistthumbtwo.add(R.drawable.tree3_1);
        framelistthumbtwo.add(R.drawable.tree3_2);
        framelistthumbtwo.add(R.drawable.frm5);
        framelistthumbtwo.add(R.drawable.tree4_2);
        framelistthumbtwo.add(R.drawable.frame_10);
        framelistthumbtwo.add(R.drawable.tree4_4);
        framelistthumbtwo.add(R.drawable.tree4_5);
        framelistthumbtwo.add(R.drawable.tree4_6);
        framelistthumbtwo.add(R.drawable.tree4_7);
        framelistthumbtwo.add(R.drawable.tree5_1);
        framelistthumbtwo.add(R.drawable.tree5_2);
        framelistthumbtwo.add(R.drawable.tree5_3);
        framelistthumbtwo.add(R.drawable.big_shape_type1_15);
        framelistthumbtwo.add(R.drawable.tree5_6);
        framelistthumbtwo.add(R.drawable.tree5_7);
        framelistthumbtwo.add(R.drawable.tree5_8);
        framelistthumbtwo.add(R.drawable.tree6_1);
        framelistthumbtwo.add(R.drawable.tree6_2);
        framelistthumbtwo.add(R.drawable.tree6_3);
        framelistthumbtwo.add(R.drawable.tree8_1);


        View gridview = getLayoutInflater().inflate(R.layout.gridview, null);
        // The thumbnail grid is added as a list header; because the list's own adapter is built
        // from the empty listNone, this header is all the list shows.
        listView.addHeaderView(gridview);
        expandableHeightGridView = (ExpandableHeightGridView) gridview.findViewById(R.id.gridFrameList);
        expandableHeightGridView.setExpanded(true);
        expandableHeightGridView.setAdapter(new AdapterCustom(this, R.layout.griditems, R.id.imageView, framelistthumbtwo));
        expandableHeightGridView.setOnItemClickListener(new FrameItemClickListener());


        // Never filled, so every adapter built from it has no items.
        listNone = new ArrayList<>();

        View Framegrid4 = getLayoutInflater().inflate(R.layout.framelist_griditems, null);
        expandableHeightGridView1 = (ExpandableHeightGridView) Framegrid4.findViewById(R.id.Framegrid4);
        expandableHeightGridView1.setExpanded(true);


        final AdapterCustom adapterview1 = new AdapterCustom(
                FrameList.this,
                R.layout.griditems,
                R.id.imageView, listNone
        );

        AdapterCustom adapterview2 = new AdapterCustom(
                FrameList.this,
                R.layout.griditems,
                R.id.imageView, listNone
        );
        expandableHeightGridView1.setAdapter(adapterview1);


        // addHeaderView is called above this line, which is the order older Android list views
        // require for headers to appear.
        listView.setAdapter(adapterview2);
    }

    private void LoadFBInterestial() {
        // The ad unit id comes from a string resource, and a new ad is loaded on every onCreate.
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_fb));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }


            // The ad is shown the moment loading finishes, whenever that is. Errors are ignored,
            // so the screen works the same when no ad arrives.
            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished edit closes the list; if the editor returns any other result, the user
        // is back at the grid.
        if (requestCode == EDIT && resultCode == RESULT_OK) {
            finish();
        }
    }

    class FrameItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long rowId) {

            FrameGroupId = 2;
            // Position counts within the grid alone, from 0. For example, tapping the third
            // thumbnail sets FrameId 2, and framelist2.get(2) is frm5.
            FrameId = position;
            // The static fields are set before this call, so they already hold the tap when the
            // editor starts.
            startActivityForResult(new Intent(FrameList.this, ImageEditingMain.class), EDIT);
        }

    }

    class BackClickListener implements  View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Closing the screen ends onDestroy's cleanup chain, which destroys the ad.
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // The ad and its listener, which holds this screen, go with it.
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the default back handling.
        FrameList.this.finish();
    }

}

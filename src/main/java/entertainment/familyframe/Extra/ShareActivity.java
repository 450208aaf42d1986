/*
 * Displays the finished image whose file path arrives in the IMAGE_PATH extra and offers buttons
 * to share it. Every share button builds the same ACTION_SEND image intent. Three of them pin it
 * to one app package and show a toast when that app cannot take it, while the fourth opens the
 * system chooser. Both the home icon and the back key restart StartingActivity as the root of a
 * cleared task.
 */
package entertainment.familyframe.Extra;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import entertainment.familyframe.ImageEditingMain;
import entertainment.familyframe.R;
import entertainment.familyframe.StartingActivity;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG="Share";
    static int dialog;
    LinearLayout iv_facebook, iv_Share_More, iv_instagram, iv_whatsapp;
    String imagepath;
    ImageView finalimg, ivHomeIcon;
    private static int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);
        bindview();
    }

    private void bindview() {

        ivHomeIcon = (ImageView) findViewById(R.id.ivHomeIcon);
        ivHomeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent homeIntent=new Intent(ShareActivity.this,StartingActivity.class);
              // CLEAR_TASK only takes effect together with NEW_TASK, and it clears the current
              // task so StartingActivity starts as its sole activity; finish then ends this screen
              // as well.
              homeIntent.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TASK |Intent. FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
                finish();
            }
        });

        imagepath = getIntent().getStringExtra("IMAGE_PATH");
        finalimg = (ImageView) findViewById(R.id.finalimg);
        // decodeFile yields null for a missing or undecodable path, which leaves the preview empty
        // instead of throwing.
        finalimg.setImageBitmap(BitmapFactory.decodeFile(imagepath));

        iv_facebook = (LinearLayout) findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);
        iv_instagram = (LinearLayout) findViewById(R.id.iv_instagram);
        iv_instagram.setOnClickListener(this);
        iv_Share_More = (LinearLayout) findViewById(R.id.iv_Share_More);
        iv_Share_More.setOnClickListener(this);
        iv_whatsapp = (LinearLayout) findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        Intent shareintent = new Intent(Intent.ACTION_SEND);
        shareintent.setType("image/*");
        shareintent.putExtra(Intent.EXTRA_TEXT, "Create By :https://play.google.com/store/apps/details?id=" + getPackageName());
        // The attached stream is the static testUri from ImageEditingMain, not the file named by
        // imagepath, so that URI must already be set when a button is pressed.
        shareintent.putExtra(Intent.EXTRA_STREAM, ImageEditingMain.testUri);

        switch (view.getId()) {

            case R.id.iv_facebook: {
                // startActivity throws ActivityNotFoundException when the pinned package is absent
                // or cannot handle the intent, and the catch turns that into a toast instead of a
                // crash.
                try {
                    shareintent.setPackage("com.facebook.katana");
                    startActivity(shareintent);

                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case R.id.iv_whatsapp: {
                try {
                    shareintent.setPackage("com.whatsapp");
                    startActivity(shareintent);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case R.id.iv_instagram: {
                try {
                    shareintent.setPackage("com.instagram.android");
                    startActivity(shareintent);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case R.id.iv_Share_More:
                // No package is set here, so the chooser lists every installed app that accepts an
                // image send.
                startActivity(Intent.createChooser(shareintent, "Share Image using"));
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Unlike the home icon, this path does not call finish and relies on CLEAR_TASK to drop
        // this activity along with the rest of the task.
        Intent in=new Intent(this,StartingActivity.class);
        in.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TASK |Intent. FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

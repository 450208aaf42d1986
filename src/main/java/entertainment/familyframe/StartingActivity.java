/*
 * Home screen whose only action opens the FrameList screen.
 */
package entertainment.familyframe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Home screen; its one button opens the frame list.
 */
public class StartingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);

        Button btnStart = (Button) findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts FrameList without finishing this activity, so Back from the list returns
                // here.
                startActivity(new Intent(StartingActivity.this, FrameList.class));
            }
        });
    }
}

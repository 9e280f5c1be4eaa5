/*
 * Shows the activity_exit layout and, on back, finishes this activity together with every activity
 * below it in the task that shares its affinity.
 */
package com.elvonix.Live_IPLscore.live_cricket_score;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Exit extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exit);

    }

    @Override
    public void onBackPressed() {
        finish();
        finishAffinity();
        super.onBackPressed();
    }
}

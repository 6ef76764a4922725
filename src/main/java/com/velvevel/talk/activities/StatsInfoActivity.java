/*
 * Information screen for statistics whose only control is a back button that closes it.
 */
package com.velvevel.talk.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.velvevel.talk.R;

public class StatsInfoActivity extends WoowRootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // When the base class consumes the intent, super.onCreate still runs as Android requires,
        // and the screen closes at once.
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_stats_info_generic);

        Button backButton = findViewById(R.id.back_button);

        backButton.setText(getString(R.string.f_ui_Statistics_Info_BackButton_Back));
        // OR-ing in LEFT keeps the gravity bits already set on the button, such as its vertical
        // alignment.
        backButton.setGravity(backButton.getGravity() | Gravity.LEFT);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}

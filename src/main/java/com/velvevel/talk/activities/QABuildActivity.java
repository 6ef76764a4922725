/*
 * Builds a screen with a spinner listing every ReleaseStage value, preselected to the stage the
 * app container currently holds. onCreate and onPause report a paused state to PermissionUtils,
 * and onResume reports a resumed one.
 */
package com.velvevel.talk.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.PermissionUtils;
import com.torlarex.pojolib.enums.ReleaseStage;

public class QABuildActivity extends Activity implements AdapterView.OnItemSelectedListener {
    private Spinner environmentSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports a paused state while the screen is being built; onResume later reports it as
        // resumed.
        PermissionUtils.activityPaused();
        setContentView(R.layout.activity_qa_build);

        environmentSpinner = (Spinner) findViewById(R.id.environmentSpinner);
        ArrayAdapter<ReleaseStage> stateAdapter = new ArrayAdapter<ReleaseStage>(this, android.R.layout.simple_spinner_item, ReleaseStage.values());
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        environmentSpinner.setAdapter(stateAdapter);

        // populating with the defaults
        if (AppContainer.getInstance().getReleaseStage() != null)  {
            // The adapter is filled from values() in declaration order, so a stage's ordinal is
            // its spinner position. Without a current stage, the first entry is selected.
            environmentSpinner.setSelection(AppContainer.getInstance().getReleaseStage().ordinal());
        } else  {
            environmentSpinner.setSelection(0);
        }

        environmentSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        PermissionUtils.activityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PermissionUtils.activityResumed();
    }
}

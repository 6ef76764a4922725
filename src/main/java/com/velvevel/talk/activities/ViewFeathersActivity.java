/*
 * Displays a ViewFeathersLayout, inflated from its layout resource without a parent and set as the
 * whole content view.
 */
package com.velvevel.talk.activities;

import android.os.Bundle;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.views.ViewFeathersLayout;

public class ViewFeathersActivity extends WoowRootActivity {

    private ViewFeathersLayout feathersLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        feathersLayout = (ViewFeathersLayout)View.inflate(this, R.layout.view_feathers_layout, null);
        setContentView(feathersLayout);
    }

}

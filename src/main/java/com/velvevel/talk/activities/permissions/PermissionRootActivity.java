/*
 * Abstract onboarding activity that builds its permission screen from a layout and listener
 * supplied by the subclass. It binds that screen to a fresh PermissionModel and asks the subclass
 * to refresh permission state each time it resumes.
 */
package com.velvevel.talk.activities.permissions;

import android.content.Intent;
import android.os.Bundle;

import com.velvevel.talk.activities.onboarding.OnboardingRootActivity;
import com.velvevel.talk.pojos.views.permissions.PermissionModel;
import com.velvevel.talk.views.permissions.PermissionRootLayout;

/**
 * Generic Activity that shows a permission layout bound to a permission model.
 */
public abstract class PermissionRootActivity<T extends PermissionRootLayout<?>> extends OnboardingRootActivity {

    protected PermissionRootLayout layout;

    protected PermissionModel model;


    abstract protected PermissionRootLayout.ViewListener createViewListener();

    abstract protected T createLayout();

    abstract protected void refreshPermissionState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        model = new PermissionModel();


        // The listener is attached and the view set as content before the model is bound, so the
        // layout already has its listener when setModel runs.
        layout = createLayout();

        layout.setViewListener(createViewListener());

        setContentView(layout);

        layout.setModel(model);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, not only after onCreate, so permission changes made while the
        // activity was paused are picked up.
        refreshPermissionState();
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);

    }
}

/*
 * Base for tab root fragments that supply their layout through getLayout and share the isInView
 * and updateModelOnShow flags with subclasses. On every resume it refreshes the upgrade and
 * email-validation banners, and each step is skipped while getLayout returns null. It also gives
 * subclasses a text-sharing helper and a drawer-state check.
 */
package com.velvevel.talk.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.misc.SmsInviteStore;
import com.velvevel.talk.pojos.interfaces.FragmentCallbacks;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.views.TabbedLayout;
import com.velvevel.talk.exceptions.TalkException;
import com.torlarex.pojolib.backendapi.account.AccountStatus;

import java.util.List;

public abstract class TabbedRootFrag<T extends TabbedLayout> extends Fragment implements FragmentCallbacks {

    protected boolean isInView;
    protected boolean updateModelOnShow;

    protected abstract T getLayout();

    @Override
    public void onResume() {
        super.onResume();
        showUpgradeMessage();
        showHideEmailValidation();
    }

    @Override
    public void showUpgradeMessage() {
        if (getLayout() != null) {
            // The banner needed upgrades to be enabled; nothing in the tree models upgrades, so
            // it stays hidden.

        }
    }

    @Override
    public void hideUpgradeMessage() {
        if (getLayout() == null) return;
        getLayout().hideUpgradeBanner();
    }

    @Override
    public void showHideEmailValidation() {
        if (getLayout() != null) {
            // Runs when the fragment is not added or the activity is in the foreground; showing
            // the banner still needs isAdded, so a fragment that is not added can only hide it.
            if (!isAdded() || ScreenUtils.isInForeground(getActivity())) {
                try {
                    // Status CREATED shows the banner if email validation is needed and hides it
                    // otherwise, ENABLED hides it, and any other status leaves it unchanged; a
                    // TalkException from the session is printed and also leaves it unchanged.
                    if (AccountStatus.CREATED.name().equals(AppContainer.getInstance().getUserSession().getUserProfile().getStatus())) {
                        if (AppContainer.getInstance().getUserSession().getUserProfile().needsEmailValidation()) {
                            if (isAdded())
                                getLayout().showEmailValidationBanner();
                        } else {
                            hideEmailValidation();
                        }
                    } else if (AccountStatus.ENABLED.name().equals(AppContainer.getInstance().getUserSession().getUserProfile().getStatus())) {
                        hideEmailValidation();
                    }
                } catch (TalkException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void hideEmailValidation() {
        if (getLayout() == null) return;
        getLayout().hideEmailValidationBanner();
    }

    protected void shareViaWhatsApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, SmsInviteStore.getInstance().getMessage()
);
        // The send intent is limited to a single fixed app package; if no activity in that package
        // can handle it, the catch opens the system application settings screen instead.
        sendIntent.setPackage("com.whatsapp");
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // could not find application, show system apps
            Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
            startActivity(appSettingsIntent);
        }
    }

    protected boolean isDrawerOpen() {
        // False when the fragment is not attached or the host activity is not a MainActivity.
        return getActivity() != null && getActivity() instanceof MainActivity ?
                ((MainActivity) getActivity()).isDrawerOpen() : false;
    }

}

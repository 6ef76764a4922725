/*
 * Shows or hides a validation prompt on the content view that a subclass supplies through
 * getContentView, based on the signed-in user's account status. On each resume, showLoading runs
 * and then refreshView runs. refreshView reads the profile from the app container and either shows
 * validation or calls finishScreen, which hides it. All view work is skipped while the content
 * view is null. It is also skipped when the fragment is attached but the device has no network.
 */
package com.velvevel.talk.fragments;

import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;

import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.views.ValidationLayout;
import com.torlarex.pojolib.backendapi.account.AccountStatus;

import java.util.List;

public abstract class AccountAwareFragment<T extends ValidationLayout> extends InteractiveFragment {

    /**
     * Subclasses own this flag. LeaderboardsFragment clears it on view creation and in reloadData.
     */
    protected boolean pendingRefresh;

    protected abstract T getContentView();

    @Override
    public void refreshView() {
        if(getContentView() == null)
            return;


        // A detached fragment passes this check, so only an attached fragment with no network
        // keeps its current view.
        if (isAdded() && !DeviceUtils.isNetworkAvailable(getActivity()))
            return;

        try {

            // A CREATED account shows validation only when the profile requires it, and only while
            // attached. Otherwise validation is hidden. An ENABLED account also hides it. Any
            // other status leaves the view unchanged.
            if (AccountStatus.CREATED.name().equals(AppContainer.getInstance().getUserSession().getUserProfile().getStatus())) {
                if (AppContainer.getInstance().getUserSession().getUserProfile().isValidationRequired()) {
                    if(isAdded())
                        getContentView().showValidation();
                } else {
                    finishScreen();

                }
            } else if (AccountStatus.ENABLED.name().equals(AppContainer.getInstance().getUserSession().getUserProfile().getStatus())) {
                finishScreen();
            }
        } catch (TalkException e) {
            // A failed session or profile lookup is printed and the view is left as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        if (getContentView() == null)
            return;

        if (isAdded() && !DeviceUtils.isNetworkAvailable(getActivity()))
            return;

        // The info was shown for a VoIP number or VoIP accounts; nothing in the tree models
        // VoIP numbers or accounts, so it stays hidden.
    }

    /**
     * True only when hosted by MainActivity with its drawer open. LeaderboardsFragment uses it to
     * keep its layout counted as not visible to the user.
     */
    protected boolean hasOverlay() {
        return getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isDrawerOpen();
    }

    @Override
    public void finishScreen() {
        if (getContentView() == null) return;
        getContentView().hideValidation();
    }

    @Override
    public void onResume() {
        super.onResume();

        showLoading();
        refreshView();
    }

    @Override
    public void updateTitle() {
        if (getContentView() == null) return;
        getContentView().hideInfo();
    }
}

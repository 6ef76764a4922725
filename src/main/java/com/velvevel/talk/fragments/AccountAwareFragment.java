package com.velvevel.talk.fragments;

import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.webservice.VoipAccount;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.views.ValidationLayout;
import com.torlarex.pojolib.backendapi.account.AccountStatus;

import java.util.List;

/**
 * Shows or hides account validation and info on the content view based on account status.
 */
public abstract class AccountAwareFragment<T extends ValidationLayout> extends InteractiveFragment {

    protected boolean pendingRefresh;

    protected abstract T getContentView();

    @Override
    public void refreshView() {
        if(getContentView() == null)
            return;


        // Offline while attached leaves the view unchanged. When detached, the status check still
        // runs.
        if (isAdded() && !DeviceUtils.isNetworkAvailable(getActivity()))
            return;

        try {

            // CREATED with validation shows the validation view, but only when attached. CREATED
            // without validation, or ENABLED, hides it. Other statuses change nothing.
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
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        if (getContentView() == null)
            return;

        if (isAdded() && !DeviceUtils.isNetworkAvailable(getActivity()))
            return;

        if (AppContainer.getInstance().getPermissionDialogManager().hasCallPermissions()) {
            List<VoipAccount> mVoIPAccounts = AppContainer.getInstance().getVoipManager().getVoipAccounts();
            // Info is shown with a VoIP number or at least one account; a null list counts as
            // none.
            if (AppContainer.getInstance().getVoipManager().hasVoipNumber() || (mVoIPAccounts != null && mVoIPAccounts.size() > 0)) {
                // Delayed 500 ms, so attachment is checked again inside.
                getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            getContentView().showInfo();
                        }
                    }
                }, 500);
            }
        }
    }

    protected boolean hasOverlay() {
        // True only when hosted by MainActivity with its drawer open.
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

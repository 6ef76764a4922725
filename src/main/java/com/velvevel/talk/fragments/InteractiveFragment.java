package com.velvevel.talk.fragments;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.pojos.interfaces.TabFragmentListener;

public abstract class InteractiveFragment extends Fragment implements TabFragmentListener {
    /**
     * Shared flag for whether this tab is currently shown to the user.
     */
    protected boolean visible;

    /**
     * The main screen selects and deselects its pages through these; a page reloads when shown
     * (reloadData) and counts as hidden when another page is shown (hideKeyboard).
     */
    @Override
    public void onTabSelected() {
        reloadData();
    }

    @Override
    public void onTabDeselected() {
        hideKeyboard();
    }

    /**
     * Account updates and reconnects reach the pages here.
     */
    @Override
    public void refresh() {
        refreshView();
    }
}

package com.velvevel.talk.fragments;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.pojos.interfaces.TabFragmentListener;

public abstract class InteractiveFragment extends Fragment implements TabFragmentListener {
    /**
     * Shared flag for whether this tab is currently shown to the user.
     */
    protected boolean visible;
}

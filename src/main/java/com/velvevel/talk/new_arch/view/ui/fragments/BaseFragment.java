/*
 * Empty subclass of NetworkStatusFragment that adds no members or behaviour of its own.
 */
package com.velvevel.talk.new_arch.view.ui.fragments;

import com.velvevel.talk.fragments.NetworkStatusFragment;

public class BaseFragment extends NetworkStatusFragment {
}

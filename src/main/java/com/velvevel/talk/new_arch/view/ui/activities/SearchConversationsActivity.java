/*
 * Shows a SearchConversationsFragment, creating it on a fresh start and, after recreation, reusing
 * the instance the fragment manager restored under the tag "SearchConversationsFrag".
 */
package com.velvevel.talk.new_arch.view.ui.activities;

import android.os.Bundle;

import com.velvevel.talk.databinding.LinearContainerBinding;
import com.velvevel.talk.new_arch.view.ui.fragments.SearchConversationsFragment;

public class SearchConversationsActivity extends WowBaseActivity {

    private SearchConversationsFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearContainerBinding container = LinearContainerBinding.inflate(getLayoutInflater());
        setContentView(container.getRoot());

        if (savedInstanceState == null) {
            searchFragment = new SearchConversationsFragment();

        } else {
            String tag = "SearchConversationsFrag";
            searchFragment = (SearchConversationsFragment) getSupportFragmentManager().findFragmentByTag(tag);
        }

        // The isAdded check avoids adding the restored fragment a second time into the container.
        if (!searchFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(container.container.getId(), searchFragment, "SearchConversationsFrag")
                    .commit();
        }

    }
}

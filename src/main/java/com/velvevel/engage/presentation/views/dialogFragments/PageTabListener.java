/*
 * Keeps the Next/Previous buttons of a multi-page dialog in step with the selected tab. On each
 * selection it sets the Next label and installs a new Next or Complete handler, and it shows or
 * hides Previous with a new handler. The fields are shared with those handlers so they can move
 * the pager and reach the dialog's identifiers.
 */
package com.velvevel.engage.presentation.views.dialogFragments;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvevel.engage.presentation.views.custom.EngageSwipeAdapter;
import com.velvevel.engagelib.R;

/*package*/ class PageTabListener implements TabLayout.OnTabSelectedListener {
    /*package*/ final InAppMultiPageDialog dialog;
    /*package*/ final EngageSwipeAdapter adapter;
    /*package*/ final Button nextButton;
    /*package*/ final ViewPager pager;
    /*package*/ final ViewPager.OnPageChangeListener pageListener;
    /*package*/ final Button previousButton;

    /**
     * Holds the widgets and the page listener built in InAppMultiPageDialog.onViewCreated so the
     * click listeners can use them.
     */
    PageTabListener(InAppMultiPageDialog dialog, EngageSwipeAdapter adapter, Button nextButton, ViewPager pager, ViewPager.OnPageChangeListener pageListener, Button previousButton) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.nextButton = nextButton;
        this.pager = pager;
        this.pageListener = pageListener;
        this.previousButton = previousButton;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int tabNumber = tab.getPosition();
        // With 3 pages, tabs 0 and 1 get Next and tab 2 gets Done, which completes and dismisses
        // the dialog.
        if (tabNumber != adapter.getCount() - 1) {
            nextButton.setText(dialog.getString(R.string.gen_next));
            nextButton.setOnClickListener(new NextClickListener(this, tabNumber));
        } else {
            nextButton.setText(dialog.getString(R.string.gen_done));
            nextButton.setOnClickListener(new CompleteClickListener(this));
        }

        // The first tab has no previous page, so the button is hidden rather than given a handler.
        if (tabNumber == 0) {
            previousButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            previousButton.setOnClickListener(new PreviousClickListener(this, tabNumber));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


}

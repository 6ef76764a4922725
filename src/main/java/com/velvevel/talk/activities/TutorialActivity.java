/*
 * Base screen for paged tutorials: a subclass supplies the PagerAdapter, and this class wires it
 * to a ViewPager, a circle indicator, and Next/Previous buttons. A page-change listener keeps the
 * button visibility, the Next/Finish label and onLastPage in step with the selected page. Next on
 * the last page calls onTutorialFinished when the launch intent sets
 * TutorialActivity.FORWARD_TO_ACTIVITY, and otherwise just finishes.
 */
package com.velvevel.talk.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.velvevel.talk.R;

public abstract class TutorialActivity extends WoowRootActivity {

    /**
     * Updated only by onPageSelected, which is why the Next handler also compares the current
     * index with the page count.
     */
    private boolean onLastPage = false;

    private PagerAdapter pagerAdapter;

    /**
     * This method you need to implement in heir in order to set what kind of {@link b} should be instantiated
     *
     * @return a reference to an {@link b} created from the method implementation
     */
    public abstract PagerAdapter createPagerAdapter();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called when tutorial is finished
     */
    public void onTutorialFinished() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_activity);

        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        // Called once, after the layout is set. The result must not be null, because the button
        // handlers and page listener call getCount on it.
        pagerAdapter = createPagerAdapter();
        pager.setAdapter(pagerAdapter);

        CirclePageIndicator titleIndicator = (CirclePageIndicator) findViewById(R.id.titles);
        titleIndicator.setViewPager(pager);

        final Button buttonNext = (Button) findViewById(R.id.action_next);
        // Clearing the transformation method shows the label exactly as set, without the
        // capitalisation buttons may apply.
        buttonNext.setTransformationMethod(null);
        buttonNext.setVisibility(View.VISIBLE);

        final Button buttonPrevious = (Button) findViewById(R.id.action_previous);
        buttonPrevious.setTransformationMethod(null);
        // Hidden to match page 0, since the listener below changes visibility only when a page is
        // selected.
        buttonPrevious.setVisibility(View.INVISIBLE);

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With 4 pages, index 3 satisfies 3 >= 3 and ends the tutorial; index 1 moves to
                // page 2.
                if (onLastPage || pager.getCurrentItem() >= pagerAdapter.getCount() - 1) {
                    if (getIntent().getBooleanExtra("TutorialActivity.FORWARD_TO_ACTIVITY", false)) {
                        onTutorialFinished();
                    } else {
                        TutorialActivity.this.finish();
                    }
                } else {
                    int currentPage = pager.getCurrentItem();
                    if (currentPage < pagerAdapter.getCount()) {
                        currentPage++;
                        pager.setCurrentItem(currentPage);
                    } else if (currentPage >= pagerAdapter.getCount()) {
                        pager.setCurrentItem(currentPage);
                    }
                }
            }
        });

        buttonPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPage = pager.getCurrentItem();
                // At index 0, the page is set to 0 again, so Previous never moves below the first
                // page.
                if (currentPage > 0) {
                    currentPage--;
                    pager.setCurrentItem(currentPage);
                } else if (currentPage == 0) {
                    pager.setCurrentItem(currentPage);
                }
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // With a single page, index 0 takes this branch, so the label stays Next, yet the
                // Next handler's index check still ends the tutorial.
                if (i == 0) {
                    buttonPrevious.setVisibility(View.INVISIBLE);
                    buttonNext.setVisibility(View.VISIBLE);
                    buttonNext.setText(getString(R.string.title_next));
                    onLastPage = false;
                } else if (i == (pagerAdapter.getCount() - 1)) {
                    buttonNext.setVisibility(View.VISIBLE);
                    buttonPrevious.setVisibility(View.VISIBLE);
                    buttonNext.setText(getString(R.string.title_finish));
                    onLastPage = true;
                } else {
                    buttonNext.setVisibility(View.VISIBLE);
                    buttonPrevious.setVisibility(View.VISIBLE);
                    buttonNext.setText(getString(R.string.title_next));
                    onLastPage = false;
                }
            }
        });
    }
}

/*
 * Shows a dialog with one or more in-app pages. newInstance stores the parcelable models in the
 * fragment arguments, and onViewCreated reads them back. With more than one page, it wires a
 * ViewPager, a tab indicator that only mirrors the pager, and next and previous buttons whose
 * label and click target are rebound every time a tab is selected. With a single page those
 * controls are hidden. The action button, close button, swipes and button navigation each send an
 * analytics event built from the notifId, campaignId and tag fields held by the parent dialog
 * class.
 */
package com.velvevel.engage.presentation.views.dialogFragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvevel.engage.analytics.AnalyticsTracker;
import com.velvevel.engage.analytics.InAppEvents;
import com.velvevel.engage.presentation.model.ActionModelUI;
import com.velvevel.engage.presentation.model.InAppModelUI;
import com.velvevel.engage.presentation.views.custom.EngagePagerAdapter;
import com.velvevel.engagelib.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Engage
 * Dialog showing one or more in-app notification pages.
 */
public class DialogEngageMultipage extends EngageDialogFragment {

    /**
     * Read from the arguments in onViewCreated and shared by the pager adapter and every listener
     * below.
     */
    private ArrayList<InAppModelUI> models;
    /**
     * True when there are at least two pages; it chooses between the MULTI and SIMPLE event names
     * and decides whether the indicator and navigation buttons are used.
     */
    private boolean isMulti;

    /**
     * The stored type is MULTI for two or more models and SINGLE otherwise, for example three
     * models give MULTI; models must be non-null because its size is read here.
     */
    public static DialogEngageMultipage newInstance(String notifId, String campaignId, String tag, ArrayList<? extends Parcelable> models) {
        DialogEngageMultipage fragment = new DialogEngageMultipage();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("MODELS", models);
        bundle.putString("type", (models.size() > 1) ? DisplayMode.MULTI.name() : DisplayMode.SINGLE.name());
        bundle.putString("notifId", notifId);
        bundle.putString("campaignId", campaignId);
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_engage_multipage, container);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All values come from the arguments rather than saved state, so they are read again each
        // time the view is created.
        models = getArguments().getParcelableArrayList("MODELS");
        notifId = getArguments().getString("notifId");
        campaignId = getArguments().getString("campaignId");
        tag = getArguments().getString("tag");

        // An empty or missing list closes the dialog at once, and none of the views below are set
        // up.
        if (models == null || models.size() <= 0) {
            dismiss();
            return;
        }

        isMulti = models.size() > 1;

        ImageButton btnClose = view.findViewById(R.id.engage_close_btn);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first does not stop the rest of the handler, so the dismissal event
                // is still sent.
                dismiss();
                try {
                    JSONObject params = new JSONObject();
                    params.put("inAppId", notifId);
                    params.put("campaignId", campaignId);
                    params.put("tag", tag);
                    params.put("actionType", InAppEvents.ActionType.cancelled);
                    if (isMulti) {
                        AnalyticsTracker.trackEvent("A_ENGAGE_IN_APP_MULTI_DISMISSED", params);
                    } else {
                        AnalyticsTracker.trackEvent("A_ENGAGE_IN_APP_SIMPLE_DISMISSED", params);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        TabLayout indicator = view.findViewById(R.id.indicator);
        // The adapter gives this single listener to every page's action button, so it finds the
        // clicked page itself instead of receiving a position.
        View.OnClickListener onClickNext = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentTab;
                if (isMulti) {
                    // The indicator is linked to the pager below, so its selected tab is the page
                    // on screen; a single page is always index 0.
                    currentTab = indicator.getSelectedTabPosition();
                } else {
                    currentTab = 0;
                }

                // The action is non-null here because the adapter hides the button when a page has
                // no action.
                ActionModelUI actionModel = models.get(currentTab).getAction();
                // An indexOf of 0 is a prefix test: a close target dismisses directly and is never
                // passed to handleCTA.
                if (actionModel.getTarget().indexOf("engage://notification/close") == 0) {
                    dismiss();
                } else if (handleCTA(actionModel.getTarget())) {
                    dismiss();
                }

                // The click event is sent whatever the target was and whether or not the dialog
                // closed.
                try {
                    JSONObject params = new JSONObject();
                    params.put("inAppId", notifId);
                    params.put("campaignId", campaignId);
                    params.put("tag", tag);
                    params.put("actionId", actionModel.getId());
                    params.put("action", actionModel.getTarget());
                    params.put("actionType", InAppEvents.ActionType.clicked);
                    if (isMulti) {
                        // Page id and index are added only in multi mode.
                        params.put("pageId", models.get(currentTab).getId());
                        params.put("pageIndex", currentTab);
                        AnalyticsTracker.trackEvent("A_ENGAGE_IN_APP_MULTI_CTA_CLICK", params);
                    } else {
                        AnalyticsTracker.trackEvent("A_ENGAGE_IN_APP_SIMPLE_CTA_CLICK", params);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        final EngagePagerAdapter adapter = new EngagePagerAdapter(getActivity(), models, onClickNext);

        final Button nextButton = view.findViewById(R.id.engage_next_btn);
        final Button prevButton = view.findViewById(R.id.engage_prev_btn);

        final ViewPager pager = view.findViewById(R.id.engage_pager);
        pager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so short lists are not
        // rebuilt while the user swipes.
        pager.setOffscreenPageLimit(3);
        final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            // Holds the page from the last onPageSelected call, starting at the pager's item when
            // the listener is created and read again from the pager when a drag starts.
            int currentPage = pager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // The event describes the page being left, not the new one: a swipe from page 0 to
                // page 1 sends SWIPE_NEXT with pageIndex 0.
                try {
                    JSONObject params = new JSONObject();
                    params.put("inAppId", notifId);
                    params.put("campaignId", campaignId);
                    params.put("tag", tag);
                    params.put("actionType", InAppEvents.ActionType.clicked);
                    params.put("pageId", models.get(currentPage).getId());
                    params.put("pageIndex", currentPage);
                    // When the old and new positions are equal, no event is sent.
                    if (currentPage < position)
                        AnalyticsTracker.trackEvent("A_ENGAGE_IN_APP_MULTI_SWIPE_NEXT", params);
                    else if (currentPage > position)
                        AnalyticsTracker.trackEvent("A_ENGAGE_IN_APP_MULTI_SWIPE_PREVIOUS", params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Must run after the event is built, because the event reads the previous page.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Re-reads the page at the start of each drag, because button navigation moves the
                // pager while this listener is detached and leaves currentPage stale.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    currentPage = pager.getCurrentItem();
                }
            }
        };
        pager.addOnPageChangeListener(pageListener);

        if (isMulti) {
            indicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // tabPosition is captured by the button listeners below, so their events
                    // report the page shown when the tab was selected.
                    final int tabPosition = tab.getPosition();
                    // On every tab but the last the main button reads Next; for example, with
                    // three pages tabs 0 and 1 show Next and tab 2 shows Done.
                    if (tabPosition != (adapter.getCount() - 1)) {
                        nextButton.setText(getString(R.string.gen_next));
                        // A new listener replaces the previous one on each tab selection, so only
                        // the binding for the current tab stays active.
                        nextButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Detaching the swipe listener keeps this programmatic page change
                                // from also being reported as a swipe; it is attached again once
                                // the event is sent.
                                pager.removeOnPageChangeListener(pageListener);

                                int currentItem = pager.getCurrentItem();
                                if (currentItem < adapter.getCount()) {
                                    pager.setCurrentItem(++currentItem);
                                } else if (currentItem >= adapter.getCount()) {
                                    pager.setCurrentItem(currentItem);
                                }

                                try {
                                    JSONObject params = new JSONObject();
                                    params.put("inAppId", notifId);
                                    params.put("campaignId", campaignId);
                                    params.put("tag", tag);
                                    params.put("actionType", InAppEvents.ActionType.clicked);
                                    params.put("pageId", models.get(tabPosition).getId());
                                    params.put("pageIndex", tabPosition);
                                    AnalyticsTracker.trackEvent("A_ENGAGE_IN_APP_MULTI_NEXT", params);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                pager.addOnPageChangeListener(pageListener);
                            }
                        });
                    } else {
                        // On the last tab the button finishes the dialog instead of paging: it
                        // sends the completed event and then dismisses.
                        nextButton.setText(getString(R.string.gen_done));
                        nextButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject params = new JSONObject();
                                    params.put("inAppId", notifId);
                                    params.put("campaignId", campaignId);
                                    params.put("tag", tag);
                                    params.put("actionType", InAppEvents.ActionType.completed);
                                    AnalyticsTracker.trackEvent("A_ENGAGE_IN_APP_MULTI_COMPLETED", params);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                dismiss();
                            }
                        });
                    }
                    // INVISIBLE rather than GONE hides Previous on the first page but keeps its
                    // layout space.
                    if (tabPosition == 0) {
                        prevButton.setVisibility(View.INVISIBLE);
                    } else {
                        prevButton.setVisibility(View.VISIBLE);
                        prevButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Detached for the same reason as with Next, so moving back is
                                // reported only as PREVIOUS and not as a swipe.
                                pager.removeOnPageChangeListener(pageListener);

                                int currentItem = pager.getCurrentItem();
                                if (currentItem > 0) {
                                    pager.setCurrentItem(--currentItem);
                                } else if (currentItem == 0) {
                                    pager.setCurrentItem(currentItem);
                                }

                                try {
                                    JSONObject params = new JSONObject();
                                    params.put("inAppId", notifId);
                                    params.put("campaignId", campaignId);
                                    params.put("tag", tag);
                                    params.put("actionType", InAppEvents.ActionType.clicked);
                                    params.put("pageId", models.get(tabPosition).getId());
                                    params.put("pageIndex", tabPosition);
                                    AnalyticsTracker.trackEvent("A_ENGAGE_IN_APP_MULTI_PREVIOUS", params);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                pager.addOnPageChangeListener(pageListener);
                            }
                        });
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Builds the tabs from the pager's adapter and keeps the selected tab in step with the
            // pager; passing true refreshes the tabs when the adapter changes.
            indicator.setupWithViewPager(pager, true);

            // The indicator only reflects the pager; tabs must not react to touches.
            LinearLayout linearLayout = (LinearLayout) indicator.getChildAt(0);
            // Each tab view is made non-clickable and consumes touches, so pages change only
            // through swiping or the buttons.
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                linearLayout.getChildAt(i).setClickable(false);
                linearLayout.getChildAt(i).setOnTouchListener((v, event) -> true);
            }
            indicator.setOnTouchListener((v, event) -> true);

            // Shows the button text as given instead of applying the button's default text
            // transformation.
            nextButton.setTransformationMethod(null);
            nextButton.setText(getString(R.string.gen_next));

            prevButton.setTransformationMethod(null);
            // The dialog opens on the first page, where there is nothing to go back to.
            prevButton.setVisibility(View.INVISIBLE);
        } else {
            // With one page there is nothing to navigate, and the page's own action button remains
            // the only control besides close.
            indicator.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            prevButton.setVisibility(View.GONE);
        }

        // Replaces the dialog window background with a translucent black color.
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.translucent_black));

        try {
            JSONObject params = new JSONObject();
            params.put("inAppId", notifId);
            params.put("campaignId", campaignId);
            params.put("tag", tag);
            params.put("actionType", InAppEvents.ActionType.viewed);
            // The view event is sent only on a fresh creation, not when the fragment is restored
            // from saved state.
            if(savedInstanceState==null) {
                if (isMulti) {
                    AnalyticsTracker.trackEvent("A_ENGAGE_IN_APP_MULTI_VIEW", params);
                } else {
                    AnalyticsTracker.trackEvent("A_ENGAGE_IN_APP_SIMPLE_VIEW", params);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows one or more in-app pages in a ViewPager, with an optional tab indicator and Next/Previous
 * buttons. newInstance stores the models and identifiers as arguments, and onViewCreated reads
 * them back and wires up the UI. With more than one model, a PageTabListener swaps the button
 * handlers on each tab selection. The Next, Previous and Complete listeners reach back into this
 * dialog for its identifiers and models. Analytics events are sent for view, close, CTA, swipe and
 * button navigation, named SIMPLE or MULTI depending on the page count.
 */
package com.velvevel.engage.presentation.views.dialogFragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvevel.engage.analytics.AnalyticsDispatcher;
import com.velvevel.engage.analytics.AnalyticsEvent;
import com.velvevel.engage.presentation.model.ActionModelUI;
import com.velvevel.engage.presentation.model.InAppModelUI;
import com.velvevel.engage.presentation.views.custom.EngageSwipeAdapter;
import com.velvevel.engagelib.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppMultiPageDialog extends BaseInAppDialogFragment {
    /**
     * Pages read from the arguments in onViewCreated; the CTA handler and the Next/Previous
     * listeners index into this list.
     */
    private ArrayList<InAppModelUI> models;

    /**
     * True when there is more than one page; it selects between the MULTI and SIMPLE event names
     * and UI.
     */
    private boolean multiPage;

    public InAppMultiPageDialog() {
    }

    /**
     * The models argument must be non-null because its size picks the type: for example, 3 models
     * give MULTI and 1 gives SINGLE.
     */
    public static InAppMultiPageDialog newInstance(String id, String campaignId, String tag, ArrayList<? extends Parcelable> models) {
        InAppMultiPageDialog multiPageDialogFragment = new InAppMultiPageDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("MODELS", models);
        args.putString("type", models.size() > 1 ? InAppType.MULTI.name() : InAppType.SINGLE.name());
        args.putString("notifId", id);
        args.putString("campaignId", campaignId);
        args.putString("tag", tag);
        multiPageDialogFragment.setArguments(args);

        return multiPageDialogFragment;
    }

    /**
     * Used by NextClickListener and PreviousClickListener to look up the page id for their
     * analytics.
     */
    ArrayList<InAppModelUI> getModels() {
        return models;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_engage_multipage, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be the bundle set by newInstance, or this line throws.
        this.models  = getArguments().getParcelableArrayList("MODELS");
        this.notificationId = getArguments().getString("notifId");
        this.campaignId = getArguments().getString("campaignId");
        this.tag = getArguments().getString("tag");

        // An empty or missing list dismisses at once. Because that goes through dismiss(), the
        // message is also consumed.
        if (models == null || models.size() <=0 ) {
            dismiss();
            return;
        }

        multiPage = models.size() > 1 ? true : false;
        ImageButton close_btn = view.findViewById(R.id.engage_close_btn);
        // Closing dismisses first and then records a cancelled event.
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("inAppId", notificationId);
                    jsonObject.put("campaignId", campaignId);
                    jsonObject.put("tag", tag);
                    jsonObject.put("actionType", AnalyticsEvent.cancelled);
                    if (multiPage)
                        AnalyticsDispatcher.dispatchEvent("A_ENGAGE_IN_APP_MULTI_DISMISSED", jsonObject);
                    else
                        AnalyticsDispatcher.dispatchEvent("A_ENGAGE_IN_APP_SIMPLE_DISMISSED", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        TabLayout tabLayout = view.findViewById(R.id.indicator);
        View.OnClickListener mCtaClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single page always uses index 0. With several pages, the selected tab tracks
                // the pager because of setupWithViewPager below.
                int index = 0;
                if (multiPage) {
                    index = tabLayout.getSelectedTabPosition();
                }

                ActionModelUI action = models.get(index).getAction();
                // A target that starts with the close scheme only dismisses. Any other target goes
                // to handleAction, which returns true, so the dialog is dismissed either way.
                if (action.getTarget().indexOf("engage://notification/close") == 0) {
                    dismiss();
                } else {
                    if (handleAction(action)) {
                        dismiss();
                    }
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("inAppId", notificationId);
                    jsonObject.put("campaignId", campaignId);
                    jsonObject.put("tag", tag);
                    jsonObject.put("actionId", action.getId());
                    jsonObject.put("action", action.getTarget());
                    jsonObject.put("actionType", AnalyticsEvent.clicked);
                    // Page id and index are added only in multi-page mode.
                    if (multiPage) {
                        jsonObject.put("pageId", models.get(index).getId());
                        jsonObject.put("pageIndex", index);
                    }
                    String cta = multiPage ? "A_ENGAGE_IN_APP_MULTI_CTA_CLICK":"A_ENGAGE_IN_APP_SIMPLE_CTA_CLICK";
                    AnalyticsDispatcher.dispatchEvent(cta, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // Each page's CTA view gets mCtaClick.
        EngageSwipeAdapter adapter = new EngageSwipeAdapter(getActivity(), models, mCtaClick);

        Button next_btn = view.findViewById(R.id.engage_next_btn);
        Button previous_btn = view.findViewById(R.id.engage_prev_btn);

        ViewPager pager = view.findViewById(R.id.engage_pager);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(3);
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            // Remembers the page being left so swipe events report it: moving from 0 to 1 sends
            // SWIPE_NEXT with pageIndex 0.
            int lastPosition = pager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("inAppId", notificationId);
                    jsonObject.put("campaignId", campaignId);
                    jsonObject.put("tag", tag);
                    jsonObject.put("actionType", AnalyticsEvent.clicked);
                    jsonObject.put("pageId", models.get(lastPosition).getId());
                    jsonObject.put("pageIndex", lastPosition);
                    String swipe = "";
                    // If the position is the same as before, no event is sent, but lastPosition is
                    // still updated below.
                    if (lastPosition < position) {
                        swipe = "A_ENGAGE_IN_APP_MULTI_SWIPE_NEXT";
                        AnalyticsDispatcher.dispatchEvent(swipe, jsonObject);

                    } else if (lastPosition > position) {
                        swipe = "A_ENGAGE_IN_APP_MULTI_SWIPE_PREVIOUS";
                        AnalyticsDispatcher.dispatchEvent(swipe, jsonObject);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // Next and Previous remove this listener while they change the page and then add it back,
        // so moves made by the buttons do not also send swipe events.
        pager.addOnPageChangeListener(listener);

        if (multiPage) {
            // Passing the page listener lets the button handlers remove it and add it back.
            PageTabListener tabListener = new PageTabListener(this, adapter, next_btn, pager, listener, previous_btn);

            // Registered before setupWithViewPager so it is already listening when the setup
            // selects the pager's current tab and sets up the buttons.
            tabLayout.addOnTabSelectedListener(tabListener);
            tabLayout.setupWithViewPager(pager, true);

            // disable swipe indicator tab-layout gestures
            ViewGroup tabStrip = (LinearLayout) tabLayout.getChildAt(0);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setClickable(false);
                tabStrip.getChildAt(i).setOnTouchListener((v, event) -> consumeChildTouch(v, event));
            }
            tabLayout.setOnTouchListener((v, event) -> consumeIndicatorTouch(v, event));

            // Removing the transformation method shows the button text as written instead of in
            // all caps.
            next_btn.setTransformationMethod(null);
            next_btn.setText(getString(R.string.gen_next));

            previous_btn.setTransformationMethod(null);
            // Starts hidden because the first page has no previous page; PageTabListener shows it
            // on later tabs.
            previous_btn.setVisibility(View.INVISIBLE);
        } else {
            // With a single page, only the page's own CTA and the close button remain.
            tabLayout.setVisibility(View.GONE);
            next_btn.setVisibility(View.GONE);
            previous_btn.setVisibility(View.GONE);
        }

        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.translucent_black));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("inAppId", notificationId);
            jsonObject.put("campaignId", campaignId);
            jsonObject.put("tag", tag);
            jsonObject.put("actionType", AnalyticsEvent.viewed);

            String viewAction;
            // A non-null savedInstanceState means the view is being recreated, for example after a
            // rotation, so no second view event is sent.
            if (savedInstanceState == null) {
                if (multiPage) {
                    viewAction = "A_ENGAGE_IN_APP_MULTI_VIEW";
                    AnalyticsDispatcher.dispatchEvent(viewAction, jsonObject);
                } else {
                    viewAction = "A_ENGAGE_IN_APP_SIMPLE_VIEW";
                    AnalyticsDispatcher.dispatchEvent(viewAction, jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning true consumes the touch so the tab never reacts to it.
     */
    private static boolean consumeChildTouch(View v, MotionEvent event) {
        return true;
    }

    private static boolean consumeIndicatorTouch(View v, MotionEvent event) {
        return true;
    }
}

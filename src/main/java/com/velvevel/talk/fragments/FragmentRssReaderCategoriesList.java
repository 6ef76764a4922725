/*
 * Lists RSS categories from the RssManager and talks to the hosting screen through broadcasts.
 * Tapping a row sends RSS_OPEN_FEEDS with the category id, the settings button sends
 * RSS_OPEN_LANGUAGES, and in onboarding a finish button sends RSS_FINISH_ONBOARDING. The
 * onboardingFinished argument chooses between the normal screen, with a footer and a categories
 * title, and the onboarding screen, with a header, finish and info views and no settings button. A
 * receiver built in onCreateView reloads the adapter on WS_RSS_CATEGORIES_UPDATED and is
 * registered only from onResume to onPause.
 */
package com.velvevel.talk.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.views.adapters.RssCategoryAdapter;
import com.torlarex.pojolib.backendapi.rssreader.RssCategory;

import org.json.JSONObject;

public class FragmentRssReaderCategoriesList extends Fragment {

    /**
     * Built in onCreateView, registered in onResume and unregistered in onPause, so category
     * updates reach the adapter only while the fragment is resumed.
     */
    BroadcastReceiver receiver;
    ListView listView;
    TextView backButton;
    RssCategoryAdapter adapter;
    View rssSettingsButton;

    private static final String ONBOARDING_FINISHED_KEY = "onboardingFinished";

    /**
     * Keeps the onboarding flag in the arguments so it survives fragment recreation; onCreateView
     * reads it back.
     */
    public static FragmentRssReaderCategoriesList newInstance(boolean onboardingFinished) {
        FragmentRssReaderCategoriesList f = new FragmentRssReaderCategoriesList();
        Bundle bArgs = new Bundle();
        bArgs.putBoolean(ONBOARDING_FINISHED_KEY, onboardingFinished);
        f.setArguments(bArgs);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_rss_reader_categories, container, false);
        // With no stored flag, the finished (non-onboarding) screen is used.
        boolean isOnboardingFinished = getArguments().getBoolean(ONBOARDING_FINISHED_KEY, true);

        backButton = (TextView) view.findViewById(R.id.topBarBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        //listeners
        rssSettingsButton = view.findViewById(R.id.rssSettingsButton);
        rssSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.velvevel.talk.android.RSS_OPEN_LANGUAGES");
                getContext().sendBroadcast(intent);
            }
        });

        listView = (ListView) view.findViewById(R.id.categories);

        if (isOnboardingFinished) {
            // The footer is added as non-selectable, so tapping it fires no item click.
            ViewGroup footerView = (ViewGroup) inflater.inflate(R.layout.row_rss_categories_list_footer, listView, false);
            listView.addFooterView(footerView, null, false);
            ((TextView) view.findViewById(R.id.topBarBack)).setText(getString(R.string.rss_title_categories));
        } else {
            // Added before setAdapter, as older ListView versions require, and as non-selectable
            // so no click is sent for it.
            View headerView = inflater.inflate(R.layout.row_rss_categories_list_onboarding_header, listView, false);
            listView.addHeaderView(headerView, null, false);

            // Must run after backButton and rssSettingsButton are assigned above, because
            // setupOnboaringItems changes both.
            setupOnboaringItems(view);
        }

        adapter = new RssCategoryAdapter(getActivity(), R.layout.row_rss_category, AppContainer.getInstance().getRssManager().getCategories());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                Intent intent = new Intent("com.velvevel.talk.android.RSS_OPEN_FEEDS");
                // With a header or footer, arg0.getAdapter() is the wrapping adapter, so
                // getItem(position) maps the raw position, header included, to the right category.
                intent.putExtra("com.velvevel.talk.android.RSS_OPEN_FEEDS", ((RssCategory) arg0.getAdapter().getItem(position)).getCategoryId());
                getContext().sendBroadcast(intent);
            }
        });

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("com.velvevel.talk.android.WS_RSS_CATEGORIES_UPDATED")) {
                    adapter.setItems(AppContainer.getInstance().getRssManager().getCategories());
                }
            }
        };
        return view;
    }

    /**
     * Shows the finish and info views, gives the top bar the onboarding title and hides the
     * settings button for the onboarding step.
     */
    private void setupOnboaringItems(final ViewGroup parent) {
        View onboardingFinishView = parent.findViewById(R.id.onboardingFinish);
        onboardingFinishView.setVisibility(View.VISIBLE);
        backButton.setText(R.string.rss_onboarding_category);

        onboardingFinishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, a toast is shown and neither the finish broadcast nor the
                // tracking event is sent.
                if (!ScreenUtils.isNetworkAvailable(getContext())) {
                    Toast.makeText(getContext(), getResources().getString(R.string.chat_private_no_internet_title), Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent("com.velvevel.talk.android.RSS_FINISH_ONBOARDING");
                getContext().sendBroadcast(intent);

                AppContainer.getInstance().getOfflineManager().trackEvent("A_Newsreader_Category_Finish", (JSONObject) null);
            }
        });

        View onboardingInfoView = parent.findViewById(R.id.onboardingInfo);
        onboardingInfoView.setVisibility(View.VISIBLE);

        rssSettingsButton.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.registerAppReceiver(getActivity(), receiver, new IntentFilter("com.velvevel.talk.android.WS_RSS_CATEGORIES_UPDATED"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is never left registered after
        // pause.
        getActivity().unregisterReceiver(receiver);
    }
}

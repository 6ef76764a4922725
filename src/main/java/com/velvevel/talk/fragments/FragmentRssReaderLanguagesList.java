/*
 * Lists RSS languages and lets the user toggle each one, sending the new state through the
 * WsManager's setRssLanguageSelected. The onboardingFinished argument picks the header and title.
 * In onboarding, a next button broadcasts RSS_OPEN_CATEGORIES and an info view is shown. onResume
 * registers a receiver for WS_RSS_LANGUAGES_UPDATED and then requests the language list, so an
 * update received while resumed reloads the adapter; onPause unregisters the receiver.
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
import com.velvevel.talk.views.adapters.RssLanguageAdapter;
import com.torlarex.pojolib.backendapi.rssreader.RssLanguage;

public class FragmentRssReaderLanguagesList extends Fragment {

    BroadcastReceiver receiver;
    ListView listView;
    RssLanguageAdapter adapter;

    private static final String ONBOARDING_FINISHED_KEY = "onboardingFinished";

    /**
     * Keeps the onboarding flag in the arguments; onCreateView reads it back, using true when it
     * is missing.
     */
    public static FragmentRssReaderLanguagesList newInstance(boolean onboardingFinished) {
        FragmentRssReaderLanguagesList f = new FragmentRssReaderLanguagesList();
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

        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_rss_reader_languages, container, false);
        boolean isOnboardingFinished = getArguments().getBoolean(ONBOARDING_FINISHED_KEY, true);

        ((View) view.findViewById(R.id.topBarBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The receiver reads adapter, which is assigned further down. This works because the
        // receiver is registered only in onResume, after onCreateView has set the adapter.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.velvevel.talk.android.WS_RSS_LANGUAGES_UPDATED")) {
                    adapter.setItems(AppContainer.getInstance().getRssManager().getLanguages(getActivity()));
                }
            }
        };

        listView = (ListView) view.findViewById(R.id.languages);

        // Both branches add a non-selectable header before setAdapter; only the header layout and
        // title differ.
        if (isOnboardingFinished) {
            View headerView = inflater.inflate(R.layout.row_rss_languages_list_header, listView, false);
            listView.addHeaderView(headerView, null, false);
            ((TextView) view.findViewById(R.id.topBarBack)).setText(getString(R.string.rss_title_languages));
        } else {
            View headerView = inflater.inflate(R.layout.row_rss_languages_list_onboarding_header, listView, false);
            listView.addHeaderView(headerView, null, false);
            setupOnboaringItems(view);
        }

        adapter = new RssLanguageAdapter(getActivity(), R.layout.row_rss_language, AppContainer.getInstance().getRssManager().getLanguages(getActivity()));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                // With no network, a toast is shown and the selection is left unchanged.
                if (!ScreenUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), getString(R.string.chat_private_no_internet_title), Toast.LENGTH_LONG).show();
                    return;
                }
                // The wrapping header adapter maps the raw position, header included, to the
                // tapped language.
                RssLanguage language = (RssLanguage)arg0.getAdapter().getItem(position);
                // Flips the selection locally and redraws before reporting it. For example, a
                // selected language turns unselected and false is sent for its code.
                language.setSelected(!language.isSelected());
                adapter.notifyDataSetChanged();

                AppContainer.getInstance().getWsManager().setRssLanguageSelected(getActivity(), language.getLanguageCode(), Boolean.valueOf(language.isSelected()));
            }
        });
        return view;
    }

    /**
     * Shows the next button and info view and gives the top bar the country selection title for
     * the onboarding step.
     */
    private void setupOnboaringItems(final ViewGroup parent) {
        View nextOnboardingCategoriesView = parent.findViewById(R.id.onboardingNextLanguages);
        nextOnboardingCategoriesView.setVisibility(View.VISIBLE);

        nextOnboardingCategoriesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.velvevel.talk.android.RSS_OPEN_CATEGORIES");
                getContext().sendBroadcast(intent);
            }
        });

        View onboardingInfoView = parent.findViewById(R.id.onboardingInfo);
        onboardingInfoView.setVisibility(View.VISIBLE);

        ((TextView) parent.findViewById(R.id.topBarBack)).setText(getString(R.string.rss_onboarding_country_selection));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.registerAppReceiver(getActivity(), receiver, new IntentFilter("com.velvevel.talk.android.WS_RSS_LANGUAGES_UPDATED"));
        // The receiver is registered first so that an update broadcast following this request can
        // reach the adapter.
        AppContainer.getInstance().getWsManager().requestRssLanguages();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume.
        getActivity().unregisterReceiver(receiver);
    }
}

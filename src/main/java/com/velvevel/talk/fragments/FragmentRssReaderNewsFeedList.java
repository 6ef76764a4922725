/*
 * Shows the feeds of one RSS category. The fragment reads a category id from its arguments and
 * creates a CategoryFeedModel in onCreateView. A background task asks the app's RSS categories
 * manager for that category and hands it to the model on the UI thread. A broadcast receiver is
 * registered in onResume and unregistered in onPause, and it reruns that load whenever the
 * categories-updated action arrives while the fragment is resumed.
 */
package com.velvevel.talk.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.CategoryFeedModel;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.views.FragmentRssReaderNewsFeedListLayout;
import com.torlarex.pojolib.backendapi.rssreader.RssCategory;
import com.torlarex.pojolib.backendapi.rssreader.RssNewsFeed;

import java.util.ArrayList;
import java.util.List;

public class FragmentRssReaderNewsFeedList extends Fragment {

    private FragmentRssReaderNewsFeedListLayout view;
    private CategoryFeedModel model;

    private BroadcastReceiver receiver;

    private String categoryId;

    private FragmentRssReaderNewsFeedListLayout.NewsFeedListListener mListener = new FragmentRssReaderNewsFeedListLayout.NewsFeedListListener() {
    };

    public FragmentRssReaderNewsFeedList() {
    }

    /**
     * The id is stored under "categoryId", the same key onCreate reads back, so the arguments must
     * be set before the fragment is created.
     */
    public static FragmentRssReaderNewsFeedList newInstance(String categoryId) {
        FragmentRssReaderNewsFeedList fragment = new FragmentRssReaderNewsFeedList();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<RssNewsFeed> feeds = new ArrayList<>();

        // Kept in a field so updateModel can start a new load with the same id later.
        categoryId = getArguments().getString("categoryId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = (FragmentRssReaderNewsFeedListLayout)inflater.inflate(R.layout.fragment_rss_reader_newsfeed_list, container, false);

        view.findViewById(R.id.topBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        view.findViewById(R.id.header_text_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLanguageSettings();
            }
        });

        // Only created here; onResume runs after onCreateView, so the receiver exists by the time
        // it is registered.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.velvevel.talk.android.WS_RSS_CATEGORIES_UPDATED")) {
                    updateModel();
                }
            }
        };

        // The load finishes after this method returns, so the view is bound to a model that gets
        // its category only later through setCategory.
        model = new CategoryFeedModel();
        new LoadCategoryTask().execute(categoryId);
        view.setModel(model);
        view.setupAdapter();

        return view;
    }

    /**
     * The fragment does not navigate itself; it broadcasts the action and leaves it to the
     * receiver of that action to open the language settings.
     */
    public void openLanguageSettings() {
        Intent intentToOpen = new Intent("com.velvevel.talk.android.RSS_OPEN_LANGUAGES");
        getContext().sendBroadcast(intentToOpen);
    }


    public CategoryFeedModel getModel() {
        return model;
    }

    /**
     * This reloads using the id from the arguments. It does nothing before
     * onCreateView has created the model.
     */
    public void updateModel() {
        if (model != null) {
            new LoadCategoryTask().execute(categoryId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister call in onPause, so update broadcasts sent
        // while the fragment is paused are not received.
        AppUtils.registerAppReceiver(getActivity(), receiver, new IntentFilter("com.velvevel.talk.android.WS_RSS_CATEGORIES_UPDATED"));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(receiver);
    }


    /**
     * doInBackground runs fetchCategory on a worker thread and onPostExecute runs applyCategory on
     * the UI thread, so the model is only changed on the main thread; params[0] is the single
     * category id passed to execute.
     */
    private class LoadCategoryTask extends AsyncTask<String, Integer, RssCategory> {

        @Override
        protected RssCategory doInBackground(String... params) {
            return fetchCategory(params);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            handleProgress(values);
        }

        @Override
        protected void onPostExecute(RssCategory category) {
            applyCategory(category);
        }

        protected RssCategory fetchCategory(String... params) {
            return AppContainer.getInstance().getRssCategoriesManager().getCategory(params[0]);
        }

        /**
         * Whatever the manager returned, including null for an unknown id, is passed to the model
         * unchanged.
         */
        protected void applyCategory(RssCategory category) {
            model.setCategory(category);
        }

        protected void handleProgress(Integer... values) {

        }
    }

}

/*
 * Lists the news items of one RSS category. onCreate looks up the category by the id in its
 * arguments, falling back to an empty placeholder, and wraps it in a CategoryNewsModel.
 * onCreateView binds the layout to that model and starts loadNewsFromCache, which reads stored
 * news, maps them to RssNewsItem on an executor and puts them into the model. The layout's
 * listener marks items read, toggles the "following only" setting and reloads, or broadcasts
 * requests to open feeds or categories. The view is dropped in onDestroyView, so methods that
 * touch it check it for null first.
 */
package com.velvevel.talk.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.ConnectionStateListener;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.mappers.RssNewsMapper;
import com.velvevel.talk.pojos.views.CategoryNewsModel;
import com.velvevel.talk.views.FragmentRssReaderNewsListLayout;
import com.torlarex.commons.AsyncTaskRunner;
import com.torlarex.pojolib.backendapi.rssreader.RssCategory;
import com.torlarex.pojolib.backendapi.rssreader.RssNewsFeed;
import com.torlarex.pojolib.backendapi.rssreader.RssNewsItem;
import com.torlarex.storagelib.StorageManager;
import com.torlarex.storagelib.db.entities.assorteddatadb.rssreader.RssNewsEntity;
import com.torlarex.storagelib.pojos.interfaces.DataCallback;

import java.util.ArrayList;
import java.util.List;

public class FragmentRssReaderNewsList extends Fragment implements ConnectionStateListener {

    private static final String TAG = "RssReaderNewsList";

    private FragmentRssReaderNewsListLayout view;
    private CategoryNewsModel model;

    private String categoryId;

    /**
     * Held in the fragment so a value set while no view exists is not lost; onCreateView copies it
     * onto the new view.
     */
    private boolean isVisibleToUser;

    private FragmentRssReaderNewsListLayout.NewsListListener mListener = new FragmentRssReaderNewsListLayout.NewsListListener() {

        @Override
        public void onNewsItemClicked(final RssNewsItem item) {
            // A new thread is started for each click to do the storage write and send the
            // broadcast. The broadcast carries the category id under the action name as key, plus
            // the title, URL and provider name.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    StorageManager.getInstance().getRssNewsStorage().setNewsRead(item.getNewsUrl(), true);
                    Intent broadcastNewsClicked = new Intent("com.velvevel.talk.android.RSS_NEWS_READ");
                    broadcastNewsClicked.putExtra("com.velvevel.talk.android.RSS_NEWS_READ", item.getCategoryId());
                    broadcastNewsClicked.putExtra("newsTitle", item.getTitle());
                    broadcastNewsClicked.putExtra("newsUrl", item.getNewsUrl());
                    broadcastNewsClicked.putExtra("newsProvider", item.getProviderName());
                    WoowApplication.getAppContext().sendBroadcast(broadcastNewsClicked);
                }
            }).start();

        }

        // The setting is saved per category id, and the model's category flag is updated before
        // the reload, because loadNewsFromCache reads that flag to choose which news to load.
        @Override
        public void onFollowingOnlyChecked() {
            if (model != null) {
                AppContainer.getInstance().getRssSettingsManager().setFollowingOnly(model.getCategory().getCategoryId(), true);

                view.getFollowingOlyCustomSwitch().silentlySetChecked(true);
                model.getCategory().setFollowingOnlyChecked(true);

                loadNewsFromCache();
            }
        }

        // The same steps as the checked case, with the flag set to false.
        @Override
        public void onFollowingOnlyUnchecked() {
            if (model != null) {
                AppContainer.getInstance().getRssSettingsManager().setFollowingOnly(model.getCategory().getCategoryId(), false);

                view.getFollowingOlyCustomSwitch().silentlySetChecked(false);
                model.getCategory().setFollowingOnlyChecked(false);

                loadNewsFromCache();
            }
        }

        @Override
        public void onOpenFeedsClicked() {
            // this category opens the category list instead of its own feeds
            if (model.getCategory().getCategoryId().equalsIgnoreCase("3d22b95e-96f4-11e7-abc4-cec278b6b50a")) {
                Intent intentToOpen = new Intent("com.velvevel.talk.android.RSS_OPEN_CATEGORIES");
                getContext().sendBroadcast(intentToOpen);
                return;
            }

            // The category id travels as an extra whose key is the action name itself.
            Intent intentToOpen = new Intent("com.velvevel.talk.android.RSS_OPEN_FEEDS");
            intentToOpen.putExtra("com.velvevel.talk.android.RSS_OPEN_FEEDS", model.getCategory().getCategoryId());
            getContext().sendBroadcast(intentToOpen);
        }
    };

    /**
     * Only the id, index and following-only flag go into the arguments; onCreate fetches the
     * category itself again from the categories manager by id.
     */
    public static FragmentRssReaderNewsList newInstance(RssCategory category, int categoryIndex) {
        FragmentRssReaderNewsList fragment = new FragmentRssReaderNewsList();
        Bundle args = new Bundle();

        args.putString("categoryId", category.getCategoryId());
        args.putInt("categoryIndex", categoryIndex);
        args.putBoolean("categoryFollowingOnlyChecked", category.getFollowingOnlyChecked());

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<RssNewsItem> newsList = new ArrayList<>();

        categoryId = getArguments().getString("categoryId");

        RssCategory category =  AppContainer.getInstance().getRssCategoriesManager().getCategory(categoryId);
        // The placeholder keeps model.getCategory() non-null for the listener and
        // loadNewsFromCache. Its following-only flag is false.
        if (category == null)
            category = new RssCategory("", "", "", new ArrayList<RssNewsFeed>(), false);

        model = new CategoryNewsModel(newsList, category);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = (FragmentRssReaderNewsListLayout)inflater.inflate(R.layout.fragment_rss_reader_news_list, container, false);
        view.setVisibleToUser(isVisibleToUser);

        // If the session throws a TalkException, the stack trace is printed and the view's
        // onboarding flag is left as it was.
        try {
            view.setReaderOnboardingFinished(AppContainer.getInstance().getUserSession().getUserProfile().isReaderOnboardingFinished());
        } catch (TalkException e) {
            e.printStackTrace();
        }
        view.getFollowingOlyCustomSwitch().silentlySetChecked(model.getCategory().getFollowingOnlyChecked());

        // The cache load is asynchronous, so its items reach the model after the view has been
        // bound to it below.
        loadNewsFromCache();
        view.setModel(model);
        view.setRssItemClickedListener(mListener);

        view.loadNews();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before clearing the field stops the model from keeping a reference to the
        // destroyed view.
        model.unregisterView(view);
        view = null;
        super.onDestroyView();
    }

    @Override
    public void updateReceived(Intent intent) {
        if (intent.getAction().equals("com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE")) {

        }
    }

    @Override
    public void onLoggedInSuccess() {

    }

    @Override
    public void onConnectionLost() {

    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    public void setVisibleToUser(boolean visibleToUser) {
        isVisibleToUser = visibleToUser;

        // Before onCreateView or after onDestroyView only the field changes; onCreateView applies
        // it later.
        if (view == null)
            return;

        view.setVisibleToUser(isVisibleToUser);
    }

    public CategoryNewsModel getModel() {
        return model;
    }

    /**
     * Does nothing while there is no view, so calls between onDestroyView and the next
     * onCreateView do not reload.
     */
    public void updateModel() {
        if ((model != null) && (view != null)) {
            loadNewsFromCache();
            view.getFollowingOlyCustomSwitch().silentlySetChecked(model.getCategory().getFollowingOnlyChecked());
        }
    }

    /**
     * The storage layer reports through the callback. A null or empty result is ignored, so the
     * model keeps its current items. Any other result is mapped to RssNewsItem on the misc-ops
     * executor, with the app's logger and crash listener given to the runner, and the mapped list
     * is passed to b.
     */
    private void loadNewsFromCache() {

        DataCallback<List<RssNewsEntity>> callback = new DataCallback<List<RssNewsEntity>>() {

            @Override
            public void onSuccess(List<RssNewsEntity> news) {
                if (news != null && !news.isEmpty()) {
                    AsyncTaskRunner.run(() -> {
                        return RssNewsMapper.toNewsItems(news);
                        }
                    , AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(), (res) -> {
                        this.b(res);
                        }, WoowApplication.getInstance().getLogger(),
                            WoowApplication.getInstance().getCrashListener());
                }
            }

            // A null mapping result leaves the model unchanged; otherwise the model gets a new
            // ArrayList copy rather than the mapper's own list.
            private void b(List<RssNewsItem> newsList) {
                if (newsList == null)
                    return;

                model.setNewsItems(new ArrayList<RssNewsItem>(newsList));
            }

        };

        // For other ids the category's following-only flag is passed to the storage query, so
        // toggling the switch changes which stored news are loaded.
        String cId = model.getCategory().getCategoryId();
        // this category id loads news of all categories
        if (cId.equals("3d22b95e-96f4-11e7-abc4-cec278b6b50a"))
            StorageManager.getInstance().getRssNewsStorage().loadAllNews(callback, null);
        else
            StorageManager.getInstance().getRssNewsStorage().loadCategoryNews(cId, model.getCategory().getFollowingOnlyChecked().booleanValue(), callback, null);
    }

    /**
     * Unlike visibility, this value is not kept in the fragment; onCreateView reads it from the
     * user profile instead.
     */
    public void setReaderOnboardingFinished(boolean finished) {

        if (view != null)
            view.setReaderOnboardingFinished(finished);
    }
}

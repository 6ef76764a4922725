/*
 * Lists the news feeds of one category, and a tap on a feed toggles whether the user follows it.
 * setModel registers this layout with the model, and setupAdapter must run before the first
 * onChange, because onChange refills the adapter that setupAdapter creates. Both calls set the top
 * bar title from the model's title.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.ModelListener;
import com.velvevel.talk.pojos.views.CategoryFeedModel;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.views.adapters.RssNewsFeedAdapter;
import com.torlarex.pojolib.backendapi.rssreader.RssNewsFeed;

public class FragmentRssReaderNewsFeedListLayout extends BaseLayout implements ModelListener<CategoryFeedModel> {

	public interface NewsFeedListListener {

	}

	protected CategoryFeedModel model;
	protected ListView feedList;
	protected RssNewsFeedAdapter feedAdapter;
	protected TextView backTitle;


	public FragmentRssReaderNewsFeedListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		feedList = (ListView) findViewById(R.id.rssNewsFeedList);
		View headerView = LayoutInflater.from(getContext()).inflate(R.layout.row_rss_newsfeed_list_header, feedList, false);
		// The header is added before any adapter is set and cannot be selected; it takes position
		// 0, so click positions are resolved through the list's wrapping adapter rather than
		// feedAdapter.
		feedList.addHeaderView(headerView, null, false);
		feedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {

				//Checking if there is Internet Connection or not.
				if (!ScreenUtils.isNetworkAvailable(getContext())) {
					Toast.makeText(getContext(), getResources().getString(R.string.chat_private_no_internet_title), Toast.LENGTH_LONG).show();
					return;
				}

				RssNewsFeed feed = (RssNewsFeed) adapterView.getAdapter().getItem(pos);
				// The flag is flipped on the feed object first, then sent to the follow manager
				// with its new value, and the list is redrawn.
				feed.setFollowing(!feed.isFollowing());

				AppContainer.getInstance().getNewsfeedFollowManager().setFollowing(feed.getNewsfeedId(), feed.isFollowing());
				feedAdapter.notifyDataSetChanged();
			}
		});

		backTitle = (TextView) findViewById(R.id.topBarBack);
	}

	public void setModel(CategoryFeedModel model) {
		this.model = model;
		this.model.setListener(this);
	}

	/**
	 * Creates the adapter from the model's current feeds; onChange depends on it existing.
	 */
	public void setupAdapter() {
		feedAdapter = new RssNewsFeedAdapter(getContext(), R.layout.row_rss_newsfeed_item, model.getNewsFeeds());
		feedList.setAdapter(feedAdapter);

		backTitle.setText(model.getTitle());
	}

	@Override
	public void onChange() {
		feedAdapter.setItems(model.getNewsFeeds());
		backTitle.setText(model.getTitle());
	}
}

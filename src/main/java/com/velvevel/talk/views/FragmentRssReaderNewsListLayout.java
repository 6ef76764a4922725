/*
 * Shows the news items of one category with a following-only switch and a button for choosing
 * categories. setModel registers this layout with the model, and loadNews must run before any
 * onChange because it creates the adapter that onChange refills. Switch changes, the category
 * button and item taps all go to the NewsListListener set by setRssItemClickedListener, which they
 * call without a null check.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.ModelListener;
import com.velvevel.talk.pojos.views.CategoryNewsModel;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.views.adapters.RssNewsItemAdapter;
import com.velvevel.talk.views.customwidgets.CustomSwitch;
import com.torlarex.pojolib.backendapi.rssreader.RssNewsItem;

public class FragmentRssReaderNewsListLayout extends BaseLayout implements ModelListener<CategoryNewsModel> {

	public interface NewsListListener {

		void onNewsItemClicked(RssNewsItem newsItem);
		void onFollowingOn();
		void onFollowingOff();

		void onChooseCategories();
	}

	protected CategoryNewsModel model;
	protected ListView newsList;
	protected RssNewsItemAdapter newsAdapter;
	protected NewsListListener listener;
	private CustomSwitch followingOnlySwitch;
	private TextView followingLabel;
	private ImageView chooseCategoriesButton;
	private boolean visibleToUser;
	private boolean onboardingFinished;

	public FragmentRssReaderNewsListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		newsList = (ListView) findViewById(R.id.rssList);

        followingOnlySwitch = (CustomSwitch) findViewById(R.id.following_only_custom_switch);
        followingLabel = (TextView) findViewById(R.id.following_only_text_label);
        chooseCategoriesButton = (ImageView) findViewById(R.id.following_only_choose_categories_button);

        followingOnlySwitch.setOnTouchEventListener(new CustomSwitch.TouchEventListener() {
			@Override
			public boolean onTouchEvent(MotionEvent motionEvent) {

				// Only the press is checked: without a network a toast is shown and false is
				// returned, and any other case returns true.
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					//Checking if there is Internet Connection or not.
					if (!ScreenUtils.isNetworkAvailable(getContext())) {
						Toast.makeText(getContext(), getResources().getString(R.string.chat_private_no_internet_title), Toast.LENGTH_LONG).show();
						return false;
					}
				}

				return true;
			}
		});

        followingOnlySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Reports the new checked state as two separate callbacks.
                if (isChecked){
                    listener.onFollowingOn();

                } else {
                    listener.onFollowingOff();
                }

            }
        });

        chooseCategoriesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChooseCategories();

            }
        });

	}

	public void setModel(CategoryNewsModel model) {
		this.model = model;
		this.model.setListener(this);
	}

	public void setRssItemClickedListener(NewsListListener listener) {
		this.listener = listener;
	}

	public void loadNews() {
		// Each call builds a new adapter from the model's items and attaches a new click handler.
		newsAdapter = new RssNewsItemAdapter(getContext(), model.getNewsItems());
		// The following-only switch is hidden for this one category.
		if (model.getCategory().getCategoryId().equals("3d22b95e-96f4-11e7-abc4-cec278b6b50a")) {
			followingOnlySwitch.setVisibility(GONE);
			followingLabel.setVisibility(GONE);
		}else {
            followingOnlySwitch.setVisibility(VISIBLE);
            followingLabel.setVisibility(VISIBLE);
        }
		newsList.setAdapter(newsAdapter);
		newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition goes through the list's own adapter, and the type check skips
				// rows that are not news items.
				Object object = parent.getItemAtPosition(position);
				if (object instanceof RssNewsItem) {
					RssNewsItem newsItem = (RssNewsItem) object;
					// The item is marked read before the listener sees it, and the list is redrawn
					// afterwards so the row shows its new state.
					newsItem.setRead(true);
					listener.onNewsItemClicked(newsItem);
					newsAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onChange() {
		// Needs the adapter from loadNews; it refills that adapter with the model's current items.
		newsAdapter.setItems(model.getNewsItems());
	}

	public CustomSwitch getFollowingOlyCustomSwitch() {
		return followingOnlySwitch;
	}

	public void setFollowingOlyCustomSwitch(CustomSwitch followingOlyCustomSwitch) {
		this.followingOnlySwitch = followingOlyCustomSwitch;
	}

	public void setVisibleToUser(boolean visibleToUser) {
		this.visibleToUser = visibleToUser;
	}

	public void setReaderOnboardingFinished(boolean onboardingFinished) {
		this.onboardingFinished = onboardingFinished;
	}
}

/*
 * The history tab: a sticky-header list that merges private chats, promotions, a help row, friend
 * requests, birthdays and chat history into one SectionHeaderMergeAdapter, with a banner ad above
 * the list. setModel only registers the listener; each update or reload then runs populate(true).
 * The first pass that finds any content builds every section adapter and attaches the merged one.
 * Later passes pull fresh data from the AppContainer managers into the existing adapters. With
 * nothing to show, the list is hidden and either an authenticating spinner or an error with retry
 * appears, depending on the Jabber login state. A stored preference flag decides whether the help
 * row is offered: openTutorial sets it and a tap on the help row removes it.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tapr.R;
import com.velvevel.talk.activities.WebTutorialActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.features.offlinewebsites.LocalOfflineWebsite;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Selectable;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.ItemListView;
import com.velvevel.talk.pojos.views.history.HistoryTitle;
import com.velvevel.talk.pojos.views.history.HistoryEntry;
import com.velvevel.talk.pojos.webservice.InvitationRequest;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.views.adapters.BlockedUserAdapter;
import com.velvevel.talk.views.adapters.EndlessHistoryAdapter;
import com.velvevel.talk.views.adapters.FriendRequestAdapter;
import com.velvevel.talk.views.adapters.PrivateChatsAdapter;
import com.velvevel.talk.views.adapters.HistoryHelpAdapter;
import com.velvevel.talk.views.adapters.PromoAdapter;
import com.velvevel.talk.views.adapters.SectionHeaderMergeAdapter;
import com.velvevel.talk.views.customwidgets.CustomBannerAdView;
import com.velvevel.talk.views.customwidgets.ImageZoomerView;
import com.torlarex.pojolib.backendapi.userlog.UserLogPromotion;
import com.torlarex.storagelib.AppStorage;

import java.util.ArrayList;
import java.util.Collections;

public class HistoryFragLayout extends AdTabLayout implements UpdateListener<ItemListView> {

	/**
	 * Clicks in the merged list reach these callbacks after populate sorts them by section type.
	 */
	public interface HistoryViewListener {
		void onFriendRequestClicked(InvitationRequest request);
		void onChatClicked(com.velvevel.talk.pojos.webservice.HistoryEntry historyItem);
		void onChatLongClicked(int position);
		void onPrivateChatsOpened();
		void onFriendRequestsClicked();
		void onBirthdaysOpened();
		void onLoadRequested(boolean active);
		void onSearchRequested();
		void onBirthdayClicked(String username);
		void onPromoClicked(UserLogPromotion promo);
		void onMoreRequested();
		void onPrivateChatClicked(HistoryEntry entry);
		void onPrivateChatLongClicked(int position);
		void onHelpDismissed();
        void onRetry();
	}

	private ItemListView model;
	private HistoryViewListener viewListener;

	// Adapters
	private EndlessHistoryAdapter contactAdapter;
	private PrivateChatsAdapter privateChatsAdapter;
	/**
	 * Holds the birthday section's user ids. updateBirthdays and populate clear its list in place.
	 */
	private BlockedUserAdapter birthdaysAdapter;
	private FriendRequestAdapter friendRequestsAdapter;
	private PromoAdapter promoAdapter;
	/**
	 * Created once and kept across passes. Both populate and addOfflineWebsite create it only if
	 * it is still null.
	 */
	private HistoryHelpAdapter offlineWebsitesAdapter;

	private ImageZoomerView imageZoomer;

	private TextView balanceText;
	private Context context;
	private SectionHeaderMergeAdapter sectionedAdapter;
	private StickyListHeadersListView historyList;
	private RelativeLayout adContainer;
	private RelativeLayout listContainer;
	private boolean showBalance = true;
	private TextView titleText;
	private ProgressBar progressBar;
	private TextView messageText;
	private Button retryButton;

	public HistoryFragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Kept for building adapters, reading strings and starting the tutorial activity.
		this.context = context;
	}

	private void initViews() {
		historyList = (StickyListHeadersListView) findViewById(R.id.history_list);
		titleText = (TextView) findViewById(R.id.hf_title);
		progressBar = (ProgressBar) findViewById(R.id.hf_progress_bar);
		messageText = (TextView) findViewById(R.id.hf_error);
		retryButton = (Button) findViewById(R.id.hf_retry_button);
		retryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry asks the listener to load with active set to true.
				viewListener.onLoadRequested(true);
			}
		});
		
		adContainer = (RelativeLayout) findViewById(R.id.ad_container);
		listContainer = (RelativeLayout) findViewById(R.id.history_list_container);

		/**
		 * Banner Ad
		 */
		loadBannerAd();

	}

	private void loadBannerAd() {
		bindAdView(R.id.tab_chat_ad_footer, AdPlacement.CHATS_CUSTOM_BANNER,
				new CustomBannerAdView.BannerAdListener() {
					@Override
					public void onAdRendered(CustomBannerAdView customBannerAdView) {
						AppLogger.verbose("ADME", "HistoryFragLayout onBannerAdImpressed");
					}

					@Override
					public void onAdLoaded(CustomBannerAdView customBannerAdView) {
						AppLogger.verbose("ADME", "HistoryFragLayout onBannerLoaded");

						// A banner that finishes loading while the tab is hidden is paused at
						// once. visibleToUser is the inherited field that setVisibleToUser
						// updates.
						if (visibleToUser == false) {
							pauseAd();
						}

					}

					@Override
					public void onAdFailed(CustomBannerAdView customBannerAdView) {
						AppLogger.verbose("ADME", "HistoryFragLayout onBannerAdFailed");
					}

					@Override
					public void onAdClicked(CustomBannerAdView customBannerAdView) {
						AppLogger.verbose("ADME", "HistoryFragLayout onBannerAdClicked");
					}
				});
		// The banner is positioned right after binding, without waiting for a load, so the list
		// already sits below the ad container.
		layoutBanner();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		initViews();
	}

	private void notifyAdapterChanged() {
		sectionedAdapter.notifyDataSetChanged();
	}
	
	private void updateBirthdays(ArrayList<String> birthdayNames) {
		// Birthdays are shown only after the morning cutoff. Before it, any names already held are
		// removed.
		if(AppUtils.isPastMorningCutoff()) {
			if(!birthdayNames.isEmpty()) {
				// Assumes birthdaysAdapter exists. The only caller is the later-pass branch of
				// populate, which runs after the first pass has created it.
				birthdaysAdapter.setUsers(birthdayNames);
			} else {
				if(birthdaysAdapter != null && birthdaysAdapter.getUsers() != null && birthdaysAdapter.getUsers().size() > 0) {
					// The list is emptied in place without notifying. The change shows the next
					// time populate notifies the merged adapter.
					birthdaysAdapter.getUsers().clear();
				}
			}
		} else {
			if(birthdaysAdapter != null && birthdaysAdapter.getUsers() != null && birthdaysAdapter.getUsers().size() > 0) {
				birthdaysAdapter.getUsers().clear();
			}
		}
	}

	private void refresh() {
		populate(true);
	}
	
	/**
	 * helpEnabled is false when called from addOfflineWebsite and the help click. That breaks the
	 * cycle where populate adds the website and addOfflineWebsite calls populate again.
	 */
	private void populate(boolean helpEnabled) {
		if (model != null) {
			float balance = model.getRatio();
			if (balanceText != null) {
				if (!showBalance) {
					balanceText.setText("");
				} else {
					balanceText.setText(balance == 0 ? getResources().getString(R.string.history_status_zero_balance)
							: "$" + String.format("%.2f", balance));
					balanceText.setVisibility(View.VISIBLE);
				}
			}
			// Because && binds tighter than ||, the help flag and the website lookup together form
			// one alternative. Content exists if there are entries, a non-null promotions list
			// (even an empty one), private chats, invitations, or that help pair.
			if(model.getEntries() != null && model.getEntries().size() != 0
					|| AppContainer.getInstance().getPromotionsManager().getPromotions() != null
					|| AppContainer.getInstance().getPrivateMessagingManager().getHistoryCount() > 0
					|| AppContainer.getInstance().getSubscriptionManager().getInvitationCount() > 0
					|| AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readBoolean("id_help_shown_with_version", false) && AppContainer.getInstance().getOfflineWebsitesManager().getWebsite("activity.cells", TextFormatUtils.getDefaultLanguage(context)) != null) {
				titleText.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.GONE);
				messageText.setVisibility(View.GONE);
				retryButton.setVisibility(View.GONE);
				historyList.setVisibility(View.VISIBLE);
				// Fetched on every content pass. The first pass gives it to the new adapter; later
				// passes give it to updateBirthdays.
				ArrayList<String> newlyRegisteredContacts = AppContainer.getInstance().getContactManager().getBirthdayUserIds(true);
				// A null adapter marks the first content pass. The merged adapter is set on the
				// list further down, so every later pass takes the else branch.
				if (historyList.getAdapter() == null) {
					// Create a merged adapter that aggregates all sections
					sectionedAdapter = new SectionHeaderMergeAdapter(context, R.layout.friend_request_section_separator_view, R.id.history_contact_item_name);
					
					imageZoomer = (ImageZoomerView) findViewById(R.id.image_zoomer);
					contactAdapter = new EndlessHistoryAdapter(context, model.getEntries());
					// The zoomer is found only here, so pauseImageZoomer does nothing before the
					// first content pass.
					contactAdapter.getInnerAdapter().setZoomer(imageZoomer);

					birthdaysAdapter = new BlockedUserAdapter(context, sectionedAdapter, newlyRegisteredContacts);

					privateChatsAdapter = new PrivateChatsAdapter(context, sectionedAdapter, AppContainer.getInstance().getPrivateMessagingManager().getHistoryItems());

					if(offlineWebsitesAdapter == null) {
						offlineWebsitesAdapter = new HistoryHelpAdapter(context, sectionedAdapter, new ArrayList<HistoryTitle>(), helpClickListener);
					}

					// Copying into a new ArrayList gives the adapter a list separate from the
					// manager's collection.
					ArrayList<InvitationRequest> invitationRequests = new ArrayList<>(AppContainer.getInstance().getSubscriptionManager().getInvitations());
					if(friendRequestsAdapter == null) {
						friendRequestsAdapter = new FriendRequestAdapter(getContext(), sectionedAdapter, invitationRequests);
					} else {
                        friendRequestsAdapter.setRequests(invitationRequests);
                    }
					friendRequestsAdapter.refresh();

					promoAdapter = new PromoAdapter(context, sectionedAdapter, AppContainer.getInstance().getPromotionsManager().getPromotions());

					// Sections are added in this order. The help and chat-history sections both
					// use SectionType.CHATS, so taps in either go to the default branch of the
					// click switch.
					sectionedAdapter.addAdapter(privateChatsAdapter, R.string.friend_request_status_private_chat, SectionHeaderMergeAdapter.SectionType.PRIVATE_CHATS);
					sectionedAdapter.addAdapter(promoAdapter, R.string.app_name, SectionHeaderMergeAdapter.SectionType.PROMO);
					sectionedAdapter.addAdapter(offlineWebsitesAdapter, R.string.onboard_activity_web_about_title, SectionHeaderMergeAdapter.SectionType.CHATS);
					sectionedAdapter.addAdapter(friendRequestsAdapter, R.string.friend_request_activity_title_short, SectionHeaderMergeAdapter.SectionType.FRIEND_REQUESTS);
					sectionedAdapter.addAdapter(birthdaysAdapter, R.string.history_fragment_birthday_alerts_header, SectionHeaderMergeAdapter.SectionType.BIRTHDAYS);
					sectionedAdapter.addAdapter(contactAdapter, R.string.friend_request_status_chat, SectionHeaderMergeAdapter.SectionType.CHATS);

					historyList.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
						@Override
						public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
												  boolean currentlySticky) {
							// A header tap toggles selection on any section adapter that is
							// Selectable. If the header is stuck at the top, the list first jumps
							// to where that section starts.
							ListAdapter adapter = sectionedAdapter.getAdapter(itemPosition);
							if (adapter instanceof Selectable) {
								if (currentlySticky) {
									historyList.setSelection(sectionedAdapter.getAdapterOffset(adapter));
								}
								Selectable sm = (Selectable) adapter;
								sm.setSelected(!sm.isSelected());
							}
						}
					});

					historyList.setAdapter(sectionedAdapter);
					LocalOfflineWebsite localOfflineWebsite = AppContainer.getInstance().getOfflineWebsitesManager().getWebsite("activity.cells", TextFormatUtils.getDefaultLanguage(context));
					// The first pass adds the help row only if help is enabled, the flag is set
					// and the website exists. addOfflineWebsite then calls populate(false), which
					// now takes the later-pass branch.
					if(helpEnabled && AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readBoolean("id_help_shown_with_version", false) && localOfflineWebsite != null) {
						addOfflineWebsite(localOfflineWebsite);
					}

					// The loading footer shows only when not logged into Jabber and the network is
					// up; otherwise it is hidden. clearFooter runs in every case.
					if(AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
						contactAdapter.hideLoading();
					} else {
						if(DeviceUtils.isNetworkConnected(context)) {
							contactAdapter.showLoading();
						} else {
							contactAdapter.hideLoading();
						}
					}
					contactAdapter.clearFooter();
				} else {
					// Later passes refresh each section from its manager before the history
					// entries are replaced.
					privateChatsAdapter.setItems(AppContainer.getInstance().getPrivateMessagingManager().getHistoryItems());
					if(newlyRegisteredContacts != null) {
						updateBirthdays(newlyRegisteredContacts);
					} else {
						if(birthdaysAdapter != null && birthdaysAdapter.getUsers() != null && birthdaysAdapter.getUsers().size() > 0) {
							birthdaysAdapter.getUsers().clear();
						}
					}
					friendRequestsAdapter.setRequests(new ArrayList<>(AppContainer.getInstance().getSubscriptionManager().getInvitations()));
					promoAdapter.setPromos(AppContainer.getInstance().getPromotionsManager().getPromotions());
					LocalOfflineWebsite localOfflineWebsite = AppContainer.getInstance().getOfflineWebsitesManager().getWebsite("activity.cells", TextFormatUtils.getDefaultLanguage(context));
					if(helpEnabled && AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readBoolean("id_help_shown_with_version", false) && localOfflineWebsite != null) {
						addOfflineWebsite(localOfflineWebsite);
					}
					contactAdapter.getInnerAdapter().setEntries(model.getEntries());
					contactAdapter.refreshIfPending();
					// When the model is enabled, its count is set to the entry total, loading is
					// hidden and the list is notified. A posted check then shows loading again if
					// the user is still not logged in and is online. Posting makes that check run
					// after the list has handled the notify.
					if (model.isEnabled()) {
						model.setCount(model.getEntries().size());
						contactAdapter.hideLoading();
						notifyAdapterChanged();
						historyList.post(new Runnable() {
							@Override
							public void run() {
								if(!AppContainer.getInstance().getUserCache().isJabberLoggedIn() && DeviceUtils.isNetworkConnected(context)) {
									contactAdapter.showLoading();
								}
							}
						});
					} else {
						// While disabled, the list is notified only if the contact adapter is not
						// currently loading.
						if(!contactAdapter.isLoading()) {
							notifyAdapterChanged();
						}
					}
				}
			} else
            {
				// No content: when logged in this shows the error text and retry button; when not,
				// it shows the authenticating title with the spinner.
				historyList.setVisibility(View.INVISIBLE);

				if(AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
					progressBar.setVisibility(View.GONE);
					titleText.setVisibility(View.GONE);
					messageText.setVisibility(View.VISIBLE);
					retryButton.setVisibility(View.VISIBLE);
				} else {
					messageText.setVisibility(View.GONE);
					retryButton.setVisibility(View.GONE);
					progressBar.setVisibility(View.VISIBLE);
					titleText.setVisibility(View.VISIBLE);
					titleText.setText(context.getString(R.string.landing_history_authenticating));
				}
			}
		}

		// Click handlers are set again on every call once the merged adapter exists, even when
		// model is null.
		if(sectionedAdapter != null) {
			sectionedAdapter.setItemClickListener(new SectionHeaderMergeAdapter.ItemClickListener() {
				@Override
				public void onItemClick(int position, Object object) {
					SectionHeaderMergeAdapter.SectionType sectionType = sectionedAdapter.getSectionType(position);
					if(sectionType == null) {
						return;
					}
					switch (sectionType) {
						case BIRTHDAYS:
							// Birthday rows pass their object on as a username string.
							viewListener.onBirthdayClicked(object.toString());
							break;
						case PROMO:
							if (object instanceof UserLogPromotion) {
								viewListener.onPromoClicked((UserLogPromotion) object);
							}
							break;
						case PRIVATE_CHATS:
							// The cast assumes the private-chat section only holds history
							// HistoryEntry objects; anything else throws here.
							viewListener.onPrivateChatClicked((HistoryEntry) object);
							break;
						// Covers the CHATS and FRIEND_REQUESTS sections. Only webservice HistoryEntry and
						// InvitationRequest objects are forwarded; anything else is ignored.
						default:
							if (object instanceof com.velvevel.talk.pojos.webservice.HistoryEntry) {
								viewListener.onChatClicked((com.velvevel.talk.pojos.webservice.HistoryEntry) object);
								break;
							}
							if (object instanceof InvitationRequest) {
								viewListener.onFriendRequestClicked((InvitationRequest) object);
							}
							break;
					}

				}
			});

			sectionedAdapter.setItemLongClickListener(new SectionHeaderMergeAdapter.ItemLongClickListener() {
				@Override
				public void onItemLongClick(int position, Object object) {
					// The webservice entry and the history entry are different types. Each one
					// triggers its own long-click callback with the position in the merged list.
					if (object instanceof com.velvevel.talk.pojos.webservice.HistoryEntry) {
						viewListener.onChatLongClicked(position);
					}
					if (object instanceof HistoryEntry) {
						viewListener.onPrivateChatLongClicked(position);
					}
				}
			});
		}
	}

	/**
	 * Replaces the help adapter's data with a single row for this website, then repopulates with
	 * help turned off.
	 */
	public void addOfflineWebsite(LocalOfflineWebsite localOfflineWebsite) {
		if(offlineWebsitesAdapter == null) {
			offlineWebsitesAdapter = new HistoryHelpAdapter(context, sectionedAdapter, new ArrayList<HistoryTitle>(), helpClickListener);
		}
		// One help row per website; the adapter matches a row to its website by the id.
		ArrayList<HistoryTitle> localOfflineWebsites = new ArrayList<>();
		HistoryTitle websiteTitle = new HistoryTitle();
		// The row title is the website id, which ties the row to the website passed alongside it.
		websiteTitle.setTitle(localOfflineWebsite.getId());
		localOfflineWebsites.add(websiteTitle);
		offlineWebsitesAdapter.setData(localOfflineWebsites, new ArrayList<>(Collections.singletonList(localOfflineWebsite)));
		populate(false);
	}

	public void reload() {
		refresh();
	}

	public void pauseImageZoomer() {
		if (imageZoomer != null) {
			imageZoomer.hideWithAnimation();
		}
	}

	public void onShow() {
	}

	/**
	 * Opens the tutorial for "activity.cells" in the device's default language. It then sets the
	 * help flag, so later populate passes can offer the help row, and sends the activity-changed
	 * broadcast. It does not repopulate on its own.
	 */
	public void openTutorial(String label) {
		Intent intent = new Intent(context, WebTutorialActivity.class);
		intent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_NAME", "activity.cells");
		intent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_LANGUAGE", TextFormatUtils.getDefaultLanguage(context));
		context.startActivity(intent);
		AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("id_help_shown_with_version", true);
		WoowApplication.getInstance().sendBroadcast(new Intent("com.velvevel.talk.android.ACTIVITY_CHANGED"));
	}

	public void pauseUpdates() {
		// Does nothing until the first content pass has created the contact adapter.
		if(contactAdapter != null) {
			contactAdapter.onToggled(false);
		}
	}

	public void resumeUpdates() {
		if(contactAdapter != null) {
			contactAdapter.onToggled(true);
		}
	}

	public void refreshAds() {
		if(contactAdapter != null) {
			// Only the loading footer is touched, and only while not logged into Jabber.
			if(!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
				contactAdapter.showLoading();
			}
		}
	}

	public void layoutBanner() {

		// adView is the inherited banner view; its existing children are removed before it is
		// positioned.
		adView.removeAllViews();
		adView.setClickable(true);
		adView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.native_homescreen_background));

		RelativeLayout.LayoutParams historyListLP = (RelativeLayout.LayoutParams) historyList.getLayoutParams();
		// With a subject of 0, addRule removes ALIGN_PARENT_TOP, so the list is then placed only
		// by the BELOW rule.
		historyListLP.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
		historyListLP.addRule(RelativeLayout.BELOW, R.id.ad_container);

		RelativeLayout.LayoutParams listContainerLP = (RelativeLayout.LayoutParams) listContainer.getLayoutParams();
		listContainerLP.addRule(RelativeLayout.BELOW, R.id.ad_container);

		RelativeLayout.LayoutParams adViewLP = (RelativeLayout.LayoutParams) adView.getLayoutParams();
		adViewLP.addRule(RelativeLayout.CENTER_IN_PARENT, 1);

		// bringToFront puts the ad above the list in drawing order.
		adView.bringToFront();

		adContainer.setVisibility(View.VISIBLE);

	}

	public void resetScroll() {
		if(contactAdapter != null) {
			contactAdapter.hideLoading();
		}
	}

	@Override
	public void onUpdate() {
		refresh();
	}

	/**
	 * Needs a contact adapter, which is null until the first pass with content. The first item is
	 * assumed to be a webservice HistoryEntry.
	 */
	public com.velvevel.talk.pojos.webservice.HistoryEntry getFirstItem() {
		if (contactAdapter.getCount() > 0) {
			return (com.velvevel.talk.pojos.webservice.HistoryEntry) contactAdapter.getItem(0);
		}
		return null;
	}

	/**
	 * This only registers for updates. Nothing is shown until the first onUpdate or reload runs
	 * populate.
	 */
	public void setModel(ItemListView model) {
		this.model = model;
		model.addListener(this);
	}

	public void setViewListener(HistoryViewListener viewListener) {
		this.viewListener = viewListener;
	}

	public StickyListHeadersListView getHistoryList() {
		return historyList;
	}
	
	public ItemListView getModel() {
		return model;
	}
	
	public HistoryViewListener getViewListener() {
		return viewListener;
	}

	@Override
	public void setVisibleToUser(boolean visibleToUser) {
		// The flag is stored first, so a banner that loads later reads the current visibility in
		// onAdLoaded.
		this.visibleToUser = visibleToUser;

		if(visibleToUser) {
			showAd();
		} else {
			pauseAd();
		}
	}

	@Override
	public void showAd() {
		// The inherited canShowAd check can stop the base showAd from running at all.
		if(canShowAd() == false) {
			return;
		}

		super.showAd();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining focus resumes contact updates; losing focus changes nothing here.
		if (hasFocus) {
			if(contactAdapter != null) {
				contactAdapter.onToggled(true);
			}
		}
	}

	private Rect visibleRect = new Rect();
	private Rect bounds = new Rect();
	private OnClickListener helpClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Tapping the help row removes its rows and clears the flag, so the help alternative
			// in populate stops matching. It then repopulates without help.
			offlineWebsitesAdapter.clear();
			AppStorage.getInstance().getClearableStandardPrefsDefaultStore().remove("id_help_shown_with_version");
			populate(false);
		}
	};
}

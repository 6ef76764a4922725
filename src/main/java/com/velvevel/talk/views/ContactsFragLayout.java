/*
 * Shows the contact roster as a list filtered by the model's search text, with a loading panel
 * while the roster is not ready and a not-found panel when a non-empty search matches nothing.
 * onFinishInflate wires the child views, and setModel registers this layout with the model, so
 * each model change arrives in onChange and redraws through updateList. Typed text reaches
 * onTextChanged, which stores it in the model and refilters the adapter's existing items. Contact
 * taps, the search button and the options dialog all call the ContactsViewListener without a null
 * check, so it must be set before the user can act.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.ModelListener;
import com.velvevel.talk.pojos.views.ContactListModel;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.adapters.ContactAdapter;
import com.velvevel.talk.views.customwidgets.ImageZoomerView;
import com.velvevel.talk.views.customwidgets.WoowButtonRegular;

import java.util.ArrayList;

import org.json.JSONObject;

public class ContactsFragLayout extends RelativeLayout implements
		TextWatcher, ModelListener<ContactListModel> {

	/**
	 * Callbacks through which the layout hands user actions to its owner; search, invite and
	 * save-number requests come from the not-found button or the options dialog.
	 */
	public interface ContactsViewListener {
		public void onContactSelected(ChatEntity contactItem);
		public void onSearchTextChanged(CharSequence charSequence);
		public void onInviteRequested();
		public void onSaveNumberRequested();
	}

	private StickyListHeadersListView contactsList;
	private ScrollView notFoundSection;
	private TextView notFoundText;
	private Button searchButton;
	private LinearLayout rosterLoading;
	/**
	 * Created on the first update after the roster is ready and null before that, which is why the
	 * notification toggles check it.
	 */
	private ContactAdapter adapter;
	private ContactListModel model;
	private ContactsViewListener viewListener;

	private ImageZoomerView avatarContainer;
	/**
	 * Loaded from resources the first time the not-found panel is shown and reused after that.
	 */
	private String notFoundMessage;
	/**
	 * Kept to build the options dialog and look up its strings.
	 */
	private Context context;



	public ContactsFragLayout(Context context) {
		super(context);
		this.context = context;
	}

	public ContactsFragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ContactsFragLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Child views exist only after inflation, so all lookups happen here rather than in the
	 * constructors.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	private void initViews() {
		contactsList = (StickyListHeadersListView) findViewById(R.id.roster_listview_contacts);
		contactsList.setOnItemClickListener(itemClickListener);
		notFoundSection = (ScrollView) findViewById(R.id.roster_section_contact_not_found);
		notFoundText = (TextView) notFoundSection
				.findViewById(R.id.roster_textview_contact_not_found);
		// Looked up inside the not-found section and cast to the custom button type, so the layout
		// there must use that widget.
		searchButton = (WoowButtonRegular) notFoundSection
				.findViewById(R.id.roster_button_search_in_woow);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sends the search text stored in the model, not the text of any view.
				viewListener.onSearchTextChanged(model.getSearchText());
			}
		});
		rosterLoading = (LinearLayout) findViewById(R.id.roster_getting_roster);

		avatarContainer = (ImageZoomerView) findViewById(R.id.expanded_avatar_container);

		// The orientation is read once at inflation and passed to setVisibilityBottomSide.
		boolean orientationPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

		setVisibilityBottomSide(orientationPortrait);
	}

	/**
	 * Does nothing in this layout.
	 */
	public void setVisibilityBottomSide(boolean isPortrait) {

	}

	/**
	 * Builds a three-entry options dialog whose entries forward to the view listener, shows it,
	 * and then records a tracking event with no extra data.
	 */
	public void showSearchOptions() {
		OptionsDialog.Builder builder = new OptionsDialog.Builder(context, context.getString(R.string.search_in_wow_option_title));

		builder.addItem(context.getString(R.string.search_in_wow_option_search), new Runnable() {
			@Override
			public void run() {
				viewListener.onSearchTextChanged(model.getSearchText());
			}
		});

		builder.addItem(context.getString(R.string.gen_send_invites), new Runnable() {
			@Override
			public void run() {
				viewListener.onInviteRequested();
			}
		});

		builder.addItem(context.getString(R.string.search_in_wow_option_save_number), new Runnable() {
			@Override
			public void run() {
				viewListener.onSaveNumberRequested();
			}
		});

		builder.build().show();
		AppContainer.getInstance().getOfflineManager().trackEvent("A_CM_AddContact", (JSONObject) null);
	}

    public ContactsViewListener getViewListener() {
        return viewListener;
    }

    public void setViewListener(ContactsViewListener viewListener) {
        this.viewListener = viewListener;
    }

	/**
	 * Registering here is what makes later model changes arrive in onChange.
	 */
	public void setModel(ContactListModel model) {
		this.model = model;
		this.model.setListener(this);
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1,
			int arg2, int arg3) {
	}

	/**
	 * Model changes pass false, so an existing adapter is given the model's fresh contact list
	 * before it is filtered.
	 */
	@Override
	public void onChange() {
		updateList(false);
	}

	/**
	 * With true, an existing adapter keeps its items and is only refiltered; with false they are
	 * first replaced by the model's contacts. Nothing happens without a model, and while the
	 * roster is not ready only the loading panel is visible.
	 */
	public void updateList(boolean searchInsteadOfUpdate){
        if (model != null) {

            if (AppContainer.getInstance().getContactManager().isRosterReady()) {
                rosterLoading.setVisibility(View.GONE);
                contactsList.setVisibility(View.VISIBLE);
                final ArrayList<ChatEntity> contacts = model.getContacts();
                // The first ready update creates the adapter with the current contacts whatever
                // the flag, so a search that arrives first still fills the list.
                if (adapter == null){
                    adapter = new ContactAdapter(getContext(), contacts);
                    adapter.setImageZoomerView(avatarContainer);
                    contactsList.setAdapter(adapter);

                }else if(!searchInsteadOfUpdate) {
                    adapter.setItems(contacts);
                }

                adapter.setCanLoadImagesIfNotInMemoryCache(true);

                // Filtering can finish later; the callback shows the not-found panel only when
                // zero rows match and the search text is non-empty. For example, 0 results for
                // "zz" shows the panel, while 0 results with empty text keeps the list.
                adapter.getFilter().filter(model.getSearchText(), new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int resultCount) {
                       showNotFound(resultCount == 0 && !TextUtils.isEmpty(model.getSearchText()));
                    }
                });

            } else {
                rosterLoading.setVisibility(View.VISIBLE);
                contactsList.setVisibility(View.GONE);
                notFoundSection.setVisibility(View.GONE);
            }
            AppLogger.debug("ContactsFragLayout", "Roster View updated ");
        }
	}

	/**
	 * Switches between the list and the not-found panel; the panel text is the search value in
	 * bold quotes followed by the not-found message.
	 */
	private void showNotFound(boolean state) {
		if (state){
			contactsList.setVisibility(View.INVISIBLE);
			notFoundSection.setVisibility(View.VISIBLE);

			if (notFoundMessage == null)
				notFoundMessage = getResources().getString(R.string.roster_text_contact_not_found_message);

			String searchValue = model.getSearchText().toString();
			// Search text longer than 20 characters is cut to its first 20 plus an ellipsis, so a
			// 25-character search shows 20 characters and the ellipsis.
			if (searchValue.length() > 20) {
				searchValue = searchValue.substring(0, 20) + "\u2026";
			}
			// The value is HTML-escaped before it is embedded, so characters such as < or & in a
			// search show as typed instead of being read as markup.
			notFoundText.setText(Html.fromHtml("<b>\"" + TextUtils.htmlEncode(searchValue)
					+ "\"</b>" + notFoundMessage));
		}

		else{
			contactsList.setVisibility(View.VISIBLE);
			notFoundSection.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Receiver for onTextChanged text.
	 */
	@Override
	public void onTextChanged(CharSequence changedText, int start, int before, int count) {
		// All other callbacks are ignored.
		// Pass current text to model(s).
		// Clear the search when the last remaining character was deleted.
		if (start == 0 && before == 1 && count == 0 && changedText.length() == 0)
			model.setSearchText((CharSequence) null);
		else
			model.setSearchText(changedText);
		// True refilters the items the adapter already holds instead of reloading them from the
		// model.
		updateList(true);
	}

	/**
	 * An empty query clears the model's search text to null, while a null query is passed on
	 * unchanged; either way the current items are refiltered.
	 */
	public void search(String query){
		if (query != null && query.isEmpty()){
			model.setSearchText((CharSequence) null);
		}else {
			model.setSearchText(query);
		}
		updateList(true);
	}

	/**
	 * The tapped row is read from this layout's adapter field, not from the AdapterView parameter
	 * that shadows its name, and handed to the view listener.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
			viewListener.onContactSelected((ChatEntity) ContactsFragLayout.this.adapter.getItem(position));
		}
	};

	public void onViewDetached() {

	}

	/**
	 * Both toggles do nothing before the adapter exists, so a state set then is not applied when
	 * the adapter is created later.
	 */
	public void enableNotifications() {
		if (adapter != null)
			adapter.setCanNotifyDataSetChanged(true);
	}

	public void disableNotifications() {

		if (adapter != null)
			adapter.setCanNotifyDataSetChanged(false);
	}

	/**
	 * Does nothing when the zoom view was not found in the layout.
	 */
	public void hideAvatar() {
		if (avatarContainer != null)
			avatarContainer.hideWithAnimation();
	}

}

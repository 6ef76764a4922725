/*
 * Picker for choosing phone contacts to invite, backed by an observed TextItemsViewModel that
 * holds the contacts, the search text, the selected count and display flags. Model updates go
 * through refreshContacts. Typing stores the text in the model and filters again right away, using
 * the same matching rules. The full list appears in a sticky-header list, matches appear in a
 * separate ListView, and when nothing matches a message quotes the query. Taps on contacts,
 * invite, select-all and done go to a TellAFriendListener, and a layout observer hides the bottom
 * bars while the soft keyboard takes up the screen.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.AddressBookContact;
import com.velvevel.talk.pojos.views.TextItemsViewModel;
import com.velvevel.talk.pojos.webservice.AccountIdentity;
import com.velvevel.talk.pojos.webservice.PhoneContact;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.adapters.PhoneContactAdapter;

import java.util.ArrayList;

public class TellAFriendPhoneContactPickerLayout extends BaseLayout implements
		UpdateListener<TextItemsViewModel>, TextWatcher {
	
	/**
	 * Owner callbacks. onContactSelected receives the item at the tapped position from whichever
	 * adapter is showing at the time.
	 */
	public interface TellAFriendListener {
		public void onContactSelected(AddressBookContact selectedContact);
		public void onInvite();
		public void onSelectAll();
		public void onToggleSelectAll();
		public void onDone();
	}

	private StickyListHeadersListView contactsList;
	private ListView searchResultsList;

	private EditText searchEditText;

	private RelativeLayout inputLayout;
	private RelativeLayout messageLayout;
	private RelativeLayout emptyStateLayout;
	private LinearLayout statusLayout;
	private LinearLayout bottomLayout, refreshLayout;
	private TextView messageTextView;
	private Button inviteButton;
	private ImageButton clearButton;
	private Button selectAllButton;
	private LinearLayout footerLayout;
	private TextView selectionCountText, selectAllLabel;
	private RelativeLayout bottomBarLayout;

	/**
	 * contactsAdapter is created once and reused for the unfiltered list. filteredAdapter is
	 * replaced by a new instance on every filter pass.
	 */
	private PhoneContactAdapter contactsAdapter, filteredAdapter;

	private TellAFriendListener viewListener;
	/**
	 * Text appended after the quoted query in the no-results message. If still null when that
	 * message is first needed, it is filled with a default string resource.
	 */
	private String searchInWoowMessage;
	private TextItemsViewModel model;
	/**
	 * Kept so the invite click handler can reach the input method service.
	 */
	private Context context;
	
	// Images to show in the selection, top right corner
	private Drawable checkedDrawable;
	private Drawable uncheckedDrawable;
	
	public TellAFriendPhoneContactPickerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}
	
	public String getSearchInWoowMessage() {
		return searchInWoowMessage;
	}

	public TellAFriendListener getViewListener() {
		return viewListener;
	}

	/**
	 * Either adapter may still be null before the first refresh, so each one is checked on its
	 * own.
	 */
	public void notifyAdapters() {
		if (this.contactsAdapter != null) { contactsAdapter.notifyDataSetChanged(); }
		if (this.filteredAdapter != null) { filteredAdapter.notifyDataSetChanged(); }
	}
	
	/**
	 * Method that updates a TextView with the selected list items count
	 * */
	public void updateSelectionCount(int selectedItemsCount) {
		// Picks the wording by count. 0 shows the please-select string, 1 the singular string, and
		// for example 5 fills the plural format string with 5.
		if (selectedItemsCount == 0) {
			selectionCountText.setText(getContext().getString(R.string.common_please_select));
		}
		else if (selectedItemsCount == 1) {
			selectionCountText.setText(getContext().getString(R.string.singular_selected));
		}
		else {
			selectionCountText.setText(String.format(getContext().getString(R.string.plural_selected), selectedItemsCount));
		}
	}
	
	/**
	 * Method that updates the Select All icon as checked/unchecked
	 * */
	public void updateSelectAllIcon() {
		// Compares the model's selected count with the number of items, so the model and its item
		// list must be non-null. When every item is counted the unchecked drawable goes on the
		// right side of the button; otherwise the checked one does.
		if (model.getCount() == model.getItems().size()) {
			selectAllButton.setCompoundDrawablesWithIntrinsicBounds(null, null, uncheckedDrawable, null);
		} else {
			selectAllButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
		}
	}

	/**
	 * Field initialisers run before the constructor body. The adapter is read at click time, so
	 * this works once refreshContacts has created contactsAdapter.
	 */
	private AdapterView.OnItemClickListener contactsItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			viewListener.onContactSelected((AddressBookContact) contactsAdapter.getItem(position));
		}

	};
	
	private void applyLayoutMargins() {
		// inJustDecodeBounds makes BitmapFactory read only the drawable's size into options,
		// without allocating a bitmap.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), R.drawable.textbox, options);
		int margin = (int)this.getResources().getDimension(R.dimen.textfield_img_margin);
		// A new params object replaces the input bar's inflated ones, so any XML layout rules on
		// it are not kept; only width, height and the horizontal margins apply. Both inputLayout
		// and clearButton must already be bound.
		ViewGroup.MarginLayoutParams inputLayoutMarginParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		inputLayoutMarginParams.setMargins(margin, 0, margin, 0);
		inputLayout.setLayoutParams(inputLayoutMarginParams);
		ViewGroup.MarginLayoutParams clearButtonMarginParams = (RelativeLayout.LayoutParams) clearButton.getLayoutParams();
		clearButtonMarginParams.setMargins(0, 0, margin, 0);
		clearButton.setLayoutParams(clearButtonMarginParams);
	}

	private AdapterView.OnItemClickListener filteredItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			viewListener.onContactSelected((AddressBookContact) filteredAdapter.getItem(position));

		}

	};

	private void showNoContacts() {
		// Used when the model reports no items: both lists are hidden, the message area shows
		// searchInWoowMessage as given, and the footer counter and select-all label are reset.
		footerLayout.setVisibility(View.VISIBLE);
		emptyStateLayout.setVisibility(View.GONE);
		contactsList.setVisibility(View.INVISIBLE);
		searchResultsList.setVisibility(View.INVISIBLE);
		messageTextView.setText(this.searchInWoowMessage);
		messageLayout.setVisibility(View.VISIBLE);
		selectAllButton.setVisibility(View.INVISIBLE);
		selectionCountText.setText(getContext().getString(R.string.common_please_select));
		if (model.isHighlighted()) {
    		this.selectAllLabel.setText(getContext().getString(R.string.common_select_all_custom));
    	} else {
    		this.selectAllLabel.setText(getContext().getString(R.string.common_select_all));
    	}
	}

	/**
	 * Switches the layout between the full contacts list and the filtered results
	 * @param active true to show the full contacts list, false to show the filtered results
	 */
	private void updateResultsVisibility(boolean active) {
		if(active) { // show list of contacts
			contactsList.setVisibility(View.VISIBLE);
			emptyStateLayout.setVisibility(View.VISIBLE);
			footerLayout.setVisibility(View.VISIBLE);
			searchResultsList.setVisibility(View.INVISIBLE);
			searchResultsList.setAdapter(null);
			messageLayout.setVisibility(View.INVISIBLE);
		} else { // show list of filtered contacts unless there isn't any, in which case, show no results template
			contactsList.setVisibility(View.GONE);
			// Called only right after filteredAdapter has been assigned, so it is non-null here.
			if (filteredAdapter.getCount() == 0) {
				updateEmptyMessage(true);
			} else {
				updateEmptyMessage(false);
			}
		}
	}

	/**
	 * Updates the layout with an empty message informing there are no contacts found
	 * @param active if the empty message should now be shown
	 */
	private void updateEmptyMessage(boolean active) {
		if(active) {
			searchResultsList.setVisibility(View.INVISIBLE);
			messageLayout.setVisibility(View.VISIBLE);
			if(this.searchInWoowMessage == null)
				this.searchInWoowMessage = getResources().getString(R.string.astrincontacts_default_searching_woow_msg);
			// The query is HTML-escaped before going into the bold quoted prefix, so typed markup
			// shows as text. For example, a<b becomes a&lt;b inside the bold quotes, followed by
			// the message.
			messageTextView.setText(Html.fromHtml("<b>\"" + TextUtils.htmlEncode(this.searchEditText.getText().toString()) + "\"</b>" + this.searchInWoowMessage));
			footerLayout.setVisibility(View.INVISIBLE);
		} else {
			searchResultsList.setVisibility(View.VISIBLE);
			messageLayout.setVisibility(View.INVISIBLE);
			footerLayout.setVisibility(View.VISIBLE);
		}
	}

	private void refreshContacts() {
		// Nothing is drawn until a model is set. When isLoading() is false, only the status layout
		// is shown and every list, message and footer is set to GONE.
		if (model == null)
			return;
		if (model.isLoading()) {
			statusLayout.setVisibility(View.GONE);
			if (model.getItems() == null || model.getItems().size() <= 0) {
				showNoContacts();
				return;
			}

			if (model.isDismissible()) {
				selectAllButton.setVisibility(View.VISIBLE);
				// For dismissible models with at most 99 items, every item is marked with
				// setFavorite(true) and the count set to the item total. For example, 40 items
				// give a count of 40, while 150 items leave the flags and count untouched.
				if (model.getItems().size() <= 99) {
					for (int index = 0; index < model.getItems().size(); index++) {
						model.getItems().get(index).setFavorite(true);
					}
                    model.setCount(model.getItems().size());
				    updateSelectAllIcon();
				}
                updateSelectionCount(model.getCount());
			} else {
				selectAllButton.setVisibility(View.INVISIBLE);
			}
			
			// Everything is made visible first; updateResultsVisibility then hides whichever list
			// and message do not apply to the current text.
			emptyStateLayout.setVisibility(View.VISIBLE);
			contactsList.setVisibility(View.VISIBLE);
			searchResultsList.setVisibility(View.VISIBLE);
			messageLayout.setVisibility(View.VISIBLE);
			footerLayout.setVisibility(View.VISIBLE);
			updateSelectionCount(model.getCount());
			if (model.isHighlighted()) {
	    		this.selectAllLabel.setText(getContext().getString(R.string.common_select_all_custom));
	    	} else {
	    		this.selectAllLabel.setText(getContext().getString(R.string.common_select_all));
	    	}

			// Empty or null text shows the full list. The existing adapter is reused with the
			// model's current items, so its scroll position and identity are kept.
			if (TextUtils.isEmpty(model.getText())) {
				PhoneContactAdapter adapter = contactsAdapter;
				if (adapter == null) {
					adapter = new PhoneContactAdapter(getContext(), model.getItems(), viewListener, null,
							model.isExpanded(), model.isDismissible(), model.isHighlighted());
					this.contactsAdapter = adapter;
					contactsList.setAdapter(adapter);
				} else {
					adapter.setContacts(model.getItems());
				}
				adapter.notifyDataSetChanged();
				
				updateResultsVisibility(true);
			} else {
				ArrayList<AddressBookContact> usersCompatibleWithUserSearchText = new ArrayList<AddressBookContact>();

				for (AddressBookContact addressBookContact : model.getItems()) {
					// A contact matches if its display name contains the text, ignoring case, for
					// example "ann" matches "Anna". It also matches if the first group's number or
					// the first phone's username contains the text exactly as typed. The first
					// group must be a PhoneContact and the first phone an AccountIdentity, or the
					// casts throw.
					if(addressBookContact.getNameToShow().toLowerCase().contains(model.getText().toString().toLowerCase()) ||
							(addressBookContact.getGroups() != null && addressBookContact.getGroups().size() > 0 && ((PhoneContact) addressBookContact.getGroups().get(0)).getNumber().contains(model.getText())) ||
							(addressBookContact.getPhones() != null && addressBookContact.getPhones().size() > 0 && ((AccountIdentity) addressBookContact.getPhones().get(0)).getUsername().contains(model.getText()))){
						usersCompatibleWithUserSearchText.add(addressBookContact);
					}
				}

				// A fresh adapter is built for every filter pass instead of updating the old one
				// in place.
				filteredAdapter = new PhoneContactAdapter(
						getContext(), usersCompatibleWithUserSearchText, viewListener, null,
						model.isExpanded(), model.isDismissible(), model.isHighlighted());
				searchResultsList.setAdapter(filteredAdapter);

				updateResultsVisibility(false);
			}
		} else {
			statusLayout.setVisibility(View.VISIBLE);
			emptyStateLayout.setVisibility(View.GONE);
			contactsList.setVisibility(View.GONE);
			searchResultsList.setVisibility(View.GONE);
			messageLayout.setVisibility(View.GONE);
			footerLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Clear-button visibility follows the text, as in the search layout: it is hidden when the
		// text is empty and shown only from GONE.
		if (s.length() == 0) {
			clearButton.setVisibility(View.GONE);
		} else if (clearButton.getVisibility() == View.GONE) {
			clearButton.setVisibility(View.VISIBLE);
		}
		
		// Handle corner case when the backspace is pressed on an empty search text box
		if(start == 0 && before == 1 && count == 0 && s.length() == 0) {
			// The model is used here before the null check below, so a model must be set before
			// the search box can receive text.
			model.setText(null);
		} else {
			model.setText(s);
		}
        
		// Repeats the adapter and filter steps of refreshContacts on each keystroke, but without
		// the loading, selection and footer updates. So typing only switches between the full list
		// and the filtered results.
		if(model!=null && model.isLoading()){
			
			if(TextUtils.isEmpty(model.getText())){
				PhoneContactAdapter adapter = contactsAdapter;

				if(adapter==null){
					adapter = new PhoneContactAdapter(getContext(), model.getItems(), viewListener, null,
							model.isExpanded(), model.isDismissible(), model.isHighlighted());
					this.contactsAdapter=adapter;
					contactsList.setAdapter(adapter);
				}
				else {
					adapter.setContacts(model.getItems());
				}
				adapter.notifyDataSetChanged();
				updateResultsVisibility(true);
			}
			else {
				ArrayList<AddressBookContact> filtered = new ArrayList<AddressBookContact>();

				for (AddressBookContact p : model.getItems()) {
					if(p.getNameToShow().toLowerCase().contains(model.getText().toString().toLowerCase()) ||
							(p.getGroups() != null && p.getGroups().size() > 0 && ((PhoneContact) p.getGroups().get(0)).getNumber().contains(model.getText())) ||
							(p.getPhones()!= null && p.getPhones().size() > 0 && ((AccountIdentity) p.getPhones().get(0)).getUsername().contains(model.getText()))){
						filtered.add(p);
					}
				}

				PhoneContactAdapter adapter=new PhoneContactAdapter(getContext(), filtered, viewListener, null,
						model.isExpanded(), model.isDismissible(), model.isHighlighted());
				filteredAdapter=adapter;
				searchResultsList.setAdapter(adapter);

				updateResultsVisibility(false);
			}
		}
	}

	@Override
	public void onUpdate() {
		refreshContacts();
	}

	public void setModel(TextItemsViewModel model){
		// Registers for later updates only; the view is not redrawn until the model notifies.
		this.model = model;
		this.model.addListener(this);
	}

	public void setSearchInWoowMessage(String searchInWoowMessage) {
		this.searchInWoowMessage = searchInWoowMessage;
	}

	public void setViewListener(TellAFriendListener viewListener) {
		this.viewListener = viewListener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View invite = findViewById(R.id.header_layout);
		inviteButton=(Button) invite.findViewById(R.id.button_invite);
		inviteButton.setText(getResources().getString(R.string.label_invite));
		inviteButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Like the other click handlers here, this calls the listener without a null
				// check, so setViewListener must come before any tap.
				getViewListener().onInvite();
				//hide keyboard
				((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
			}
		});
		
		selectAllButton=(Button) invite.findViewById(R.id.select_all_button);
		selectAllButton.setVisibility(View.INVISIBLE);
		selectAllButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getViewListener().onToggleSelectAll();
			}
		});
		searchEditText = (EditText)findViewById(R.id.edittext_search);
		searchEditText.addTextChangedListener(this);
		inputLayout = (RelativeLayout)findViewById(R.id.mainbar_layout);
		clearButton=(ImageButton) findViewById(R.id.button_clear);
		clearButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				searchEditText.setText("");
			}
		});
		contactsList = (StickyListHeadersListView) findViewById(R.id.list_contacts);
		contactsList.setOnItemClickListener(contactsItemClickListener);
		searchResultsList = (ListView) findViewById(R.id.list_searchresults);
		searchResultsList.setOnItemClickListener(filteredItemClickListener);
		emptyStateLayout = (RelativeLayout) findViewById(R.id.empty_state_layout);
		messageLayout = (RelativeLayout) findViewById(R.id.layout_searchinwoow);
		messageTextView = (TextView) messageLayout.findViewById(R.id.textview_message);
		statusLayout = (LinearLayout) findViewById(R.id.linear_status_layout);
		// Must come after inputLayout and clearButton are bound, since it changes the layout
		// params of both.
		applyLayoutMargins();
		
		footerLayout = (LinearLayout) findViewById(R.id.footer_layout);
		refreshLayout = (LinearLayout) findViewById(R.id.footer_layout_bottom_bar_buttons_refresh);
		refreshLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Handle Refresh Button Click
				getViewListener().onSelectAll();
			}
		});
		selectionCountText = (TextView) findViewById(R.id.textview_bottom_bar_counter);
		selectAllLabel = (TextView) findViewById(R.id.textview_bottom_bar_button_refresh);
		bottomLayout = (LinearLayout) findViewById(R.id.footer_layout_bottom_bar_buttons_done);
		bottomLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Handle Done Button Click
				getViewListener().onDone();
			}
		});
		bottomBarLayout = (RelativeLayout) findViewById(R.id.relative_layout_searcheble_bottom_bar);
		
		checkedDrawable = getContext().getResources().getDrawable(R.drawable.woow_footer_checked_06);
		uncheckedDrawable = getContext().getResources().getDrawable(R.drawable.woow_footer_checked_normal_06);
		// hide the bottom bars while the soft keyboard is shown
		this.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					private boolean keyboardShown;
					
					@Override
					public void onGlobalLayout() {
						// Treats the screen as having a keyboard when the root view is more than
						// 100dp taller than this layout. For example, with a root of 1920px and
						// this view at 1100px the 820px gap passes the threshold at any common
						// density, so the bars are hidden.
						final int keyboardHeightThreshold = 100;
						int heightDiff = getRootView().getHeight() - getHeight();
						float heightDiffPx = UiUtils.dpToPixels(getContext(), keyboardHeightThreshold);
						if(heightDiff > heightDiffPx) {
							// keyboardShown makes visibility change only when the state switches,
							// not on every layout pass.
							if(!keyboardShown) {
								keyboardShown = true;
								bottomBarLayout.setVisibility(View.GONE);
								bottomLayout.setVisibility(View.GONE);
							}
						}
						else if(keyboardShown) {
							bottomBarLayout.setVisibility(View.VISIBLE);
							bottomLayout.setVisibility(View.VISIBLE);
							keyboardShown = false;
						}
					}
				});
	}
}

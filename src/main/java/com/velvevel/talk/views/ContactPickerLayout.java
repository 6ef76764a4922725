package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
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
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.ModelListener;
import com.velvevel.talk.pojos.interfaces.ScrollImageListener;
import com.velvevel.talk.pojos.views.ContactListModel;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.adapters.ContactAdapter;
import com.velvevel.talk.views.adapters.SearchResultAdapter;

import java.util.ArrayList;

/**
 * Main Layout to show Contacts.
 */

public class ContactPickerLayout extends BaseLayout implements TextWatcher, ModelListener<ContactListModel> {

    /** The ViewListener of the ContactPicker. */
    private ContactPickerLayout.ViewListener viewListener;

    /** The Model of the ContactPicker. */
    private ContactListModel model;

    /** The search edit text. */
    private EditText searchEdit;

    /** The Clear button. */
    private ImageButton clearButton;

    /** The no contacts found layout. */
    private RelativeLayout notFoundLayout;

    /** The search edit text layout. */
    private RelativeLayout searchEditLayout;

    /** The no contacts text. */
    private TextView notFoundText;

    /** The search button. */
    private ImageButton searchButton;

    /** The backButton. */
    private Button backButton;

    /** Used to set the default xxx not found text in the layout */
    private String notFoundMessage;

    /** The contacts list view. */
    private StickyListHeadersListView contactsListView;

    /** The layout to show Loading while getting contact on ContactPicker. */
    private LinearLayout loadingLayout;

    /** The contact adapter. */
    private ContactAdapter contactAdapter;

    /** The search listView. */
    private ListView searchListView;

    /** The search adapter. */
    private SearchResultAdapter searchAdapter;

    /** The scroll listener of the contacts list. */
    private ScrollImageListener contactScrollListener;

    /** The scroll listener of the search list. */
    private ScrollImageListener searchScrollListener;

    /** Flag to verify if the layout is in search mode. */
    private boolean searching = false;

    /** The ContactListView's click listener. Used to detect which contact was pressed. */
    private AdapterView.OnItemClickListener contactClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChatEntity item = (ChatEntity) contactAdapter.getItem(position);
            // viewListener is not null-checked, so it must be set before any contact can be
            // clicked.
            viewListener.onContactSelected(item);
        }
    };

    /** The context */
    private Context context;
    /**
     * The SearchResultView's click listener. Used to detect which contact was pressed.
     */

    private AdapterView.OnItemClickListener searchClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChatEntity item = (ChatEntity) searchAdapter.getItem(position);
            viewListener.onContactSelected(item);
        }
    };

    public ContactPickerLayout(Context context, AttributeSet attributes) {
        super(context, attributes);

        // Kept for the input method service and string lookups.
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children exist only after inflation, so every view lookup happens here. The top bar
        // controls are searched inside topbar_layout.
        View topBarLayout = findViewById(R.id.topbar_layout);
        backButton = (Button) topBarLayout.findViewById(R.id.topbar_contact_picker_backButton);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before the keyboard is hidden.
                getViewListener().onBackClicked();
                InputMethodManager inputManager = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
            }
        });

        searchEdit = (EditText) topBarLayout.findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(this);
        searchEditLayout = (RelativeLayout) topBarLayout.findViewById(R.id.search_edit_layout);

        clearButton = (ImageButton) topBarLayout.findViewById(R.id.search_clear_button);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which resets the filter and refreshes.
                searchEdit.setText("");
            }
        });

        contactsListView = (StickyListHeadersListView) findViewById(R.id.roster_listview_contacts);
        contactsListView.setOnItemClickListener(contactClickListener);

        searchListView = (ListView) findViewById(R.id.roster_listview_search);

        searchListView.setOnItemClickListener(searchClickListener);

        notFoundLayout = (RelativeLayout) findViewById(R.id.roster_section_contact_not_found);
        notFoundText = (TextView) notFoundLayout.findViewById(R.id.roster_textview_contact_not_found);
        searchButton = (ImageButton) topBarLayout.findViewById(R.id.search_search_button);
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch();
            }
        });

        loadingLayout = (LinearLayout)findViewById(R.id.roster_getting_roster);

        configureSearchLayout();
    }

    /**
     * Regulate specific margins of Top Bar Layout
     */
    private void configureSearchLayout() {

        //GET THE SIZE OF THE BACK BUTTON IMAGE
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no bitmap is allocated. Just outWidth and outHeight are
        // filled in.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(this.getResources(), R.drawable.chat_btn_topbar_back, options);
        int backIconHeight = options.outHeight;
        int backIconWidth = options.outWidth;

        //GET THE MARGIN OF THE BACK BUTTON
        int backMarginLeft = (int) this.getResources().getDimension(R.dimen.btn_topbar_chat_back_margin_left);

        //SET THE LAYOUT PARAMS FOR THE SEARCH LAYOUT
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The left margin clears the back icon with a gap on both sides. For example, a margin of
        // 10 and an icon of 40 gives 60 px. The right margin is one gap.
        layoutParams.setMargins(
                (backMarginLeft * 2) + backIconWidth, 0,
                backMarginLeft, 0);
        searchEditLayout.setLayoutParams(layoutParams);

        //SET THE LAYOUT PARAMS FOR THE CANCEL BUTTON
        RelativeLayout.LayoutParams buttonParams =
                (RelativeLayout.LayoutParams) clearButton.getLayoutParams();
        buttonParams.setMargins(0 , 0, backMarginLeft, 0);
        clearButton.setLayoutParams(buttonParams);
    }

    /**
     * Method to be called that triggers search mode.
     */
    public void showSearch() {
        searching = true;

        ViewUtils.toggleSearchViews(true, searchEdit, searchButton, searchEditLayout);

        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);

        // In search mode the back button loses its text and right padding. hideSearch restores
        // both.
        backButton.setText("");
        backButton.setPadding(backButton.getPaddingLeft(), backButton.getPaddingTop(), 0,
                backButton.getPaddingBottom());
    }

    /**
     * Hides the search layout and updates UI.
     *
     * @return true if search was open, false otherwise.
     */
    public boolean hideSearch() {
        // Returns false and changes nothing when search mode is not active.
        if(searching) {
            ViewUtils.toggleSearchViews(false, searchEdit, searchButton, searchEditLayout);
            InputMethodManager inputManager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
            searching = false;

            backButton.setText(context.getString(R.string.contact_picker_activity_title));
            backButton.setPadding(backButton.getPaddingLeft(), backButton.getPaddingTop(),
                    Float.valueOf(getResources().getDimension(R.dimen.btn_topbar_chat_back_margin_right)).intValue(),
                    backButton.getPaddingBottom());

            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the view listener.
     * @return the view listener.
     */
    public ContactPickerLayout.ViewListener getViewListener() {
        return viewListener;
    }

    /**
     * Sets the view listener.
     * @param viewListener the view listener.
     */
    public void setViewListener(ContactPickerLayout.ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Sets the contact list model, so that it can have a reference to it in here.
     *
     * @param model the ContactListModel.
     */
    public void setModel(ContactListModel model) {
        this.model = model;
        // model must not be null. The layout registers itself so that model changes call
        // refreshRoster.
        this.model.addListener(this);
    }

    /**
     * When the model notifies the view about any change that has occurred.
     */
    @Override
    public void onChange() {
        refreshRoster();
    }

    /**
     * Allows to try to refresh the ContactPicker List.
     */
    private void refreshRoster() {
        // Does nothing until setModel has been called.
        if(model == null)
            return;

        // While the roster is still loading, only the loading layout is shown.
        if(AppContainer.getInstance().getContactManager().isRosterReady()) {
            loadingLayout.setVisibility(GONE);
            contactsListView.setVisibility(VISIBLE);
            searchListView.setVisibility(VISIBLE);
            // All three are made visible first, and updateListVisibility then hides whichever does
            // not apply.
            notFoundLayout.setVisibility(VISIBLE);

            // A non-empty filter means search mode. An empty string filter is treated like null
            // and shows the full list.
            if (model.getFilter() != null  && !model.getFilter().toString().equals("")) {
                // A new search adapter is built on every refresh. The contact adapter below is
                // created once and reused.
                searchAdapter = new SearchResultAdapter(getContext(),model);
                searchScrollListener = null;
                searchListView.setAdapter(searchAdapter);
                // Must follow the adapter assignment, because it reads searchAdapter.getCount().
                updateListVisibility(false);
                searchAdapter.setCanLoadImagesIfNotInMemoryCache(true);
                if(searchScrollListener == null) {
                    searchAdapter.setCanNotifyDataSetChanged(true);
                    searchScrollListener = new ScrollImageListener(searchAdapter, true, true,1);
                    searchListView.setOnScrollListener(searchScrollListener);
                }
                searchAdapter.refresh();
            } else {
                updateListVisibility(true);
                if (contactAdapter == null) {
                    // getContacts must return an ArrayList instance at runtime, or this cast
                    // fails.
                    contactAdapter = new ContactAdapter(getContext(), (ArrayList) model.getContacts());
                    contactsListView.setAdapter(contactAdapter);
                } else {
                    contactAdapter.setItems((ArrayList) model.getContacts());
                }

                contactAdapter.setCanLoadImagesIfNotInMemoryCache(true);
                if(contactScrollListener == null) {
                    contactAdapter.setCanNotifyDataSetChanged(true);
                    contactScrollListener = new ScrollImageListener(contactAdapter, true, true,1);
                    contactsListView.setOnScrollListener(contactScrollListener);
                }
                contactAdapter.refresh();
            }
        } else {
            loadingLayout.setVisibility(VISIBLE);
            contactsListView.setVisibility(GONE);
            searchListView.setVisibility(GONE);
            notFoundLayout.setVisibility(GONE);
        }
        AppLogger.debug("ContactPickerLayout", "Roster View updated");

    }

    /**
     * Updates the visibility of ListView used to show either the Complete Contact List or the Search List.
     * @param showContactList if to show the complete contact list and hide the search list, false otherwise
     */
    private void updateListVisibility(boolean showContactList) {
        if (showContactList) {
            contactsListView.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.INVISIBLE);
            // The search adapter is detached while the full list is shown.
            searchListView.setAdapter(null);
            notFoundLayout.setVisibility(View.INVISIBLE);
        } else {
            contactsListView.setVisibility(View.GONE);
            // Zero results show the not-found text in place of the result list.
            if (searchAdapter.getCount() == 0) {
                updateNotFoundVisibility(true);
            } else  {
                updateNotFoundVisibility(false);
            }
        }
    }

    /**
     * Allows to make the Xxx not found visible and Xxx list hidden, or vice versa depending on the parameter of the method.
     * @param shouldShowNotFound if we want to show the not found layout or hide (show Xxx list)
     */
    private void updateNotFoundVisibility(boolean shouldShowNotFound) {
        if(shouldShowNotFound) {
            //SHOW THE NO Xxx FOUND AND HIDE THE XXX LIST
            searchListView.setVisibility(View.INVISIBLE);
            notFoundLayout.setVisibility(View.VISIBLE);
            setNotFoundMessage();
            // The query is shown in bold and quoted, followed by the message. For example "ann"
            // gives <b>"ann"</b> and then the message.
            notFoundText.setText(Html.fromHtml("<b>\"" + TextUtils.htmlEncode(searchEdit.getText().toString()) + "\"</b>"+ notFoundMessage));

        } else {
            //SHOW THE XXX LIST AND HIDE THE NO Xxx FOUND
            searchListView.setVisibility(View.VISIBLE);
            notFoundLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Gets message to show when nothing is found
     */
    private void setNotFoundMessage() {
        // Loaded once and cached for later searches.
        if (notFoundMessage == null) {
            notFoundMessage = getResources().getString(R.string.roster_text_contact_not_found_message);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * When the search filter is updated.
     *
     * @param s the search string
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button is shown only while there is text.
        if(s.length() == 0) {
            clearButton.setVisibility(View.GONE);
        } else if(clearButton.getVisibility() == View.GONE){
            clearButton.setVisibility(View.VISIBLE);
        }

        // Deleting the last single character sets the filter to null. Any other change passes the
        // text, and empty text still shows the full list.
        if((start == 0 && before == 1 && count == 0 && s.length() == 0)) {
            model.setFilter((CharSequence) null);
        } else {
            model.setFilter(s);
        }

        refreshRoster();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Enables data set change notifications on the adapters.
     */
    public void enableAdapterNotify() {
        // Adapters are created lazily by refreshRoster, so either one may still be null here.
        if (contactAdapter != null) {
            contactAdapter.setCanNotifyDataSetChanged(true);
        }
        if (searchAdapter != null) {
            searchAdapter.setCanNotifyDataSetChanged(true);
        }
    }

    /**
     * Disables data set change notifications on the adapters.
     */
    public void disableAdapterNotify() {
        if (contactAdapter != null) {
            contactAdapter.setCanNotifyDataSetChanged(false);
        }
        if (searchAdapter != null) {
            searchAdapter.setCanNotifyDataSetChanged(false);
        }
    }

    /**
     * The View Listener interface.
     */
    public interface ViewListener {
        /**
         * Called from the back button, before the keyboard is hidden.
         */
        void onBackClicked();
        /**
         * Receives the item from whichever list, contacts or search results, was clicked.
         */
        void onContactSelected(ChatEntity contact);
    }
}

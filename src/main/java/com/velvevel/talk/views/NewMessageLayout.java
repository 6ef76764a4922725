/*
 * Contact picker for composing a new message: a filterable roster list above, a chip-style
 * multi-autocomplete field for chosen recipients, and a message box with a send button. Typing in
 * the field flows through onTextChanged into the model's filter text and then into the roster
 * adapter's filter. Tapping a roster row toggles its selection and adds or removes the matching
 * item in the field. Removing an item from the field deselects it in the adapter, so both views
 * stay in step. Send and Done both end in onSendClicked, which passes the selected ids and message
 * to the NewMessageListener, or closes the activity when nothing is selected.
 */
package com.velvevel.talk.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.NewMessageActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.ModelListener;
import com.velvevel.talk.pojos.interfaces.ScrollImageListener;
import com.velvevel.talk.pojos.views.NewMessageModel;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.views.adapters.RosterAdapter;
import com.velvevel.talk.views.customwidgets.WoowMultiAutocompleteTextView;

import java.util.ArrayList;

public class NewMessageLayout extends BaseLayout implements
        TextWatcher,
        ModelListener<NewMessageModel> {
    private ImageButton searchClearButton;
    private RelativeLayout searchLayout;
    private Button backButton;
    private RelativeLayout contactNotFoundLayout;
    private LinearLayout loadingLayout;
    private TextView contactNotFoundLabel;
    private ScrollImageListener scrollListener;
    private RosterAdapter rosterAdapter;
    private StickyListHeadersListView contactsListView;
    private RelativeLayout bottomLayout;
    /**
     * The constructor's context, later cast to Activity and to NewMessageActivity, so this layout
     * must be hosted by a NewMessageActivity.
     */
    private Context context;
    private EditText sendEditText;
    private ImageButton sendButton;
    private WoowMultiAutocompleteTextView searchEdit;
    private NewMessageListener viewListener;
    /**
     * Set through setModel; updateRoster does nothing while it is null.
     */
    private NewMessageModel model;
    //endregion
    //region CONSTRUCTORS
    public NewMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    //endregion
    //region CUSTOM METHODS

    /**
     * Roster item click listener
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
            ChatEntity item = (ChatEntity) rosterAdapter.getItem(position);

            // The listener is told about the tap before the selection cap below is checked, so it
            // hears about taps that are then rejected.
            viewListener.onItemSelected(item);

            rosterAdapter.toggleSelection(position);

            //If the contact is selected then add the user id to the search edit
            //Otherwise remove it
            if (rosterAdapter.isSelected(position)) {
                // Caps the recipients: with 257 items already in the field, a further tap is
                // toggled on here and at once toggled back, a toast is shown, and the method
                // returns before the refresh.
                if (searchEdit.getItemsNo() >= 257) {
                    Toast.makeText(context, context.getString(R.string.new_message_send_button_error_message_too_many_selected),
                            Toast.LENGTH_SHORT).show();
                    rosterAdapter.toggleSelection(position);
                    return;
                }

                searchEdit.addItem(item.getId(), item.getNameToShow());
            } else {
                searchEdit.removeItem(item.getId());
            }

            // Redraws the rows so the new selection marks appear.
            rosterAdapter.refresh();
        }
    };

    public void onSendClicked() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

        // Nothing selected means there is nothing to send, so the hosting Activity is finished
        // instead; the message text is then discarded.
        if (searchEdit.getSelectedItems().size() > 0) {
            viewListener.onSend(searchEdit.getSelectedItems(), sendEditText.getText().toString());
        } else {
            ((Activity) context).finish();
        }
    }
    //endregion
    //region GETTERS AND SETTERS
    public NewMessageListener getViewListener() {
        return this.viewListener;
    }

    public void setViewListener(NewMessageListener viewListener) {
        this.viewListener = viewListener;
    }
    //endregion
    //region CLASS METHODS

    /**
     * Update the roster screen
     */
    private void updateRoster() {
        // Runs only once a model is set. It shows a loading state until the contact manager
        // reports the roster as ready.
        if (model != null) {
            if (AppContainer.getInstance().getContactManager().isRosterReady()) {
                loadingLayout.setVisibility(View.GONE);
                contactsListView.setVisibility(View.VISIBLE);
                // The not-found section is shown together with the list whenever the roster is
                // ready.
                contactNotFoundLayout.setVisibility(View.VISIBLE);

                // The adapter is built once from model.getContacts(); later calls reuse it and
                // only refilter.
                if (rosterAdapter == null) {
                    rosterAdapter = new RosterAdapter(getContext(), model.getContacts());
                    contactsListView.setAdapter(rosterAdapter);
                    rosterAdapter.setCanLoadImagesIfNotInMemoryCache(true);

                    // The scroll listener is attached only once, together with the first adapter.
                    if (scrollListener == null) {
                        rosterAdapter.setCanNotifyDataSetChanged(true);
                        scrollListener = new ScrollImageListener(rosterAdapter, true, true, 1);
                        contactsListView.setOnScrollListener(scrollListener);
                    }
                }

                // Applies the model's current filter text on every update, then refreshes the
                // rows.
                rosterAdapter.getFilter().filter(model.getFilterText());
                rosterAdapter.refresh();
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                contactsListView.setVisibility(View.GONE);
                contactNotFoundLayout.setVisibility(View.GONE);
            }

            AppLogger.debug("NewMessageLayout", "Roster View updated");
        }
    }

    /**
     * Set the model on the view and start it as an listener
     * interface implementation
     *
     * @param model The current model
     */
    public void setModel(NewMessageModel model) {
        // Registers this layout for model changes, which arrive through onChange and redraw the
        // roster. The roster is not drawn here; it waits for the first change.
        this.model = model;
        this.model.addListener(this);
    }

    /**
     * Called when the layout has been inflated
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        backButton = findViewById(R.id.topbar_gen_backButton);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(backButton.getWindowToken(), 0);
                ((NewMessageActivity) context).finish();
            }
        });
        backButton.setText(context.getString(R.string.new_message_back_button_title));

        searchLayout = findViewById(R.id.search_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        sendEditText = findViewById(R.id.send_editText);

        searchEdit = findViewById(R.id.search_edit);
        // This layout receives the field's text changes as an extra watcher, so onTextChanged
        // drives the filter and button visibility.
        searchEdit.setAdditionalTextWatcher(this);
        searchEdit.setHasDeletableItems(false);
        // Landscape gets 2 lines for the recipient field, portrait 4.
        searchEdit.setMaxLines(ScreenUtils.isLandscape(context) ? 2 : 4);

        sendButton = findViewById(R.id.send_Button);
        sendButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onSendClicked();
            }
        });

        Button doneButton = findViewById(R.id.topbar_simple_ButtonAction);
        doneButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onSendClicked();
            }
        });
        doneButton.setText(context.getString(R.string.gen_done));

        searchEdit.setViewListener(new WoowMultiAutocompleteTextView.ItemRemovedListener() {

            @Override
            public void onItemRemoved(String id) {
                // Keeps the roster's selection marks matching the items left in the field.
                rosterAdapter.deselectItem(id);
            }
        });

        searchEdit.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ENTER key-down is handled. Focus moves on to the message box when it is
                // visible; otherwise the keyboard is hidden.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

                    if (sendEditText.getVisibility() == View.VISIBLE) {
                        sendEditText.requestFocus();
                    } else {
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    }

                    //This will stop the softkeyboard button to close
                    return true;
                }
                // Other keys and the ENTER key-up fall through to the default handling.
                return false;
            }
        });

        searchClearButton = findViewById(R.id.search_clear_button);
        searchClearButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears both the selected items and any typed filter text.
                searchEdit.clearItems();
                searchEdit.getText().clear();
            }
        });
        // Starts hidden; onTextChanged shows it once there is text or a selected item.
        searchClearButton.setVisibility(View.GONE);

        contactsListView = findViewById(R.id.roster_listview_contacts);
        contactsListView.setOnItemClickListener(itemClickListener);

        contactNotFoundLayout = findViewById(R.id.roster_section_contact_not_found);
        contactNotFoundLabel = contactNotFoundLayout.findViewById(R.id.roster_textview_contact_not_found);

        loadingLayout = findViewById(R.id.roster_getting_roster);
    }

    @Override
    public void onChange() {
        updateRoster();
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

        //Update the clear button so it will reappear
        if (s.length() > 0 || searchEdit.getText().getSpans(0, searchEdit.getText().length(), ImageSpan.class).length > 0) {
            searchClearButton.setVisibility(View.VISIBLE);
        } else {
            searchClearButton.setVisibility(View.GONE);
        }

        //Show the bottom layout containing the send button if there is items selected
        if (searchEdit.getText().getSpans(0, searchEdit.getText().length(), ImageSpan.class).length > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // Matches the deletion of a single character that leaves the field empty: for "a" followed
        // by backspace, start 0, before 1, count 0, length 0. That case clears the filter with
        // null; any other change updates it from s.
        if (start == 0 && before == 1 && count == 0 && s.length() == 0) {
            model.setFilterText((CharSequence) null, new boolean[0]);
        } else {
            model.updateFilterText(s);
        }

        // Redraws the roster right away from the filter just set.
        updateRoster();
    }

    /**
     * Enable the roster notifications
     */
    public void enableRosterNotifications() {
        // Before the roster first loads there is no adapter, so these calls do nothing.
        if (rosterAdapter != null) {
            rosterAdapter.setCanNotifyDataSetChanged(true);
        }
    }

    /**
     * Disable the roster notifications
     */
    public void disableRosterNotifications() {
        if (rosterAdapter != null) {
            rosterAdapter.setCanNotifyDataSetChanged(false);
        }
    }
    //endregion
    //region INNER CLASSES

    /**
     * Used to communicate with the activity
     */
    public interface NewMessageListener {
        public void onItemSelected(ChatEntity contactItem);

        /**
         * ids are the field's selected items and message is the message box's text at the time of
         * sending.
         */
        public void onSend(ArrayList<String> ids, String message);
    }
    //endregion

}

/*
 * Contact chooser for sharing a contact: a search field over a list whose adapter is supplied from
 * outside. Every change to the search text is forwarded to the ShareContactListener as a query
 * string, and that listener is expected to update the adapter. List taps are reported by position,
 * and the top bar's back button reports the search field so the listener can act on it. After an
 * adapter is set, the list is swapped for a "no contacts" label when the adapter is empty.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.views.adapters.ShareContactAdapter;

public class ShareContactLayout extends BaseLayout implements TextWatcher {
    private ListView contactsListView;
    private TextView noContactsLabel;
    private EditText searchEditText;
    private ImageButton searchClearButton;
    private Button backButton;
    private RelativeLayout searchBar;
    private Context context;
    /**
     * Read directly by onTextChanged, so it must be set before the search text can change. The
     * click handlers check it for null.
     */
    private ShareContactListener viewListener;
    //endregion
    //region CONSTRUCTORS
    public ShareContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    //endregion
    //region CLASS METHODS
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        searchBar = findViewById(R.id.send_contact_filter_search_bar);

        noContactsLabel = findViewById(R.id.share_contact_info_no_contacts);

        contactsListView = findViewById(R.id.share_contacts_listview_contacts);
        contactsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is reported; mapping it to a contact is left to the listener
                // and its adapter.
                if (viewListener != null)
                    viewListener.onPositionClicked(position);
            }
        });

        searchEditText = findViewById(R.id.send_contact_edittext_search);
        searchEditText.clearFocus();
        searchEditText.addTextChangedListener(this);

        searchClearButton = findViewById(R.id.send_contact_search_clear_button);
        searchClearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, so the listener gets an empty query and
                // the clear button hides again.
                searchEditText.getText().clear();
            }
        });
        // Starts hidden; onTextChanged shows it once the query is non-empty.
        searchClearButton.setVisibility(View.GONE);

        setupBackButton();
    }

    private void setupBackButton() {
        final View topBarLayout = findViewById(R.id.topbar_layout);
        backButton = topBarLayout.findViewById(R.id.topbar_gen_backButton);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getViewListener() != null) {
                    // Passes the search field itself, not the button, as the view argument.
                    getViewListener().onBackClicked(searchEditText);
                }
            }
        });
        backButton.setText(getContext().getString(R.string.chat_menu_share_contact));
    }
    //endregion
    //region GETTERS AND SETTERS
    public void setViewListener(ShareContactListener viewListener) {
        this.viewListener = viewListener;
    }

    public ShareContactListener getViewListener() {
        return this.viewListener;
    }
    //endregion

    public void setShareContactListAdapter(final ShareContactAdapter shareContactAdapter) {
        // Must be called after inflation, since contactsListView is bound in onFinishInflate.
        contactsListView.setAdapter(shareContactAdapter);

        updateEmptyState();
    }

    private void updateEmptyState(){
        // The empty state needs a set adapter with a count of 0 or less. A null adapter takes the
        // else branch and shows the list and the search bar. The empty branch leaves the search
        // bar's visibility unchanged.
        if (contactsListView.getAdapter() != null && contactsListView.getAdapter().getCount() <= 0) {
            contactsListView.setVisibility(View.GONE);
            noContactsLabel.setVisibility(View.VISIBLE);
        } else{
            noContactsLabel.setVisibility(View.GONE);
            searchBar.setVisibility(View.VISIBLE);
            contactsListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every edit, including the clearing done by the clear button.
        viewListener.onQueryChanged(s.toString());

        if (s.length() > 0)
            searchClearButton.setVisibility(View.VISIBLE);
        else
            searchClearButton.setVisibility(View.GONE);
    }

    //region INNER CLASSES
    public interface ShareContactListener {
        public void onQueryChanged(String query);

        public void onBackClicked(View view);

        public void onPositionClicked(int position);
    }
    //endregion
}

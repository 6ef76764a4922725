/*
 * Search screen that collects a query, checks it and passes it to a listener, then shows the
 * matching profiles from an observed ProfileListState. A tap on the search button or the
 * keyboard's search action runs submitSearch, which hides the keyboard, checks the text and either
 * calls onSearch or shows a warning dialog. Results never come back through the search call: the
 * model notifies this layout, and onUpdate builds or refreshes the results adapter. Views are
 * bound in onFinishInflate, so the model should only send updates after inflation, because
 * onUpdate writes to the results list.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.ProfileListState;
import com.velvevel.talk.pojos.ws.userprofiles.ProfileHolder;
import com.velvevel.talk.views.adapters.SearchResultsAdapter;
import com.velvevel.talk.views.customwidgets.WoowEditTextRegular;

public class SearchInWoowLayout extends BaseLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        UpdateListener<ProfileListState>, TextWatcher {

    /**
     * Callbacks from this layout to its owner: a submitted query, the cancel tap, and the profile
     * chosen from the results with its list position.
     */
    public interface SearchInWoowListener {
        void onSearch(String query);
        void onCancel();
        void onResultSelected(ProfileHolder profile, int position);
    }

    /**
     * Observed model whose profile list feeds the results adapter. Set through
     * setSearchInWoowModel, which also registers this layout as its listener.
     */
    private ProfileListState searchInWoowModel;
    private SearchInWoowListener viewListener;

    private WoowEditTextRegular searchEditText;
    private ListView resultsList;
    private Button cancelButton;
    private ImageButton searchButton;
    private ImageButton clearButton;

    /**
     * Created on the first update that carries profiles and reused after that, so it stays null
     * until results arrive.
     */
    private SearchResultsAdapter adapter;

    public SearchInWoowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The keyboard is hidden before the check, so it closes even when a warning dialog appears.
     * Each nonzero code from validateQuery picks a warning dialog with its own message string; 0
     * forwards the raw text, without trimming, to the listener.
     */
    private void submitSearch() {
        //hide keyboard
       ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

       // onSearch is called without a null check on the listener. The click path checks the
       // listener first, but the keyboard search action reaches this method directly.
       int error = validateQuery();
       if(error == 0)
           getViewListener().onSearch(searchEditText.getText().toString());
       else if(error == 1) {
           WoowAlertDialog.Builder builder = new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK,
                   R.string.common_alertdlg_title_warning,R.string.alertdlg_search_in_woow_requirements_lengths);
           builder.setIcon(WoowAlertDialog.IconType.ICO_WARNING);
           WoowAlertDialog alertDialog = builder.build();
           alertDialog.show();
       }
       else if(error == 2) {
           WoowAlertDialog.Builder builder = new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK,
                   R.string.common_alertdlg_title_warning,R.string.alertdlg_search_in_woow_requirements_1_letter);
           builder.setIcon(WoowAlertDialog.IconType.ICO_WARNING);
           WoowAlertDialog alertDialog = builder.build();
           alertDialog.show();
       }
       else if(error == 3) {
           WoowAlertDialog.Builder builder = new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK,
                   R.string.common_alertdlg_title_warning,R.string.alertdlg_search_in_woow_requirements_only_characters);
           builder.setIcon(WoowAlertDialog.IconType.ICO_WARNING);
           WoowAlertDialog alertDialog = builder.build();
           alertDialog.show();
       }
    }

    /**
     * The text is trimmed before the comparison, so "" and "   " both return 1; any text
     * containing a non-space character returns 0.
     */
    private int validateQuery() {
        if(searchEditText.getText().toString().trim().equals(""))
            return 1;

        return 0;
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void onUpdate() {
        if(searchInWoowModel==null || searchInWoowModel.getProfiles()==null)
            return;

        if(adapter==null){
            adapter = new SearchResultsAdapter(getContext(), searchInWoowModel.getProfiles());
            resultsList.setAdapter(adapter);
            adapter.setActive(true);
            adapter.notifyDataChanged();
        }
        else{
            adapter.setItems(searchInWoowModel.getProfiles());
            adapter.notifyDataChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Does nothing before the first onUpdate has created the adapter; resumeAdapter follows the
     * same rule.
     */
    public void pauseAdapter() {
        if(adapter!=null)
            adapter.setActive(false);
    }

    public void resumeAdapter(){
        if(adapter!=null)
            adapter.setActive(true);
    }

    public ProfileListState getSearchInWoowModel() {
        return searchInWoowModel;
    }

    public SearchInWoowListener getViewListener() {
        return viewListener;
    }

    @Override
    public void onClick(View v) {
        if(getViewListener() == null) // avoid running try to reach empty listener
            return;

        if(v.getId() == R.id.cancel_button) {
            viewListener.onCancel();
            //hide keyboard
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

        }
        else
            submitSearch();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        searchButton = (ImageButton) findViewById(R.id.search_button);
        searchButton.setOnClickListener(this);
        searchEditText = (WoowEditTextRegular) findViewById(R.id.searchbox);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed. Returning false for other
                // actions lets the default editor behaviour run.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    return true;
                }
                return false;
            }

        });
        searchEditText.addTextChangedListener(this);
        clearButton = (ImageButton) findViewById(R.id.button_clear);
        clearButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text triggers onTextChanged, which hides this clear button again.
                searchEditText.setText("");
            }
        });
        resultsList = (ListView) findViewById(R.id.search_results);
        resultsList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if(getViewListener() == null) // avoid running try to reach empty listener
            return;

        // The item comes from the list's own adapter at the clicked position and is cast to
        // ProfileHolder, so the adapter must hold ProfileHolder items.
        viewListener.onResultSelected((ProfileHolder) parent.getAdapter().getItem(position), position);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    	// The clear button shows only while there is text. It is set to VISIBLE only when it is
    	// currently GONE, so each keystroke does not repeat the call.
    	if(s.length() == 0) {
            clearButton.setVisibility(View.GONE);
        } else if (clearButton.getVisibility() == View.GONE) {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    public void setFirstNameTextView(String firstName) {
        // setText triggers onTextChanged, so the clear button visibility follows. firstName must
        // not be null because its length places the cursor at the end; for example "Ana" puts the
        // cursor at 3.
        this.searchEditText.setText(firstName);
        this.searchEditText.setSelection(firstName.length());
    }

    public void setSearchInWoowModel(ProfileListState searchInWoowModel) {
        this.searchInWoowModel = searchInWoowModel;
        this.searchInWoowModel.addListener(this);
    }

    public void setViewListener(SearchInWoowListener viewListener) {
        this.viewListener = viewListener;
    }

}

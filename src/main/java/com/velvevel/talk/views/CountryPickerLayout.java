/*
 * Lets the user pick a country either from a full list or from search results filtered by typed
 * text. onFinishInflate finds the views and wires the back and clear buttons; setModel registers
 * this layout with the model, whose onChange builds the full-list adapter, attaches item clicks to
 * both lists and resets the search field. Each text change builds a fresh search adapter from the
 * model's countries and decides which list is visible. A tap in either list sends the chosen
 * CountryObject to the listener.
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

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.ModelListener;
import com.velvevel.talk.pojos.views.CountryPickerModel;
import com.velvevel.talk.views.adapters.CountryAdapter;
import com.velvevel.talk.views.adapters.CountrySearchAdapter;
import com.velvevel.talk.views.customwidgets.WoowEditTextRegular;
import com.torlarex.pojolib.backendapi.country.CountryObject;

public class CountryPickerLayout extends BaseLayout implements TextWatcher, AdapterView.OnItemClickListener, ModelListener<CountryPickerModel> {

	public interface CountryPickerListener {
		public void onBackPressed();
		public void onCountrySelected(CountryObject countryObject);
	}

	private EditText searchField;
	private ListView searchResultsList;
	protected ListView countryList;
	private Button backButton;
	private ImageButton clearButton;

	private CountryPickerListener viewListener;
	private CountrySearchAdapter searchAdapter;
	private CountryAdapter countryAdapter;

	CountryPickerModel model;



	public CountryPickerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				viewListener.onBackPressed();
			}
		});
		searchResultsList = (ListView) findViewById(R.id.country_listview_search);
		// Cast to the custom edit text type, so the layout must use that widget for this id.
		searchField = (WoowEditTextRegular) findViewById(R.id.country_edittext_search);

        countryList = (ListView) findViewById(R.id.settings_country_code_in_dialpad_list_listview);
        clearButton = (ImageButton) findViewById(R.id.country_edittext_clear_button);
		clearButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Once the watcher is attached, clearing the text goes through onTextChanged,
				// which brings back the full list.
				searchField.setText("");
			}
		});

	}

	public void setModel(CountryPickerModel model) {
		this.model = model;
		this.model.setListener(this);
	}

    public CountryPickerListener getViewListener() {
        return viewListener;
    }

    public void setViewListener(CountryPickerListener viewListener) {
        this.viewListener = viewListener;
    }

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item comes from the adapter of whichever list was tapped, so the full list and the
        // search results share this handler.
        CountryObject selectedCountry = (CountryObject) adapterView.getAdapter().getItem(position);
        if (getViewListener() != null){
			viewListener.onCountrySelected(selectedCountry);
        }
	}

	@Override
	public void afterTextChanged(Editable s) { }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {
		filterCountries(sequence.toString());
	}

	/**
	 * A new search adapter is built on every keystroke from the filter and the model's full
	 * country list. Whitespace-only text counts as empty when choosing the full list, but the
	 * clear button shows for any non-empty text, so "  " keeps the full list while the clear
	 * button stays visible.
	 */
	private void filterCountries(String filter) {

		searchAdapter = new CountrySearchAdapter(getContext(), filter, model.getCountries());
		searchResultsList.setAdapter(searchAdapter);

        if (filter == null || filter.toString().trim().equals(""))
			showList(true);
		else
			showList(false);

		if (filter == null || filter.equals(""))
			clearButton.setVisibility(GONE);
		else
			clearButton.setVisibility(VISIBLE);

		searchAdapter.notifyDataSetChanged();
	}

	/**
	 * Shows the full country list when true, otherwise the search results.
	 */
	private void showList(boolean filtering) {
		if (filtering) {
			countryList.setVisibility(View.VISIBLE);
			searchResultsList.setVisibility(View.INVISIBLE);
			searchResultsList.setAdapter(null);
		}
		else {
			countryList.setVisibility(View.INVISIBLE);
			searchResultsList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebuilds the full-list adapter from the model's countries and attaches this layout as the
	 * item handler for both lists.
	 */
	@Override
	public void onChange() {
		countryAdapter = new CountryAdapter(getContext(), model.getCountries());
		countryList.setAdapter(countryAdapter);
		countryList.setOnItemClickListener(this);
		countryList.setFastScrollEnabled(true);
		searchResultsList.setOnItemClickListener(this);
		searchField.requestFocus();
		// The watcher is removed while the field is cleared so setText("") does not trigger
		// filtering itself; the single explicit call below then shows the full list.
		searchField.removeTextChangedListener(this);
		searchField.setText("");
		searchField.addTextChangedListener(this);
		filterCountries("");
	}
}

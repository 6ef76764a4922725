/*
 * Lets the user pick a country from a list and returns it to the caller. The activity binds a new
 * CountryPickerModel to the layout and refreshes it, and rebuilds the model whenever a countries
 * update broadcast arrives while resumed. Choosing a country puts it into the launching intent
 * under COUNTRY_RESULT_IDENTIFIER, sets RESULT_OK and finishes; the layout's back action goes
 * through the normal back handling.
 */
package com.velvevel.talk.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.views.CountryPickerModel;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.views.CountryPickerLayout;
import com.torlarex.pojolib.backendapi.country.CountryObject;

public class CountryPickerActivity extends WoowRootActivity
{
    // BUNDLE PARAMETERS
    public static final String BUNDLE_INCLUDE_COUNTRIES_WITHOUT_PREFIX = "CountryPickerActivity.BUNDLE_INCLUDE_COUNTRIES_WITHOUT_PREFIX";

    public static final String CALLED_FROM_PHONENE_NUMBER_VALIDATION = "CALLED_FROM_PHONENE_NUMBER_VALIDATION";

    /**
     * Key under which the picked country comes back in the result intent; callers read the result
     * with this key.
     */
    public static final String COUNTRY_RESULT_IDENTIFIER = "Country_obj";

    private CountryPickerLayout mainLayout;
    private CountryPickerModel mainModel;
    private boolean isIncludeCountriesWithoutPrefix;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Defaults to false when the extra is absent.
        this.isIncludeCountriesWithoutPrefix = this.getIntent().getExtras().getBoolean(BUNDLE_INCLUDE_COUNTRIES_WITHOUT_PREFIX, false);
        this.mainLayout = (CountryPickerLayout) View.inflate(this, R.layout.activity_country_picker, null);
        this.mainLayout.setViewListener(this.viewListener);

        setContentView(this.mainLayout);

        this.initModel();
    }

    @Override
    protected void onResume()
    {
        // Countries updates reach onBroadcastIntent through the shared receiver.
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_COUNTRIES_UPDATED"));
        super.onResume();
    }

    @Override
    public void onBroadcastIntent(Intent intent)
    {
        // Only the countries update rebuilds the model; this override does not call the base
        // handler.
        if(intent.getAction().equals("com.velvevel.talk.android.WS_COUNTRIES_UPDATED"))
        {
            this.initModel();
        }
    }

    private CountryPickerLayout.CountryPickerListener viewListener = new CountryPickerLayout.CountryPickerListener()
    {
        @Override
        public void onCountrySelected(CountryObject pickedCountry)
        {
            // The result reuses the launching intent, so any extras the caller sent come back
            // together with the country.
            CountryPickerActivity.this.getIntent().putExtra(CountryPickerActivity.COUNTRY_RESULT_IDENTIFIER, (Parcelable) pickedCountry);
            CountryPickerActivity.this.setResult(RESULT_OK, CountryPickerActivity.this.getIntent());
            CountryPickerActivity.this.finish();
        }

        @Override
        public void onBackPressed()
        {
            CountryPickerActivity.this.onBackPressed();
        }
    };


    /**
     * Runs from onCreate and again on every countries update, replacing the model instead of
     * reusing the old one.
     */
    private void initModel()
    {
        // recreates the country model and binds it to the layout
        this.mainModel = new CountryPickerModel(true);
        this.mainLayout.setModel(this.mainModel);
        // Refresh is called only after the model is bound to the layout.
        this.mainModel.refresh();
    }

}

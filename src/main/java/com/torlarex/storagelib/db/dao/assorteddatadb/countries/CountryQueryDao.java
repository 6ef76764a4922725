/*
 * Declares country reads for a language: a full list of country details, and a paging
 * DataSource.Factory of the same details that also takes a filter string.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.countries;

import androidx.paging.DataSource;

import com.torlarex.storagelib.db.entities.assorteddatadb.countries.CountryDetails;

import java.util.List;

public abstract class CountryQueryDao {
    public abstract List<CountryDetails> getCountries(String language);

    public abstract DataSource.Factory<Integer, CountryDetails> getCountriesPaged(final String language, final String filter);

}

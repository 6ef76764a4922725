package com.torlarex.storagelib.db.entities.assorteddatadb.countries;

import com.torlarex.storagelib.db.enums.DataSource;

/**
 * Row of countries_table. Columns in order: id is the row id, isoCode the iso code, name the display
 * language, nativeName the name, capital the display name, flagUrl the parent prefix, continent the
 * flag file name and status the data source.
 */
public class Country {

    private long id;
    private String isoCode;
    private String name;
    private String nativeName;
    private String capital;
    private String flagUrl;
    private String continent;
    private DataSource status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNativeName() {
        return nativeName;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public String getContinent() {
        return continent;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public DataSource getStatus() {
        return status;
    }

    public void setStatus(DataSource status) {
        this.status = status;
    }
}

/*
 * Holds one contact's name, job title, company, street address, phone, fax, email, website and
 * notes as fifteen independent string fields, each null until its setter runs. Every accessor
 * reads or writes its field directly, with no validation, trimming or derived values. Callers may
 * therefore fill the fields in any order, and the object stays mutable for its whole life.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

public class AssortedContact {

    /**
     * The two street lines are kept apart and are never joined or checked here, so a second line
     * may be set while the first is still null.
     */
    private String addressLine2;
    private String addressLine1;
    private String region;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    /**
     * Stored as text, so a code such as 01234 keeps its leading zero, and codes containing letters
     * or spaces fit too.
     */
    private String postalCode;
    private String country;
    private String city;
    private String title;
    private String company;
    private String website;
    private String notes;
    private String fax;

    /**
     * Setters keep the reference exactly as passed, so an empty string and null remain different
     * values to readers.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getNotes() {
        return notes;
    }

    public String getFax() {
        return fax;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCity() {
        return city;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCountry() {
        return country;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getCompany() {
        return company;
    }

    public String getTitle() {
        return title;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}

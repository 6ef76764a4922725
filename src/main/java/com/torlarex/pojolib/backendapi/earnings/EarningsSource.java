/*
 * Describes one earnings source, read by Gson with id, order and groupId mapped onto id, sortOrder
 * and category, while value, defaultLabel and valueType match by field name. Integer constants
 * name categories and string constants name value types. getValueType reduces whatever type is
 * stored to one of three of those constants.
 */
package com.torlarex.pojolib.backendapi.earnings;

import com.google.gson.annotations.SerializedName;

public class EarningsSource {

    /**
     * Category codes stored in category; they are not contiguous, jumping from 2 to 5.
     */
    public static final int CATEGORY_ACTION = 0;
    public static final int CATEGORY_SETTING = 1;
    public static final int CATEGORY_AGGREGATE = 2;
    public static final int CATEGORY_STATIC = 5;

    public static final String AMOUNT_TYPE_CURRENCY_WOOW = "WOW_COIN";
    public static final String AMOUNT_TYPE_CURRENCY_USD = "USD";
    public static final String AMOUNT_TYPE_STRING = "STRING";
    public static final String AMOUNT_TYPE_PERCENTAGE = "PERCENTAGE";


    protected String value;

    protected String defaultLabel;

    @SerializedName("id")
    protected String id;

    @SerializedName("order")
    protected int sortOrder;

    @SerializedName("groupId")
    protected int category;

    /** type of value key */
    protected String valueType;

    /**
     * Stores valueType exactly as given; it is normalised only when getValueType reads it.
     */
    public EarningsSource(String value, String defaultLabel, boolean isOptional, String id, int order, int category, String valueType) {
        super();
        this.value = value;
        this.defaultLabel = defaultLabel;
        this.id = id;
        this.sortOrder = order;
        this.category = category;
        this.valueType = valueType;
    }

    /**
     * Gson builds objects through this no-argument constructor, so STRING and ACTION remain the
     * defaults for keys missing from the JSON.
     */
    public EarningsSource() {
        super();
        this.valueType = AMOUNT_TYPE_STRING;
        this.category = CATEGORY_ACTION;
    }

    public int getCategory() {
        return category;
    }

    public String getDefaultLabel() {
        return defaultLabel;
    }

    public String getId() {
        return id;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches WOW_COIN and PERCENTAGE ignoring case and returns the canonical constant; any other
     * value, including USD and null, yields STRING, so "percentage" gives PERCENTAGE while "USD"
     * gives STRING.
     */
    public String getValueType() {
        if (AMOUNT_TYPE_CURRENCY_WOOW.equalsIgnoreCase(this.valueType)) {

            return AMOUNT_TYPE_CURRENCY_WOOW;

        }
        else if (AMOUNT_TYPE_PERCENTAGE.equalsIgnoreCase(this.valueType)) {

            return AMOUNT_TYPE_PERCENTAGE;
        }

        return AMOUNT_TYPE_STRING;
    }


    public void setCategory(int category) {
        this.category = category;
    }

    public void setDefaultLabel(String defaultLabel) {
        this.defaultLabel = defaultLabel;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }


}

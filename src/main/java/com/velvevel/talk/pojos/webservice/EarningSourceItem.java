package com.velvevel.talk.pojos.webservice;

import android.content.res.Resources;

import com.torlarex.pojolib.backendapi.earnings.EarningsSource;

/**
 * Earnings source with UI lookups. The category comes from id. Items sort by category, then sort
 * order.
 */
public class EarningSourceItem extends EarningsSource implements Comparable<EarningSourceItem> {

    private transient Boolean clickable = null;
    private transient  EarningSourceCategory sourceCategory = null;


    public EarningSourceItem()
    {}

    /**
     * Returns the source's icon
     * @return
     */
    public int getIcon() {
       return getSourceCategory().getIcon();
    }

    /**
     * Return the corresponding SourceCategory object
     * @return
     */
    public EarningSourceCategory getSourceCategory(){
        // The category is resolved once and cached. A null or unknown id maps to UNDEFINED. An id
        // changed after the first call is not picked up.
        if(sourceCategory == null) {
            this.sourceCategory = EarningSourceCategory.fromKey(this.id);
        }
        return this.sourceCategory;
    }

    public String getLabel(Resources resources){
        String localizedLabel = null;
        // Since isEnabled always returns true, the alternative string is used only when the
        // primary is 0. UNDEFINED has neither, so it falls back to defaultLabel.
        if(isEnabled() && getSourceCategory().getStringResource() > 0) {
            localizedLabel = resources.getString(sourceCategory.getStringResource());
        }
        else if(getSourceCategory().getStringResourceAlternative() > 0){
            localizedLabel = resources.getString(sourceCategory.getStringResourceAlternative());
        }
        return localizedLabel != null ? localizedLabel : this.defaultLabel;
    }

    public boolean isClickable() {
        return getSourceCategory().isClickable();
    }

    // always enabled
    public boolean isEnabled() {
                return true;
            }

    /**
     * The category is resolved from the id argument, so it does not depend on the id field being
     * assigned first.
     */
    public EarningSourceItem(String value, String label, boolean isClickable, String id, int order, int category, String valueType)
    {
        this.value = value;
        this.valueType = valueType;
        this.defaultLabel = label;
        this.clickable = isClickable;
        this.sourceCategory = EarningSourceCategory.fromKey(id);
        this.id = id;
        this.sortOrder = order;
        this.category = category;
    }

    public static EarningSourceItem fromSource(EarningsSource source){
        if(source == null)
            return null;

        // The category is not copied; it is resolved from id on first use. A null source gives
        // null.
        EarningSourceItem item = new EarningSourceItem();
        item.setId(source.getId());
        item.setDefaultLabel(source.getDefaultLabel());
        item.setSortOrder(source.getSortOrder());
        item.setValue(source.getValue());
        item.setValueType(source.getValueType());
        item.setCategory(source.getCategory());
        return item;
    }

    @Override
    public int compareTo(EarningSourceItem another) {
        // Differences are taken by subtraction, which holds only while they fit in an int.
        // Example: category 1 against 3 gives -2, so the first sorts earlier.
        int categoryDiff = this.category - another.getCategory();

        if(categoryDiff == 0){
            return this.sortOrder - another.getSortOrder();
        }

        return categoryDiff;
    }



    /**
     * Known source keys with their icon and string resource ids. A string id of 0 means none.
     */
    public enum EarningSourceCategory{


        GAMES("games", 2131232989, true, true, 2132018662, 0),
        SHOP("shop", 2131232999, true, true, 2132018653, 0),
        KEYPAD("talk", 2131232992, true, true, 2132018657, 0),
        OFFERS("offerwall", 2131232997, true, true, 2132019646, 0),
        DO_GOOD("autodonation", 2131232987, true, true, 2132018651, 0),
        TOTAL("total", 2131233000, false, true, 2132018664, 0),
        MISSED_EARNINGS("missed", 2131232994, true, true, 2132018658, 0),
        NETWORK_HEALTH("networkhealth", 2131232996, true, true, 2132018661, 0),
        NETWORK_DETAILS("key_net_details", 2131232995, true, true, 2132018660, 0),
        UBI("loyalty", 2131233002, true, true, 2132018666, 0),
        WEB_EARN("web", 2131233004, true, true, 2132018667, 2132018647),
        COMPUTER("computer", 2131232985, true, true, 2132018650, 2132018650),
        MY_EARNING_HYSTORY("key_my_earning_history", 2131232986, true, false, 2132018659, 0),
        COMPETITIONS("key_competitions", 2131232800, true, false, 2132018649, 0),
        WEB_CASHOUT("key_cashout", 2131232982, true, false, 2132018648, 0),
        REMIT("remit", 2131232998, true, false, 2132018663, 0),
        INCOME_INEQUALITY("key_income_inequality", 2131232990, true, false, 2132018654, 0),
        TUTORIAL("key_tutorial", 2131233001, true, false, 2132018665, 0),
        FLIPKART("flipkart", 2131232988, true, true, 2132018652, 0),
        UNDEFINED("key_undefined", 2131233003, true, false, 0, 0);

        private String key;
        private int icon;
        private boolean clickable;
        private boolean showEmptyValue;
        int stringResource;
        int stringResourceAlternative;


        EarningSourceCategory(String key, int icon, boolean clickable, boolean showEmptyValue, int stringResource, int stringResourceAlternative)
        {
            this.key = key;
            this.icon = icon;
            this.clickable = clickable;
            this.showEmptyValue = showEmptyValue;
            this.stringResource = stringResource;
            this.stringResourceAlternative = stringResourceAlternative;
        }


        public static EarningSourceCategory fromKey(String key)
        {
            if(key != null) {
                for (EarningSourceCategory category : EarningSourceCategory.values()) {
                    // Matching ignores case and the first match wins. A null or unknown key gives
                    // UNDEFINED.
                    if (key.equalsIgnoreCase(category.key))
                        return category;
                }
            }

            return UNDEFINED;
        }

        public int getIcon() {
            return icon;
        }

        public String getKey() {
            return key;
        }

        public boolean isClickable() {
            return clickable;
        }


        public int getStringResource() {
            return stringResource;
        }

        public int getStringResourceAlternative() {
            return stringResourceAlternative;
        }

    }
}

/*
 * Wraps a backend earnings source with what a list row needs. Its category, found by matching the
 * source id against fixed keys, supplies the icon, the clickable flag and the label resources, and
 * items sort by category and then by sort order. The category is resolved lazily on first use and
 * cached, or set at once by the full constructor. fromSource copies the backend fields into a new
 * item. A null or unknown id maps to UNDEFINED, whose zero string resources make getLabel fall
 * back to the default label.
 */
package com.velvevel.talk.pojos.webservice;

import android.content.res.Resources;

import com.torlarex.pojolib.backendapi.earnings.EarningsSource;
import com.velvevel.talk.R;

public class EarningSourceItem extends EarningsSource implements Comparable<EarningSourceItem> {

    private transient Boolean clickable = null;
    /**
     * Cache for getSourceCategory, where null means not yet resolved; it is transient, so
     * serializers that honour the modifier skip it.
     */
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
        // fromKey never returns null, so the first call always fills the cache.
        if(sourceCategory == null) {
            this.sourceCategory = EarningSourceCategory.fromKey(this.id);
        }
        return this.sourceCategory;
    }

    /**
     * Uses the primary string resource while enabled and non-zero, otherwise the alternative,
     * otherwise the backend default label; a resource id of 0 means none. Because isEnabled always
     * returns true, the alternative is reached only when the primary is 0. UNDEFINED has both set
     * to 0 and so yields defaultLabel.
     */
    public String getLabel(Resources resources){
        String localizedLabel = null;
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

    public EarningSourceItem(String value, String label, boolean isClickable, String id, int order, int category, String valueType)
    {
        this.value = value;
        this.valueType = valueType;
        this.defaultLabel = label;
        this.clickable = isClickable;
        // The category is resolved here from the id, so getSourceCategory returns it without a
        // lookup.
        this.sourceCategory = EarningSourceCategory.fromKey(id);
        this.id = id;
        this.sortOrder = order;
        this.category = category;
    }

    /**
     * Copies six backend fields and leaves the category for getSourceCategory to resolve from the
     * copied id; null in gives null out.
     */
    public static EarningSourceItem fromSource(EarningsSource source){
        if(source == null)
            return null;

        EarningSourceItem item = new EarningSourceItem();
        item.setId(source.getId());
        item.setDefaultLabel(source.getDefaultLabel());
        item.setSortOrder(source.getSortOrder());
        item.setValue(source.getValue());
        item.setValueType(source.getValueType());
        item.setCategory(source.getCategory());
        return item;
    }

    /**
     * Ascending by category, with ties broken by sortOrder. Categories 1 and 2 give -1, so this
     * item sorts first; equal categories with orders 5 and 3 give 2.
     */
    @Override
    public int compareTo(EarningSourceItem another) {
        int categoryDiff = this.category - another.getCategory();

        if(categoryDiff == 0){
            return this.sortOrder - another.getSortOrder();
        }

        return categoryDiff;
    }



    /**
     * Each constant holds a lookup key, an icon drawable, a clickable flag, an empty-value flag
     * and two string resources, where 0 means no string.
     */
    public enum EarningSourceCategory{


        GAMES("games", R.drawable.icn_earnings_games, true, true, R.string.earnings_item_play_games, 0),
        SHOP("shop", R.drawable.icn_earnings_shop, true, true, R.string.earnings_item_go_shop, 0),
        KEYPAD("talk", R.drawable.icn_earnings_keypad, true, true, R.string.earnings_item_make_calls, 0),
        OFFERS("offerwall", R.drawable.icn_earnings_offers, true, true, R.string.offerwall_personal_frag_title, 0),
        DO_GOOD("autodonation", R.drawable.icn_earnings_do_good, true, true, R.string.earnings_item_do_good, 0),
        TOTAL("total", R.drawable.icn_earnings_total, false, true, R.string.earnings_item_total, 0),
        MISSED_EARNINGS("missed", R.drawable.icn_earnings_missed_earnings, true, true, R.string.earnings_item_missed_earnings, 0),
        NETWORK_HEALTH("networkhealth", R.drawable.icn_earnings_network_health, true, true, R.string.earnings_item_network_health, 0),
        NETWORK_DETAILS("key_net_details", R.drawable.icn_earnings_network, true, true, R.string.earnings_item_network_details, 0),
        UBI("loyalty", R.drawable.icn_earnings_ubi, true, true, R.string.earnings_item_ubi, 0),
        WEB_EARN("web", R.drawable.icn_earnings_web_earn, true, true, R.string.earnings_item_web_earn, R.string.earnings_item_activate_web_earn),
        COMPUTER("computer", R.drawable.icn_earnings_computer, true, true, R.string.earnings_item_computer, R.string.earnings_item_computer),
        MY_EARNING_HYSTORY("key_my_earning_history", R.drawable.icn_earnings_details, true, false, R.string.earnings_item_my_earning_history, 0),
        COMPETITIONS("key_competitions", R.drawable.ic_competitions_earnings, true, false, R.string.earnings_item_competitions, 0),
        WEB_CASHOUT("key_cashout", R.drawable.icn_earnings_cashout, true, false, R.string.earnings_item_cashout, 0),
        REMIT("remit", R.drawable.icn_earnings_remit_ng, true, false, R.string.earnings_item_remit_ng, 0),
        INCOME_INEQUALITY("key_income_inequality", R.drawable.icn_earnings_income_inequality, true, false, R.string.earnings_item_income_inequality, 0),
        TUTORIAL("key_tutorial", R.drawable.icn_earnings_tutorial, true, false, R.string.earnings_item_tutorial, 0),
        FLIPKART("flipkart", R.drawable.icn_earnings_flipkart, true, true, R.string.earnings_item_flipkart, 0),
        UNDEFINED("key_undefined", R.drawable.icn_earnings_unknown, true, false, 0, 0);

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


        /**
         * Case-insensitive linear search over all constants, so "TALK" yields KEYPAD; null or any
         * unmatched key yields UNDEFINED, never null.
         */
        public static EarningSourceCategory fromKey(String key)
        {
            if(key != null) {
                for (EarningSourceCategory category : EarningSourceCategory.values()) {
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

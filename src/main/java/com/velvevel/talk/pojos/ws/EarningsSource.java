/*
 * Describes one entry in an earnings list. Gson fills id, order and groupId from JSON, or the
 * seven-argument constructor builds an entry locally. The id is matched without regard to case
 * against an EarningsItemType constant, which is resolved lazily in getItemType and cached. That
 * constant supplies the key, icon, clickability and label resources. getLabel prefers those
 * Android string resources and falls back to the stored default label, while compareTo orders
 * entries by category and then by sort order.
 */
package com.velvevel.talk.pojos.ws;

import android.content.res.Resources;

import com.velvevel.talk.R;

public class EarningsSource implements Comparable<EarningsSource>{

    public static final String AMOUNT_TYPE_CURRENCY_USD = "USD";
    public static final String AMOUNT_TYPE_CURRENCY_WOOW = "WOW_COIN";
    public static final String AMOUNT_TYPE_STRING = "STRING";
    public static final String AMOUNT_TYPE_PERCENTAGE = "PERCENTAGE";

    private static final String STATUS_ON = "ON";
    private static final String STATUS_OFF = "OFF";

    /**
     * Category numbers double as sort keys in compareTo, so an entry with a lower category comes
     * first whatever its sort order.
     */
    public static final int CATEGORY_ACTION = 0;
    public static final int CATEGORY_SETTING = 1;
    public static final int CATEGORY_AGGREGATE = 2;
    public static final int CATEGORY_STATIC = 5;

    public static final boolean SHOW_EMPTY_VALUE_NO = false;
    public static final boolean SHOW_EMPTY_VALUE_YES = true;

    public static final boolean STATUS_ENABLED = true;
    public static final boolean STATUS_DISABLED = false;

    public static final boolean CLICK_ENABLED = true;
    public static final boolean CLICK_DISABLED = false;

    /**
     * The JSON id is also the key looked up in EarningsItemType, so it decides the icon, the
     * labels and clickability.
     */
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("order")
    private int sortOrder;

    /**
     * Read from the JSON key groupId. It stays 0, the action category, when that key is absent.
     */
    @com.google.gson.annotations.SerializedName("groupId")
    private int category = 0;

    private String value;
    /**
     * Starts as STRING. getValueType narrows whatever is stored here to one of three values.
     */
    private String valueType = AMOUNT_TYPE_STRING;

    private String defaultLabel;

    private String status; //ON / OFF
    private String mobileStatus;

    /**
     * Both fields are transient, so Gson neither reads nor writes them. After deserialization
     * itemType is null until getItemType first resolves it from id.
     */
    private transient Boolean isEnabled = null;
    private transient EarningsItemType itemType = null;


    //No-args constructor for GSON
    public EarningsSource() {
    }

    /**
     * Uses type both as the id and to resolve itemType at once, so the two agree. An unknown type
     * resolves to UNDEFINED.
     */
    public EarningsSource(String value, String label, boolean enabled, String type, int order, int category, String valueType) {
        super();
        this.value = value;
        defaultLabel = label;
        isEnabled = enabled;
        itemType = EarningsItemType.findByKey(type);
        this.id = type;
        this.sortOrder = order;
        this.category = category;
        this.valueType = valueType;
    }

    public boolean isEnabled() {
        return STATUS_ENABLED;
    }

    public String getKey() {
        return getItemType().getKey();
    }

    /**
     * Tries the enabled label resource first, a branch that also requires isEnabled(). Next it
     * tries the fallback resource, and last it uses defaultLabel; a resource id counts only when
     * above 0. For AD_ME the enabled label is used. For UNDEFINED, whose two ids are both 0,
     * defaultLabel is returned.
     */
    public String getLabel(Resources resources) {
        String label = null;
        if (isEnabled() && getItemType().getEnabledLabelRes() > 0)
            label = resources.getString(getItemType().getEnabledLabelRes());
        else if (getItemType().getFallbackLabelRes() > 0)
            label = resources.getString(getItemType().getFallbackLabelRes());
        if (label == null)
            label = defaultLabel;
        return label;
    }

    public int getIcon() {
        return getItemType().getIconRes();
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getCategory() {
        return category;
    }

    public String getValue() {
        return value;
    }

    public boolean isClickable() {
        return getItemType().isClickable();
    }

    @Override
    public int compareTo(EarningsSource item) {
        // Category decides first and sort order only breaks ties. Category 0 with order 3 against
        // category 1 with order 0 gives -1, so the first entry sorts earlier. Two category 2
        // entries with orders 5 and 2 give 3.
        int result = category - item.category;
        if (result == 0)
            result = sortOrder - item.getSortOrder();
        return result;
    }


    public enum EarningsItemType {
        GAMES           ("games",           R.drawable.icn_earnings_games,          CLICK_ENABLED, STATUS_ENABLED, R.string.earnings_item_play_games, 0),
        SHOP            ("shop",            R.drawable.icn_earnings_shop,           CLICK_ENABLED, STATUS_ENABLED, R.string.earnings_item_go_shop, 0),
        KEYPAD          ("talk",            R.drawable.icn_earnings_keypad,         CLICK_ENABLED, STATUS_ENABLED, R.string.earnings_item_make_calls, 0),
        OFFERS          ("offerwall",       R.drawable.icn_earnings_offers,         CLICK_ENABLED, STATUS_ENABLED, R.string.offerwall_personal_frag_title, 0),
        AD_ME           ("adme",            R.drawable.icn_earnings_ad_me,          CLICK_ENABLED, STATUS_ENABLED, R.string.earnings_item_advertise_me, R.string.earnings_item_advertise_me),
        DO_GOOD         ("autodonation",    R.drawable.icn_earnings_do_good,        CLICK_ENABLED, STATUS_ENABLED, R.string.earnings_item_do_good, 0),

        /**
         * TOTAL is the only constant built with CLICK_DISABLED, so isClickable is false only for
         * entries that resolve to it.
         */
        TOTAL           ("total",           R.drawable.icn_earnings_total,          CLICK_DISABLED, STATUS_ENABLED, R.string.earnings_item_total, 0),
        MISSED_EARNINGS ("missed",          R.drawable.icn_earnings_missed_earnings,CLICK_ENABLED, STATUS_ENABLED, R.string.earnings_item_missed_earnings, 0),
        NETWORK_HEALTH  ("networkhealth",   R.drawable.icn_earnings_network_health, CLICK_ENABLED, STATUS_ENABLED, R.string.earnings_item_network_health, 0),
        NETWORK_DETAILS ("key_net_details", R.drawable.icn_earnings_network,        CLICK_ENABLED, STATUS_ENABLED, R.string.earnings_item_network_details, 0),
        LOCKSCREEN_ADS  ("lockscreen",      R.drawable.icn_earnings_lockscreen_ads, CLICK_ENABLED, STATUS_ENABLED, R.string.earnings_item_lockscreen_ads, R.string.earnings_item_activate_lockscreen_ads),
        WEB_EARN        ("web",             R.drawable.icn_earnings_web_earn,       CLICK_ENABLED, STATUS_ENABLED, R.string.earnings_item_web_earn, R.string.earnings_item_activate_web_earn),

        MY_EARNING_HYSTORY  (   "key_my_earning_history",    R.drawable.icn_earnings_details,                CLICK_ENABLED, STATUS_DISABLED, R.string.earnings_item_my_earning_history, 0),
        WEB_CASHOUT         (   "key_cashout",               R.drawable.icn_earnings_cashout,                CLICK_ENABLED, STATUS_DISABLED, R.string.earnings_item_cashout, 0),
        INCOME_INEQUALITY   (   "key_income_inequality",     R.drawable.icn_earnings_income_inequality,      CLICK_ENABLED, STATUS_DISABLED, R.string.earnings_item_income_inequality, 0),
        TUTORIAL            (   "key_tutorial",              R.drawable.icn_earnings_tutorial,               CLICK_ENABLED, STATUS_DISABLED, R.string.earnings_item_tutorial, 0),
        /**
         * Returned for null or unmatched ids. Both its label ids are 0, so its entries show
         * defaultLabel.
         */
        UNDEFINED           (   "key_undefined",             R.drawable.icn_earnings_unknown,                CLICK_ENABLED, STATUS_DISABLED, 0, 0);

        private String key;
        private boolean clickable = CLICK_DISABLED;
        private int iconRes;
        private boolean statusEnabled = STATUS_ENABLED;
        /**
         * These are Android string resource ids, where 0 means no resource. getLabel skips a 0 by
         * testing for values above 0.
         */
        int enabledLabelRes;
        int fallbackLabelRes;

        private EarningsItemType(String key, int iconRes, boolean hasClick, boolean status, int enabledLabelRes, int fallbackLabelRes) {
            this.key = key;
            this.iconRes = iconRes;
            this.clickable = hasClick;
            this.statusEnabled = status;
            this.enabledLabelRes = enabledLabelRes;
            this.fallbackLabelRes = fallbackLabelRes;
        }

        public String getKey() {
            return key;
        }

        public boolean isClickable() {
            return clickable;
        }

        public int getIconRes() {
            return iconRes;
        }

        /**
         * Compares the given key with each constant's key ignoring case, so GAMES and games both
         * match. Null or no match returns UNDEFINED, never null.
         */
        public static EarningsItemType findByKey(String key) {
            if (key != null) {
                for (EarningsItemType item : EarningsItemType.values()) {
                    if (key.equalsIgnoreCase(item.key)) {
                        return item;
                    }
                }
            }
            return EarningsItemType.UNDEFINED;
        }

        public int getEnabledLabelRes() {
            return enabledLabelRes;
        }

        public int getFallbackLabelRes() {
            return fallbackLabelRes;
        }
    }

    public String getDefaultLabel() {
        return defaultLabel;
    }

    public String getId() {
        return id;
    }

    /**
     * Resolves lazily because entries built by Gson never pass through the seven-argument
     * constructor. After the first call the cached value is kept, so a later setId does not change
     * the resolved type.
     */
    public EarningsItemType getItemType() {
        if (itemType == null)
            itemType = EarningsItemType.findByKey(id);
        return itemType;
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

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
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

    /**
     * Normalizes case and folds everything else to STRING. For example, wow_coin returns WOW_COIN
     * and Percentage returns PERCENTAGE, while USD, null or any unknown text return STRING.
     */
    public String getValueType() {
        if (AMOUNT_TYPE_CURRENCY_WOOW.equalsIgnoreCase(valueType))
            return AMOUNT_TYPE_CURRENCY_WOOW;
        if (AMOUNT_TYPE_PERCENTAGE.equalsIgnoreCase(valueType))
            return AMOUNT_TYPE_PERCENTAGE;
        return AMOUNT_TYPE_STRING;
    }
}

/*
 * Holds the earnings screen's balance, rates and texts, plus a list of earning source entries kept
 * in a UserLogEarningsView. parseItems builds the list from a JSON payload. addDefaultItems then
 * adds any of five fixed entries whose keys are absent, and the list is sorted before it is
 * stored. setItemStore does the same to a store passed in. The numeric setters dispatch only on a
 * true first flag, the text setters never dispatch, and refresh always dispatches.
 */
package com.velvevel.talk.pojos.views;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.pojos.webservice.EarningSourceItem;
import com.velvevel.talk.pojos.ws.userlog.UserLogEarningsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EarningsMenu extends UpdateNotifier<EarningsMenu> {

    private String currency;
    private long balance;
    private long totalEarnings;
    private String title;
    private String subtitle;
    private float bonusRate;
    private float rate;

    private UserLogEarningsView itemStore = null;

    /**
     * Starts with an empty list and no default entries, which are added only by parseItems or
     * setItemStore; 1000L is passed to UpdateNotifier's setDelay.
     */
    public EarningsMenu() {
        setDelay(1000L);

        List<EarningSourceItem> items = new ArrayList<>();
        itemStore = new UserLogEarningsView();
        itemStore.setItems(items);
        Collections.sort(items);
    }

    /**
     * Appends each fixed entry whose key is not yet in the list passed here.
     */
    private void addDefaultItems(List<EarningSourceItem> items) {
        EarningSourceItem.EarningSourceCategory category;
        // Wraps the caller's list itself, so findItem also sees entries appended earlier in this
        // method, and the caller sees every appended entry.
        UserLogEarningsView given = new UserLogEarningsView();
        given.setItems(items);

        // Defaults carry an empty value, order 2, 3, 4, 1 and 5 in the sequence below, group 5 and
        // value type "STRING".
        category = EarningSourceItem.EarningSourceCategory.INCOME_INEQUALITY;
        if(given.findItem(category.getKey()) == null) {
            items.add(new EarningSourceItem("", "Income inequality",
                true, category.getKey(), 2, 5, "STRING"));
        }

        category = EarningSourceItem.EarningSourceCategory.TUTORIAL;
        if(given.findItem(category.getKey()) == null) {
            items.add(new EarningSourceItem("", "How to earn",
                true, category.getKey(), 3, 5, "STRING"));
        }

        category = EarningSourceItem.EarningSourceCategory.MY_EARNING_HYSTORY;
        if(given.findItem(category.getKey()) == null) {
            items.add(new EarningSourceItem("", "View Earnings Details",
                true, category.getKey(), 4, 5, "STRING"));
        }

        category = EarningSourceItem.EarningSourceCategory.COMPETITIONS;
        if(given.findItem(category.getKey()) == null) {
            items.add(new EarningSourceItem("", "Competitions",
                true, category.getKey(), 1, 5, "STRING"));
        }

        category = EarningSourceItem.EarningSourceCategory.WEB_CASHOUT;
        if(given.findItem(category.getKey()) == null) {
            items.add(new EarningSourceItem("", "Cashout",
                true, category.getKey(), 5, 5, "STRING"));
        }
    }

    public String getCurrency() {
        return currency;
    }

    public long getBalance() {
        return balance;
    }

    /**
     * Looks up in the current store; before parseItems or setItemStore runs, the list is empty and
     * nothing is found.
     */
    public EarningSourceItem findItem(String key) {
        return itemStore.findItem(key);
    }

    public float getRate() {
        return rate;
    }

    public List<EarningSourceItem> getItems() {
        return itemStore.getItems();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getTotalEarnings() {
        return totalEarnings;
    }

    public float getBonusRate() {
        return bonusRate;
    }

    public String getTitle() {
        return title;
    }

    public void refresh() {
        dispatchUpdate();
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBalance(long balance, boolean ...dispatchUpdate) {
        this.balance = balance;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setRate(float rate, boolean ...dispatchUpdate) {
        this.rate = rate;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    /**
     * Expects an object with an "items" array. Each item needs id, order, groupId and valueType,
     * while value and defaultLabel fall back to empty strings. A JSONException stops the loop but
     * keeps the items already read: if the third item lacks "order", the first two survive.
     * Defaults and sorting still follow, and the store's list is replaced without dispatching.
     */
    public void parseItems(String items) {
        List<EarningSourceItem> earningSources = new ArrayList<>();
        JSONObject earningSourcesJson;
        try {
            earningSourcesJson = new JSONObject(items);

            JSONArray itemsJson = earningSourcesJson.getJSONArray("items");
            int len = itemsJson.length();

            JSONObject ite;
            for (int currentIndex = 0; currentIndex < len; currentIndex++) {
                ite = itemsJson.getJSONObject(currentIndex);
                earningSources.add(new EarningSourceItem(ite.optString("value"),
                        ite.optString("defaultLabel"),
                        true,
                        ite.getString("id"),
                        ite.getInt("order"),
                        ite.getInt("groupId"), ite.getString("valueType")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Also runs on unparseable input, which then yields just the five defaults.
        addDefaultItems(earningSources);

        Collections.sort(earningSources);
        itemStore.setItems(earningSources);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTotalEarnings(long totalEarnings, boolean ...dispatchUpdate) {
        this.totalEarnings = totalEarnings;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setBonusRate(float bonusRate, boolean ...dispatchUpdate) {
        this.bonusRate = bonusRate;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public UserLogEarningsView getItemStore() {
        return itemStore;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItemStore(UserLogEarningsView itemStore) {
        // A null store is ignored and the current one is kept.
        if(itemStore != null) {
            this.itemStore = itemStore;
            // The new store's list is then changed in place.
            addDefaultItems(this.itemStore.getItems());
            Collections.sort(this.itemStore.getItems());
        }
    }
}

/*
 * Holds a percent and an item list for observers; only setItems dispatches, always passing true,
 * while setPercent and setLoading never dispatch.
 */
package com.velvevel.talk.pojos.views;

import com.torlarex.pojolib.backendapi.networkitems.NetworkItem;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

import java.util.ArrayList;

public class ProgressView extends UpdateNotifier {

    private ArrayList<NetworkItem> items;
    private float percent;
    private boolean loading;

    public ProgressView() {
        percent = 0f;
        items = new ArrayList<NetworkItem>();
        loading = false;
    }

    public ArrayList<NetworkItem> getItems() {
        return items;
    }

    /**
     * Percent divided by 100, so 45 gives 0.45.
     */
    public float getFraction() {
        return percent / 100f;
    }

    public float getPercent() {
        return percent;
    }

    public void setLoading(boolean value) {
        loading = value;
    }

    public void setItems(ArrayList<NetworkItem> items) {
        this.items = items;
        dispatchUpdate(true);
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}

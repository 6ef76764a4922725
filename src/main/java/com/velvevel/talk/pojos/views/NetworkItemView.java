/*
 * Wraps one network item with per-row display state: selection, rank, a label and count, min, max
 * and step values. None of the setters dispatch, so callers set the fields and then call refresh
 * once.
 */
package com.velvevel.talk.pojos.views;

import com.torlarex.pojolib.backendapi.networkitems.NetworkItem;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

public class NetworkItemView extends UpdateNotifier<NetworkItemView> {

    private NetworkItem item;
    private boolean selected;
    private int rank;

    /**
     * Boxed so each can stay null until set.
     */
    private Integer count;
    private Integer min;
    private Integer max;
    private Integer step;

    private String label;

    public NetworkItemView(NetworkItem item) {
        this.item = item;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getMin() {
        return min;
    }

    public int getRank() {
        return rank;
    }

    public Integer getMax() {
        return max;
    }

    public NetworkItem getItem() {
        return item;
    }


    /**
     * Reads from the wrapped item, so the item given to the constructor must be non-null.
     */
    public String getUsername() {
        return item.getUsername();
    }

    public Integer getStep() {
        return step;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void refresh() {
        dispatchUpdate();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

/*
 * One collapsible group of ShopDiscount entries with a title, subtitle, id and expanded flag.
 * setItems keeps the caller's list reference, so later changes to that list show through getItems.
 */
package com.velvevel.talk.new_arch.business.entity.shop;

import java.util.List;

public class ShopSection {
    private String id;
    private String title;
    private String subtitle;
    private boolean expanded;
    private List<ShopDiscount> items;

    public List<ShopDiscount> getItems() {
        return items;
    }

    public String getTitle(){
        return title;
    }

    public String getSubtitle(){
        return subtitle;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setItems(List<ShopDiscount> items) {
        this.items = items;
    }

    public void setExpanded(boolean expandable){
        this.expanded = expandable;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}

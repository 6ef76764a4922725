/*
 * Holds one awards category with its title, subtitle, type and loading flag for the view. Only
 * setCategory notifies listeners.
 */
package com.velvevel.talk.pojos.views;

import com.google.android.gms.common.util.CollectionUtils;
import com.velvevel.talk.pojos.awards.WoowAwardsCategory;
import com.velvevel.talk.pojos.enums.AwardType;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

public class AwardsCategoryViewModel extends UpdateNotifier
{
    protected String title, subtitle;
    protected boolean loading = false;
    protected WoowAwardsCategory category;
    protected AwardType type = null;

    public AwardsCategoryViewModel()
    {
        setDelay(1000);
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public WoowAwardsCategory getCategory()
    {
        return category;
    }

    public String getTitle()
    {
        return title;
    }

    public AwardType getType() {
        return type;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public void setCategory(WoowAwardsCategory category, boolean animate, boolean dispatchUpdate)
    {
        // Read before the category is replaced. It is true when there was no category yet or it
        // had no awards, so the first call passes true to dispatchUpdate.
        boolean empty = this.category == null || CollectionUtils.isEmpty(this.category.getAwards());
        this.category = category;
        // Dispatches on every call, passing the emptiness of the category being replaced.
        dispatchUpdate(empty);
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setType(AwardType type) {
        this.type = type;
    }
}

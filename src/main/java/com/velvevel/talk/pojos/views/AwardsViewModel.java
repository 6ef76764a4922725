/*
 * Holds the awards list screen: title, categories, loading flag and empty flag. Only setAwards
 * notifies listeners; the other setters just store.
 */
package com.velvevel.talk.pojos.views;

import com.velvevel.talk.pojos.awards.WoowAwardsCategory;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

import java.util.ArrayList;
import java.util.List;

public class AwardsViewModel extends UpdateNotifier
{
    protected String title;
    protected boolean loading = false;
    /**
     * Starts as an empty list, so getAwards returns a non-null list until setAwards is given null.
     */
    protected List<WoowAwardsCategory> awards = new ArrayList<>();
    protected boolean empty = false;

    public AwardsViewModel()
    {
        setDelay(1000);
    }

    public String getTitle()
    {
        return title;
    }

    public List<WoowAwardsCategory> getAwards()
    {
        return awards;
    }

    public boolean isLoading()
    {
        return loading;
    }

    public boolean isEmpty()
    {
        return empty;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setAwards(List<WoowAwardsCategory> awards)
    {
        this.awards = awards;
        // Always passes true, unlike the category model, which passes true only when it had no
        // awards before.
        dispatchUpdate(true);
    }

    public void setLoading(boolean loading)
    {
        this.loading = loading;
    }

    public void setEmpty(boolean empty)
    {
        this.empty = empty;
    }
}

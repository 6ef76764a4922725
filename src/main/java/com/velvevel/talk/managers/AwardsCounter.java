/*
 * Summarizes one awards category and keeps an unread-awards counter that never goes below zero.
 * fillAwardsCategory takes a category that may be null, fills it with placeholder awards only when
 * the category is earned but has none, then counts the earned awards and finds the newest one. It
 * updates total and progress and returns the category, which can still be null. The counter is
 * restored from storage through setCount and lowered through decrement.
 */
package com.velvevel.talk.managers;

import com.google.android.gms.common.util.CollectionUtils;
import com.velvevel.talk.pojos.awards.WoowAward;
import com.velvevel.talk.pojos.awards.WoowAwardsCategory;
import com.velvevel.talk.pojos.enums.AwardCategoryType;
import com.velvevel.talk.pojos.enums.AwardType;
import com.torlarex.pojolib.backendapi.awards.Award;

import java.util.ArrayList;

public class AwardsCounter {

    private int count = 0;

    public static WoowAwardsCategory fillAwardsCategory(WoowAwardsCategory woowAwardsCategory, String categoryId, boolean isEarned) {
        AwardCategoryType type = AwardCategoryType.fromId(categoryId);
        // The category is filled only when isEarned is true and the category is null or has no
        // awards. It then gets one new, unearned WoowAward for each AwardType whose category id
        // equals categoryId.
        if(isEarned && (woowAwardsCategory == null || CollectionUtils.isEmpty(woowAwardsCategory.getAwards()))) {

            //If there are no awards for the current category type. We create a new category and add all awards for that category type.
            if (woowAwardsCategory == null) {
                // An id that maps to UNDEFINED creates no category, so a null input stays null and
                // is returned as null.
                if (type != AwardCategoryType.UNDEFINED) {
                    woowAwardsCategory = new WoowAwardsCategory();
                    woowAwardsCategory.setCategoryType(type);
                }
            }

            if(woowAwardsCategory != null) {
                ArrayList<Award> listAwards = new ArrayList<>();
                for (AwardType awardType : AwardType.values()) {
                    if (awardType.getCategoryType().getId().equals(categoryId)) {
                        WoowAward woowAward = new WoowAward();
                        woowAward.setAwardType(awardType);
                        listAwards.add(woowAward);
                    }
                }
                woowAwardsCategory.setAwards(listAwards);
            }
        }

        if(woowAwardsCategory != null) {
            // The cast requires getAwards() to return an ArrayList, because later code inserts
            // into the list in place.
            ArrayList listAwards = (ArrayList) woowAwardsCategory.getAwards();

            WoowAward latestAward = null;
            long earnedTimestamp = 0;

            int awardEarnedSize = 0;
            for (WoowAward award : (ArrayList<WoowAward>) listAwards) {
                if (award.isEarned()) {
                    awardEarnedSize++;

                    // Only a timestamp above zero can be picked, and the strict comparison keeps
                    // the first of several equal timestamps.
                    if (award.getEarnedTimestamp() > earnedTimestamp) {
                        earnedTimestamp = award.getEarnedTimestamp();
                        latestAward = award;
                    }
                }
            }

            // Example: stored progress 2 with 5 awards, 3 of them earned, gives total 5 and
            // progress 3. Once progress is at least the list size, neither value changes again.
            if(woowAwardsCategory.getProgress() < listAwards.size()) {
                woowAwardsCategory.setTotal(listAwards.size());
                woowAwardsCategory.setProgress(awardEarnedSize);
            }

            if (latestAward != null) {
                // The newest award is inserted at index 0 without being removed from its old
                // position, so it appears twice and the list grows by one.
                listAwards.add(0, latestAward);
            }
        }

        return woowAwardsCategory;
    }

    /**
     * Starting from 0, the count drops to -1 and is set back to 0. setCount applies no such limit.
     */
    public void decrement() {
        count--;
        if(count < 0) {
            count = 0;
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

/*
 * Represents an awards category for the awards list, adding an AwardCategoryType, a cached
 * identifier and progress helpers to the library AwardsCategory. Equality extends the parent's
 * check with the category type.
 */
package com.velvevel.talk.pojos.awards;

import com.velvevel.talk.pojos.enums.AwardCategoryType;
import com.torlarex.pojolib.backendapi.awards.AwardsCategory;

public class WoowAwardsCategory extends AwardsCategory implements ShowableInAwardsList {

    private AwardCategoryType categoryType;
    private String identifier;

    public WoowAwardsCategory() {
        super();
        categoryType = AwardCategoryType.UNDEFINED;
        identifier = null;
    }

    @Override
    public String getIdentifier() {
        if (identifier == null) {
            // Built once as "CATEGORY" plus the category type's key and then cached, so a later
            // setCategoryType does not alter it.
            identifier = ShowableItemType.CATEGORY.name() + categoryType.getKey();
        }
        return identifier;
    }

    @Override
    public ShowableItemType getShowableItemType() {
        return ShowableItemType.CATEGORY;
    }

    public void setCategoryType(AwardCategoryType categoryType) {
        this.categoryType = categoryType;
    }

    public AwardCategoryType getCategoryType() {
        return categoryType;
    }

    public boolean isEarned() {
        // True whenever progress equals total, including a category at 0 of 0.
        return this.progress == this.total;
    }

    public String getProgressStatusString() {

        // Both counts print as grouped integers; e.g. 3 of 1200 gives "3 / 1,200" in a
        // comma-grouping locale.
        return String.format("%,d", progress) + " / " + String.format("%,d", total);
    }

    public float getProgressPercentage() {

        // Zero progress or zero total returns 0 before dividing; otherwise, e.g., 3 of 12 gives
        // 0.25.
        if (progress == 0 || total == 0) {
            return 0.0f;
        }
        return (progress * 1.0f) / (total * 1.0f);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        WoowAwardsCategory that = (WoowAwardsCategory) o;

        return categoryType == that.categoryType;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // categoryType must be non-null here, because its hashCode is called directly.
        result = 31 * result + categoryType.hashCode();
        return result;
    }
}

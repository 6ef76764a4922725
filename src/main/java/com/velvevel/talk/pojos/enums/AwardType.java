package com.velvevel.talk.pojos.enums;

import com.velvevel.talk.R;

/**
 * Awards the app knows how to present, keyed by the backend award code. Their order is part of
 * WoowAward's parcel format (the ordinal is written), so new constants go at the end. The tree
 * carries no catalogue of the backend's award codes; any code not listed reads as UNDEFINED, which
 * the award lists leave out.
 */
public enum AwardType {
    UNDEFINED("", AwardCategoryType.UNDEFINED, AwardGroup.DEFAULT, R.string.awards_title, 0,
            R.string.user_messages_new_awards_description_caps, EarnOption.NONE),
    FEATHER("feather", AwardCategoryType.AWARDS_CATEGORY_FEATHER, AwardGroup.FEATHER, R.string.awards_title, R.string.award_share,
            R.string.dialog_view_feathers_text_1, EarnOption.NONE);

    private final String id;
    private final AwardCategoryType categoryType;
    private final AwardGroup group;
    private final int nameResId;
    private final int ctaStringRes;
    private final int descriptionResId;
    private final EarnOption actionType;

    AwardType(String id, AwardCategoryType categoryType, AwardGroup group, int nameResId, int ctaStringRes,
              int descriptionResId, EarnOption actionType) {
        this.descriptionResId = descriptionResId;
        this.actionType = actionType;
        this.id = id;
        this.categoryType = categoryType;
        this.group = group;
        this.nameResId = nameResId;
        this.ctaStringRes = ctaStringRes;
    }

    public String getId() {
        return id;
    }

    /** Key used in list item identifiers. */
    public String getKey() {
        return name();
    }

    public AwardCategoryType getCategoryType() {
        return categoryType;
    }

    public AwardGroup getGroup() {
        return group;
    }

    public int getNameResId() {
        return nameResId;
    }

    /** Call-to-action text shown for the award on one's own profile; 0 when it has none. */
    public int getCtaStringRes() {
        return ctaStringRes;
    }

    /** String resource describing how the award is earned. */
    public int getDescription() {
        return descriptionResId;
    }

    /** What the award's call to action opens; NONE when it only closes the screen. */
    public EarnOption getActionType() {
        return actionType;
    }

    /** The award of a backend code (case-insensitive); UNDEFINED for unknown or empty codes. */
    public static AwardType fromId(String id) {
        if (id != null && !id.isEmpty()) {
            for (AwardType type : values()) {
                if (type.id.equalsIgnoreCase(id)) {
                    return type;
                }
            }
        }
        return UNDEFINED;
    }

    public static AwardType fromValue(String value) {
        return fromId(value);
    }
}

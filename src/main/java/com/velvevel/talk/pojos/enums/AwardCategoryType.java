package com.velvevel.talk.pojos.enums;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.velvevel.talk.R;

/**
 * Award categories the app knows how to present, keyed by the backend category code. The tree
 * carries no catalogue of the backend's other category codes, so only the feathers category is
 * known; any other code reads as UNDEFINED, which the awards screens leave out.
 */
public enum AwardCategoryType {
    UNDEFINED("", R.string.awards_title, R.drawable.ic_award_placeholder,
            Color.parseColor("#9E9E9E"), Color.WHITE, new int[]{Color.parseColor("#757575"), Color.parseColor("#9E9E9E")}),
    AWARDS_CATEGORY_FEATHER("feathers", R.string.awards_title, R.drawable.icn_award_blue_star,
            Color.parseColor("#2196F3"), Color.WHITE, new int[]{Color.parseColor("#1565C0"), Color.parseColor("#42A5F5")});

    private final String id;
    private final int nameResId;
    private final int iconResId;
    private final int progressColor;
    private final int textColor;
    private final int[] gradientColors;

    AwardCategoryType(String id, int nameResId, int iconResId, int progressColor, int textColor, int[] gradientColors) {
        this.id = id;
        this.nameResId = nameResId;
        this.iconResId = iconResId;
        this.progressColor = progressColor;
        this.textColor = textColor;
        this.gradientColors = gradientColors;
    }

    /** The backend category code. */
    public String getId() {
        return id;
    }

    public String getCode() {
        return id;
    }

    /** Key used in list item identifiers. */
    public String getKey() {
        return name();
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getTitleResId() {
        return nameResId;
    }

    public int getTitle() {
        return nameResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getIcon() {
        return iconResId;
    }

    public int getImageResId() {
        return iconResId;
    }

    /** Color of the progress overlay drawn on the category's awards. */
    public int getProgressColor() {
        return progressColor;
    }

    public int getColor() {
        return progressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public GradientDrawable.Orientation getGradientOrientation() {
        return GradientDrawable.Orientation.TOP_BOTTOM;
    }

    public int[] getGradientColors() {
        return gradientColors.clone();
    }

    /** The category of a backend code (case-insensitive); UNDEFINED for unknown or empty codes. */
    public static AwardCategoryType fromId(String id) {
        if (id != null && !id.isEmpty()) {
            for (AwardCategoryType type : values()) {
                if (type.id.equalsIgnoreCase(id)) {
                    return type;
                }
            }
        }
        return UNDEFINED;
    }

    public static AwardCategoryType fromCode(String code) {
        return fromId(code);
    }

    public static AwardCategoryType fromValue(String value) {
        return fromId(value);
    }
}

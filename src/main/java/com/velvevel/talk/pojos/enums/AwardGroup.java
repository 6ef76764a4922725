package com.velvevel.talk.pojos.enums;

/**
 * Shape family of an award badge, chosen by the award's category code. Every category is drawn as
 * a hexagon (HexCropTransform) except feathers, which have no polygon frame.
 */
public enum AwardGroup {
    DEFAULT("", 6),
    FEATHER("feathers", 0);

    private final String code;
    private final int sides;

    AwardGroup(String code, int sides) {
        this.code = code;
        this.sides = sides;
    }

    public String getCode() {
        return code;
    }

    /** Number of polygon sides of the unearned-award frame; 0 means none. */
    public int getSides() {
        return sides;
    }

    /** The group of a category code (case-insensitive); DEFAULT for any other code. */
    public static AwardGroup fromCode(String code) {
        if (code != null) {
            for (AwardGroup group : values()) {
                if (!group.code.isEmpty() && group.code.equalsIgnoreCase(code)) {
                    return group;
                }
            }
        }
        return DEFAULT;
    }
}

/*
 * Onboarding steps, each with a numeric step code that fromStep maps back to a constant.
 */
package com.velvevel.talk.pojos.enums;

public enum OnboardingStep {
    NONE(0),
    START(1),
    NOTIFICATION_PERMISSIONS(2),
    NOTIFICATION_PERMISSIONS_DENIED(3),
    NOTIFICATION_PERMISSIONS_NATIVE_DLG_1(4),
    NOTIFICATION_PERMISSIONS_NATIVE_DLG_2(5),
    PROFILE_SETUP(6),
    CHOOSE_AVATAR(7),
    CAMERA_PERMISSIONS(8),
    CAMERA_PERMISSIONS_AVATAR_NOT_SET(9),
    CAMERA_PERMISSIONS_NATIVE_DLG_1(10),
    CAMERA_PERMISSIONS_NATIVE_DLG_2(11),
    GALLERY_PERMISSIONS(12),
    GALLERY_PERMISSIONS_NATIVE_DLG(13),
    PHONE_VALIDATION(15),
    CONTACTS_PERMISSIONS(14),
    CONTACTS_PERMISSIONS_NATIVE_DLG(15);

    private int step;

    OnboardingStep(int step) {
        this.step = step;
    }

    /**
     * Scans in declaration order and returns the first constant with a matching code, so 15 yields
     * PHONE_VALIDATION, not CONTACTS_PERMISSIONS_NATIVE_DLG. Codes with no match return null.
     */
    public static OnboardingStep fromStep(int step) {
        for (OnboardingStep val : OnboardingStep.values()) {
            if (val.getStep() == step) {
                return val;
            }
        }

        return null;
    }

    public int getStep() {
        return step;
    }
}

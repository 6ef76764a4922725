/*
 * Looks up a background drawable, an icon drawable and a text string by name, each name built from
 * a fixed prefix plus the given suffix, and keeps their resource ids for later use.
 */
package com.velvevel.talk.pojos.webservice;

import android.content.Context;
import android.content.res.Resources;

public class TutorialResources {

    private int backgroundResId;
    private int iconResId;
    private int textResId;

    public TutorialResources(Context context, String suffix) {

        Resources resources = context.getResources();
        String packageName = context.getPackageName();

        // getIdentifier returns 0 when no resource has that name, so callers should treat 0 as
        // missing; for suffix "2" the icon name is friend_contact_tutorial_icon_2.
        backgroundResId = resources.getIdentifier(
                "friend_contact_tutorial_background_" + suffix,
                 "drawable",
                packageName);

        iconResId = resources.getIdentifier(
                "friend_contact_tutorial_icon_" + suffix,
                "drawable",
                packageName);

        textResId = resources.getIdentifier(
                "friend_contact_tutorial_text_" + suffix,
                "string",
                packageName);

    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTextResId() {
        return textResId;
    }
}

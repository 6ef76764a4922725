/*
 * A LinearLayout that, at construction, replaces its background with a shadowed drawable built
 * from the card colours and corner radius, so every inflated instance looks the same.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tapr.R;
import com.velvevel.talk.utils.UiUtils;

public class FyberDailyOfferLabelLayout extends LinearLayout {

    public FyberDailyOfferLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This runs after super has applied the XML attributes, so any android:background in the
        // layout is overwritten.
        initBackground();

    }

    private void initBackground() {
        // The pressed colour is passed as well, so UiUtils gets both a normal and a pressed look
        // for the card.
        Drawable nativeCardBgDrawable = UiUtils.createShadowBackground(this, R.color.native_homescreen_card_background,
                R.color.native_homescreen_card_background_pressed, R.dimen.chat_points_info_card_radius);
        setBackground(nativeCardBgDrawable);
    }
}

package com.velvevel.talk.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class WowGlide {
    public static WowRequestManager with(Context context) {
        // Glide builds its request managers with the app module's factory, so they are
        // WowRequestManager instances.
        return (WowRequestManager) Glide.with(context);
    }
}

package com.velvevel.talk.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class WowGlide {
    public static WowRequestManager with(Context context) {
        // The cast holds only if Glide hands back WowRequestManager instances.
        return (WowRequestManager) Glide.t(context);
    }
}

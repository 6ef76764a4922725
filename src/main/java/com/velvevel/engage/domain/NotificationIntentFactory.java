package com.velvevel.engage.domain;

import android.app.PendingIntent;
import android.content.Context;

public interface NotificationIntentFactory {
    PendingIntent createPendingIntent(Context context, String action, String identifier);
}

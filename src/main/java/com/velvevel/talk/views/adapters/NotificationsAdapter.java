/*
 * Adds a footer with a progress spinner, plus a paging check that asks the notification helper to
 * load older notifications. The toggle state is stored and passed on to the inner adapter, and
 * getInnerAdapter gives callers the typed inner adapter.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.ToggleCallback;
import com.velvevel.talk.pojos.webservice.TimedMessage;
import com.velvevel.talk.views.NotificationsLayout;

import java.util.List;

/**
 * Wraps NotificationRowsAdapter in the load-more list. More pages come from the push manager.
 */
public class NotificationsAdapter extends LoadMoreListAdapter implements ToggleCallback {

    private boolean enabled;
    private Context context;

    public NotificationsAdapter(Context context, List<TimedMessage> entries, NotificationsLayout.NotificationsListener notificationsListener) {
        super(new NotificationRowsAdapter(context, entries, notificationsListener));
        this.context = context;
    }

    @Override
    public void onToggled(boolean enabled) {
        // Kept here and forwarded to the inner adapter when it supports toggles.
        this.enabled = enabled;

        if (getWrappedAdapter() instanceof ToggleCallback) {
            ((ToggleCallback) getWrappedAdapter()).onToggled(enabled);
        }
    }

    @Override
    protected boolean hasMore() {
        // Returns the helper's answer directly. A TalkException prints its stack trace and falls
        // through to false, so paging stops on failure.
        try {
            return AppContainer.getInstance().getNotificationManagerHelper().loadOlderWoowNotifications(context.getApplicationContext());
        } catch (TalkException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected View createLoadingView(ViewGroup parent) {
        // The footer reuses the notification row layout and is built once. Its avatar is hidden
        // and the progress indicator shown, so it looks like a loading row.
        if(footerView == null) {
            footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_notification, null);
            footerView.findViewById(R.id.notification_avatar_imv).setVisibility(View.GONE);
            footerView.findViewById(R.id.notification_progress).setVisibility(View.VISIBLE);
        }
        return footerView;
    }

    public NotificationRowsAdapter getInnerAdapter() {
        // The constructor supplies a NotificationRowsAdapter, which this cast expects.
        return (NotificationRowsAdapter) getWrappedAdapter();
    }

}

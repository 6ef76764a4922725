package com.velvevel.talk.managers.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvevel.talk.api.datatypes.REJECT_REASON;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.utils.AppLogger;

import java.util.ArrayList;

/**
 * The "decline" action of the incoming call notification (EXTRA_REJECT_ACTION): every incoming
 * call that is still ringing is rejected as declined, the call sounds stop and the call
 * notification goes away, without opening the call screen.
 */
public class DeclineCallFromNotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"EXTRA_REJECT_ACTION".equals(intent.getAction())) {
            return;
        }
        for (CallPojo call : new ArrayList<>(AppContainer.getInstance().getCallManager().getCalls().values())) {
            if (call != null && call.getCallViewModel() != null
                    && call.getCallViewModel().isIncoming() && call.getCallViewModel().isRinging()) {
                AppLogger.debug("DeclineCallReceiver", "declining call from the notification");
                call.reject(REJECT_REASON.REJECT_DECLINE);
            }
        }
        AppContainer.getInstance().getSoundManager().stopCallSound();
        AppContainer.getInstance().getNotificationManagerHelper().cancelCallsNotification(context);
    }
}

/*
 * Receives the participant list once a seen event's contact lookup completes and decides how to
 * refresh. When the emoticons manager reports not loaded, it only runs the caller's runnable.
 * Otherwise it hands itself to a SeenTextTask on the misc-ops pool, which reads its context, event
 * and runnable fields.
 */
package com.velvevel.talk.utils;

import android.content.Context;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.ws.chat.SeenEvent;

import java.util.List;

class SeenUsersCallback implements Callback2<List<Participant>> {

    final Runnable runnable;
    final Context context;
    final SeenEvent event;

    SeenUsersCallback(Runnable runnable, Context context, SeenEvent event) {
        this.runnable = runnable;
        this.context = context;
        this.event = event;
    }

    @Override
    public void accept(List<Participant> users) {
        final Runnable callback = runnable;

        if(!AppContainer.getInstance().getEmoticonsManager().isLoaded()) {
            // Not connected, only run the callback
            if(callback != null) {
                callback.run();
            }
        } else {
            // The task gets this callback rather than the user list and rebuilds the text from the
            // event itself.
            AppContainer.getInstance().getMiscOpsThreadPool().execute(new SeenTextTask(this));
        }
    }

}

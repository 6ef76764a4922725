/*
 * Rebuilds a seen event's text on a misc-ops pool thread after SeenUsersCallback's participant
 * lookup completes. It converts the text to an emoji spannable, stores it with an optional
 * ellipsized copy in the display item cache under the event's receipt id, then posts the
 * callback's runnable to the main looper through MainThreadRunnable.
 */
package com.velvevel.talk.utils;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.PushMessage;

class SeenTextTask implements Runnable {

    final SeenUsersCallback owner;

    SeenTextTask(SeenUsersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        // With null measured text, a SIMPLE conversation still gets its timestamp text, while any
        // other gets only the generic viewed wording without names.
        String message = ChatEventMessages.buildSeenText(owner.context, owner.event, null, null);

        SpannableStringBuilder emojiMessage = EmojiUtils.toEmojiSpannable(message, owner.context, owner.context.getResources().getDimensionPixelSize(R.dimen.friends_list_status_text_size));

        Paint paint = AppContainer.getInstance().getDisplayItemCache().getTextPaint();

        CharSequence ellipsizedText = null;

        // Ellipsized only when the cache has both a text paint and a positive width; otherwise the
        // cached ellipsized text is null.
        if(paint != null && AppContainer.getInstance().getDisplayItemCache().getWidth() > 0) {
            ellipsizedText = TextUtils.ellipsize(emojiMessage, AppContainer.getInstance().getDisplayItemCache().getTextPaint(), AppContainer.getInstance().getDisplayItemCache().getWidth(), TextUtils.TruncateAt.END, false, null);
        }

        // We're done, place result in the cache
        PushMessage pushMessage = new PushMessage(owner.event.getReceiptId(), emojiMessage, ellipsizedText);

        AppContainer.getInstance().getDisplayItemCache().addItem(pushMessage);
        // The runnable is posted only after the cache holds the new text, so it runs on the UI
        // thread with the entry already updated.
        if(owner.runnable != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new MainThreadRunnable(this));
        }
    }
}

/*
 * Builds the notification for a chat push, either from the raw push data bundle or from a sender
 * id and session id. Both paths key the notification id and the PendingIntent request code on the
 * session id's hash, so a repeat for the same session updates the one entry. Both set the same
 * decoded, scaled large icon.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tapr.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.utils.FileUtils;

public class ChatPushNotification extends BaseNotification
{
    public ChatPushNotification(Context context, Bundle dataBundle)
    {
        // Each of the five keys must be present: get returns null for a missing key, and toString
        // on that null throws NullPointerException.
        String encryptionKey = dataBundle.get("key").toString();
        String destinationJid = dataBundle.get("jid").toString();
        String sessionId  = dataBundle.get("id").toString();
        String timestamp = dataBundle.get("ts").toString();
        String locKey = dataBundle.get("loc-key").toString();
        conversationId = destinationJid;

        // Keeps only the part before the first slash, so "a@host/res" becomes "a@host". The intent
        // extras below still carry the full jid.
        if(conversationId.contains("/"))
        {
            conversationId = destinationJid.substring(0, destinationJid.indexOf("/"));
        }

        notificationId = sessionId.hashCode();
        title = context.getString(R.string.app_name);

        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("BUNDLE_PRIVATE_PUSH", destinationJid);
        i.putExtra("BUNDLE_PRIVATE_PUSH_SESSION", sessionId);
        i.putExtra("BUNDLE_PRIVATE_PUSH_TS", timestamp);
        i.putExtra("BUNDLE_PRIVATE_PUSH_AUTHOR_NAME", destinationJid);
        i.putExtra("BUNDLE_PRIVATE_PUSH_ENC", encryptionKey);
        i.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 2);
        i.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", locKey);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with this request
        // code, so the newest push data wins.
        contentIntent = PendingIntent.getActivity(context, notificationId, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        text = context.getString(2132018317);

        largeIcon = BitmapFactory.decodeResource(context.getResources(), 2131230885);

        largeIcon = FileUtils.scaleToIconSize(context, largeIcon);
    }

    public ChatPushNotification(Context context, String from, String sessionid, boolean isMessage)
    {
        conversationId = from;
        notificationId = sessionid.hashCode();
        title = context.getString(R.string.app_name);

        Intent i = null;
        // A message opens the conversation directly; anything else opens the main screen on tab
        // index 2.
        if(isMessage)
        {
            i = new Intent(context, ChatActivity.class);
            i.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", from);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The roster lookup for from must yield an entry, since getNameToShow is called on it
            // without a check.
            String author = AppContainer.getInstance().getContactManager().getRosterItems().get(from).getNameToShow();
            String template = context.getString(2132018316);
            text = String.format(template, author);
        }
        else
        {
            i = new Intent(context, MainActivity.class);
            i.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 2);
            text = context.getString(2132018317);
        }

        contentIntent = PendingIntent.getActivity(context, notificationId, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        largeIcon = BitmapFactory.decodeResource(context.getResources(), 2131230885);

        largeIcon = FileUtils.scaleToIconSize(context, largeIcon);
    }
}

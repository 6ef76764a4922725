/*
 * Builds the notification for a received award: a fixed title, a body in single or multiple form,
 * an id keyed on the category code, and a tap action that opens either the award categories screen
 * or one category. The title, text, notificationId and contentIntent it sets belong to
 * BaseNotification. The raw Intent is kept as well so that getIntent can return it after
 * construction.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.awards.AwardsCategoriesActivity;
import com.velvevel.talk.activities.awards.AwardsCategoryActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.notifications.NotificationIds;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;

public class AwardsNotificationModel extends BaseNotification {

    private String imageUrl;
    private Intent intent;

    public AwardsNotificationModel(Context context, String awardsCategoryCode, String awardId, String awardName, int awardsNum, String imgUrl) {

        title = context.getString(R.string.notification_awards_title);
        imageUrl = imgUrl;
        AppLogger.debug("AwardsNotificationModel", "awardsCategoryCode:" + awardsCategoryCode + " awardId:" + awardId + " awardName:" + awardName + " awardsNum:" + awardsNum);

        // Only a count of exactly 1 uses the single body with just the name; any other value, 0
        // included, uses the multiple form, so awardsNum 3 fills both the name and 3 into it.
        if (awardsNum == 1)
            text = context.getString(R.string.notification_awards_body, awardName);
        else
            text = context.getString(R.string.notification_awards_body_multiple, awardName, awardsNum);

        // This id is also the PendingIntent request code below, so two awards with the same
        // category code resolve to the same PendingIntent, and FLAG_UPDATE_CURRENT puts the later
        // extras in place of the earlier ones.
        notificationId = NotificationIds.getCountryRequestCode(awardsCategoryCode);

        intent = null;
        // A null or empty category code opens the list screen with no category extras; the award
        // id is added only when a category is present and the id itself is non-empty.
        if (TextUtils.isEmpty(awardsCategoryCode)) {
            intent = new Intent(context, AwardsCategoriesActivity.class);
        } else {
            intent = new Intent(context, AwardsCategoryActivity.class);
            intent.putExtra("AWARDS_CATEGORY_ID", awardsCategoryCode);

            if (!TextUtils.isEmpty(awardId))
                intent.putExtra("AWARD_ID", awardId);
        }

        // If the profile lookup throws TalkException, the trace is printed and the intent goes out
        // without the account id extra.
        try {
            intent.putExtra("AWARDS_ACCOUNT_ID", AppContainer.getInstance().getUserSession().getProfile().getWsAccountId());
        } catch (TalkException e) {
            e.printStackTrace();
        }

        // Extras play no part in PendingIntent matching, so this random value does not create a
        // separate PendingIntent; it only hands the receiving activity a value that differs on
        // each build.
        intent.putExtra("MainActivity.BUNDLE_PROCESSED_INTENT_ID", Math.random());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        contentIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public String toString() {
        return "AwardsNotificationModel{" +
                "imageUrl='" + imageUrl + '\'' +
                ", intent=" + intent +
                ", notificationId=" + notificationId +
                ", conversationId='" + conversationId + '\'' +
                ", title='" + title + '\'' +
                ", body='" + text + '\'' +
                ", preview='" + fullTitle + '\'' +
                ", avatar=" + largeIcon +
                ", pIntent=" + contentIntent +
                '}';
    }
}

/*
 * Starts two sharing flows from an activity. shareGame builds a profile URL that carries the
 * language and the game id, then opens a system chooser for plain-text ACTION_SEND. For each app
 * that can receive it, the chooser's text is swapped for the URL plus a utm_source tag naming that
 * app. The app the user picks is reported to a broadcast receiver through a PendingIntent.
 * forwardToChat opens an in-app activity, by class name, with the tournament details as extras. No
 * state is kept between calls.
 */
package com.velvevel.talk.tournaments.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.model.repository.TournamentsRepository
import com.torlarex.pojolib.pojos.EmailAddresses
import java.util.Locale
import javax.inject.Inject

class TournamentShareHelper @Inject constructor(
    private val tournamentsRepository: TournamentsRepository,
    private val webHelper: WebHelper
) {

    @SuppressLint("UnspecifiedImmutableFlag")
    fun shareGame(activity: Activity, gameId: String) {

        // If building the URL fails, guid is an empty string and the chooser still opens.
        val guid = buildShareUrl(activity, gameId)

        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, guid)
        sendIntent.type = "text/plain"

        val chooserTitle = activity.getString(R.string.share_with)

        val intent = Intent()
        // The receiver is addressed by class name inside this app's package. When the user picks a
        // target, the chooser sends this intent to it through the PendingIntent's IntentSender.
        intent.setClassName(activity, "com.velvevel.talk.managers.AppChooserReceiver")

        // FLAG_MUTABLE lets the system add the chosen component to the intent. Request code 0 with
        // FLAG_UPDATE_CURRENT makes every call reuse and update the same PendingIntent.
        val pendingIntent = PendingIntent.getBroadcast(
            activity, 0,
            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val chooserIntent: Intent =
            Intent.createChooser(
                sendIntent, chooserTitle,
                pendingIntent.intentSender
            )

        // EXTRA_EXCLUDE_COMPONENTS exists only from API 24, so older devices may list this app's
        // MainActivity as a target.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            val mainActivityComponentName = ComponentName(
                activity,
                activity.packageName + ".activities.MainActivity"
            )
            chooserIntent.putExtra(
                Intent.EXTRA_EXCLUDE_COMPONENTS,
                arrayOf<Parcelable>(mainActivityComponentName)
            )
        }

        val extras = Bundle()

        // Each app that can handle sendIntent gets its own EXTRA_TEXT. The chooser applies the
        // bundle filed under the chosen package name.
        val resInfo = activity.packageManager.queryIntentActivities(sendIntent, 0)
        for (resolveInfo in resInfo) {
            // The package name is lowercased so it can match the literal keys in appendUtmSource.
            // The lowercased label is the fallback source name.
            val packageName = resolveInfo.activityInfo.packageName.lowercase(Locale.getDefault())
            val componentLabel =
                resolveInfo.loadLabel(activity.packageManager).toString()
                    .lowercase(Locale.getDefault())
            val className = resolveInfo.activityInfo.name

            val bundle = Bundle()
            val message = appendUtmSource(guid, packageName, componentLabel, className)
            bundle.putString(Intent.EXTRA_TEXT, message)
            // Bundles are keyed by package, so when one package has several activities, such as a
            // feed target and a story target, the last one listed overwrites the others.
            extras.putBundle(packageName, bundle)
        }

        chooserIntent.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, extras)
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        activity.startActivity(chooserIntent)
    }

    /**
     * Known packages map to fixed source names. Facebook and Instagram also check the target class
     * to tell story sharing from feed sharing. For any other app, the lowercased label is used.
     */
    private fun appendUtmSource(
        message: String,
        packageName: String,
        componentLabel: String,
        className: String
    ): String {
        var utmSourceToAppend = componentLabel
        when (packageName) {
            "com.facebook.katana" -> {
                utmSourceToAppend = if (className.startsWith("com.facebook.inspiration.shortcut.shareintent")) {
                    "fb-story"
                } else {
                    "facebook"
                }
            }
            "com.twitter.android" -> utmSourceToAppend = "twitter"
            "com.facebook.orca" -> utmSourceToAppend = "fb-messenger"
            "com.whatsapp" -> utmSourceToAppend = "whatsapp"
            "com.instagram.android" ->
                utmSourceToAppend =
                    if (className.contains("com.instagram.share.handleractivity.StoryShareHandlerActivity", ignoreCase = true)) {
                        "instagram-story"
                    } else {
                        "instagram"
                    }
            "com.linkedin.android" -> utmSourceToAppend = "linkedIn"
            "jp.naver.line.android" -> utmSourceToAppend = "line"
            "org.telegram.messenger" -> utmSourceToAppend = "telegram"
            else -> {
                // Only literal spaces are replaced. A label "my notes" becomes "my_notes"; other
                // whitespace and punctuation stay as they are.
                if (utmSourceToAppend.contains(" ")) {
                    utmSourceToAppend = utmSourceToAppend.replace(" ".toRegex(), "_")
                }
            }
        }

        // The tag is appended with "&", for example message + "&utm_source=whatsapp".
        return message + "&utm_source=" + utmSourceToAppend
    }

    /**
     * The username returned by the repository has its domain stripped by
     * EmailAddresses.stripDomain and then goes into the "/w/<username>" path, with the lang and
     * tournament_game_id parameters. Any exception is printed and turned into an empty string.
     */
    private fun buildShareUrl(context: Context, gameId: String): String {
        return try {
            val username = EmailAddresses.stripDomain(tournamentsRepository.getUsername())
            val params = arrayOf("lang=" + LanguageHelper.getCurrentLanguage(context), "tournament_game_id=" + gameId)

            webHelper.buildUrl(context, String.format("/w/%1\$s", username), false, params)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }

    /**
     * The target activity is addressed by a class name string, so the extra keys below must match
     * the ones it reads. imageUrl and score may be null.
     */
    fun forwardToChat(
        activity: Activity,
        tournamentId: String,
        imageUrl: String?,
        endTimestamp: Long,
        description: String,
        score: String?
    ) {

        val intent = Intent()
        intent.setClassName(activity, "com.velvevel.talk.new_arch.view.ui.activities.ForwardChatEventActivity")
        intent.putExtra("tournamentId", tournamentId)
        intent.putExtra("imageUrl", imageUrl)
        intent.putExtra("endTimestamp", endTimestamp)
        intent.putExtra("description", description)
        intent.putExtra("score", score)
        // Marks the launch as coming from tournament sharing.
        intent.putExtra("IS_FROM_SHARE_TOURNAMENT_KEY", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        activity.startActivity(intent)
    }

    companion object
}

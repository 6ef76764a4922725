/*
 * Turns push broadcasts into notifications, launcher badge counts, call handling and private chat
 * requests, and logs each payload with its message text or key masked. onReceive tests cases in
 * order. A "gid" from another installation is recorded for later deletion. A plain "mp_message"
 * gets a simple app notification. Otherwise, only while the app has no live connection, the badge
 * is applied and "loc-key" picks a handler. The helpers read the context and notification helper
 * fields set at the top of onReceive, and payload "loc-args" is parsed as a JSON array whose first
 * element serves as sender name and whose second as message text.
 */
package com.velvevel.talk.managers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import androidx.core.app.TaskStackBuilder;
import android.text.TextUtils;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkStateException;
import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.NativeChatActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.webservice.PrivateRequestNotice;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AvatarUtils;
import com.velvevel.talk.utils.BadgeManager;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One instance serves one broadcast: both fields are overwritten at the start of onReceive and
 * then read by the private helpers, which take no notification helper argument.
 */
public class PushyPushBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Context of the broadcast being handled; the helpers that take no context parameter, such as
	 * showPrivatePushNotification and cancelJidNotification, depend on it being set first.
	 */
	private Context context;
	// Taken in onReceive: a host may create the receiver before the application has started.
	private NotificationHelper mNotificationHelper;

	@Override
	public void onReceive(Context context, Intent intent) {

		com.velvevel.talk.utils.AppLogger.info("Pushy", "Got message");

		this.context = context;
		// Fetched before any branch because every path that posts a notification goes through this
		// helper.
		mNotificationHelper = AppContainer.getInstance().getNotificationHelper();
        Intent mainIntent = null;
        // Stays false for the badge summary notification further down; only the loc-key dispatch
        // reads a real value from the "sound" extra.
        boolean soundAllowed = false;
			

		// Extract the payload from the message
		Bundle extras = intent.getExtras();
		// An empty payload does nothing at all, not even logging.
		if (!extras.isEmpty()) {

            // Logging comes before any filtering, so every non-empty push is logged, with the
            // sensitive part masked by logPush.
            logPush(extras);

            // Payloads carrying the ALERT key are skipped entirely; only those without it are
            // handled below.
            if (extras.get("com.urbanairship.push.ALERT") == null) {
				String currentDeviceInstallId = com.velvevel.talk.managers.AppContainer
						.getInstance().getFileManager().getInstallationId();

				String currentUserName = "";
				try {
					currentUserName = com.velvevel.talk
							.managers.AppContainer.getInstance().getUserSession().getUserProfile()
							.getWsUsername();
				} catch (TalkException e1) {
					e1.printStackTrace();
				}

				// The gid is recorded when it names another installation, or this installation
				// while no user name is loaded. For example, gid "A" on install "B" is recorded,
				// but gid "B" with a logged-in user falls through to the next cases. A recorded
				// push posts no notification.
				if (!TextUtils.isEmpty(currentDeviceInstallId)
						&& extras.containsKey("gid")
						&& extras.get("gid") != null
						&& !(extras.get("gid").equals(
								currentDeviceInstallId) && !TextUtils
								.isEmpty(currentUserName))) {

					List<String> deviceRegistrationIdsToBeDeleted = com.velvevel.talk.utils.PreferenceUtils
							.getStringList(
									context,
									"DEVICE_INSTALLATION_IDS_TO_BE_DELETED");
					// The stored list keeps each gid once; it is written back only when a new gid
					// is added.
					if (!deviceRegistrationIdsToBeDeleted.contains(extras.get(
							"gid").toString())) {
						deviceRegistrationIdsToBeDeleted.add(extras
								.get("gid").toString());
						com.velvevel.talk.utils.PreferenceUtils
								.putStringList(context, "DEVICE_INSTALLATION_IDS_TO_BE_DELETED",
										deviceRegistrationIdsToBeDeleted);
					}

				} else if ((extras.get("loc-key") == null)
						&& (extras.get("mp_message") != null)) {
					// A push with an mp_message text and no loc-key shows that text under the app
					// name; the intent tells MainActivity to forward to another activity.
					try {
						mainIntent = new Intent(
								context,
								Class.forName("com.velvevel.talk.activities.MainActivity"));
						mainIntent.putExtra("com.velvevel.talk.FORWARD_TO_ACTIVITY", true);
					} catch (ClassNotFoundException e1) {
						e1.printStackTrace();
					}

					String reason = extras.get("mp_message").toString();
					String title = context.getString(R.string.app_name);
					Bitmap avatar = AppContainer.getInstance().getAvatarManager().getAppAvatar(context);
					// Request code 153342 is the same one the message paths use for their
					// MainActivity PendingIntent, so with FLAG_UPDATE_CURRENT the newest extras
					// replace the older ones.
					mNotificationHelper.showSimpleNotification(
							context,
							title,
							reason,
							com.velvevel.talk.utils.AvatarUtils.toNotificationAvatar(context, avatar),
							PendingIntent.getActivity(context, 153342,
									mainIntent, PendingIntent.FLAG_UPDATE_CURRENT),
							R.drawable.icn_wowapp_notif, 16,
							153349);

				} 
				else if ((com.velvevel.talk.managers.AppContainer.getInstance() == null)
						|| (com.velvevel.talk.managers.AppContainer.getInstance().getConnectionManager() == null)
						|| !com.velvevel.talk.managers.AppContainer.getInstance().getConnectionManager().isConnected()) {
					
					// Everything below runs only when the container or its connection manager is
					// missing, or the connection manager reports no connection.
					if (extras != null) {
		
						if (extras.get("badge") != null) {
		
							// With no loc-key and no loc-args the push is a badge-only summary: it
							// refreshes the conversation's stored entry, clears unseen events and
							// may post a count notification. This branch expects a jid extra.
							if (extras.get("loc-key") == null
									&& extras.get("loc-args") == null) {
								String jid = extras.get("jid").toString();
		
								String conversationId = jid;
								boolean conversationMuted = false;
		
		
								boolean isGroupedChat = false;
		
								if (jid.contains("@conference.chat.example")) {
									isGroupedChat = true;
	
									if (jid.contains("/")) {
										conversationId = jid.substring(0,
												jid.lastIndexOf('/'));
									}
								}
		
								try {
		
									// get the already existing entry for the jid
									HistoryEntry oldEntry = AppContainer
											.getInstance().getStorageManager()
											.loadContact(conversationId);
		
									// if there's no conversation entry then, there is
									// nothing to do
									if (oldEntry != null) {
		
										// An existing entry is stored again with its row id set to
										// 0; when no entry exists nothing is saved.
										oldEntry.setRowId(0L);
		
										com.velvevel.talk.managers
												.AppContainer
												.getInstance()
												.getStorageManager()
												.saveContact(
														oldEntry);
		
		
									}
		
		
		
									// Only group chats can be muted here, through the snooze state
									// in the conversation manager; one-to-one chats always notify.
									if (isGroupedChat) {
		
										ConversationManager mConversationSettings = (
												com.velvevel.talk
                                                        .managers.AppContainer
                                                        .getInstance().getConversationManager()
                                                        );
		
		
										if (mConversationSettings != null) {
											conversationMuted = mConversationSettings
													.isSnoozed(conversationId);
										}
		
		
									} else {
										conversationMuted = false;
									}
		
									// Unseen events are cleared for the bare jid whether or not a
									// stored entry was found.
									com.velvevel.talk.managers.AppContainer.getInstance()
											.getConversationManager()
											.clearUnseenEventsForBareJid(context, conversationId);
		
		
		
								} catch (TalkStateException e) {
									e.printStackTrace();
								}
		
								int badge = 0;
		
								// The badge must be a decimal integer; Integer.parseInt throws
								// NumberFormatException otherwise, and it is not caught here.
								badge = Integer.parseInt(extras.get("badge")
										.toString());
		
								if (badge > 0 && !conversationMuted) {
		
									try {
										mainIntent = new Intent(
                                                context,
                                                Class.forName("com.velvevel.talk.activities.MainActivity"));
										mainIntent.putExtra("com.velvevel.talk.FORWARD_TO_ACTIVITY", true);
									} catch (ClassNotFoundException e1) {
										e1.printStackTrace();
									}
		
		
									badge = Integer.parseInt(extras.get("badge").toString());
		
									// For badge 3 the body reads messages_from, then "3", then the
									// plural contacts string; for badge 1 it uses the singular
									// contact string.
									String body = context
											.getString(R.string.notification__messages_from)
											+ " "
											+ badge
											+ " "
											+ ((badge > 1) ? context
											.getString(R.string.notification__contacts)
											: context
											.getString(R.string.notification__contact));
		
									String title = context
											.getString(R.string.app_name);
									Bitmap avatar = AppContainer
											.getInstance().getAvatarManager()
											.getAppAvatar(context);
		
		
									PendingIntent pIntent = null;
		
                                    // When the MainActivity class lookup failed, the notification
                                    // is posted with no PendingIntent.
                                    if (mainIntent != null) {
		
                                        pIntent = PendingIntent
                                                .getActivity(context,
                                                        153342,
                                                        mainIntent,
                                                        PendingIntent.FLAG_UPDATE_CURRENT);
                                    }
			
                                    // No loc-key is present here, so getNotificationId yields the
                                    // shared message id 153342 and this replaces any earlier
                                    // message notification.
                                    mNotificationHelper.showMessageNotification(
                                            context,
                                            getNotificationId(extras),
                                            title,
                                            body,
                                            AvatarUtils
                                                    .toNotificationAvatar(context, avatar),
                                            false, null, pIntent,
                                            true, soundAllowed, badge);
		
		
								}
		
							}
		
							// Runs for every push with a badge, including loc-key pushes. A badge
							// of 0 or less cancels the shared message notification and zeroes the
							// launcher badge; for example "0" cancels 153342, while "4" sets the
							// badge to 4.
							if (Integer.parseInt(extras.get("badge").toString()) <= 0) {
								NotificationManager mNM = (NotificationManager) context
										.getSystemService(Context.NOTIFICATION_SERVICE);
								mNM.cancel(153342);
								com.velvevel.talk.utils.BadgeManager
										.setBadgeCount(context, 0);
							} else {
								com.velvevel.talk.utils.BadgeManager
										.setBadgeCount(context,
												Integer.parseInt(extras.get(
														"badge").toString()));
							}
		
						}
		
						// The loc-key dispatch also needs a badge. Boolean.valueOf is true only
						// for "true" (ignoring case); any other sound value means silent.
						if ((extras.get("loc-key") != null)
								&& (extras.get("badge") != null)) {
		
							String locKey = extras.get("loc-key")
									.toString();
		
							soundAllowed = Boolean.valueOf(extras.get("sound").toString());
		
							// Each loc-key picks one handler. Keys not listed here are ignored,
							// although the badge was already applied above.
							switch (locKey) {
		
							case "p4":
								showConversationNotification(extras, locKey, soundAllowed);
								break;
		
							case "p1":
							case "p3":
							case "p7":
							case "p8":
							case "p9":
							case "p12":
							case "p18":
								showMessageNotification(extras, locKey, soundAllowed);
								break;
		
							case "p10":
								// A p10 push ends the held call only when its sid equals that
								// call's token. Offline, only the call screen is ended; online,
								// the call manager is also marked as ending.
								if (extras.get("sid") != null) {
		
									String current = extras.get("sid").toString();
		
									if (com.velvevel.talk.managers.AppContainer
											.getInstance().getCallManager().getHeldCall() != null) {
		
										String bannerCurrent = com.velvevel.talk
												.managers.AppContainer.getInstance()
												.getCallManager().getHeldCall().getToken();
		
										if ((bannerCurrent != null)
												&& current.equals(bannerCurrent)
                                                ) {
		
											CallActivity mActivity = AppContainer
													.getInstance().getCallManager().getCallActivity();
		
											if (!com.velvevel.talk
                                                    .managers.AppContainer
                                                    .getInstance().getConnectionManager().isNetworkAvailable()) {
		
												if (mActivity != null) {
		
													mActivity.endCall();
												}
		
		
											} else {
		
		
		
												if (mActivity != null) {
		
													mActivity.endCall();
		
												}
		
												com.velvevel.talk.managers
														.AppContainer.getInstance()
														.getCallManager()
														.setCallEnding(true);
		
		
											}
		
		
		
										}
									}
								}
								break;
		
		
							case "p13":
								cancelJidNotification(extras);
								break;
		
							case "p14":
								showPrivatePushNotification(extras, locKey, soundAllowed);
								break;
		
							case "p17":
								cancelPrivatePushNotification(extras, locKey, soundAllowed);
								break;
		
							case "p2":
								showCallNotification(extras, soundAllowed);
								break;

							default:
								break;
							}
						}
		
					}
				}
			}
		}

	}
	
	/**
	 * Acts only when no call screen exists. It builds a CallActivity intent carrying name, jid,
	 * sid and conversation jid, starts it directly when the app is not visible, and always posts a
	 * call notification for the same intent under id 153343.
	 */
	private void showCallNotification(Bundle extras, boolean soundAllowed) {

		Bitmap avatar = null;
		Intent intentUriPage = null;
		String conversationJid = null;

		
		if (com.velvevel.talk.managers.AppContainer.getInstance().getCallManager().getCallActivity() == null) {
			// Create and send the notification.
			String jid = extras.get("jid").toString();
			String locArgs = extras.get("loc-args").toString();
			String sid = extras.get("sid").toString();

			// strip any resource from the user's JID
			String contactJid = jid;
			if (contactJid.indexOf('/') != -1) {
				contactJid = jid.substring(0, jid.lastIndexOf('/'));
			}

			// try to get the user's real name
			String name = getSenderName(locArgs, WoowJid.toUsername(contactJid));

			// A conv_jid marks a group call: it gets the group avatar, and a non-empty
			// conversation display name below replaces the caller name as notification text.
			if (extras.get("conv_jid") != null) {
				conversationJid = extras.get("conv_jid")
						.toString();

				avatar = com.velvevel.talk
						.managers.AppContainer.getInstance().getAvatarManager().getGroupAvatar(context);
			} else {
				avatar = getAvatar(context, contactJid, name);
			}

			// Defaults to the first loc-args element, or null when loc-args is not a JSON array.
			String invitation = getFirstLocArg(locArgs);

			if (extras.get("conv_jid") != null) {
				Conversation mConversation = null;

				mConversation = AppContainer.getInstance().getConversationManager()
						.getConversation(conversationJid);

				if (mConversation != null) {
					if ((mConversation.getDisplayName(context) != null)
							&& !mConversation.getDisplayName(context).equals("")) {
						invitation = mConversation.getDisplayName(context);
					}
				}
			}
			
			intentUriPage = new Intent(context, CallActivity.class);


			intentUriPage.putExtra("Name_key", name);
			intentUriPage.putExtra("Jid_key", jid);
			intentUriPage.putExtra("Sid_key", sid);
			intentUriPage.putExtra("Conv_jid_key", conversationJid);
			
			AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_CS_Incoming_Call", null);
			

			intentUriPage.addFlags(411566080);
			// On SDK levels above 10, FLAG_ACTIVITY_CLEAR_TASK is added so the call screen starts
			// as the only activity of its task.
			if (Build.VERSION.SDK_INT > 10) {
				intentUriPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}


			// While the app is visible only the notification is shown; otherwise the call screen
			// is also started at once.
			if (!AppContainer.getInstance().getUserCache().isAppVisible(context)) {
				
				context.startActivity(intentUriPage);
			}
			
			mNotificationHelper.showCallNotification(context,
					getNotificationId(extras), context.getString(R.string.call_active_call),invitation,
					avatar, intentUriPage, soundAllowed, true);	
		}
	}
	
	/**
	 * Needs jid, id, ts and key, and is skipped while the app is visible. A missing "type" means
	 * "start". Any other type cancels the request's notification, drops the pending request and
	 * ends the private session.
	 */
	private void showPrivatePushNotification(Bundle extras, String locKey, boolean soundAllowed) {
		if (extras.get("jid") == null || extras.get("id") == null
				|| extras.get("ts") == null
				|| extras.get("key") == null) {
			return;
		}
		
		if (AppContainer.getInstance().getUserCache().isAppVisible(context)) {
			return;
		}

		// Parse push params
		String jidRaw = extras.get("jid").toString();
		String id = extras.get("id").toString();
		String ts = extras.get("ts").toString();
		String encryption = extras.get("key").toString();
		String type = "start";
		if (extras.get("type") != null) {
			type = extras.get("type").toString();
		}
		// Notification id is the hash of the request id, so a later cancel or accept push with the
		// same id, here or in cancelPrivatePushNotification, removes the same notification.
		int actionId = id.hashCode();

		if (!type.equals("start")) {
			AppLogger.debug("PushyPushBroadcastReceiver", "got push private cancel or accept " + jidRaw + " jid="
					+ id + " ts=" + ts);
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.cancel(actionId);
			
			AppContainer.getInstance().getPrivateMessagingManager().removePendingRequestFor(id);

			AppContainer.getInstance().getPrivateMessagingManager().notifyEndPrivate(jidRaw);
			
			return;
		} else {
			// Prepare the Intent that opens the private chat request
			Intent intentTarget = new Intent(context, MainActivity.class);
			intentTarget.putExtra(
					"BUNDLE_PRIVATE_PUSH",
					jidRaw);
			intentTarget
					.putExtra(
							"BUNDLE_PRIVATE_PUSH_SESSION",
							id);
			intentTarget
					.putExtra(
							"BUNDLE_PRIVATE_PUSH_TS",
							ts);
			intentTarget
					.putExtra(
							"BUNDLE_PRIVATE_PUSH_AUTHOR_NAME",
							jidRaw);
			// keep this encryption for later use
			intentTarget
					.putExtra(
							"BUNDLE_PRIVATE_PUSH_ENC",
							encryption);
			// keep loc key
			intentTarget.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", locKey);

			Bitmap avatar = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.action_private);

			mNotificationHelper
					.showPrivateChatNotification(context,
							actionId,
							context.getString(R.string.chat_private_notification_request_notification_preview),
							AvatarUtils.toNotificationAvatar(context, avatar), true,
							context.getString(R.string.chat_private_notification_request_notification_preview),
							intentTarget, soundAllowed,false);

			// The order matters: the request is set as pending, restorePendingRequest processes
			// it, and then it is cleared, so the manager holds it only during that call.
			// Long.parseLong requires ts to be a decimal epoch number.
			if (type.equals("start")) {
				// fill up the request structure
				PrivateRequestNotice pChatReq = new PrivateRequestNotice(jidRaw,
						jidRaw, Long.parseLong(ts), id, encryption);
				// Flag that there is a private chat request waiting
				AppContainer.getInstance().getPrivateMessagingManager()
						.setPendingRequest(pChatReq);
				// Process the pending private chat request
				AppContainer.getInstance().getPrivateMessagingManager().restorePendingRequest();
				// Clear the pending chat request
				AppContainer.getInstance().getPrivateMessagingManager()
						.setPendingRequest((PrivateRequestNotice) null);
			}
		}
	}
	
	/**
	 * Same cleanup as the non-start branch of showPrivatePushNotification, but without requiring
	 * the key extra; it is skipped while the app is visible.
	 */
	private void cancelPrivatePushNotification(Bundle extras, String locKey, boolean soundAllowed) {
		if (extras.get("jid") == null || extras.get("id") == null
				|| extras.get("ts") == null) {
			return;
		}
		if (AppContainer.getInstance().getUserCache().isAppVisible(context)) {
			return;
		}
		
		String id = extras.get("id").toString();
		String authorId = extras.get("jid").toString();
		int actionId = id.hashCode();
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(actionId);
		
		AppContainer.getInstance().getPrivateMessagingManager().removePendingRequestFor(id);

		AppContainer.getInstance().getPrivateMessagingManager().notifyEndPrivate(authorId);
	}
	
	
	/**
	 * Cancels the notification whose id is the jid's hash, which is the id getNotificationId gives
	 * p4 contact notifications.
	 */
	private void cancelJidNotification(Bundle extras) {

		// A bit of cleanup
		if (extras.get("jid") != null) {

			// This is the Notification Manager from the system
			NotificationManager mNM = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			// This will cancel this notification
			mNM.cancel(extras.get("jid").hashCode());
		}
	}
	


	/**
	 * A count of 1 is a single conversation, and so is a count of 0 for p7, a missed call with no
	 * unread badge. For example, count 3 with p1 is false.
	 */
	private boolean isSingleConversation(String locKey, int count) {

		boolean single = false;

		if (count == 1) {
			single = true;
		} else if ((count == 0) && locKey.equals("p7")) {
			single = true;
		}

		return single;

	}
	
	/**
	 * Runs when the badge is positive, or for p7 whatever the badge. For p7 with a sid it also
	 * checks the held call: offline with a matching token ends the call screen.
	 */
	private void showMessageNotification(Bundle extras, String locKey, boolean soundAllowed) {
		
		if ((Integer.parseInt(extras.get("badge")
				.toString()) > 0)
				|| (locKey.equals("p7"))) {

			CallActivity mActivity = null;

			String currentCallSid = null;
			String bannerCurrentCallSid = null;

			boolean flagToEnd = false;

			if (locKey.equals("p7")
					&& (extras.get("sid") != null)) {

				currentCallSid = extras.get("sid").toString();

				if (AppContainer.getInstance()
						.getCallManager().getHeldCall() != null) {

					bannerCurrentCallSid = AppContainer
							.getInstance().getCallManager().getHeldCall()
							.getToken();
				}


				mActivity = AppContainer.getInstance().getCallManager().getCallActivity();

				// True when there is neither a held call nor a call screen; the notification text
				// then becomes the incoming call string instead of the usual body.
				flagToEnd = (bannerCurrentCallSid == null)
						&& (mActivity == null);

				if (!AppContainer.getInstance().getConnectionManager()
						.isNetworkAvailable() && (bannerCurrentCallSid != null)
						&& currentCallSid
						.equals(bannerCurrentCallSid)
                        ) {

					if (mActivity != null) {
						mActivity.endCall();
					}

				}

			}

			String jid = extras.get("jid").toString();
			String name = extras.get("loc-args").toString();
			String currentBadge = extras.get("badge").toString();
            String ts = null;
            if (extras.get("ts") != null) {
                ts = extras.get("ts").toString();
            }
            String summary = null;
            String text = null;
			
			int badge = Integer.parseInt(currentBadge);

			String conversationJid = jid;
			String prefix = jid;

			// strip any resource from the user's JID
			if (jid.indexOf('/') != -1) {
				prefix = jid.substring(0, jid.lastIndexOf('/'));

				conversationJid = prefix;

			}
			
			if (jid.contains("@conference.chat.example")) {
				
				prefix = jid.substring(jid.lastIndexOf('/') + 1)
						+ "@chat.example";

				conversationJid = jid;
				
				if (jid.indexOf('/') != -1) {
					conversationJid = jid.substring(0,
							jid.lastIndexOf('/'));

				}

			
			} 

			
			// For p7, an explicit conv_jid wins over the jid derived above.
			if ((locKey.equals("p7")) && (extras.get("conv_jid") != null)) {
				conversationJid = extras.get("conv_jid")
						.toString();
			}


			if (flagToEnd) {
				text = context.getString(R.string.activity_call_incoming);
			} else {

				if (!locKey.equals("p18")) {
					text = getNotificationBody(currentBadge, name,
							locKey, context);
				} else {
					// The duration in seconds is added to a cleared UTC calendar and shown as
					// mm:ss: "75" gives "01:15". Only minutes and seconds are printed.
					Date date;
					SimpleDateFormat format = new SimpleDateFormat("mm:ss");
					String duration_str = extras.get("duration").toString();

					Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

					int duration_int = Integer.parseInt(duration_str);

					cal.clear();
					cal.add(Calendar.SECOND, duration_int);

					String formatted;

					format.setTimeZone(TimeZone.getTimeZone("UTC"));

					date = cal.getTime();

					formatted = format.format(date);
					text = "\uD83C\uDFA4 " + String.format(context.getString(R.string.voice_message_notification),formatted);
				}
			}
			
			// For a single conversation the title is the sender name. Otherwise
			// getNotificationTitle gives the app name for a badge above 1, and null for a badge of
			// 0 that is not p7.
			if (isSingleConversation(locKey, badge)) {
				summary = getFirstLocArg(name);
			} else {
				summary = getNotificationTitle(name, currentBadge,
						context);
			}

			String originalText = null;

            // Badge 2 or more keeps the body; a single conversation gets "summary : text", such as
            // "Ann : hi"; other cases leave it null.
            if (badge > 1) {
                originalText = text;
            } else if (isSingleConversation(locKey,badge)){
                originalText = summary + " : " + text;
            }
			
			// With a ts present, a temporary message event is added to the conversation history
			// when no entry exists or the stored one has a positive date older than ts. An entry
			// with date 0 is never replaced.
			if (ts != null) {
				try {
					Date time = new Date(Long.parseLong(ts));

					// get the already existing entry for the jid

					HistoryEntry oldEntry = com.velvevel.talk
							.managers.AppContainer
							.getInstance().getStorageManager()
							.loadContact(conversationJid);

					if ((oldEntry == null)
							|| ((oldEntry != null)
							&& (oldEntry.getDate() > 0) && (oldEntry
							.getDate() < time.getTime()))) {

						final String finalConversationJid = conversationJid;

						// The second loc-args element becomes the message text; a parse failure is
						// caught below, and then no history entry is written.
						JSONArray nameAux = new JSONArray(name);
						
						MessageEvent eventMessage = new MessageEvent(
								null,
								ChatEvent.EventType.MESSAGE,
								time, conversationJid, prefix, nameAux.get(1)
										.toString(),
								ConfirmationEvent.ConfirmationStatus.UNCONFIRMED,
								null, null);
						
						eventMessage.setTemporary(true);
						

						final MessageEvent event = eventMessage;

						
						(new Thread(new Runnable() {
							@Override
							public void run() {

								// The history update runs on a lowest-priority background thread,
								// and onReceive does not wait for it. The activity manager lock
								// serializes these updates.
								Process.setThreadPriority(
										Process.THREAD_PRIORITY_LOWEST);


								synchronized (com.velvevel.talk.managers.AppContainer.getInstance()
										.getActivityManager().getLock()) {

									// The entry is read again under the lock: an earlier push for
									// the same conversation may have been listed meanwhile.
									HistoryEntry latestEntry;
									try {
										latestEntry = AppContainer.getInstance().getActivityManager()
												.findLatestEntry(finalConversationJid);
									} catch (TalkStateException e) {
										e.printStackTrace();
										return;
									}
									if (latestEntry != null && !(latestEntry.getDate() > 0
											&& latestEntry.getDate() < time.getTime())) {
										return;
									}

									// New row id is one past the latest entry's, or 1 when the
									// conversation has none.
									HistoryEntry newEntry = ActivityManager.newEntry(
											latestEntry == null ? 1 : (int) (latestEntry.getRowId() + 1), event,
											finalConversationJid);

									// The conversation list is updated before the entry is saved
									// to storage, both under the same lock.
									com.velvevel.talk.managers.AppContainer.getInstance()
									.getActivityManager()
									.updateConversationEntry(WoowApplication.getAppContext(), newEntry);


									try {
										AppContainer
												.getInstance().getStorageManager()
												.saveContact(
														newEntry);

									} catch (TalkStateException e) {
										e.printStackTrace();
									}
								}

							}
						})).start();

					}
				} catch (TalkStateException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			


			// No notification is posted when the text is null, for instance for a p1 push whose
			// loc-args is not JSON.
			if (text != null) {

				Bitmap avatar = null;
				
				// A single conversation shows the contact's avatar, or the group avatar for
				// conference jids and p7 with conv_jid; several conversations show the app avatar.
				if (isSingleConversation(locKey,badge)) {
					avatar = getAvatar(context, conversationJid,
							getFirstLocArg(name));

					if (jid.contains("@conference.chat.example")
							|| ((locKey.equals("p7"))
							&& (extras.get("conv_jid") != null))) {
						avatar = AppContainer.getInstance().getAvatarManager()
								.getGroupAvatar(context);
					}
				} else {
					avatar = AppContainer.getInstance().getAvatarManager()
							.getAppAvatar(context);
				}
				
				AppLogger.debug("PushyPushBroadcastReceiver",
						"MSG_DBG -> MyGCMListenerService.onMessageReceived() -> conversationId: " + conversationJid);

				Intent mainIntent = null;
				try {
					mainIntent = new Intent(context,
							Class.forName("com.velvevel.talk.activities.MainActivity"));
					

					// Asks MainActivity to select tab index 1.
					mainIntent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);
				} catch (ClassNotFoundException e1) {
					e1.printStackTrace();
				}

				PendingIntent pIntent = null;


				// A single conversation opens its chat over a built back stack. Several
				// conversations open MainActivity with CLEAR_TOP and the marker for multiple
				// pushes.
				if (isSingleConversation(locKey, badge)) {

					Intent intentChat = new Intent(context,
							NativeChatActivity.class);

					intentChat
							.putExtra(
									"NativeChatActivity.BUNDLE_CONVERSATION_ID",
									conversationJid);

                    intentChat.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", locKey);

					TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
	
					stackBuilder.addParentStack(NativeChatActivity.class);

					// Below SDK 16 the parent intent at index 0 also carries the conversation id
					// and loc key.
					if (Build.VERSION.SDK_INT < 16) {
						stackBuilder
								.editIntentAt(0)
								.putExtra(
										"NativeChatActivity.BUNDLE_CONVERSATION_ID",
										conversationJid);

                            stackBuilder
                                    .editIntentAt(0)
                                    .putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", locKey);
                    }

					stackBuilder.addNextIntent(intentChat);
					pIntent = stackBuilder.getPendingIntent(153342,
							PendingIntent.FLAG_UPDATE_CURRENT);

				} else {

					if (mainIntent != null) {

						mainIntent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH",
                                "com.velvevel.talk.LOC_ARG_FOR_PUSH_MULTIPLE");
						mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						pIntent = PendingIntent.getActivity(context,
								153342, mainIntent,
								PendingIntent.FLAG_UPDATE_CURRENT);
					}

				}
				
				// The badge passed as the notification count is parsed again from the extras.
				mNotificationHelper.showMessageNotification(
						context,
						getNotificationId(extras),
						summary,
						text,
						AvatarUtils
                                .toNotificationAvatar(context, avatar),
						true, originalText, pIntent, true,soundAllowed, Integer.parseInt(extras.get(
                                "badge").toString()));
			
			}

		}

	}
	
	
	/**
	 * Handles p4. The sender name is the first loc-args element, falling back to the jid's user
	 * name, and the notification id is the jid's hash, so each contact gets its own notification.
	 */
	private void showConversationNotification(Bundle extras, String locKey ,boolean soundAllowed) {
		
		String name = extras.get("loc-args").toString();
		
		String jid = extras.get("jid").toString();


		if (jid != null) {
			
			
			// try to get the user's real name
			name = getSenderName(name, WoowJid.toUsername(jid));

			
			Bitmap avatar = getAvatar(context, jid, name);
			
			mNotificationHelper.showContactNotification(
					context,
					getNotificationId(extras),
					jid,
					name, 
					avatar,
					locKey, 
					soundAllowed,
					true);
		}
	}
	
	/**
	 * p4 gets one id per jid, p2 calls share 153343, and every other push shares 153342. Message
	 * notifications therefore replace one another, and the badge-zero path in onReceive cancels
	 * them.
	 */
	private int getNotificationId(Bundle extras) {
		
		if ((extras != null) && (extras.get("loc-key") != null)
				&& extras.get("loc-key").equals("p4")) {
			return extras.get("jid").hashCode();
		}else if ((extras != null) && (extras.get("loc-key") != null)
				&& extras.get("loc-key").equals("p2")) {
			return 153343;
		}else {
			return 153342;
		}
		
	}

	/**
	 * Returns element 0 as text, converting non-string values with + "". For example
	 * '["Ann","hi"]' gives "Ann"; input that is not a JSON array, or is empty, gives null.
	 */
	private String getFirstLocArg(String name) {
		String firstLocArg = null;
		try {

			JSONArray nameAux = new JSONArray(name);
			firstLocArg = ((nameAux.get(0) + ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return firstLocArg;
	}
	
	/**
	 * A badge above 1 gives the app name, exactly 1 gives the first loc-args element, and 0 or
	 * less gives null.
	 */
	private String getNotificationTitle(String loc_args, String badge,
			Context context) {

		int badge_count = Integer.parseInt(badge);

		String title = null;

		if (badge_count > 1) {
			title = context.getString(R.string.app_name);
		} else if (badge_count == 1) {

			title = getFirstLocArg(loc_args);
		}

		return title;
	}

	/**
	 * A badge above 1 gives the count text, such as messages_from, "5", contacts. Otherwise the
	 * loc-key picks the text: p1 uses the second loc-args element as the message itself, and keys
	 * not listed return null.
	 */
	private String getNotificationBody(String badge, String locArgs, String locKey,Context context) {

		int totalUnreadMessages = 0;
		String text = null;
		totalUnreadMessages = Integer.parseInt(badge);

		if (totalUnreadMessages > 1) {
			text = context.getString(R.string.notification__messages_from)
					+ " " + totalUnreadMessages + " "
					+ context.getString(R.string.notification__contacts);
		} else {
			try {

				JSONArray nameAux;
				nameAux = new JSONArray(locArgs);

				if (locKey.equals("p1")) {
					text = ((nameAux.get(1) + ""));
				} else if (locKey.equals("p3")) {
					text = context.getString(R.string.activity_file_received);
				} else if (locKey.equals("p7")) {
					text = context.getString(R.string.activity_call_missed);
				} else if (locKey.equals("p8")) {
					text = context
							.getString(R.string.activity_shared_location);
				} else if (locKey.equals("p9")) {
					text = context
							.getString(R.string.activity_shared_contact);
				} else if (locKey.equals("p2")) {
					text = context.getString(R.string.activity_call_incoming);
				} else if (locKey.equals("p12")) {
					text = context
							.getString(R.string.activity_you_received_a_sticker);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return text;

	}
	
	/**
	 * Uses the first loc-args element. When the string is not a JSON array, or the array is empty,
	 * the given profile name is returned instead.
	 */
	private String getSenderName(String name, String profileName) {
		String senderName = profileName;
		JSONArray nameAux;
		try {
			nameAux = new JSONArray(name);
			senderName = nameAux.get(0).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return senderName;
	}
	
	/**
	 * Tries three sources in order: the cached avatar, one drawn from the stored user profile,
	 * then a default avatar built from the name. A RuntimeException while loading the profile just
	 * moves on to the default.
	 */
	private Bitmap getAvatar(Context context, String jid,
			String name) {
		Bitmap avatar = null;

		avatar = com.velvevel.talk.managers.AppContainer
				.getInstance().getAvatarManager()
				.getCachedAvatar(context, jid);

		if (avatar == null) {
			// The cast truncates the size in pixels, while the text size uses
			// getDimensionPixelSize, which rounds.
			int defaultAvatarSize = (int) context.getResources()
					.getDimension(R.dimen.default_avatar_size);
			int defaultAvatarTextSize = context.getResources()
					.getDimensionPixelSize(R.dimen.default_avatar_text_size);

			try {
				WoowUserProfile vcard = WoowProfileMapper.toWoowProfileFromFull(AppStorage
						.getInstance().getUserProfileStore().getUserProfile(jid));
				if (vcard != null) {
					avatar = com.velvevel.talk
							.managers.AppContainer
							.getInstance().getAvatarManager()
							.createAvatar(context, vcard,
									defaultAvatarSize, defaultAvatarTextSize);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}

			if (avatar == null) {
				avatar = AppContainer.getInstance().getAvatarManager()
						.createDefaultAvatar(jid, context,
								defaultAvatarSize, defaultAvatarTextSize,
								name);
			}
		}

		return avatar;
	}

    /**
     * For p1 pushes, the message text inside loc-args is replaced by ##HIDDEN## in the logged
     * string. For all other pushes, the whole bundle is logged with its key value masked.
     */
    private void logPush(Bundle extras) {
        if(extras.get("loc-key") != null &&
                extras.get("loc-key").toString().equals("p1")) {
            String pushMessage = extras.toString();

            if (pushMessage.contains("loc-args=[")) {
                try {

                    // Adding 9 skips "loc-args=", so from points at '[' and to lies just past the
                    // first ']' after it.
                    int from = pushMessage.indexOf("loc-args=[") + 9;
                    int to = pushMessage.substring(from).indexOf("]") + from + 1;

                    String loc_args = pushMessage.substring(from, to);

                    // Skips the first element's closing quote, the comma and one opening quote. For
                    // loc-args=["Ann","hi"], loc_args is ["Ann","hi"], "\"," is at 5, from1 is 8 and
                    // to1 is 10, so loc_arg_message is hi and only that text is replaced by ##HIDDEN##.
                    int from1 = loc_args.indexOf("\",") + 3;

                    int to1 = loc_args.substring(from1).indexOf("\"") + from1;

                    String loc_arg_message = loc_args.substring(from1, to1);
                    // Offsets inside loc_args are shifted by from to address the full bundle
                    // string; only the message characters are swapped out.
                    String modifiedBundleAsString = pushMessage.substring(0, from + from1) + "##HIDDEN##" + pushMessage.substring(from + from1 + loc_arg_message.length());

                    AppLogger.info("PushyPushBroadcastReceiver", "Received push: " + modifiedBundleAsString);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppLogger.info("PushyPushBroadcastReceiver", "Received push, exception while logging ");
                }
            }else {
                AppLogger.info("PushyPushBroadcastReceiver", "Received push 2: " + extras.toString());
            }
        } else {
            // the private chat encryption key must not reach the log
            Bundle loggedExtras = new Bundle(extras);
            if (loggedExtras.containsKey("key")) {
                loggedExtras.putString("key", "##HIDDEN##");
            }
            AppLogger.info("PushyPushBroadcastReceiver", "Received push 1: " + loggedExtras.toString());
        }
    }

}

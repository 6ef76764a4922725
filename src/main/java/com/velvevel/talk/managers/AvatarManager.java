/*
 * Uploads the user's and group chats' avatar images to the avatars library, builds fallback avatar
 * bitmaps, starts avatar metadata syncs and applies avatar changes reported in user log responses.
 * An upload reads the image file into memory and hands the bytes to AvatarBitmapsManager with two
 * callbacks: success deletes the local file on the misc-ops pool, and failure shows a toast when
 * the status is 413. A successful metadata sync marks the websocket manager's synced flag once,
 * broadcasts ROSTER_CHANGED and reports the request as completed; a failed one clears the pending
 * requests. The two nested handlers turn avatar events into refresh and save calls on the library.
 */
package com.velvevel.talk.managers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velvevel.talk.R;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapRecord;
import com.torlarex.storagelib.db.enums.AvatarBitmapType;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.pojos.interfaces.ResponseTask;
import com.velvevel.talk.utils.AppUtils;
import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.avatarslib.domain.model.AvatarDetails;
import com.torlarex.avatarslib.domain.model.ContactKey;
import com.torlarex.avatarslib.domain.model.enums.AvatarType;
import com.torlarex.avatarslib.utils.AvatarBitmaps;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.UserLogEventsByTypeResponse;
import com.torlarex.pojolib.backendapi.userlog.UserLogAvatar;
import com.torlarex.pojolib.backendapi.userlog.UserLogDetail;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventAvatar;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventGCAvatar;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventType;
import com.torlarex.pojolib.backendapi.userlog.UserLogGCAvatar;
import com.torlarex.pojolib.backendapi.userlog.UserLogOperationType;
import com.torlarex.utillib.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class AvatarManager {

    /**
     * Written only through setUpdating, and in the code shown it is set to true only when a user
     * avatar upload succeeds.
     */
    private boolean updating;

    /**
     * Each is created once per manager, so every user log response handed out through the getters
     * reaches the same handler object.
     */
    private final AvatarLogHandler avatarLogHandler = new AvatarLogHandler();
    private final GroupChatAvatarLogHandler groupAvatarLogHandler = new GroupChatAvatarLogHandler();

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /**
     * Deletes the uploaded file on the misc-ops executor rather than on the thread that runs the
     * library's success callback.
     */
    private static void scheduleDeleteFile(final String path) {
        AsyncExecutor.executeRunnable(() ->
                        deleteLocalFile(path)
                , AppContainer.getInstance().getMiscOpsThreadPool().getExecutor());
    }

    /**
     * Reads the file on the calling thread but starts the group upload later on the main thread.
     * If the file cannot be read, nothing is uploaded, no error is shown and the file is kept.
     */
    public void uploadEncodedAvatar(final Context context, final String roomId, final String path) {
        byte[] imageBytes = FileUtils.readFileBytes(path);

        if (imageBytes == null) {
            return;
        }

        final WeakReference<Context> contextWeakRef = new WeakReference<>(context);

        // The Handler is bound to the main looper, so the upload call runs on the UI thread
        // whatever thread called this method.
        Handler uiThreadHandler = new Handler(Looper.getMainLooper());
        uiThreadHandler.post(
                () -> uploadGroupAvatar(roomId, path, imageBytes, contextWeakRef, context)
        );
    }

    /**
     * Fires only for HTTP 413, the payload-too-large status; any other failure, or a null
     * response, shows nothing.
     */
    private static void showTooLargeError(WeakReference<Context> contextWeakRef, Context context, EmptyResponse response, String requestId) {

        if (response != null && response.getStatusCode() == 413) {

            Context uiContext = contextWeakRef.get();

            // The weak reference lets a screen that has since been destroyed be collected; in that
            // case no toast is shown.
            if (uiContext == null) {
                return;
            }

            Toast.makeText(uiContext, context.getString(R.string.error_upload_avatar_too_large), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads as image/jpeg. Success schedules deletion of the source file, and failure may show
     * the too-large toast.
     */
    private static void uploadGroupAvatar(String roomId, String path, byte[] imageBytes, WeakReference<Context> contextWeakReference, Context context) {
        AvatarBitmapsManager.getInstance().uploadGcAvatar(roomId, "image/jpeg", imageBytes, () -> scheduleDeleteFile(path),
                (response, requestId) -> showTooLargeError(contextWeakReference, context, response, requestId));
    }

    private static void deleteLocalFile(String path) {
        File file = new File(path);
        file.delete();
    }

    /**
     * Same flow as the group upload, except the library call is made directly on the calling
     * thread, and success also sets the updating flag before the file is deleted.
     */
    public void uploadUserAvatar(Context context, String path) throws TalkException {
        byte[] imageBytes = FileUtils.readFileBytes(path);

        if (imageBytes == null) {
            return;
        }

        WeakReference<Context> contextWeakReference = new WeakReference<>(context);

        // The upload is keyed by the signed-in user's username with domain, taken from the session
        // profile at call time.
        AvatarBitmapsManager.getInstance().uploadUserAvatarToBackend(AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(),
                "image/jpeg",
                imageBytes,
                () -> onUploadSucceeded(path),
                (response, requestId) -> showUploadError(contextWeakReference, context, response, requestId));
    }

    private static void showUploadError(WeakReference<Context> contextWeakRef, Context context, EmptyResponse response, String requestId) {
        if (response != null && response.getStatusCode() == 413) {
            Context uiContext = contextWeakRef.get();

            if (uiContext == null) {
                return;
            }

            Toast.makeText(uiContext, context.getString(R.string.error_upload_avatar_too_large), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The flag is set on the container's AvatarManager instance, because this static callback has
     * no reference to the manager that started the upload.
     */
    private static void onUploadSucceeded(String path) {
        AppContainer.getInstance().getAvatarManager().setUpdating(true);
        AsyncExecutor.executeRunnable(() ->
                deleteFileInBackground(path), AppContainer.getInstance().getMiscOpsThreadPool().getExecutor());
    }

    private static void deleteFileInBackground(String path) {
        File file = new File(path);
        file.delete();
    }

    public Bitmap getTelephoneIcon(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.al_icn_telephone_small);
    }

    public Bitmap getLauncherIcon(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
    }

    /** The app icon as the avatar of app-level notifications (the push receivers' name for it). */
    public Bitmap getAppAvatar(Context context) {
        return getLauncherIcon(context);
    }

    /** The avatar shown for a group chat (notifications of group messages and calls). */
    public Bitmap getGroupAvatar(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.default_avatar_group);
    }

    /**
     * The stored avatar image of a user (a file the avatars library downloaded), or null when none
     * is stored; read synchronously, for notifications.
     */
    public Bitmap getCachedAvatar(Context context, String contactId) {
        // A null id returns null at once, so notifications fall back to another bitmap without
        // touching storage.
        if (contactId == null) {
            return null;
        }
        // The id is normalised with the same cleanText used for avatar keys, so the lookup matches
        // what the library stored.
        AvatarBitmapRecord record = AppStorage.getInstance().getAvatarBitmapsStore()
                .getWithType(AvatarBitmaps.cleanText(contactId), AvatarBitmapType.IMAGE_USER);
        // A missing record or file name yields null. Otherwise the decoded file is returned, which
        // can also be null if the file cannot be decoded.
        return record == null || record.getFileName() == null ? null : BitmapFactory.decodeFile(record.getFileName());
    }

    /** An initials avatar for a stored profile (its full name, or its username). */
    public Bitmap createAvatar(Context context, WoowUserProfile profile, int size, int fontSize) {
        // A full name that is only whitespace counts as missing. The colour is always keyed on the
        // username, so it stays the same when the display name changes.
        String name = profile.getFullName() == null || profile.getFullName().trim().isEmpty()
                ? profile.getUsernameWithDomain() : profile.getFullName();
        return createDefaultAvatar(profile.getUsernameWithDomain(), context, size, fontSize, name);
    }

    /**
     * A round avatar of size pixels with the initials of name (up to two words) in white on a
     * colour picked from contactId, so a contact always gets the same colour.
     */
    public Bitmap createDefaultAvatar(String contactId, Context context, int size, int fontSize, String name) {
        // A size of zero or less becomes 1, because Bitmap.createBitmap rejects non-positive
        // dimensions.
        size = Math.max(size, 1);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int[] colors = {0xFFF23091, 0xFF3F51B5, 0xFF009688, 0xFFFF9800, 0xFF9C27B0, 0xFF607D8B};
        // The remainder of the hash lies between -5 and 5, and abs maps it to an index from 0 to
        // 5. For example, "ab" hashes to 3105, and 3105 % 6 = 3, so the fourth colour is used. A
        // null id becomes the text "null" and also gets a fixed colour.
        paint.setColor(colors[Math.abs(String.valueOf(contactId).hashCode() % colors.length)]);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);

        StringBuilder initials = new StringBuilder();
        // Takes the first letter of at most the first two words, upper-cased: "ann lee ford" gives
        // "AL". A null or empty name splits to one empty word, so no text is drawn on the circle.
        for (String word : String.valueOf(name == null ? "" : name).trim().split("\\s+")) {
            if (!word.isEmpty() && initials.length() < 2) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(fontSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down just enough to centre the glyphs vertically in the circle.
        canvas.drawText(initials.toString(), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        return bitmap;
    }

    /**
     * No listener is kept: "registering" only starts a metadata sync, and its outcome arrives
     * through the two method references.
     */
    public void registerAvatarCallbacks() {
        requestAvatarMetadata();
    }

    /** Fetches the avatar metadata of the roster; syncAvatarRoster or resetAvatarMetadata follows. */
    public void requestAvatarMetadata() {
        AvatarBitmapsManager.getInstance().syncAllAvatars(AvatarManager::syncAvatarRoster, AvatarManager::resetAvatarMetadata);
    }

    /** Fetches the group chat avatar metadata; syncGroupAvatarRoster or resetGroupAvatarMetadata follows. */
    public void requestGroupChatAvatarMetadata() {
        AvatarBitmapsManager.getInstance().syncGcAvatars(AvatarManager::syncGroupAvatarRoster, AvatarManager::resetGroupAvatarMetadata);
    }

    /**
     * Success callback of syncAllAvatars.
     */
    private static void syncAvatarRoster() {

        // The flag is set and persisted only the first time, so later syncs do not rewrite the
        // saved state.
        if (!AppContainer.getInstance().getWsManager().isAvatarMetadataSynced()) {
            AppContainer.getInstance().getWsManager().setAvatarMetadataSynced(true);
            AppContainer.getInstance().getWsManager().saveAvatarMetadataState();
        }
        // Sent on every successful sync, so roster screens reload whenever new avatar metadata may
        // be present.
        WoowApplication.getInstance().sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));

        // The request name must match the one the websocket manager tracks, or the request stays
        // pending.
        AppContainer.getInstance().getWsManager().onRequestCompleted("AvatarsGetMetadataRequest");
    }

    /**
     * Failure callback: drops every pending websocket request, not only the avatar one.
     */
    private static void resetAvatarMetadata() {
        AppContainer.getInstance().getWsManager().clearPendingRequests();
    }

    /**
     * Asks the library for the metadata of a single room, using a group chat key built from the
     * cleaned room id.
     */
    public void createGroupAvatar(String roomId) {
        String username = AvatarBitmaps.cleanText(roomId);

        ContactKey contactKey = AvatarBitmaps.createAvatarKey(username, AvatarType.IMAGE_GC);
        AvatarDetails avatarDetails = new AvatarDetails(username, AvatarType.IMAGE_GC, contactKey, false, true, null, null);

        AvatarBitmapsManager.getInstance().fetchGcAvatarMetadata(avatarDetails);
    }

    public void registerGroupAvatarCallbacks() {
        requestGroupChatAvatarMetadata();
    }

    public void unregisterGroupAvatarCallbacks() {
        // Null listeners detach both group callbacks.
        // The group avatar sync reports only to the callbacks given with each request.
    }

    /**
     * Mirrors syncAvatarRoster with the group chat flag, saved state and request name, and sends
     * the same ROSTER_CHANGED broadcast.
     */
    private static void syncGroupAvatarRoster() {

        if (!AppContainer.getInstance().getWsManager().isGcAvatarMetadataSynced()) {
            AppContainer.getInstance().getWsManager().setGcAvatarMetadataSynced(true);
            AppContainer.getInstance().getWsManager().saveGcAvatarMetadataState();
        }
        WoowApplication.getInstance().sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));

        AppContainer.getInstance().getWsManager().onRequestCompleted("GCAvatarsGetMetadataRequest");
    }

    private static void resetGroupAvatarMetadata() {
        AppContainer.getInstance().getWsManager().clearPendingRequests();
    }

    public AvatarLogHandler getAvatarLogHandler() {
        return avatarLogHandler;
    }

    public GroupChatAvatarLogHandler getGroupAvatarLogHandler() {
        return groupAvatarLogHandler;
    }

    public boolean isUpdating() {
        return updating;
    }

    /**
     * Handles group chat avatar events from a user log response; response is the field inherited
     * from ResponseTask, read when run executes.
     */
    public static class GroupChatAvatarLogHandler extends ResponseTask<UserLogEventsByTypeResponse> {

        private Context context;

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {

            // With no response or no data there is nothing to apply.
            if (response == null || response.getData() == null) {
                return;
            }

            final List<UserLogEventGCAvatar> avatarLogs = AppUtils.filterInstances(response.getEventsByType(UserLogEventType.GROUP_CHAT_AVATAR), UserLogEventGCAvatar.class);

            for (UserLogEventGCAvatar avatarLog : avatarLogs) {
                UserLogDetail userLogDetail = avatarLog.getLogDetailAvatar();

                if (userLogDetail == null) {
                    continue;
                }

                UserLogGCAvatar avatarLogDetail = avatarLog.getLogDetailAvatar().getAvatar();

                if (avatarLogDetail == null) {
                    continue;
                }

                String roomId = avatarLogDetail.getRoomId();

                // A deletion first asks the library to refresh the room's avatar. An image carried
                // in the same event is still saved with its eTag afterwards, so both steps can run
                // for one event.
                if (userLogDetail.getOperationType() == UserLogOperationType.DELETED) {
                    AvatarBitmapsManager.getInstance().requestGcAvatarRefresh(roomId);
                }

                if (avatarLogDetail.getImage() != null) {
                    AvatarBitmapsManager.getInstance().saveGcAvatarBase64(roomId, avatarLogDetail.getETag(), avatarLogDetail.getImage());
                }
            }
        }
    }

    /**
     * Handles user avatar events. Unlike the group handler, a missing avatar detail does not skip
     * the event: a deletion still triggers a refresh.
     */
    public static class AvatarLogHandler extends ResponseTask<UserLogEventsByTypeResponse> {

        private Context context;

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {

            if (response == null || response.getData() == null) {
                return;
            }

            final List<UserLogEventAvatar> avatarLogs = AppUtils.filterInstances(response.getEventsByType(UserLogEventType.AVATAR), UserLogEventAvatar.class);

            for (UserLogEventAvatar avatarLog : avatarLogs) {
                UserLogDetail userLogDetail = avatarLog.getLogDetailAvatar();

                if (userLogDetail == null) {
                    continue;
                }

                UserLogAvatar avatarLogDetail = avatarLog.getLogDetailAvatar().getAvatar();

                String username = avatarLog.getActualUser();

                // True only when a websocket session exists and the event's user is the session's
                // own username, so the library can tell the user's own avatar from a contact's.
                boolean isUser = AppContainer.getInstance().getUserCache().getWsSession() != null && username != null && username.equals(AppContainer.getInstance().getUserCache().getWsSession().getUsername());

                if (userLogDetail.getOperationType() == UserLogOperationType.DELETED) {
                    AvatarBitmapsManager.getInstance().requestUserAvatarRefresh(username);
                }

                // Saves whenever the detail is present, passing its image even when that image is
                // null.
                if (avatarLogDetail != null) {
                    AvatarBitmapsManager.getInstance().saveUserAvatarBase64(username, isUser, avatarLogDetail.getETag(), avatarLogDetail.getImage());
                }
            }
        }
    }
}

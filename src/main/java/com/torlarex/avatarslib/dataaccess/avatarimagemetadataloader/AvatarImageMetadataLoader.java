package com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.avatarslib.R;
import com.torlarex.avatarslib.constants.AvatarDefaults;
import com.torlarex.avatarslib.domain.model.AvatarDetails;
import com.torlarex.avatarslib.domain.model.AvatarKey;
import com.torlarex.avatarslib.domain.model.AvatarObservableBase;
import com.torlarex.avatarslib.domain.model.ContactKey;
import com.torlarex.avatarslib.domain.model.enums.AvatarType;
import com.torlarex.avatarslib.utils.AvatarBitmaps;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the avatar of one contact (a user or group chat id, a phone contact name or uri) for one
 * view or notification, and reports it to the listener:
 * <ul>
 * <li>onCountChanged(drawable): a fixed image - the placeholder while loading (or when the loader
 * is disabled), or the icon of an address-book / contacts-added avatar;</li>
 * <li>onUriChanged(uri): the picture of a phone contact;</li>
 * <li>onImageLoaded(key): the avatar bitmap (image or initials) stored by AvatarBitmapsManager,
 * and again each time it changes;</li>
 * <li>onImageRemoved(key): the unread-count badge.</li>
 * </ul>
 * Requests go to AvatarBitmapsManager on the main thread; calls from other threads are posted there,
 * and the results of such a load reach the listener on a background thread (a notification's
 * listener loads bitmaps synchronously, which the main thread may not do).
 */
public class AvatarImageMetadataLoader {

    private static final String GROUP_CHAT_MARKER = "@conference.";

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The observers this loader registered, so that stop() can remove them. */
    private final Map<ContactKey, AvatarObservableBase> observers = new HashMap<>();

    private AvatarBitmapsManager bitmapsManager;
    private AvatarImageMetadataCache metadataCache;
    private AvatarImageListener listener;

    private String username;
    private boolean currentUser;
    private String firstName;
    private String initials;
    private String lastName;
    private String secondaryName;
    private String contactName;

    private boolean enabled = true;
    private boolean initialsEnabled = true;
    private boolean noInitialsPlaceholder;
    private boolean animated = true;
    private long timeout;
    private int placeholderColor = AvatarDefaults.unknownAvatarIcon;
    private int placeholderTextColor = AvatarDefaults.gcCircleIcon;

    private boolean imageSet;
    /** The last load was asked for from a background thread. */
    private volatile boolean backgroundListener;
    private int unreadCount;
    private final Runnable timeoutRunnable = this::onTimeout;

    public void setBitmapsManager(AvatarBitmapsManager bitmapsManager) {
        this.bitmapsManager = bitmapsManager;
    }

    public void setMetadataCache(AvatarImageMetadataCache metadataCache) {
        this.metadataCache = metadataCache;
    }

    public void setListener(AvatarImageListener listener) {
        this.listener = listener;
    }

    /** Detaches the listener if it is the current one. */
    public void removeListener(AvatarImageListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Without initials only real images are shown; a generated initials bitmap is ignored. */
    public void setInitialsEnabled(boolean initialsEnabled) {
        this.initialsEnabled = initialsEnabled;
    }

    /** Keep the placeholder when the contact has no image. */
    public void setNoInitialsPlaceholder(boolean noInitialsPlaceholder) {
        this.noInitialsPlaceholder = noInitialsPlaceholder;
    }

    /** Milliseconds to wait for the avatar; after that the loader stops waiting. 0 waits forever. */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /** Placeholder drawable of a user. */
    public void setPlaceholderColor(int placeholderColor) {
        this.placeholderColor = placeholderColor;
    }

    /** Placeholder drawable of a group chat. */
    public void setPlaceholderTextColor(int placeholderTextColor) {
        this.placeholderTextColor = placeholderTextColor;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public boolean isAnimated() {
        return animated;
    }

    /** The user or group chat id (jid) whose avatar is loaded. */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserId() {
        return username;
    }

    /** The own avatar is always asked from the backend when it is not stored. */
    public void setCurrentUser(boolean currentUser) {
        this.currentUser = currentUser;
    }

    /** Name used for the initials avatar. */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    /** Uri of the contact's picture in the phone's address book, shown until the avatar arrives. */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }

    public String getContactName() {
        return contactName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** True once an avatar bitmap has been delivered for the current contact. */
    public boolean isImageSet() {
        return imageSet;
    }

    /** Stops every running request of this loader; no further results are reported. */
    public void stop() {
        if (!isMainThread()) {
            handler.post(this::stop);
            return;
        }
        handler.removeCallbacks(timeoutRunnable);
        if (bitmapsManager != null) {
            for (Map.Entry<ContactKey, AvatarObservableBase> entry : observers.entrySet()) {
                bitmapsManager.stopObserving(entry.getKey(), entry.getValue());
            }
        }
        observers.clear();
    }

    /** Loads the avatar of the current username (see setUsername). */
    public void reload() {
        if (!isMainThread()) {
            backgroundListener = true;
            handler.post(this::reload);
            return;
        }
        stop();
        imageSet = false;
        contactName = null;
        if (TextUtils.isEmpty(username)) {
            return;
        }
        boolean groupChat = username.contains(GROUP_CHAT_MARKER);
        // The placeholder shows until (and unless) the avatar arrives.
        notifyFixedImage(groupChat ? placeholderTextColor : placeholderColor);
        if (!enabled || bitmapsManager == null) {
            return;
        }
        if (!groupChat && !TextUtils.isEmpty(lastName)) {
            notifyUri(Uri.parse(lastName));
        }

        AvatarDetails details = metadataCache != null ? metadataCache.getMetadata().get(username) : null;
        if (details == null) {
            String id = AvatarBitmaps.cleanText(username);
            details = groupChat
                    ? new AvatarDetails(id, AvatarType.IMAGE_GC, AvatarBitmaps.createAvatarKey(id, AvatarType.IMAGE_GC), false, true, null, getLabel())
                    : new AvatarDetails(id, AvatarType.IMAGE_USER, AvatarBitmaps.createAvatarKey(id, null), currentUser, false, null, getLabel());
            if (metadataCache != null) {
                metadataCache.getMetadata().put(username, details);
            }
        }

        observe(details.getContactKey(), this::onAvatar);
        if (groupChat) {
            bitmapsManager.loadGcAvatarBitmap(details);
        } else {
            bitmapsManager.getUserAvatar(details, false);
        }

        Integer count = metadataCache != null ? metadataCache.getCounts().get(username) : null;
        unreadCount = count != null ? count : 0;
        if (unreadCount > 0) {
            String countText = String.valueOf(unreadCount);
            AvatarDetails countDetails = new AvatarDetails(countText, AvatarType.UNREAD_COUNT,
                    AvatarBitmaps.createAvatarKey(countText, AvatarType.UNREAD_COUNT), false, false, null, countText);
            observe(countDetails.getContactKey(), this::onUnreadCountBadge);
            bitmapsManager.getUnreadCountAvatar(countDetails);
        }
        startTimeout();
    }

    /** Loads the initials avatar of a phone contact's name. */
    public void loadByName(String name) {
        if (!isMainThread()) {
            backgroundListener = true;
            handler.post(() -> loadByName(name));
            return;
        }
        stop();
        imageSet = false;
        contactName = name;
        notifyFixedImage(placeholderColor);
        if (TextUtils.isEmpty(name) || bitmapsManager == null) {
            return;
        }
        AvatarDetails details = new AvatarDetails(AvatarBitmaps.cleanText(name), AvatarType.INITIALS_PHONE_CONTACT,
                AvatarBitmaps.createAvatarKey(AvatarBitmaps.cleanText(name), AvatarType.INITIALS_PHONE_CONTACT),
                false, false, null, name);
        observe(details.getContactKey(), this::onAvatar);
        bitmapsManager.getPhoneContactAvatar(details);
        startTimeout();
    }

    /** Shows the phone contact's picture. */
    public void loadByUri(Uri uri) {
        stop();
        imageSet = uri != null;
        notifyUri(uri);
    }

    /** The icon of an address-book contact. */
    public void useAdbContact() {
        stop();
        notifyFixedImage(R.drawable.al_icn_telephone_small);
    }

    /** The large icon of an address-book contact. */
    public void clearImage() {
        stop();
        notifyFixedImage(R.drawable.al_icn_telephone_large);
    }

    /** The "contacts added" icon. */
    public void showContactsAdded() {
        stop();
        notifyFixedImage(R.drawable.al_icn_contacts_added);
    }

    private String getLabel() {
        if (!TextUtils.isEmpty(firstName)) {
            return firstName;
        }
        if (!TextUtils.isEmpty(initials)) {
            return initials;
        }
        if (!TextUtils.isEmpty(secondaryName)) {
            return secondaryName;
        }
        int at = username.indexOf('@');
        return at > 0 ? username.substring(0, at) : username;
    }

    private void onAvatar(AvatarKey avatarKey) {
        if (avatarKey == null) {
            return;
        }
        boolean initialsAvatar = avatarKey.getType() == AvatarType.INITIALS_USER
                || avatarKey.getType() == AvatarType.INITIALS_PHONE_CONTACT;
        if (initialsAvatar && (!initialsEnabled || noInitialsPlaceholder)) {
            return;
        }
        imageSet = true;
        handler.removeCallbacks(timeoutRunnable);
        if (listener != null) {
            deliver(current -> current.onImageLoaded(avatarKey));
        }
    }

    private void onUnreadCountBadge(AvatarKey avatarKey) {
        if (avatarKey != null && listener != null) {
            deliver(current -> current.onImageRemoved(avatarKey));
        }
    }

    private void observe(ContactKey contactKey, final AvatarCallback callback) {
        AvatarObservableBase observer = new AvatarObservableBase() {
            @Override
            public void onAvatarChanged(AvatarKey avatarKey) {
                callback.onAvatar(avatarKey);
            }
        };
        observers.put(contactKey, observer);
        bitmapsManager.startObserving(contactKey, observer);
    }

    private void startTimeout() {
        handler.removeCallbacks(timeoutRunnable);
        if (timeout > 0) {
            handler.postDelayed(timeoutRunnable, timeout);
        }
    }

    /** No avatar in time: stop waiting and keep what is shown. */
    private void onTimeout() {
        if (!imageSet) {
            stop();
        }
    }

    private void notifyFixedImage(int drawable) {
        if (listener != null && drawable != 0) {
            deliver(current -> current.onCountChanged(drawable));
        }
    }

    private void notifyUri(Uri uri) {
        if (listener != null) {
            deliver(current -> current.onUriChanged(uri));
        }
    }

    /**
     * The listener is read when the call runs (on a pool thread for a background listener), so a
     * listener removed meanwhile gets nothing.
     */
    private void deliver(ListenerCall call) {
        Runnable result = () -> {
            AvatarImageListener current = listener;
            if (current != null) {
                call.on(current);
            }
        };
        if (backgroundListener && isMainThread()) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(result);
        } else {
            result.run();
        }
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private interface AvatarCallback {
        void onAvatar(AvatarKey avatarKey);
    }

    private interface ListenerCall {
        void on(AvatarImageListener listener);
    }
}

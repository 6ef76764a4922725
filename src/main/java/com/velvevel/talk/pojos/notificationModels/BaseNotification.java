/*
 * Holds the data a system notification needs (id, title, text, full title, large icon and the
 * intent fired on tap) and lets subclasses fill it in. Subclasses either use the no-argument
 * constructor and assign the protected fields themselves, or pass a HistoryEntry so that title,
 * text and fullTitle are derived here. loadAvatar and loadDefaultAvatar start an
 * AvatarImageMetadataUpdater whose callback writes largeIcon, so the icon is whatever the updater
 * last reported through that callback.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.tapr.R;
import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageListener;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageMetadataUpdater;
import com.torlarex.avatarslib.domain.model.AvatarKey;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.business.util.ThumbnailLoader;
import com.velvevel.talk.pojos.webservice.HistoryEntry;

public abstract class BaseNotification
{
    protected int notificationId;
    protected String title;
    protected String text;
    protected String fullTitle;
    protected String conversationId;

    protected Bitmap largeIcon;
    protected PendingIntent contentIntent;

    /**
     * Turns the updater's reports into largeIcon. A count change gives a resource thumbnail for
     * that count, and a loaded key gives that avatar's thumbnail. The image-updated, image-removed
     * and URI events leave the icon as it is. Each active handler first passes itself to
     * setObservableAvatar on the same updater.
     */
    private class AvatarLoadCallback implements AvatarImageListener
    {
        private final AvatarImageMetadataUpdater loader;

        public AvatarLoadCallback(AvatarImageMetadataUpdater loader)
        {
            this.loader = loader;
        }

        @Override
        public void onUnreadCountChanged(int unreadCount)
        {
            loader.setObservableAvatar(this);
            largeIcon = ThumbnailLoader.loadResourceThumbnail(unreadCount);
        }

        @Override
        public void onImageUpdated(AvatarKey avatarKey)
        {

        }

        @Override
        public void onImageRemoved(AvatarKey avatarKey)
        {

        }

        @Override
        public void onUriChanged(Uri uri)
        {

        }

        @Override
        public void onCountChanged(int count)
        {
            loader.setObservableAvatar(this);
            largeIcon = ThumbnailLoader.loadResourceThumbnail(count);
        }

        @Override
        public void onImageLoaded(AvatarKey avatarKey)
        {
            loader.setObservableAvatar(this);

            // A null key keeps any earlier icon rather than clearing it.
            if(avatarKey == null)
                return;

            largeIcon = ThumbnailLoader.loadThumbnailSync(avatarKey.getId());
        }
    }
    /**
     * Does nothing once largeIcon is set, so a subclass that decoded its own icon keeps it, and
     * repeat calls start no second load.
     */
    protected void loadAvatar(String idSource, String initialsSource)
    {
        if(largeIcon != null)
            return;

        AvatarImageMetadataUpdater loader = new AvatarImageMetadataUpdater();
        loader.setRepository(AvatarBitmapsManager.getInstance());
        loader.setInitialsSource(initialsSource);
        loader.setUserId(idSource);

        // True only when idSource equals the signed-in user's username with domain. If reading the
        // session throws TalkException, the trace is printed and the flag stays false.
        boolean groupChat = false;

        try
        {
            groupChat = idSource.equals(AppContainer.getInstance().getUserSession().getCurrentUser().getUsernameWithDomain());
        }
        catch (TalkException e)
        {
            e.printStackTrace();
        }

        loader.setGroupChat(groupChat);

        // The callback needs the updater itself, so it is attached before loadGroupChat starts the
        // load.
        loader.setObservable(new AvatarLoadCallback(loader));
        loader.loadGroupChat();
    }
    /**
     * Unlike loadAvatar, this ignores an existing icon and sets no repository, initials or user id
     * before showPhoneIcon.
     */
    protected void loadDefaultAvatar()
    {
        AvatarImageMetadataUpdater loader = new AvatarImageMetadataUpdater();
        loader.setObservable(new AvatarLoadCallback(loader));
        loader.showPhoneIcon();
    }

    public String getTitle()
    {
        return title;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public Bitmap getLargeIcon()
    {
        return largeIcon;
    }

    public int getNotificationId()
    {
        return notificationId;
    }

    public PendingIntent getContentIntent()
    {
        return contentIntent;
    }

    /**
     * For subclasses that assign every field themselves.
     */
    public BaseNotification()
    {
        super();
    }

    public BaseNotification(Context context, HistoryEntry historyEntry)
    {
        super();

        this.title = historyEntry.getContactName(context);
        boolean conference = historyEntry.isConference();
        // An empty or null contact name falls back to one string resource for conferences and to
        // the app name otherwise.
        if(TextUtils.isEmpty(title))
            if(conference)
                title = context.getString(2132018400);
            else
                title = context.getString(R.string.app_name);

        this.text = historyEntry.getText();
        // Built after the fallback, so it uses the fallback title when the contact name was empty.
        // For example, title "Ann" and text "Hi" give "Ann : Hi".
        this.fullTitle = title + " : " + text;
    }
}

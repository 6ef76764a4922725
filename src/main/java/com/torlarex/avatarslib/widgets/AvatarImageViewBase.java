/*
 * Shows an avatar as a layout of stacked image views: a main image, two badge images placed by
 * onMeasure, and an optional overlay on top. Callers pass an AvatarSource to applyAvatarModel,
 * which picks a path by avatar type, sets up the one AvatarImageMetadataLoader and starts a load.
 * The loader reports back through loaderCallback, which sends each AvatarKey file through Glide
 * into the main view or a badge. The sizes avatarSize and initialsSize, and onLoadedCallback,
 * carry over from one apply to the next. Each load and most applies are skipped unless a
 * LifecycleOwner was found and is at least CREATED; on its destroy, the listener is detached and
 * the loader stopped.
 */
package com.torlarex.avatarslib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.avatarslib.R;
import com.torlarex.avatarslib.constants.AvatarDefaults;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageListener;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageMetadataCache;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageMetadataLoader;
import com.torlarex.avatarslib.domain.model.AvatarKey;
import com.torlarex.avatarslib.domain.model.enums.AvatarType;
import com.torlarex.avatarslib.widgets.avatarimageload.AvatarSource;
import com.torlarex.avatarslib.widgets.avatarimageload.NoInitialsAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.PhoneNameAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.PhoneUriAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.PlaceholderAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.PlaceholderNameAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.torlarex.commons.glide.CrossFadeFactory;
import com.torlarex.commons.glide.DrawableRequestListener;
import com.torlarex.utillib.ViewLifecycleUtils;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

/**
 * Subclasses supply only the signed-in username, which refreshBadgesFor compares to decide the
 * loader's current-user flag.
 */
public abstract class AvatarImageViewBase extends RelativeLayout {

    /**
     * Created once in initViews and reused for every avatar applied to this view; each apply path
     * stops it before setting it up again.
     */
    private AvatarImageMetadataLoader avatarLoader;

    private LayoutParams mainLayoutParams;
    /**
     * Both badge views start as MATCH_PARENT; onMeasure then pushes them off the center with
     * margins.
     */
    private LayoutParams primaryBadgeParams, secondaryBadgeParams;

    private ImageView.ScaleType mainScaleType = ImageView.ScaleType.FIT_XY;
    /**
     * -1 means unset; applies only replace these when the source gives a width or height other
     * than -1, so an earlier size stays in force otherwise.
     */
    private int initialsSize = -1;
    private int avatarSize = -1;

    private AvatarImageListener loaderCallback;
    private ImageView mainImageView;
    private ImageView primaryBadgeView;
    private ImageView secondaryBadgeView;
    private ImageView overlayImageView;
    /**
     * Only applyPlaceholderNoInitials assigns this, and it is never cleared, so it keeps running
     * after every later successful main-image load until another no-initials avatar replaces it.
     */
    private Runnable onLoadedCallback;

    private boolean useExtraPadding = false;
    /**
     * Cached dimension in pixels: 0 until applyExtraPadding first resolves it, after which the
     * resolved value is reused.
     */
    private int extraPadding = 0;

    private LifecycleOwner lifecycleOwner;
    private InternalLifecycleObserver lifecycleObserver;

    public AvatarImageViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageViewBase);
        // Read before initViews so that the applyExtraPadding call made there already sees the XML
        // setting.
        useExtraPadding = typedArray.getBoolean(R.styleable.AvatarImageViewBase_useExtraPaddingInLists, false);
        typedArray.recycle();

        initViews();
    }

    protected abstract String getCurrentUsernameWithDomain();

    /**
     * Hides and detaches the overlay, then nulls the field, which is what lets
     * showCallOnHoldOverlay or showCameraOverlay add a new one.
     */
    public void removeOverlay() {
        if(overlayImageView == null) {
            return;
        }
        overlayImageView.setVisibility(GONE);
        removeView(overlayImageView);
        overlayImageView = null;
    }

    public String getConversationId() {
        return avatarLoader.getUserId();
    }

    public long getUnreadMessagesCount() {
        return avatarLoader.getUnreadCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int overlayWidth = getMeasuredWidth();
        int overlayHeight = getMeasuredHeight();

        // Primary badge starts at the center: for a 100 by 100 view it gets left and top margins
        // of 50.
        primaryBadgeParams.setMargins(overlayWidth /2, overlayHeight/2,
                0 /*right*/, 0 /*bottom*/);


        // Unread Count check
        float margin = getContext().getResources().getDimension(R.dimen.al_avatar_unread_count_margin);
        // Secondary badge is shifted right of center by the extra margin and lifted above it
        // through a bottom margin; with a 100 by 100 view and an 8 pixel margin this gives left 58
        // and bottom 58.
        secondaryBadgeParams.setMargins(((int) (overlayWidth/2 + margin)) /*left*/, 0 /*top*/,
                0 /*right*/, ((int) (overlayHeight/2 + margin)) /*bottom*/);
    }

    public boolean hasUnread() {
        return avatarLoader.isImageSet();
    }

    /**
     * Both branches store and apply the scale type; only a change to CENTER_INSIDE from another
     * value also requests a redraw.
     */
    public void setMainAvatarScaleType(ImageView.ScaleType scaleType) {
        if(mainScaleType != scaleType && scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            mainScaleType = scaleType;
            mainImageView.setScaleType(scaleType);
            invalidate();
        } else {
            mainScaleType = scaleType;
            mainImageView.setScaleType(scaleType);
        }
    }

    /**
     * Turning the option on resolves and applies the padding at once.
     */
    public void setUseExtraPaddingInLists(boolean useExtraPadding) {
        this.useExtraPadding = useExtraPadding;
        applyExtraPadding();
    }

    /**
     * Casts the source to the subclass each type expects, so a source whose type does not match
     * its class throws ClassCastException; a type with no case here leaves the view and loader as
     * they were.
     */
    public void applyAvatarModel(AvatarSource avatarSource) {
        switch (avatarSource.getAvatarType()) {
            case CONVERSATION:
                applyConversationAvatar((TextAvatar) avatarSource);
                break;
            case CONVERSATION_WITH_PLACEHOLDER:
                applyConversationWithPlaceholder((PlaceholderAvatar) avatarSource);
                break;
            case CONVERSATION_WITH_PLACEHOLDER_AND_NAME:
                applyPlaceholderWithName((PlaceholderNameAvatar) avatarSource);
                break;
            case CONVERSATION_WITH_PLACEHOLDER_NO_INITIALS:
                applyPlaceholderNoInitials((NoInitialsAvatar) avatarSource);
                break;
            case PHONE_CONTACT_NAME:
                applyPhoneContactName((PhoneNameAvatar) avatarSource);
                break;
            case PHONE_CONTACT_URI:
                applyPhoneContactUri((PhoneUriAvatar) avatarSource);
                break;
            case ADB:
                showAdbAvatar();
                break;
            case ADB_LARGE:
                showAdbLargeAvatar();
                break;
            case CONTACTS_ADDED:
                showContactsAddedAvatar();
                break;
        }
    }

    /**
     * Unlike the other paths, this one does no lifecycle or empty check and shows no initials; it
     * resizes the whole view to avatarSize before loading the URI.
     */
    private void applyPhoneContactUri(PhoneUriAvatar avatar) {
        avatarLoader.stop();
        if(avatar.getWidth() != -1) {
            avatarSize = avatar.getWidth();
        }

        if(avatar.getHeight() != -1) {
            initialsSize = avatar.getHeight();
        }
        avatarLoader.setInitialsEnabled(false);
        loadAvatarFromUri(avatar.getUri());
    }

    /**
     * Returns early when the name equals the loader's current contact name, so re-applying the
     * same contact does not stop and restart the load.
     */
    private void applyPhoneContactName(PhoneNameAvatar phoneContact) {
        if(!isReadyForConversation(phoneContact.getName())) {
            return;
        }

        avatarLoader.stop();
        if(phoneContact.getWidth() != -1) {
            avatarSize = phoneContact.getWidth();
        }

        if(phoneContact.getHeight() != -1) {
            initialsSize = phoneContact.getHeight();
        }

        avatarLoader.setInitialsEnabled(true);
        loadContactName(phoneContact.getName());
    }

    /**
     * Placeholder color is only passed on when it differs from the default sentinel, so the loader
     * keeps its own color otherwise.
     */
    private void applyPlaceholderNoInitials(NoInitialsAvatar avatar) {
        if(!canLoadAvatar(avatar.getText())) {
            return;
        }

        avatarLoader.stop();
        avatarLoader.setNoInitialsPlaceholder(true);
        avatarLoader.setInitialsEnabled(false);
        avatarLoader.setTimeout(avatar.getTimeout());

        // Compared against AvatarDefaults.unknownAvatarIcon, which serves here as the value
        // meaning no color was given.
        if(avatar.getPlaceholderColor() != AvatarDefaults.unknownAvatarIcon) {
            avatarLoader.setPlaceholderColor(avatar.getPlaceholderColor());
        }

        onLoadedCallback = avatar.getCallback();

        if(avatar.getWidth() != -1) {
            avatarSize = avatar.getWidth();
        }

        if(avatar.getHeight() != -1) {
            initialsSize = avatar.getHeight();
        }
        refreshBadgesFor(avatar.getText());
    }

    /**
     * Same setup as applyConversationWithPlaceholder plus the name fields, which go to the loader
     * through applyContactDetails before the reload.
     */
    private void applyPlaceholderWithName(PlaceholderNameAvatar avatar) {
        if(!canLoadAvatar(avatar.getText())) {
            return;
        }

        avatarLoader.stop();
        avatarLoader.setInitialsEnabled(true);
        avatarLoader.setTimeout(avatar.getTimeout());
        avatarLoader.setEnabled(avatar.isEnabled());

        if(avatar.getPlaceholderColor() != AvatarDefaults.unknownAvatarIcon) {
            avatarLoader.setPlaceholderColor(avatar.getPlaceholderColor());
        }

        // Text color is compared with AvatarDefaults.gcCircleIcon, used as the value meaning no
        // text color was given.
        if(avatar.getPlaceholderTextColor() != AvatarDefaults.gcCircleIcon) {
            avatarLoader.setPlaceholderTextColor(avatar.getPlaceholderTextColor());
        }

        if(avatar.getWidth() != -1) {
            avatarSize = avatar.getWidth();
        }

        if(avatar.getHeight() != -1) {
            initialsSize = avatar.getHeight();
        }
        applyContactDetails(avatar.getText(), avatar.getFirstName(), avatar.getInitials(), avatar.getLastName(), avatar.getSecondaryName());
    }

    /**
     * Sets enabled, initials, timeout and optional colors on the loader before refreshBadgesFor
     * triggers the reload, because the reload is the step that uses them.
     */
    private void applyConversationWithPlaceholder(PlaceholderAvatar avatar) {
        if(!canLoadAvatar(avatar.getText())) {
            return;
        }

        avatarLoader.stop();
        avatarLoader.setEnabled(avatar.isEnabled());
        avatarLoader.setInitialsEnabled(true);
        avatarLoader.setTimeout(avatar.getTimeout());

        if(avatar.getPlaceholderColor() != AvatarDefaults.unknownAvatarIcon) {
            avatarLoader.setPlaceholderColor(avatar.getPlaceholderColor());
        }

        if(avatar.getPlaceholderTextColor() != AvatarDefaults.gcCircleIcon) {
            avatarLoader.setPlaceholderTextColor(avatar.getPlaceholderTextColor());
        }

        if(avatar.getWidth() != -1) {
            avatarSize = avatar.getWidth();
        }

        if(avatar.getHeight() != -1) {
            initialsSize = avatar.getHeight();
        }
        refreshBadgesFor(avatar.getText());
    }

    /**
     * Plainest conversation path: no placeholder colors and no load callback are set, so any
     * values from earlier applies stay on the loader and view.
     */
    private void applyConversationAvatar(TextAvatar avatar) {
        if(!canLoadAvatar(avatar.getText())) {
            return;
        }

        avatarLoader.stop();
        avatarLoader.setEnabled(avatar.isEnabled());
        avatarLoader.setInitialsEnabled(true);
        avatarLoader.setTimeout(avatar.getTimeout());

        if(avatar.getWidth() != -1) {
            avatarSize = avatar.getWidth();
        }

        if(avatar.getHeight() != -1) {
            initialsSize = avatar.getHeight();
        }
        refreshBadgesFor(avatar.getText());
    }

    /**
     * The fixed avatars skip the lifecycle and empty-text checks and only stop the loader before
     * the reset.
     */
    private void showContactsAddedAvatar() {
        avatarLoader.stop();
        resetContactsAddedAvatar();
    }

    private void showAdbLargeAvatar() {
        avatarLoader.stop();
        resetAdbLargeAvatar();
    }

    private void showAdbAvatar() {
        avatarLoader.stop();
        resetAdbAvatar();
    }

    /**
     * Badges are hidden since a contact-name load only drives the main image; the listener is set
     * again before loading so results reach this view.
     */
    private void loadContactName(String name) {
        primaryBadgeView.setVisibility(GONE);
        secondaryBadgeView.setVisibility(GONE);
        avatarLoader.setListener(loaderCallback);
        avatarLoader.loadByName(name);
    }

    private void loadAvatarFromUri(Uri uri) {
        // Resizes the view itself, not just the image, to avatarSize; with avatarSize still -1 the
        // sizes become -1, which equals MATCH_PARENT.
        getLayoutParams().width = avatarSize;
        getLayoutParams().height = avatarSize;
        avatarLoader.setListener(loaderCallback);
        avatarLoader.loadByUri(uri);
    }


    /**
     * Margins on the main image are only changed when a positive padding exists; an unset or zero
     * dimension leaves them as they are.
     */
    private void applyExtraPadding() {
        if(useExtraPadding && extraPadding == 0) {
            extraPadding = (int) getResources().getDimension(R.dimen.al_default_avatar_gc_padding);
        }
        if(extraPadding > 0) {
            mainLayoutParams.setMargins(extraPadding, extraPadding, extraPadding, extraPadding);
        }
    }

    /**
     * Views are added in order main, primary badge, secondary badge, so badges draw above the main
     * image and any overlay added later draws above all three.
     */
    private void initViews() {
        mainImageView = new ImageView(getContext());
        mainImageView.setId(generateViewId());
        mainImageView.setScaleType(mainScaleType);

        mainLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        applyExtraPadding();
        mainImageView.setLayoutParams(mainLayoutParams);
        addView(mainImageView);

        primaryBadgeView = new ImageView(getContext());
        primaryBadgeView.setId(generateViewId());
        primaryBadgeParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        primaryBadgeView.setLayoutParams(primaryBadgeParams);
        addView(primaryBadgeView);

        secondaryBadgeView = new ImageView(getContext());
        secondaryBadgeView.setId(generateViewId());
        secondaryBadgeParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        secondaryBadgeView.setLayoutParams(secondaryBadgeParams);
        addView(secondaryBadgeView);

        // Runs before loaderCallback and avatarLoader are assigned; the destroy callback reads
        // those fields only when it fires, after construction has finished.
        attachLifecycleObserver();

        // Maps loader events to views: onImageLoaded fills the main image, onImageUpdated the
        // primary badge and onImageRemoved the secondary badge, while the other three set the main
        // image directly.
        loaderCallback = new AvatarImageListener() {
            @Override
            public void onImageLoaded(AvatarKey avatarKey) {
                loadMainAvatar(avatarKey);
            }

            @Override
            public void onImageUpdated(AvatarKey avatarKey) {
                loadPrimaryBadge(avatarKey);
            }

            @Override
            public void onImageRemoved(AvatarKey avatarKey) {
                loadSecondaryBadge(avatarKey);
            }

            @Override
            public void onCountChanged(int countResource) {
                mainImageView.setImageResource(countResource);
            }

            @Override
            public void onUriChanged(Uri uri) {
                mainImageView.setImageURI(uri);
            }

            // Resizes the view to initialsSize first, when one is set, so the drawable shows at
            // the initials size.
            @Override
            public void onUnreadCountChanged(int drawable) {
                if(initialsSize != -1) {
                    getLayoutParams().width = initialsSize;
                    getLayoutParams().height = initialsSize;
                }
                mainImageView.setImageResource(drawable);
            }
        };

        // Bitmaps manager and metadata cache are process-wide singletons, so several avatar views
        // share them.
        avatarLoader = new AvatarImageMetadataLoader();
        avatarLoader.setBitmapsManager(AvatarBitmapsManager.getInstance());
        avatarLoader.setMetadataCache(AvatarImageMetadataCache.getInstance());
    }

    private void resetAdbAvatar() {
        primaryBadgeView.setVisibility(GONE);
        secondaryBadgeView.setVisibility(GONE);
        avatarLoader.setListener(loaderCallback);
        avatarLoader.useAdbContact();
    }

    private void resetAdbLargeAvatar() {
        primaryBadgeView.setVisibility(GONE);
        secondaryBadgeView.setVisibility(GONE);
        avatarLoader.setListener(loaderCallback);
        avatarLoader.clearImage();
    }

    /**
     * Does nothing while an overlay already exists, so repeated calls never stack overlays;
     * removeOverlay must run before a different one can be shown.
     */
    public void showCallOnHoldOverlay() {
        if (overlayImageView != null) return;
        showFullOverlay(R.drawable.al_call_on_hold_avatar_overlay);
    }

    public void showCameraOverlay() {
        if (overlayImageView != null) return;
        showCenteredOverlay(R.drawable.al_icn_camera_big_normal);
    }

    /**
     * Measures this view with UNSPECIFIED specs to learn its size before layout, then makes the
     * overlay half that size and centers it; a 96 by 96 view gets a 48 by 48 overlay.
     */
    private void showCenteredOverlay(int resId) {
        overlayImageView = new ImageView(getContext());
        overlayImageView.setId(generateViewId());

        int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(measureSpec, measureSpec);
        LayoutParams layoutParams =
                new LayoutParams(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        layoutParams.addRule(CENTER_IN_PARENT, 1);
        overlayImageView.setLayoutParams(layoutParams);
        addView(overlayImageView);

        // The overlay is a fixed resource, so it bypasses both disk and memory caches and is drawn
        // without animation or transform.
        Glide.with(getContext())
                .load(resId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontTransform()
                .into(overlayImageView);
    }

    /**
     * Covers the whole view, uses the main image's scale type and is circle-cropped to match the
     * avatar.
     */
    private void showFullOverlay(int resId) {
        overlayImageView = new ImageView(getContext());
        overlayImageView.setId(generateViewId());
        overlayImageView.setScaleType(mainScaleType);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        overlayImageView.setLayoutParams(layoutParams);
        addView(overlayImageView);
        Glide.with(getContext())
                .load(resId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontTransform()
                .apply(RequestOptions.circleCropTransform())
                .into(overlayImageView);
    }

    private void resetContactsAddedAvatar() {
        primaryBadgeView.setVisibility(GONE);
        secondaryBadgeView.setVisibility(GONE);
        avatarLoader.setListener(loaderCallback);
        avatarLoader.showContactsAdded();
    }

    /**
     * The primary badge stays visible only when the loader is animated and the username ends with
     * the conference suffix; the secondary badge is hidden when the unread count is zero or less.
     * Hidden badges come back only when loadPrimaryBadge or loadSecondaryBadge runs from a loader
     * event.
     */
    private void refreshBadgesFor(String username) {
        if(!avatarLoader.isAnimated() || !username.endsWith("@conference.chat.example")) {
            primaryBadgeView.setVisibility(GONE);
        }

        if(avatarLoader.getUnreadCount() <= 0) {
            secondaryBadgeView.setVisibility(GONE);
        }

        // Listener, username and current-user flag are all set before reload so the reload uses
        // this avatar's values.
        avatarLoader.setListener(loaderCallback);
        avatarLoader.setUsername(username);

        // Exact string match against the subclass value; a null current username gives false.
        boolean currentUser = username.equals(getCurrentUsernameWithDomain());
        avatarLoader.setCurrentUser(currentUser);

        avatarLoader.reload();
    }

    /**
     * Passes each value to the loader setter it is paired with here, then reloads using id as the
     * username.
     */
    private void applyContactDetails(String id, String name, String initials, String fileUri, String uriHash) {
        avatarLoader.setFirstName(name);
        avatarLoader.setInitials(initials);
        avatarLoader.setLastName(fileUri);
        avatarLoader.setSecondaryName(uriHash);

        refreshBadgesFor(id);
    }

    /**
     * Returns false when no lifecycle owner was found, when it is below CREATED (for example after
     * destroy), or when the text is null or empty.
     */
    private boolean canLoadAvatar(String text) {
        if(lifecycleOwner == null || !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return false;
        }

        return !TextUtils.isEmpty(text);
    }


    private boolean isReadyForConversation(String namer) {
        if(lifecycleOwner == null || !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return false;
        }

        // Besides the lifecycle and empty checks, also returns false when the name is the one the
        // loader already holds.
        return !TextUtils.isEmpty(namer) && !namer.equals(avatarLoader.getContactName());
    }

    /**
     * Keys with no id or a null key are ignored, as are results that arrive after the lifecycle
     * dropped below CREATED or when no owner exists.
     */
    private void loadMainAvatar(AvatarKey mainImageKey) {
        if(mainImageKey == null || TextUtils.isEmpty(mainImageKey.getId())) {
            return;
        }

        if(lifecycleOwner == null || !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }

        // Photo types with a set avatarSize resize the view and load the file without circle crop;
        // a photo type with avatarSize -1 falls through to the circle-cropped path below.
        if((mainImageKey.getType() == AvatarType.IMAGE_USER || mainImageKey.getType() == AvatarType.IMAGE_GC) && avatarSize != -1) {
            getLayoutParams().width = avatarSize;
            getLayoutParams().height = avatarSize;

            // Disk caching is off, so only Glide's memory cache can reuse a result; the signature
            // adds avatarSize to the key hash so the same image at another size gets its own
            // entry, for example hash 1000 with size 48 gives 1048.
            Glide.with(getContext())
                    .load(new File(mainImageKey.getId()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .signature(new ObjectKey(mainImageKey.hashCode() + avatarSize))
                    .listener(new DrawableRequestListener())
                    .transition(CrossFadeFactory.crossFadeFactory())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        // Runs the stored callback on success and returns false so Glide still
                        // sets the drawable on the view itself.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if(onLoadedCallback != null) {
                                onLoadedCallback.run();
                            }
                            return false;
                        }
                    })
                    .into(mainImageView);
            return;
        }

        // Only initials types use initialsSize; any other type not caught above keeps the current
        // layout size.
        if((mainImageKey.getType() == AvatarType.INITIALS_USER || mainImageKey.getType() == AvatarType.INITIALS_PHONE_CONTACT) && initialsSize != -1) {
            getLayoutParams().width = initialsSize;
            getLayoutParams().height = initialsSize;
        }

        // Circle-cropped path; the signature is the key's hash alone, so a key whose hash code
        // changes forces a fresh decode.
        Glide.with(getContext())
                .load(new File(mainImageKey.getId()))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new ObjectKey(mainImageKey.hashCode()))
                .transition(CrossFadeFactory.crossFadeFactory())
                .apply(RequestOptions.circleCropTransform())
                .listener(new DrawableRequestListener())
                .addListener(new RequestListener<Drawable>() {
                    // Returning false on failure leaves Glide's normal failure handling in place.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if(onLoadedCallback != null) {
                            onLoadedCallback.run();
                        }
                        return false;
                    }
                })
                .into(mainImageView);
    }

    /**
     * Makes the badge visible before the load starts, undoing the hide done by refreshBadgesFor or
     * the fixed-avatar resets.
     */
    private void loadPrimaryBadge(AvatarKey avatarKey) {
        if(avatarKey == null || TextUtils.isEmpty(avatarKey.getId())) {
            return;
        }

        if(lifecycleOwner == null || !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }

        primaryBadgeView.setVisibility(VISIBLE);
        Glide.with(getContext())
                .load(new File(avatarKey.getId()))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new ObjectKey(avatarKey.hashCode()))
                .dontTransform()
                .apply(RequestOptions.circleCropTransform())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(primaryBadgeView);
    }

    /**
     * Same as loadPrimaryBadge but for the secondary badge, shown with the same circle crop and
     * caching rules.
     */
    private void loadSecondaryBadge(AvatarKey avatarKey) {
        if(avatarKey == null || TextUtils.isEmpty(avatarKey.getId())) {
            return;
        }

        if(lifecycleOwner == null || !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }

        secondaryBadgeView.setVisibility(VISIBLE);
        Glide.with(getContext())
                .load(new File(avatarKey.getId()))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new ObjectKey(avatarKey.hashCode()))
                .dontTransform()
                .apply(RequestOptions.circleCropTransform())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(secondaryBadgeView);
    }

    /**
     * With no owner found, debug mode throws; otherwise the field stays null and every lifecycle
     * check fails, so no conversation or badge loads ever run for this view.
     */
    private void attachLifecycleObserver() {
        lifecycleOwner = ViewLifecycleUtils.findLifecycleOwner(this);
        if(lifecycleOwner == null) {
            if (AvatarBitmapsManager.getInstance().getConfig().isDebugMode()) {
                throw new IllegalStateException("LifecycleOwner is null");
            }
            return;
        }

        // On destroy the observer is removed, then the listener is detached and the loader stopped
        // so no more callbacks touch this view.
        lifecycleObserver = new InternalLifecycleObserver(lifecycleOwner, new DestroyCallback() {
            @Override
            public void onDestroy() {
                removeLifecycleObserver();
                avatarLoader.removeListener(loaderCallback);
                avatarLoader.stop();
            }
        });
        lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * Both null checks are needed because attachLifecycleObserver may return before either field
     * is set.
     */
    private void removeLifecycleObserver() {
        if(lifecycleOwner != null && lifecycleObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        }
    }

    private interface DestroyCallback {
        void onDestroy();
    }

    /**
     * Static so it holds no reference to the view itself; it reaches the view only through the
     * callback.
     */
    private static class InternalLifecycleObserver implements LifecycleObserver {

        private final LifecycleOwner owner;
        private final DestroyCallback callback;
        /**
         * A random id per instance makes equality and hash depend on this id alone, so two
         * observers never compare equal unless one is the other.
         */
        private final String observerId = UUID.randomUUID().toString();

        public InternalLifecycleObserver(LifecycleOwner owner, DestroyCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            InternalLifecycleObserver that = (InternalLifecycleObserver) o;
            return Objects.equals(observerId, that.observerId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(observerId);
        }

        /**
         * Runs the callback, which already removes this observer through removeLifecycleObserver,
         * then removes itself from its own owner as well.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            if(callback != null) {
                callback.onDestroy();
            }
            owner.getLifecycle().removeObserver(this);
        }
    }
}

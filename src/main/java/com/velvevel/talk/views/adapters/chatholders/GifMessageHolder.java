/*
 * Renders a GIF sticker event. parseGif rebuilds a Gif from the event's metadata map. The
 * base-class overrides bindContent and bindStatus point the shared working view fields at the
 * right-hand or left-hand views, then load. Loading takes a source from a GifSourceQueue, and the
 * source picks the small or original rendition. layoutGif sizes the container to a fixed width at
 * the GIF's aspect ratio, and a layout-change listener loads the image once the size settles. A
 * failed load moves to the next source; when the queue is empty the retry view shows, and tapping
 * it restarts with a fresh queue. A shared seen-tracker keeps a per-GIF loaded flag that loadGif
 * checks first.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.gif.GifSource;
import com.velvevel.talk.pojos.gif.GifSourceQueue;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent;
import com.velvevel.talk.utils.GifLoader;
import com.velvevel.talk.utils.glide.WowGlide;
import com.velvevel.talk.views.ChatLayout;
import com.torlarex.pojolib.backendapi.giphy.Gif;
import com.torlarex.pojolib.backendapi.giphy.GifEntity;

import java.util.HashMap;
import java.util.Map;

public class GifMessageHolder extends ConfirmableChatHolder {
    /**
     * Queue of sources to try; it is replaced with a fresh queue on every loadGif call and on
     * retry.
     */
    private GifSourceQueue gifStore;
    /**
     * Source currently in use; null once the queue has no more sources.
     */
    private GifSource networkType;

    private View leftRetryView, rightRetryView;
    private ImageView leftImage, rightImage;
    private View leftErrorView, rightErrorView;
    private TextView authorNameView;

    private View leftPlaceholder, rightPlaceholder;
    private View leftGifContainer, rightGifContainer;
    private View leftFooter, rightFooter;

    /**
     * The working views: bindContent or bindStatus assign them to one side, and every load and
     * state method acts on them.
     */
    private View gifContainer;
    private View placeholderView;
    private View loadingView;
    private ImageView gifImage;

    private View errorView;
    private Gif gif;
    private GifEntity gifEntity;

    /**
     * Fixed display width in pixels; every GIF is laid out at this width, with its height scaled
     * to match.
     */
    private int maxGifWidth = context.getResources().getDimensionPixelSize(R.dimen.chat_gif_width);

    public GifMessageHolder(Context context, ChatEvent event, ChatLayout.ChatListener listener) {
        super(event, context, listener);
    }

    /**
     * Records in the shared tracker whether this GIF loaded. showGifImage passes true; the
     * placeholder and empty-queue paths pass false.
     */
    private void setGifFavorite(boolean favorite) {
        AppContainer.getInstance().getGifSeenTracker().setGifLoading(this.gif, favorite);
    }

    /**
     * Rebuilds a Gif from metadata keys: the hi_ values become the original rendition and the lo_
     * values the fixed_width one. Integer.parseInt throws NumberFormatException when a width or
     * height key is missing or not numeric.
     */
    private Gif parseGif(StickerEvent stickerEvent) {
        Map<String, String> keyValueMap = stickerEvent.getMetadata();

        Gif gif = new Gif();
        gif.setId(keyValueMap.get("gif_id"));

        GifEntity original = new GifEntity(keyValueMap.get("hi_url"),
                Integer.parseInt(keyValueMap.get("hi_width")),
                Integer.parseInt(keyValueMap.get("hi_height")));
        GifEntity fixed_width = new GifEntity(keyValueMap.get("lo_url"),
                Integer.parseInt(keyValueMap.get("lo_width")),
                Integer.parseInt(keyValueMap.get("lo_height")));

        Map<String, GifEntity> gifEntityMap = new HashMap<>();
        gifEntityMap.put("original", original);
        gifEntityMap.put("fixed_width", fixed_width);

        gif.setGifs(gifEntityMap);

        return gif;
    }

    /**
     * Both bubble-view overrides return leftFooter, and both background-view overrides return
     * rightFooter, whatever the direction.
     */
    @Override
    protected View getIncomingBubbleView() {
        return leftFooter;
    }

    @Override
    protected View getOutgoingBubbleView() {
        return leftFooter;
    }

    @Override
    protected View getIncomingBackgroundView() {
        return rightFooter;
    }

    @Override
    protected View getOutgoingBackgroundView() {
        return rightFooter;
    }

    /**
     * Calls super first, then looks up both sides' views; both retry views share
     * reloadClickListener.
     */
    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        leftPlaceholder = view.findViewById(R.id.gif_left_placeholder);
        rightPlaceholder = view.findViewById(R.id.gif_right_placeholder);

        leftGifContainer = view.findViewById(R.id.gif_left_container);
        rightFooter = view.findViewById(R.id.gif_right_footer);

        leftFooter = view.findViewById(R.id.gif_left_footer);
        rightGifContainer = view.findViewById(R.id.gif_right_container);

        leftRetryView = view.findViewById(R.id.gif_left_retry);
        rightRetryView = view.findViewById(R.id.gif_right_retry);

        leftImage = view.findViewById(R.id.gif_left_image);
        rightImage = view.findViewById(R.id.gif_right_image);
        leftErrorView = view.findViewById(R.id.gif_left_error);
        rightErrorView = view.findViewById(R.id.gif_right_error);
        authorNameView = view.findViewById(R.id.gif_author_name);

        leftRetryView.setOnClickListener(reloadClickListener);
        rightRetryView.setOnClickListener(reloadClickListener);

        actionButtonOne = view.findViewById(R.id.msg_action_button_one);
        actionButtonTwo = view.findViewById(R.id.msg_action_button_two);

        checkBox = view.findViewById(R.id.checkboxMessage);
    }

    /**
     * Points the working views at the right side, parses the GIF, and loads it. loadGif creates
     * its own queue again, replacing the one made here.
     */
    @Override
    protected void bindContent(StickerEvent stickerEvent) {
        gifContainer = rightGifContainer;
        placeholderView = rightPlaceholder;

        gifImage = rightImage;
        errorView = rightErrorView;
        loadingView = rightRetryView;

        this.gif = parseGif(stickerEvent);

        gifStore = new GifSourceQueue(context);
        loadGif();
    }

    /**
     * Points the working views at the left side, except placeholderView, which is set to the right
     * placeholder. No queue is created here; loadGif creates one.
     */
    @Override
    protected void bindStatus(StickerEvent stickerEvent) {
        gifContainer = leftGifContainer;
        placeholderView = rightPlaceholder;

        gifImage = leftImage;
        errorView = leftErrorView;
        loadingView = leftRetryView;

        this.gif = parseGif((StickerEvent) stickerEvent);

        loadGif();
    }

    @Override
    protected void showReadState(boolean isReadReceiptVisible) {
        // DO NOTHING
    }

    /**
     * If the tracker has a true flag for this GIF, or no entry at all, loading starts with the
     * first source. If the flag is false, the retry view shows and the image request on gifImage
     * is cleared instead.
     */
    private void loadGif() {
        gifStore = new GifSourceQueue(context);
        if (AppContainer.getInstance().getGifSeenTracker().hasGif(this.gif)) {
            if (AppContainer.getInstance().getGifSeenTracker().get(this.gif)) {
                updateGifState();
            } else {
                setLoadingState(true);
                WowGlide.with(context).clear(gifImage);
            }
        } else {
            updateGifState();
        }
    }

    /**
     * Both callbacks return false, which lets Glide continue its default handling, so on success
     * the target still receives the drawable.
     */
    private void loadGifImage(Context context) {
        GifLoader.loadGif(context, this.networkType, gifEntity.getUrl(), gifImage, GifLoader.ImageScaleType.CENTER_CROP, new RequestListener<Drawable>() {
            private void refreshState() {
                updateGifState();
            }

            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Failure is posted to gifImage so updateGifState runs on the UI thread after the
                // callback returns, which advances to the next source.
                gifImage.post(() -> this.refreshState());
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                showGifImage();
                return false;
            }
        });
    }

    /**
     * Used when the chosen rendition lacks a URL or size. It marks the GIF as not loaded, removes
     * the tag and the tap action, and shows a static error image plus the error view. The
     * low-density image is used at density 1.0 or below.
     */
    private void showGifPlaceholder() {
        setGifFavorite(false);

        placeholderView.setVisibility(View.GONE);
        gifContainer.setTag(null);
        gifImage.setOnClickListener(null);

        gifImage.setImageResource(context.getResources().getDisplayMetrics().density <= 1.0f ?
                R.drawable.gif_error_portrait_ldpi : R.drawable.gif_error_portrait);

        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the GIF as loaded and makes a tap hand it to the chat listener; the drawable itself is
     * set by the image loader.
     */
    private void showGifImage() {
        setGifFavorite(true);

        placeholderView.setVisibility(View.GONE);
        gifImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onGifSelected(gif);
            }
        });

        errorView.setVisibility(View.GONE);
    }

    /**
     * Each call consumes one source. MOBILE sources use the minimal rendition and WIFI sources the
     * original. For example, a queue that yields WIFI_CACHE and then MOBILE_ONLINE tries the
     * original first, and after a failure tries the small one. When the queue is empty, the GIF is
     * marked not loaded and the retry view shows.
     */
    private void updateGifState() {
        networkType = gifStore.nextSource();

        if (networkType == null) {
            setGifFavorite(false);

            setLoadingState(true);
            gifContainer.setTag(null);
            gifImage.setOnClickListener(null);
        } else {
            setLoadingState(false);
            switch (networkType) {
                case MOBILE_CACHE:
                case MOBILE_ONLINE:
                    gifEntity = this.gif.getMin();
                    break;

                case WIFI_CACHE:
                case WIFI_ONLINE:
                    gifEntity = this.gif.getOriginal();
                    break;
            }
            layoutGif();
        }
    }

    /**
     * While loading, the retry view is shown and brought to the front and the placeholder is
     * hidden. Otherwise the retry view is removed, the placeholder shown and the image brought to
     * the front.
     */
    private void setLoadingState(boolean isLoading) {
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        placeholderView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        if (isLoading)
            loadingView.bringToFront();
        else
            gifImage.bringToFront();
    }

    /**
     * The layout params are cast to RelativeLayout.LayoutParams, so the view must sit in a
     * RelativeLayout or the cast throws ClassCastException.
     */
    private void setViewSize(View view, int width, int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * A rendition with no URL or a zero width or height goes to the error placeholder; this also
     * avoids dividing by zero below.
     */
    private void layoutGif() {
        if ((gifEntity == null) || (TextUtils.isEmpty(gifEntity.getUrl()))
                || (gifEntity.getWidth() == 0) || (gifEntity.getHeight() == 0)) {
            showGifPlaceholder();
            return;
        }

        setLoadingState(false);

        // Width is fixed and height keeps the aspect ratio with integer math. For a 480x270 GIF
        // and a maxGifWidth of 600, height = 270*600/480 = 337 (337.5 truncated).
        int imageWidth = maxGifWidth;
        int imageHeight = gifEntity.getHeight() * imageWidth / gifEntity.getWidth();

        GifViewTag gifViewTag = new GifViewTag(gifEntity.getUrl(),
                gifEntity.getWidth(), gifEntity.getHeight());
        // The tag starts with the GIF's pixel size, so the layout listener's first pass compares
        // the container against those numbers.
        gifContainer.setTag(gifViewTag);
        gifContainer.addOnLayoutChangeListener(layoutChangeListener);

        // Only WIFI sources are resized here. For MOBILE sources, or when the container already
        // has the target size, the image loads at once.
        if ((gifContainer.getWidth() != imageWidth) ||
                (gifContainer.getHeight() != imageHeight)) {
            if ((networkType != GifSource.MOBILE_ONLINE) && (networkType != GifSource.MOBILE_CACHE)) {
                int gifFooterHeight = context.getResources().getDimensionPixelSize(R.dimen.gif_footer_height);
                // Footer space grows by 25dp when the author name is visible; at density 2.0 that
                // adds 50 px.
                gifFooterHeight = authorNameView.getVisibility() == View.VISIBLE ? (gifFooterHeight +  (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics())) : gifFooterHeight;

                // The layout change listener loads the image once the container is resized
                setViewSize(gifContainer, imageWidth, imageHeight + gifFooterHeight);
                return;
            }
        }
        loadGifImage(gifContainer.getContext());
    }

    /**
     * Retry starts a fresh queue and takes its first source, then hides the tapped view. Because
     * hiding runs last, it overrides the VISIBLE that setLoadingState(true) sets when the fresh
     * queue is already empty.
     */
    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gifStore = new GifSourceQueue(context);
            updateGifState();
            v.setVisibility(View.GONE);
        }
    };

    /**
     * Runs on every layout of the container. When the container size differs from the size stored
     * in the tag, it loads the image and stores the new size, so later layouts at the same size do
     * not reload. Views without a GifViewTag are ignored.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            GifViewTag gifViewTag = (GifViewTag) v.getTag();
            if ((gifViewTag != null) && ((gifViewTag.width != v.getWidth()) ||
                    (gifViewTag.height != v.getHeight()))) {
                loadGifImage(v.getContext());
                gifViewTag.width = v.getWidth();
                gifViewTag.height = v.getHeight();
                v.setTag(gifViewTag);
            }
        }
    };

    /**
     * Holds the URL and the last compared size for the layout listener; width and height start as
     * the GIF's pixel size and are later overwritten with the container's size.
     */
    private class GifViewTag {
        String url;
        int width;
        int height;

        GifViewTag(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }
    }
}

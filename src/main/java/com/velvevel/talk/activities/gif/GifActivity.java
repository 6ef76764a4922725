/*
 * Shows one GIF full screen, either as a preview or as a pick from the grid, and returns it to the
 * caller when the user selects it. onCreate builds a GifSourceQueue, reads the preview flag and
 * the GIF from the intent, inflates the matching layout and then calls loadGif. loadGif takes the
 * next source from the queue and picks the original or the smaller rendition for it. showGifImage
 * then sizes the image view and starts the load. Each failed load calls loadGif again on the main
 * thread, so sources are tried in queue order until one succeeds or the queue returns null.
 */
package com.velvevel.talk.activities.gif;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.gif.GifSource;
import com.velvevel.talk.pojos.gif.GifSourceQueue;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.GifLoader;
import com.torlarex.pojolib.backendapi.giphy.Gif;
import com.torlarex.pojolib.backendapi.giphy.GifEntity;
import com.torlarex.utillib.ScreenUtils;

public class GifActivity extends BaseGifActivity {
    private FrameLayout container;
    private GifSource loadSource;
    private GifEntity selectedEntity;
    private boolean isPreview;
    private GifSourceQueue previewController;
    private Gif gif;
    private View closeButton;

    /** Handler used for running tasks on the main thread. */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared by the select and close buttons. With a network connection it returns the GIF under
     * GifPreviewActivity.BUNDLE_GIF_OBJECT with RESULT_OK and finishes; offline it only shows a
     * toast.
     */
    private View.OnClickListener selectGifListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (DeviceUtils.isNetworkConnected(GifActivity.this)) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("GifPreviewActivity.BUNDLE_GIF_OBJECT", gif);
                setResult(RESULT_OK, returnIntent);
                finish();
            } else {
                showNoConnectionToast();
            }
        }
    };

    private void loadGif() {
        loadSource = previewController.nextSource();

        // A null source ends the retries with a toast, and the loading layout stays visible.
        if (loadSource == null) {
            showNoConnectionToast();
        } else {
            // Wi-Fi sources get the original rendition and mobile sources the smaller one; any
            // other source leaves selectedEntity as it was.
            switch (loadSource) {
                case WIFI_CACHE:
                case WIFI_ONLINE:
                    selectedEntity = gif.getOriginal();
                    break;
                case MOBILE_CACHE:
                case MOBILE_ONLINE:
                    selectedEntity = gif.getMin();
                    break;
            }

            showGifImage();
        }
    }

    private void readIntentExtras() {
        isPreview = getIntent().getBooleanExtra("EXTRA_PREVIEW", false);
        gif = getIntent().getParcelableExtra("GifPreviewActivity.BUNDLE_GIF_OBJECT");
    }

    private void setupCloseButton() {
        closeButton = findViewById(R.id.closeButton);
        // In preview the close button is hidden; otherwise it selects the GIF through the same
        // listener as the select button.
        if (isPreview) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setOnClickListener(selectGifListener);
        }
    }

    private void setupLayout() {
        container = (FrameLayout) findViewById(R.id.container);
        // The chosen layout is attached into the container, so the views looked up below exist
        // only after this call.
        LayoutInflater.from(this).inflate(isPreview? R.layout.gif_fullscreen : R.layout.gif_fullscreen_from_grid, container, true);

        // Preview mode fills the header from the conversation extras. Grid mode sets its own back
        // action and uses the search text as the title.
        if (isPreview) {
            initHeader();
            findViewById(2131364295).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.leftImageButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            ((TextView)findViewById(R.id.contactNameTextView)).setText(getIntent().getStringExtra("GifListActivity.BUNDLE_GIF_QUERY"));

            findViewById(R.id.selectButton).setOnClickListener(selectGifListener);
        }
    }

    private void showGifImage() {
        // A null entity, such as from a source outside the switch in loadGif, stops with a toast
        // and no load.
        if (selectedEntity == null) {
            showNoConnectionToast();
            return;
        }

        int screenWidth = ScreenUtils.getScreenSize(GifActivity.this).x;
        ImageView gifImageView = findViewById(R.id.gifImageView);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) gifImageView.getLayoutParams();

        // Keeps the GIF's aspect ratio at full screen width, with integer division. A 480x270 GIF
        // on a 1080-pixel-wide screen gives 1080 * 270 / 480 = 607 pixels. A zero width throws
        // ArithmeticException.
        imageParams.height = (screenWidth * selectedEntity.getHeight()) / selectedEntity.getWidth();
        gifImageView.setLayoutParams(imageParams);

        final View loadingLayout = findViewById(R.id.gifLayoutLoading);

        GifLoader.loadGifWithPriority(
                this,
                loadSource,
                selectedEntity.getUrl(),
                gifImageView,
                GifLoader.ImageScaleType.FIT_CENTER,
                new RequestListener<Drawable>() {
                    private void reloadGif() {
                        loadGif();
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Posting to the main handler runs the retry with the next queued source
                        // outside the failing callback. Returning false leaves Glide to handle the
                        // failure on the target as usual.
                        mainHandler.post(() -> reloadGif());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The loading overlay is hidden only once an image is ready, so it stays
                        // up through retries.
                        loadingLayout.setVisibility(View.GONE);
                        return false;
                    }
                },
                Priority.IMMEDIATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif);

        // The queue must exist before loadGif. The extras must be read before setupLayout and
        // setupCloseButton, which branch on isPreview.
        previewController = new GifSourceQueue(this);
        readIntentExtras();
        setupLayout();
        setupCloseButton();
        loadGif();
    }
}

/*
 * Shows a chat GIF in an image view, trying the sources from a GifSourceQueue one at a time.
 * setGif starts the flow, applyGifState takes the next source and its matching rendition, and
 * bindGifEntity checks it, stores its url and size in the view tag and loads it through GifLoader.
 * A failed load loops back to applyGifState, and a null source ends the loop. Loading state goes
 * to the shared gifSeenTracker, keyed by the current gif, so setGif must run before any other
 * step.
 */
package com.velvevel.talk.new_arch.view.ui.layout.chat

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torlarex.pojolib.backendapi.giphy.Gif
import com.torlarex.pojolib.backendapi.giphy.GifEntity
import com.velvevel.talk.R
import com.velvevel.talk.managers.AppContainer
import com.velvevel.talk.pojos.gif.GifSource
import com.velvevel.talk.pojos.gif.GifSourceQueue
import com.velvevel.talk.utils.GifLoader
import com.velvevel.talk.utils.GifLoader.ImageScaleType
import com.velvevel.talk.utils.glide.WowGlide

class GifImageHolder(context: Context, attributeSet: AttributeSet) :
    AppCompatImageView(context, attributeSet) {

    private val targetWidth: Int = context.resources.getDimensionPixelSize(R.dimen.gif_message_width)

    private var gif: Gif? = null
    private var gifEntity: GifEntity? = null
    private var gifLoadMode: GifSource? = null
    /**
     * Created again on each setGif call, so every new gif starts from the queue's first source.
     */
    private var gifSource: GifSourceQueue?  = null

    private fun updateLoadingState(isLoading: Boolean) {
        AppContainer
            .getInstance()
            .gifSeenTracker.setGifLoading(gif, isLoading)
    }

    private fun loadGif() {
        if (gifEntity == null) {
            return
        }

        GifLoader.loadGif(
            context,
            gifLoadMode,
            gifEntity!!.url,
            this,
            ImageScaleType.CENTER_CROP,
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    t: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Posted to the view's message queue so the next source is tried after this
                    // callback returns; returning false leaves Glide's own failure handling in
                    // place.
                    post {
                        applyGifState()
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    t: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // A ready resource reports true to the tracker through showLoading.
                    showLoading()
                    return false
                }
            }
        )
    }

    private fun showPlaceholder() {
        updateLoadingState(false)
        tag = null

        var drawableId = R.drawable.bg_gif_placeholder_dark
        // Screens at density 1.0 or lower get the light placeholder; all others get the dark one.
        if (context.resources.displayMetrics.density <= 1.0f) {
            drawableId = R.drawable.bg_gif_placeholder_light
        }

        setImageResource(drawableId)
    }

    private fun showLoading() {
        updateLoadingState(true)
    }

    private fun applyGifState() {
        gifLoadMode = gifSource?.nextSource()
        // A null source ends the attempt: loading is reported false and the tag is cleared, with
        // no placeholder set here.
        if (gifLoadMode == null) {
            updateLoadingState(false)
            tag = null
        } else {
            // Wi-Fi sources use the gif's original rendition, and mobile sources use its min
            // rendition.
            gifEntity = when (gifLoadMode) {
                GifSource.WIFI_ONLINE, GifSource.WIFI_CACHE -> {
                    gif?.original
                }
                GifSource.MOBILE_ONLINE, GifSource.MOBILE_CACHE -> {
                    gif?.min
                }
                null -> {
                    null
                }
            }

            bindGifEntity()
        }
    }

    private fun bindGifEntity() {
        if (gifEntity == null) {
            showPlaceholder()
            return
        }

        // A blank url or a zero width or height falls back to the placeholder, which also clears
        // the tag.
        if (TextUtils.isEmpty(gifEntity?.url) || gifEntity?.width == 0 || gifEntity?.height == 0) {
            showPlaceholder()
            return
        }

        val calculatedHeight = gifEntity!!.height * targetWidth / gifEntity!!.width

        val params = ViewData(gifEntity!!.url, gifEntity!!.width, gifEntity!!.height)
        tag = params

        val holder = this
        // reload when the view's size no longer matches the one the gif was loaded for
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val viewData = holder.tag as? ViewData
            // For example, a tag of 480x270 with a view laid out at 300x169 triggers a reload,
            // then the tag becomes 300x169, so a later layout at that size does nothing; a null
            // tag skips the check.
            if (viewData != null && (viewData.gifWidth != holder.width || viewData.gifHeight != holder.height)) {
                holder.loadGif()
                holder.tag = ViewData(viewData.gifUrl, holder.width, holder.height)
            }
        }

        loadGif()
    }

    fun setGif(gif: Gif) {
        this.gif = gif
        this.gifSource = GifSourceQueue(context)
        // A gif tracked as false has its Glide request cleared and its state reset without
        // loading; a gif tracked as true, or not tracked at all, goes through applyGifState.
        if (AppContainer.getInstance().gifSeenTracker.hasGif(gif)) {
            val gifIsCached = AppContainer.getInstance().gifSeenTracker[gif]
            if (gifIsCached) {
                applyGifState()
            } else {
                gifEntity = null
                tag = null
                WowGlide.with(context).clear(this)
            }
        } else {
            applyGifState()
        }
    }

    /**
     * Stored in the view tag; a null tag means no gif is bound.
     */
    private data class ViewData(
        val gifUrl: String,
        val gifWidth: Int,
        val gifHeight: Int
    )
}

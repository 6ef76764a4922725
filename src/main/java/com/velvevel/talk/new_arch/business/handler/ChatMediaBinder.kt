/*
 * Puts chat event media into image views: GIFs through Glide from a Gif built from sticker
 * metadata, location maps through the location tracker at a density-based size, stickers as
 * bundled bitmaps faded until the server confirms them, and cloud-file thumbnails. A cloud
 * thumbnail comes from the file manager's cache when there is one. Otherwise a background task is
 * started and its WeakReference is kept in the view's tag. Recycled rows reuse views, so each
 * cloud bind goes through shouldStartCloudLoad, which reads that tag to keep a task for the same
 * event or cancel one for another.
 */
package com.velvevel.talk.new_arch.business.handler

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.DisplayMetrics
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.velvevel.talk.R
import com.velvevel.talk.cache.CloudFileThumbTask
import com.velvevel.talk.managers.AppContainer
import com.velvevel.talk.new_arch.view.ui.layout.chat.GifImageHolder
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent
import com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent
import com.velvevel.talk.utils.glide.WowGlide
import com.velvevel.talk.utils.parseGifDimensions
import com.velvevel.talk.views.ChatLayout
import com.torlarex.commons.asynctask.TaskExecutor
import com.torlarex.commons.glide.CrossFadeFactory
import com.torlarex.pojolib.backendapi.giphy.Gif
import com.torlarex.pojolib.backendapi.giphy.GifEntity
import java.lang.ref.WeakReference

fun ImageView.loadGifView(event: StickerEvent) {
    val gif = buildGifFromEvent(event)

    WowGlide
        .with(context)
        .asGif()
        .load(gif.getOriginal().getUrl())
        .into(this)
}

fun GifImageHolder.bindGifHolder(event: StickerEvent) {
    setGif(buildGifFromEvent(event))
}

fun ImageView.loadLocationMap(locationEvent: GeoLocationEvent, listener: ChatLayout.ChatListener) {
    val locationCoordinates = locationEvent.latitude.toString() + "," + locationEvent.longitude

    // Throws IllegalArgumentException when the view's context is not an Activity; the pixel pair
    // is truncated to Int below.
    val mapDimensions =
        this.context.getDisplayDimensions()

    AppContainer.getInstance().locationTracker.loadLocationImage(
        context,
        locationEvent.receiptId,
        this,
        mapDimensions.first.toInt(),
        mapDimensions.second.toInt(),
        2,
        locationCoordinates,
        listener
    )
}

fun ImageView.loadStickerView(event: StickerEvent) {
    // getIdentifier returns 0 when no drawable has this name, which makes buildStickerBitmap fall
    // back to the unknown sticker.
    val resided =
        context.resources.getIdentifier(
            event.resourceName,
            "drawable",
            context.packageName
        )

    val bitmap = buildStickerBitmap(context, event, resided)
    val drawable = BitmapDrawable(context.resources, bitmap)
    // Unconfirmed stickers are drawn at alpha 100 of 255, so they look faded until the server
    // confirms them.
    if (event.confirmationStatus == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER) {
        drawable.alpha = 255
    } else {
        drawable.alpha = 100
    }
    setImageDrawable(drawable)
}

fun ImageView.loadCloudImage(event: CloudFileEvent) {
    val thumbBitmap = AppContainer.getInstance().fileManager.getThumbnail(context, event)

    // The let block yields Unit only when a cached thumbnail exists, so setFromCache is null
    // exactly when nothing was cached.
    val setFromCache = thumbBitmap?.let {
        // Cancels a pending task bound to another event before the row is untagged.
        shouldStartCloudLoad(event, this)
        tag = null
        setImageBitmap(it)
        Unit
    }

    if (setFromCache == null && shouldStartCloudLoad(event, this)) {
        val weakTask = AppContainer.getInstance().fileManager.loadThumbnail(
            context,
            event,
            WeakReference(this)
        )

        // The returned reference may already be empty; the tag is set and the task run only while
        // the task is still reachable.
        weakTask.get()?.let { task ->
            tag = weakTask
            TaskExecutor(task).execute()
        }
    }
}

fun ImageView.loadImageWithPlaceholder(url: String?) {
    WowGlide
        .with(context)
        .load(url)
        .centerCrop()
        .transition(CrossFadeFactory.crossFadeFactory())
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .transition(
            DrawableTransitionOptions.withCrossFade(600)
        )
        .placeholder(R.drawable.placeholder)
        .into(this)
}

// A task already bound to the view for the same event is kept; one for another event is cancelled.
private fun shouldStartCloudLoad(cloudFileEvent: CloudFileEvent, view: ImageView): Boolean {
    if (view.tag == null) {
        return true
    }

    // A tag whose task was already collected yields null here, and a new load is allowed.
    val existingTask = (view.tag as WeakReference<CloudFileThumbTask>).get()
    if (existingTask != null) {
        // Compared by identity, so an equal but distinct event object still cancels the old task.
        if (existingTask.event === cloudFileEvent) {
            return false
        }
        existingTask.cancel(true)
    }
    return true
}

/**
 * A nonzero resource id selects the sticker's own files, with a _chat suffix on the hash name;
 * otherwise both names are sticker_unknown.
 */
private fun buildStickerBitmap(context: Context, stickerEvent: StickerEvent, resided: Int): Bitmap {
    val hashName: String
    val name: String
    if (resided != 0) {
        hashName = stickerEvent.resourceName + "_chat"
        name = stickerEvent.resourceName
    } else {
        hashName = "sticker_unknown"
        name = "sticker_unknown"
    }

    val density = context.resources.displayMetrics.density
    // At density 1.0 or lower, sticker_unknown becomes sticker_unknown_mdpi; at density 2.0 the
    // plain name is used.
    val fileName = if (density <= 1.0f) "${name}_mdpi" else name

    return AppContainer.getInstance().thumbnailProvider.getBitmapFromFile(
        context,
        hashName,
        fileName,
        -1
    )
}

/**
 * The renditions map is attached only inside the parseGifDimensions callback: hi_ values under
 * original, lo_ values under fixed_width.
 */
private fun buildGifFromEvent(stickerEvent: StickerEvent): Gif {
    val params = stickerEvent.metadata
    val gif = Gif()
    val gifs: MutableMap<String?, GifEntity?> = HashMap()

    gif.setId(params["gif_id"])
    // Each dimension string goes through toInt, which throws NumberFormatException on a
    // non-numeric value.
    parseGifDimensions(
        params["hi_width"],
        params["hi_height"],
        params["lo_width"],
        params["lo_height"]
    ) { widthHigh: String, heightHigh: String, widthLow: String, heightLow: String ->
        val original = GifEntity(params["hi_url"], widthHigh.toInt(), heightHigh.toInt())
        val fixedWidth = GifEntity(params["lo_url"], widthLow.toInt(), heightLow.toInt())

        gifs["original"] = original
        gifs["fixed_width"] = fixedWidth

        gif.setGifs(gifs)
    }

    return gif
}

fun Context.getDisplayDimensions(): Pair<Float, Float> {
    val metrics = DisplayMetrics()

    val displayAdopted = (this as? Activity)
        ?.windowManager
        ?.defaultDisplay
        ?.apply {
            getMetrics(metrics)
        }

    if (displayAdopted == null) {
        throw IllegalArgumentException("Need Activity context")
    }

    // Gives 360 by 106 density-independent units in pixels, e.g. density 2.0 gives 720 by 212.
    val contentWidth = metrics.density * 360
    val contentHeight = metrics.density * 106

    return Pair(contentWidth, contentHeight)
}

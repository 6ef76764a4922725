/*
 * Renders a sticker event through the confirmable holder's template. The four overrides map the
 * base class's bubble and background hooks to fields of this holder. bindContent and bindStatus
 * load the sticker bitmap and set it on image views. A sticker whose name matches no drawable
 * resource falls back to an unknown-sticker image and shows a marker.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent.ConfirmationStatus;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent;
import com.velvevel.talk.views.ChatLayout;

public class StickerHolder extends ConfirmableChatHolder {

    public StickerHolder(Context context, ChatEvent message, ChatLayout.ChatListener listener) {
        super(message, context, listener);
    }

    /**
     * Builds the resource and image names handed to the thumbnail provider. Example: sticker "cat"
     * at density 2 gives "cat_chat" and "cat", and at density 1 the image name becomes "cat_mdpi".
     * An unknown sticker at density 1 gives "sticker_unknown" and "sticker_unknown_mdpi".
     */
    private Bitmap getStickerBitmap(StickerEvent msg, int identifier) {
        String imgName;
        String resName;

        if (identifier == 0) {
            resName = "sticker_unknown";
            imgName = "sticker_unknown";
        } else {
            resName = msg.getStickerName() + "_chat";
            imgName = msg.getStickerName();
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        if (metrics.density <= 1.0f) {
            imgName += "_mdpi";
        }

        return AppContainer.getInstance().getThumbnailProvider().getBitmapFromFile(context, resName, imgName, -1);
    }

    @Override
    protected View getIncomingBubbleView() {
        return this.timeText;
    }

    @Override
    protected View getOutgoingBubbleView() {
        return this.lockIcon;
    }

    @Override
    protected View getIncomingBackgroundView() {
        return this.readReceipt;
    }

    @Override
    protected View getOutgoingBackgroundView() {
        return this.outgoingBubble;
    }

    @Override
    protected void bindContent(StickerEvent event) {
        // getIdentifier returns 0 when no drawable has the sticker's name. That selects the
        // fallback image and shows the marker.
        int identifier = context.getResources().getIdentifier(event.getStickerName(), "drawable", context.getPackageName());
        Bitmap stickerBitmap = getStickerBitmap(event, identifier);

        this.iconSecondary.setImageBitmap(stickerBitmap);
        this.rightMarker.setVisibility(identifier == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindStatus(StickerEvent event) {
        int identifier = context.getResources().getIdentifier(event.getStickerName(), "drawable", context.getPackageName());
        Bitmap stickerBitmap = getStickerBitmap(event, identifier);
        BitmapDrawable stickerDrawable = new BitmapDrawable(context.getResources(), stickerBitmap);

        this.leftMarker.setVisibility(identifier == 0 ? View.VISIBLE : View.GONE);

        // Confirmed stickers are drawn fully opaque; any other status draws them at alpha 100 of
        // 255.
        if (event.getConfirmationStatus() == ConfirmationStatus.CONFIRMED_FROM_SERVER) {
            stickerDrawable.setAlpha(255);
        } else {
            stickerDrawable.setAlpha(100);
        }

        this.iconPrimary.setImageDrawable(stickerDrawable);
    }

    @Override
    protected void showReadState(boolean status) {
        // true selects the read background, false its repeat variant.
        this.readReceipt.setBackgroundResource(status ? R.drawable.bubble_self_read : R.drawable.bubble_self_read_repeat);
    }

}

package com.velvevel.talk.views;

import android.graphics.Bitmap;

import com.torlarex.pojolib.backendapi.giphy.Gif;
import com.velvevel.talk.pojos.webservice.Sticker;
import com.velvevel.talk.pojos.ws.GifMessageData;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;

import java.util.ArrayList;

/**
 * The chat rows, the plus menu and the emoji/sticker panel report to a ChatLayout.ChatListener;
 * on the native chat screen those reports go to its ChatViewListener. Reports the native screen
 * has no counterpart for are ignored.
 */
public class NativeChatListener implements ChatLayout.ChatListener {

    private final NativeChatLayout.ChatViewListener viewListener;
    private final NativeChatLayout layout;

    public NativeChatListener(NativeChatLayout.ChatViewListener viewListener, NativeChatLayout layout) {
        this.viewListener = viewListener;
        this.layout = layout;
    }

    @Override
    public boolean onUrlHandled(String url) {
        return false;
    }

    @Override
    public void onGifSelected(Gif gif) {
        viewListener.onGifSelected(new GifMessageData(gif.getOriginal().getUrl(), gif.getOriginal().getWidth(), gif.getOriginal().getHeight(),
                gif.getMin().getUrl(), gif.getMin().getWidth(), gif.getMin().getHeight(), gif.getId()));
    }

    @Override
    public void onSearchQuery(String query) {
    }

    @Override
    public void onFollowClicked() {
    }

    @Override
    public void onSelectAllChanged(boolean selectAll) {
    }

    @Override
    public void onVoiceClicked() {
    }

    @Override
    public void onVoiceRecordClicked() {
        viewListener.onRecordStart();
    }

    @Override
    public void onCloudFileCancelled(CloudFileEvent cloudFileEvent) {
        viewListener.onFileCancelled(cloudFileEvent);
    }

    @Override
    public void onCloudFileProgress(CloudFileEvent cloudFileEvent, boolean success, int progress) {
    }

    @Override
    public void onScrollToEnd() {
    }

    @Override
    public void onItemSelected(SelectableEvent selectableEvent) {
    }

    /** A failed file is sent again; any other failed row retries the conversation's sending. */
    @Override
    public void onItemRetried(SelectableEvent selectableEvent) {
        if (selectableEvent.getEvent() instanceof CloudFileEvent) {
            viewListener.onFileRetry((CloudFileEvent) selectableEvent.getEvent());
        } else {
            viewListener.onRetry();
        }
    }

    @Override
    public void onDeleteClicked() {
        viewListener.onMultiSelectDelete();
    }

    @Override
    public void onResendClicked() {
        viewListener.onRetry();
    }

    @Override
    public void onForwardItem(SelectableEvent selectableEvent) {
    }

    @Override
    public void onLoadMoreRequested() {
        viewListener.onLoadMore();
    }

    @Override
    public void onTypingChanged(boolean isTyping) {
    }

    @Override
    public void onScrolledToBottom(boolean atBottom) {
    }

    @Override
    public void onMessageSent(String message, boolean wasChat) {
        viewListener.onSendMessage(message);
    }

    @Override
    public void onSelectionCountChanged(int selectedCount) {
    }

    /** A sticker picked in the panel is sent like a GIF, typed as a sticker. */
    @Override
    public void onUserEventReceived(Sticker sticker) {
        GifMessageData data = new GifMessageData(sticker.getUrl(), 0, 0, sticker.getThumbUrl(), 0, 0, String.valueOf(sticker.getId()));
        data.setGroupId(String.valueOf(sticker.getPackId()));
        data.setType(GifMessageData.StickerType.STICKER);
        viewListener.onGifSelected(data);
    }

    @Override
    public void onSelectionDoneClicked() {
    }

    @Override
    public void onSelectionCancelled() {
        viewListener.exitMultiSelect();
    }

    @Override
    public void onSelectionConfirmed(ArrayList<SelectableEvent> listToConfirm) {
    }

    @Override
    public void onAutoScrollResumed() {
    }

    @Override
    public void onPauseRequested() {
    }

    @Override
    public void onRetryClicked() {
        viewListener.onRetry();
    }

    @Override
    public void onReplyToEvent(MessageEvent messageEvent) {
    }

    @Override
    public void onFullscreenDismissed() {
    }

    @Override
    public void onFullscreenOpened() {
    }

    @Override
    public void onTouchEnded() {
    }

    @Override
    public void onLocationShared() {
        viewListener.onShareLocation();
    }

    @Override
    public void onContactShared() {
        viewListener.onShareContact();
    }

    @Override
    public void onCameraOpened() {
    }

    @Override
    public void onGalleryClicked() {
        viewListener.onPickImage();
    }

    @Override
    public void onStickerClicked() {
    }

    @Override
    public void onFavouriteToggled() {
    }

    @Override
    public void onAttachmentPicked() {
    }

    @Override
    public void onCopyText(String message) {
        viewListener.onMultiSelectCopy();
    }

    @Override
    public void onDraftChanged(String message) {
        viewListener.onDraftChanged(message);
    }

    @Override
    public void onPinnedMessageClicked() {
    }

    @Override
    public void onInfoClicked() {
        viewListener.onTitleClicked();
    }

    @Override
    public void onDetailsClicked() {
        viewListener.onSeenClicked();
    }

    @Override
    public void onEditClicked() {
        viewListener.onMultiSelectEdit();
    }

    @Override
    public void onAttachmentClicked() {
    }

    @Override
    public void onCameraClicked() {
        viewListener.onTakePhoto();
    }

    @Override
    public void onShareOpened() {
        viewListener.onShareFile();
    }

    @Override
    public void onPreviewRequested(Bitmap bitmap, String authorname, String text) {
        viewListener.onStickerPreview(bitmap, authorname, text);
    }

    @Override
    public Bitmap loadBitmap(String eventReceiptId) {
        return null;
    }

    @Override
    public void onRecordingOpenedFromOtherScreen() {
    }

    @Override
    public void onReplyDismissed() {
    }

    @Override
    public void onKeyboardStateChanged(boolean shown) {
    }

    @Override
    public void onEventsVisibilityChanged(boolean shouldScrollToEnd, boolean shouldEmitOnInputChanged) {
    }

    @Override
    public void onFullscreenOpenedFromList() {
    }

    @Override
    public void onGroupParticipantsClicked() {
        viewListener.onAddPeopleClicked();
    }

    @Override
    public void onExpandBottomBar() {
    }

    @Override
    public void onAudioSeekStarted(CloudFileEvent cloudFileEvent) {
    }

    @Override
    public void onAudioPlayClicked(CloudFileEvent cloudFileEvent) {
        viewListener.onFileClicked(cloudFileEvent);
    }

    @Override
    public void onEditMessage(MessageEvent messageEvent) {
        viewListener.onMultiSelectEdit();
    }

    @Override
    public boolean isGroupChat(String conversationId) {
        return layout.getMainModel() != null && !layout.getMainModel().isSingleChat();
    }

    @Override
    public ChatLayout.ChatListener.ViewFlags getViewFlags() {
        return new ChatLayout.ChatListener.ViewFlags(false, false, false);
    }
}

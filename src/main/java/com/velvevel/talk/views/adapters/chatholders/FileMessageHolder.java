/*
 * Renders a file-transfer chat event as a right-side bubble for the user's own sends and a
 * left-side one for others. bind casts the event to FileTransferEvent and shows a formatted size.
 * It picks the action label by comparing the size with 20 MB. It also sets bubble backgrounds and
 * the sender avatar from whether the same author continues below. findViews supplies every view
 * that bind uses.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.ws.chat.FileTransferEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.FormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;

public class FileMessageHolder extends BaseChatHolder {

    public TextView sizeRightText;
    public TextView sizeLeftText;
    public TextView leftCountText;
    public TextView rightCountText;
    public ImageButton leftButton;
    public ImageButton rightButton;
    public TextView leftLabel;
    public TextView rightLabel;

    public TextView timeLeftText;
    public TextView timeRightText;

    public RelativeLayout rightContainer, leftContainer;

    public ViewGroup contentContainer;
    public AvatarImageView avatar;

    public FileMessageHolder(Context context, ChatEvent event, ChatLayout.ChatListener listener) {
        super(event, context, listener);
    }

    @Override
    public void bind(ChatEvent event, boolean isSameAuthorNext, boolean isSameAuthorPrevious) {
        hideMenus();
        // The cast throws ClassCastException if this holder is given any event other than
        // FileTransferEvent.
        FileTransferEvent fileEvent = (FileTransferEvent) event;
        bindReaction(fileEvent);
        if (fileEvent.isFromSelf()) {
            rightContainer.setVisibility(View.VISIBLE);
            // The own branch removes the left side with GONE, while the other branch hides the
            // right side with INVISIBLE, which keeps its layout space.
            leftContainer.setVisibility(View.GONE);

            // The formatted raw byte count serves only as input to isArabicText. The displayed
            // value is formatFileSize's output, wrapped with wrapRtl when that test is true.
            String size = UiUtils.formatNumberString(String.valueOf(fileEvent.getFileSize()));
            sizeRightText.setText(FormatUtils.isArabicText(size) ? FormatUtils.wrapRtl(FileUtils.formatFileSize(context, fileEvent.getFileSize())) : FileUtils.formatFileSize(context, fileEvent.getFileSize()));

            // Size in MB compared against 20 MB
            if (fileEvent.getFileSize() / 1048576.0f < 20.0f)
                rightCountText.setText(context.getString(R.string.chat_send_file_drp_dwn_download));
            else
                rightCountText.setText(context.getString(R.string.chat_send_file_drp_dwn_resume));

            // bubble_right is used when the next event has the same author, and the reversed
            // background when this event ends the run.
            if (isSameAuthorNext)
                rightContainer.setBackgroundResource(R.drawable.bubble_right);
            else
                rightContainer.setBackgroundResource(R.drawable.bubble_right_reversed);

        } else {
            leftContainer.setVisibility(View.VISIBLE);
            rightContainer.setVisibility(View.INVISIBLE);

            String size = UiUtils.formatNumberString(String.valueOf(fileEvent.getFileSize()));
            sizeLeftText.setText(FormatUtils.isArabicText(size) ? FormatUtils.wrapRtl(FileUtils.formatFileSize(context, fileEvent.getFileSize())) : FileUtils.formatFileSize(context, fileEvent.getFileSize()));

            // This is the same 20 MB split as the own branch, with 1048576 bytes per MB.
            // 15,000,000 bytes (about 14.3) gets the begin-download label; 25,000,000 (about 23.8)
            // gets the continue label. The float division avoids integer truncation.
            if (fileEvent.getFileSize() / 1048576.0f < 20.0f)
                leftCountText.setText(context.getString(R.string.chat_send_file_drp_dwn_begin_download));
            else
                leftCountText.setText(context.getString(R.string.chat_send_file_drp_dwn_continue_download));

            // The avatar shows only on the last event of an author's run; earlier events keep its
            // space and use the full left bubble.
            if (isSameAuthorNext) {
                avatar.setVisibility(View.INVISIBLE);
                contentContainer.setBackgroundResource(R.drawable.bubble_full_left);
            } else {
                avatar.setVisibility(View.VISIBLE);
                TextAvatar tx = new TextAvatar.TextAvatarBuilder().setText(fileEvent.getAuthorBareJid()).build();
                avatar.applyAvatarModel(tx);

                // bindProfileClick receives the result of isGroupChat called with the author's
                // bare JID.
                bindProfileClick(avatar, listener.isGroupChat(fileEvent.getAuthorBareJid()));

                contentContainer.setBackgroundResource(R.drawable.bubble_full_left_reversed);
            }
        }

        // Only the time on the visible side is updated; the hidden side's time text keeps its
        // previous value.
        if (event.isFromSelf())
            timeRightText.setText(UiUtils.formatTime(context, event.getTimestamp()));
        else
            timeLeftText.setText(UiUtils.formatTime(context, event.getTimestamp()));

    }

    /**
     * Looks up the views bind uses, plus the base class's action buttons, checkBox and menus. The
     * time ids are resolved by name through getIdentifier, so renaming them breaks the lookup
     * without a compile error.
     */
    public void findViews(View view) {
        this.leftContainer = view.findViewById(R.id.chatSendFileContainerLeft);
        this.rightContainer = view.findViewById(R.id.chatSendFileContainerRight);

        this.contentContainer = view.findViewById(R.id.chatSendFileContainer);

        this.timeLeftText =
                view.findViewById(context.getResources().getIdentifier("chat_send_file_time_left", "id", context.getPackageName()));

        this.timeRightText =
                view.findViewById(context.getResources().getIdentifier("chat_send_file_time_right", "id", context.getPackageName()));

        this.sizeRightText = view.findViewById(R.id.chatSendFileSizeRight);
        this.sizeLeftText = view.findViewById(R.id.chatSendFileSizeLeft);

        this.leftCountText = view.findViewById(R.id.chatSendFileCountTextLeft);
        this.rightCountText = view.findViewById(R.id.chatSendFileCountTextRight);

        this.rightButton = view.findViewById(R.id.chatSendFileRight);
        this.leftButton = view.findViewById(R.id.chatSendFileLeft);

        // These labels use the same ids as leftCountText and rightCountText, so each pair refers
        // to one view.
        this.leftLabel = view.findViewById(R.id.chatSendFileCountTextLeft);
        this.rightLabel = view.findViewById(R.id.chatSendFileCountTextRight);
        this.avatar = view.findViewById(R.id.chatSendFileAvatar);

        actionButtonOne = view.findViewById(R.id.msg_action_button_one);
        actionButtonTwo = view.findViewById(R.id.msg_action_button_two);

        checkBox = view.findViewById(R.id.checkboxMessage);
        otherMenu = view.findViewById(R.id.chatMessageMenuOther);
        ownMenu = view.findViewById(R.id.chatMessageMenuOwn);
    }

}

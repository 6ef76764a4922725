/*
 * Handles emoji button taps: a tap is ignored while clickLocked is set; otherwise EMOJI_MENU is
 * marked pending, emojiBusy and menuSwitching are set, both toggle buttons are disabled, and the
 * emoji panel is opened or closed through the controller. When the panel has not been built yet,
 * the keyboard and plus menu are closed instead, and EmojiToggleRunnable builds and opens it 200
 * ms later.
 */
package com.velvevel.talk.new_arch.view.ui.layout.chat;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.talk.utils.UiUtils;

class EmojiToggleListener implements View.OnClickListener {
    final ChatInputLayout chatInputLayout;
    final ViewGroup group;

    EmojiToggleListener(ChatInputLayout chatInputLayout, ViewGroup viewGroup) {
        this.chatInputLayout = chatInputLayout;
        group = viewGroup;
    }

    @Override
    public void onClick(View view) {
        if (chatInputLayout.clickLocked) return;
        chatInputLayout.pendingMenuType = ChatInputLayout.EMOJI_MENU;
        chatInputLayout.menuSwitching = true;
        chatInputLayout.emojiBusy = true;

        UiUtils.setViewsEnabled(chatInputLayout.toggleViews, false);

        if (chatInputLayout.emojiLayout != null) {
            if (chatInputLayout.emojiLayout.getVisibility() == View.VISIBLE) {
                chatInputLayout.panelController.closeEmojiPanel();
            } else {
                chatInputLayout.panelController.closeAllPanels();
                chatInputLayout.panelController.openEmojiPanel();
            }
        } else {
            chatInputLayout.panelController.toggleKeyboard(false);

            if (chatInputLayout.chatMenuPlus.getVisibility() == View.VISIBLE) {
                chatInputLayout.panelController.closePlusMenu();
            }
        }

        new Handler().postDelayed(new EmojiToggleRunnable(this), 50 + 150);

        // The listener is told on every accepted tap, before the delayed runnable runs.
        chatInputLayout.chatListener.onExpandBottomBar();
    }
}

/*
 * Runs 200 ms after an emoji tap: on first use it builds the emoji layout and opens it through the
 * controller, then clears menuSwitching in every case.
 */
package com.velvevel.talk.new_arch.view.ui.layout.chat;

class EmojiToggleRunnable implements Runnable {
    final EmojiToggleListener toggleListener;

    EmojiToggleRunnable(EmojiToggleListener emojiToggleListener) {
        toggleListener = emojiToggleListener;
    }

    @Override
    public void run() {
        ChatInputLayout chatInputLayout = toggleListener.chatInputLayout;
        if (chatInputLayout.emojiLayout == null) {
            chatInputLayout.initEmojiLayout(toggleListener.group);
            chatInputLayout.panelController.openEmojiPanel();
        }

        chatInputLayout.menuSwitching = false;
    }
}

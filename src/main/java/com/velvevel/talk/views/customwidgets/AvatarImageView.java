/*
 * Avatar view that reads the signed-in user's name with domain from the app-wide session, and can
 * show a text avatar built from a conversation id.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.torlarex.avatarslib.widgets.AvatarImageViewBase;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;

public class AvatarImageView extends AvatarImageViewBase {

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the avatar of the conversation a call belongs to.
     */
    public void setupCallAvatar(String conversationId) {
        applyAvatarModel(new TextAvatar.TextAvatarBuilder().setText(conversationId).build());
    }

    @Override
    protected String getCurrentUsernameWithDomain() {
        try {
            // If the session lookup throws a TalkException, the stack trace is printed and null is
            // returned instead of the name.
            return AppContainer.getInstance().getUserSession().getCurrentUser().getUsernameWithDomain();
        } catch (TalkException exception) {
            exception.printStackTrace();
        }
        return null;
    }
}

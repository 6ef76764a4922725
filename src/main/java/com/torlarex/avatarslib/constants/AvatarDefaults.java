package com.torlarex.avatarslib.constants;

import com.torlarex.avatarslib.R;

/**
 * The placeholders shown while an avatar loads (or when there is none): the unknown-user icon for
 * people and the circle icon for group chats. An avatar source that keeps these values keeps the
 * loader's current placeholder.
 */
public class AvatarDefaults {

    public static final int unknownAvatarIcon = R.drawable.al_icn_user_unknown_avatar;

    public static final int gcCircleIcon = R.drawable.al_icn_gc_circle_small;

    private AvatarDefaults() {
    }
}

/*
 * Text avatar holding text, an enabled flag, a timeout, a size and a callback, all fixed at
 * construction and read through getters. Subclasses pass their own AvatarType through the
 * protected constructor, while the nested builder always produces CONVERSATION.
 */
package com.torlarex.avatarslib.widgets.avatarimageload;

public class TextAvatar extends AvatarSource {

    private final boolean enabled;
    private final String text;
    private final long timeout;
    private final int height;
    private final int width;
    private final Runnable callback;

    protected TextAvatar(AvatarType avatarType, String text, boolean enabled, long timeout,
                         int width, int height, Runnable callback) {
        super(avatarType);
        this.text = text;
        this.enabled = enabled;
        this.timeout = timeout;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    public String getText() {
        return text;
    }

    /**
     * TextAvatarBuilder has no callback setter, so instances it builds return null here.
     */
    public Runnable getCallback() {
        return callback;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class TextAvatarBuilder {

        private String text;
        private Runnable callback;
        /**
         * timeout has no setter, so built instances report 0; width and height default to -1 when
         * unset.
         */
        private long timeout;
        /**
         * Enabled defaults to true unless setEnabled(false) is called.
         */
        private boolean enabled = true;
        private int width = -1;
        private int height = -1;

        public TextAvatarBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public TextAvatarBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public TextAvatarBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public TextAvatarBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public TextAvatar build() {
            return new TextAvatar(AvatarType.CONVERSATION, text, enabled, timeout, width, height, callback);
        }

    }

}

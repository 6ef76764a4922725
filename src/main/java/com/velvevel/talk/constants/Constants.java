package com.velvevel.talk.constants;

/**
 * Folders for trimmed videos and the reason codes of the call feedback form.
 * VIDEO_DIRECTORY is the external app folder trimmed videos for a contact are written to;
 * VIDEO_TRIM_FOLDER is appended to the app's private files dir for videos trimmed in a chat.
 * The feedback reasons are the form's 6 checkboxes in order (AppConstants holds the texts).
 */
public final class Constants {

    public static final String VIDEO_DIRECTORY = AppConstants.woowDirectory + "/videos";
    public static final String VIDEO_TRIM_FOLDER = "/video_trim";

    public static final String[] AUDIO_FEEDBACK_REASONS = AppConstants.callIssueReasons;
    public static final String[] VIDEO_FEEDBACK_REASONS = AppConstants.videoIssueReasons;

    private Constants() {
    }
}

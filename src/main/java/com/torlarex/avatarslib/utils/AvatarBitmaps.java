package com.torlarex.avatarslib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.avatarslib.AvatarConfig;
import com.torlarex.avatarslib.domain.model.ContactKey;
import com.torlarex.avatarslib.domain.model.Gender;
import com.torlarex.avatarslib.domain.model.enums.AvatarType;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * Avatar ids and keys, and the bitmaps the library draws itself: initials, unread count and group
 * chat participants count. Generated bitmaps are returned as PNG bytes, ready to be stored.
 */
public class AvatarBitmaps {

    private static final int COLOR_MALE = 0xFF4A90D9;
    private static final int COLOR_FEMALE = 0xFFE0648B;
    private static final int COLOR_OTHER = 0xFF9E9E9E;
    private static final int COLOR_COUNT = 0xFFE53935;
    private static final int COLOR_PARTICIPANTS = 0xFF546E7A;
    /** Size of the count badges, in dp. */
    private static final int BADGE_SIZE_DP = 20;

    private AvatarBitmaps() {
    }

    /** Removes the surrounding double quotes of an ETag: "\"abc\"" gives "abc". Null stays null. */
    public static String stripQuotes(String text) {
        if (text == null) {
            return null;
        }
        String result = text.trim();
        if (result.startsWith("W/")) {
            result = result.substring(2);
        }
        if (result.length() >= 2 && result.startsWith("\"") && result.endsWith("\"")) {
            result = result.substring(1, result.length() - 1);
        }
        return result;
    }

    /**
     * The avatar id of a user or room: the bare id without surrounding blanks and without a
     * "/resource" part, so that the same contact always maps to the same files and rows.
     */
    public static String cleanText(String text) {
        if (text == null) {
            return null;
        }
        String result = text.trim();
        int resource = result.indexOf('/');
        if (resource >= 0) {
            result = result.substring(0, resource);
        }
        return result;
    }

    /**
     * The key observers use for an avatar. A null type stands for a user (whose avatar is an image or
     * initials); the type keeps the keys of other kinds with the same name apart.
     */
    public static ContactKey createAvatarKey(String name, AvatarType avatarType) {
        String id = avatarType == null ? name : avatarType.name() + ":" + name;
        return new ContactKey(id, name, avatarType);
    }

    /**
     * A round avatar with up to two initials of the label, coloured by gender. Returns null for an
     * empty size.
     */
    public static byte[] createInitialsAvatar(String label, Gender gender, int width, int fontSize) {
        if (width <= 0) {
            return null;
        }
        int background;
        if (gender == Gender.MALE) {
            background = COLOR_MALE;
        } else if (gender == Gender.FEMALE) {
            background = COLOR_FEMALE;
        } else {
            background = COLOR_OTHER;
        }
        AvatarConfig config = getConfig();
        return drawCircleWithText(width, background, getInitials(label), fontSize,
                config != null ? config.getInitialsTypeface() : null);
    }

    /** A small red badge with the count ("99+" above 99). */
    public static byte[] createUnreadCountAvatar(String count) {
        AvatarConfig config = getConfig();
        int size = badgeSize(config);
        return drawCircleWithText(size, COLOR_COUNT, formatCount(count), size / 2,
                config != null ? config.getUnreadCountTypeface() : null);
    }

    /** A small badge with the number of participants of a group chat. */
    public static byte[] createGcParticipantsAvatar(String count) {
        AvatarConfig config = getConfig();
        int size = badgeSize(config);
        return drawCircleWithText(size, COLOR_PARTICIPANTS, formatCount(count), size / 2,
                config != null ? config.getParticipantsCountTypeface() : null);
    }

    /** "John Smith" gives "JS", "john" gives "J", an empty label "?". */
    static String getInitials(String label) {
        if (TextUtils.isEmpty(label) || label.trim().isEmpty()) {
            return "?";
        }
        String[] words = label.trim().split("\\s+");
        StringBuilder initials = new StringBuilder();
        for (String word : words) {
            if (!word.isEmpty()) {
                initials.appendCodePoint(word.codePointAt(0));
            }
            if (initials.codePointCount(0, initials.length()) == 2) {
                break;
            }
        }
        return initials.toString().toUpperCase(Locale.getDefault());
    }

    private static String formatCount(String count) {
        if (count == null) {
            return "";
        }
        try {
            return Integer.parseInt(count.trim()) > 99 ? "99+" : count.trim();
        } catch (NumberFormatException e) {
            return count.trim();
        }
    }

    private static AvatarConfig getConfig() {
        try {
            return AvatarBitmapsManager.getInstance().getConfig();
        } catch (RuntimeException notInitialized) {
            return null;
        }
    }

    private static int badgeSize(AvatarConfig config) {
        DisplayMetrics metrics = config != null ? config.getDisplayMetrics() : null;
        float density = metrics != null ? metrics.density : 1f;
        return Math.max(1, Math.round(BADGE_SIZE_DP * density));
    }

    private static byte[] drawCircleWithText(int size, int background, String text, int textSize, Typeface typeface) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(background);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, circlePaint);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize > 0 ? textSize : size / 2f);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, size / 2f, size / 2f + bounds.height() / 2f - bounds.bottom, textPaint);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}

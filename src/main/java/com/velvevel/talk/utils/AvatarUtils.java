package com.velvevel.talk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Avatars as notification large icons: scaled to the system's large-icon size and cut to a
 * circle.
 */
public class AvatarUtils {

    /** The avatar as a round bitmap of the notification large-icon size; null for null. */
    public static Bitmap toNotificationAvatar(Context context, Bitmap avatar) {
        if (avatar == null) {
            return null;
        }
        Resources res = context.getResources();
        int width = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        int height = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        int size = Math.max(1, Math.min(width, height));
        Bitmap scaled = Bitmap.createScaledBitmap(avatar, size, size, true);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    public static Bitmap getNotificationIcon(Context context, Bitmap avatar) {
        return toNotificationAvatar(context, avatar);
    }
}

package com.velvevel.talk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.pojos.ws.UserLogPromotion;

import java.io.File;

/**
 * Where a promotion's downloaded images live: files/.promotions/&lt;id&gt;/avatar.&lt;ext&gt; and
 * promoImage.&lt;ext&gt;, the extension taken from the image url (as FileUtils.getPromotionImagePath
 * does for the backend's promotion type), and a small memory cache of the decoded bitmaps.
 */
public class PromotionPathResolver {

    private static final LruCache<String, Bitmap> BITMAPS = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** Path of the promotion's avatar (isAvatar) or promo image; the directory is created. */
    public static String resolvePath(UserLogPromotion promotion, boolean isAvatar) {
        File dir = new File(WoowApplication.getAppContext().getFilesDir(), ".promotions" + File.separator + promotion.getId());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String url = isAvatar
                ? promotion.getContent().getPreview().getAvatarUrl()
                : promotion.getContent().getPayload().getImage();
        String fileName = isAvatar ? "avatar" : "promoImage";
        String extension = url == null ? "" : url.substring(url.lastIndexOf('.') + 1);
        return dir.getPath() + File.separator + fileName + "." + extension;
    }

    /**
     * Decodes the image file at path, cached under key. A positive width/height samples the image
     * down to about that size. The remaining flags of the old image manager are not used.
     */
    public static Bitmap loadBitmap(Context context, String key, String path, int width, int height, boolean... flags) {
        if (path == null) {
            return null;
        }
        Bitmap cached = BITMAPS.get(key);
        if (cached != null && !cached.isRecycled()) {
            return cached;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null && key != null) {
            BITMAPS.put(key, bitmap);
        }
        return bitmap;
    }
}

/*
 * Gson-mapped promotion entry (id, creation time, content, name, topic) that also locates its
 * avatar and promo image files on disk and loads them. Paths come from
 * PromotionPathResolver.resolvePath, called with true for the avatar and false for the promo
 * image, and the bitmap getters load those paths through PromotionPathResolver.loadBitmap. Each
 * image is handled only when content, the relevant sub-object and its URL or image string are all
 * present and non-empty.
 */
package com.velvevel.talk.pojos.ws;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.PromotionPathResolver;

import java.io.File;

public class UserLogPromotion {
    @SerializedName("id")
    private String id;

    @SerializedName("created")
    private long created;

    @SerializedName("content")
    private Promotion content;

    @SerializedName("name")
    private String name;

    @SerializedName("topic")
    private String topic;

    public UserLogPromotion() {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public Promotion getContent() {
        return content;
    }

    public void setContent(Promotion content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public boolean isAvatarDownloaded() {
        // Content, its preview and a non-empty avatar URL must all be present before a path is
        // resolved; the answer is then whether that file exists.
        if( content != null && content.getPreview() != null && !TextUtils.isEmpty(content.getPreview().getAvatarUrl()) ) {
            return new File(PromotionPathResolver.resolvePath(this, true)).exists();
        }
        // No avatar URL means there is nothing to fetch, so this case reports true.
        return true;
    }

    /**
     * Returns the resolved path without checking that the file exists, and null when the same
     * guard as in isAvatarDownloaded fails.
     */
    public String getAvatarPathOnDisk() {
        if( content != null &&
                content.getPreview() != null &&
                !TextUtils.isEmpty(content.getPreview().getAvatarUrl()) ) {
            return PromotionPathResolver.resolvePath(this, true);
        }
        return null;
    }

    public Bitmap getAvatarBitmap(final Context context) {
        // The path is resolved twice, once for this check and once as the argument; with no avatar
        // URL this returns null without calling loadBitmap.
        if( !TextUtils.isEmpty(getAvatarPathOnDisk()))
            return PromotionPathResolver.loadBitmap(
                    context,
                    this.id + "avatar",
                    getAvatarPathOnDisk(),
                    0,
                    0,
                    false,
                    true,
                    false,
                    true,
                    false,
                    false
            );
        return null;
    }

    /**
     * Same pattern for the payload image with resolvePath flag false; a missing payload or an
     * empty image string reports true.
     */
    public boolean isPromoImageDownloaded() {
        if( content != null && content.getPayload() != null && !TextUtils.isEmpty(content.getPayload().getImage())) {
            return new File(PromotionPathResolver.resolvePath(this, false)).exists();
        }
        return true;
    }

    /**
     * Path only, with no existence check; null when content, payload or image is missing.
     */
    public String getPromoImagePathOnDisk() {
        if( content != null &&
                content.getPayload() != null &&
                !TextUtils.isEmpty(content.getPayload().getImage())) {
            return PromotionPathResolver.resolvePath(this, false);
        }
        return null;
    }

    /**
     * Differs from the avatar call only in the "promoImg" suffix on the id and in passing false
     * for every boolean argument.
     */
    public Bitmap getPromoImageBitmap(final Context context) {
        if( !TextUtils.isEmpty(getPromoImagePathOnDisk()))
            return PromotionPathResolver.loadBitmap(
                    context,
                    this.id + "promoImg",
                    getPromoImagePathOnDisk(),
                    0,
                    0,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false
            );
        return null;
    }
}

/*
 * Exposes a native cloud file notification to Java: every getter and setter passes pThis to the
 * matching static call on ICloudFileNotificationNative, and number, string and boolean results
 * come back unchanged. Author, conversation, reply target and timestamp come back as native
 * pointers and are wrapped with the one-argument CreateInstance of JidImpl, HistoryItemImpl or
 * DateTimeImpl. Instances are made only through CreateInstance, which turns a zero pointer into
 * null. The ownership flag given there decides whether Release or finalization frees the native
 * object.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.ICloudFileNotification;
import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.jni.ICloudFileNotificationNative;
import com.velvevel.talk.api.utils.TypeCast;

public class CloudFileNotificationImpl extends BaseImpl implements ICloudFileNotification {

    /**
     * Private so wrappers are built only through CreateInstance, which checks for zero first;
     * BaseImpl would otherwise throw NullPointerException for a zero pointer.
     */
    private CloudFileNotificationImpl(long ptr, boolean should_release) {
        super(ptr, should_release);
    }
    
    /**
     * Wraps a native object without taking ownership of it.
     * @param ptr - object pointer.
     * @return - CloudFileNotificationImpl java object, or null for a null pointer.
     */
    public static CloudFileNotificationImpl CreateInstance(long ptr) {
        return CloudFileNotificationImpl.CreateInstance(ptr, false);
    }

    /**
     * Wraps a native object.
     * @param ptr - object pointer.
     * @param should_release - whether the wrapper releases the native object.
     * @return - CloudFileNotificationImpl java object, or null for a null pointer.
     */
    public static CloudFileNotificationImpl CreateInstance(long ptr, boolean should_release) {
        
        // Returning null here keeps a zero pointer from reaching BaseImpl, whose constructor logs
        // an error and throws for it.
        if (ptr == 0) {
            return null;
        }
        
        return new CloudFileNotificationImpl(ptr, should_release);
    }
    
    /**
     * Reached only from BaseImpl.destroyObject, and only when this instance was created with
     * should_release true.
     */
    @Override
    protected void NativeRelease(long pThis) {
        
        //Release the native object.
        ICloudFileNotificationNative.Release(pThis);
    }
    
    @Override
    public IJid AuthorID() {
        
        // The native call yields a pointer, which the one-argument JidImpl.CreateInstance wraps;
        // ConversationID below follows the same path.
        return JidImpl.CreateInstance(ICloudFileNotificationNative.AuthorID(pThis));
    }

    @Override
    public IJid ConversationID() {
        
        return JidImpl.CreateInstance(ICloudFileNotificationNative.ConversationID(pThis));
    }

    @Override
    public long Duration() {
        
        return ICloudFileNotificationNative.Duration(pThis);
    }

    @Override
    public String Hash() {
        
        return ICloudFileNotificationNative.Hash(pThis);
    }

    @Override
    public long Height() {
        
        return ICloudFileNotificationNative.Height(pThis);
    }

    @Override
    public String Id() {
        
        return ICloudFileNotificationNative.Id(pThis);
    }

    @Override
    public String MimeType() {
        
        return ICloudFileNotificationNative.MimeType(pThis);
    }

    @Override
    public String Name() {
        
        return ICloudFileNotificationNative.Name(pThis);
    }

    @Override
    public IHistoryItem RepliedTo() {
        
        // The replied-to item is rebuilt as a Java wrapper from the returned pointer by
        // HistoryItemImpl.CreateInstance.
        return HistoryItemImpl.CreateInstance(ICloudFileNotificationNative.RepliedTo(pThis));
    }

    @Override
    public boolean SetConversationID(IJid conversationID) {
        
        // The Java Jid is turned into its native pointer with TypeCast.ToNative before the call,
        // and the boolean returned is whatever the native setter reports.
        return ICloudFileNotificationNative.SetConversationID(pThis, TypeCast.ToNative(conversationID));
    }

    @Override
    public void SetDuration(long duration) {
        
        ICloudFileNotificationNative.SetDuration(pThis, duration);
    }

    @Override
    public boolean SetHash(String hash) {
        
        return ICloudFileNotificationNative.SetHash(pThis, hash);
    }

    @Override
    public void SetHeight(long height) {
        
        ICloudFileNotificationNative.SetHeight(pThis, height);
    }

    @Override
    public boolean SetId(String id) {
        
        return ICloudFileNotificationNative.SetId(pThis, id);
    }

    @Override
    public boolean SetMimeType(String mimeType) {
        
        return ICloudFileNotificationNative.SetMimeType(pThis, mimeType);
    }

    @Override
    public boolean SetName(String name) {
        
        return ICloudFileNotificationNative.SetName(pThis, name);
    }

    @Override
    public void SetSize(long size) {
        
        ICloudFileNotificationNative.SetSize(pThis, size);
    }

    @Override
    public boolean SetThumbnailUrl(String thumbnailUrl) {
        
        return ICloudFileNotificationNative.SetThumbnailUrl(pThis, thumbnailUrl);
    }

    @Override
    public boolean SetUrl(String url) {
        
        return ICloudFileNotificationNative.SetUrl(pThis, url);
    }

    @Override
    public void SetWidth(long width) {
        
        ICloudFileNotificationNative.SetWidth(pThis, width);
    }

    @Override
    public long Size() {
        
        return ICloudFileNotificationNative.Size(pThis);
    }

    @Override
    public String ThumbnailUrl() {
        
        return ICloudFileNotificationNative.ThumbnailUrl(pThis);
    }

    @Override
    public IDateTime Timestamp() {
        
        // The timestamp comes back as a native pointer and is wrapped by
        // DateTimeImpl.CreateInstance rather than converted to a Java date type.
        return DateTimeImpl.CreateInstance(ICloudFileNotificationNative.Timestamp(pThis));
    }

    @Override
    public String Url() {
        
        return ICloudFileNotificationNative.Url(pThis);
    }

    @Override
    public long Width() {
        
        return ICloudFileNotificationNative.Width(pThis);
    }
}

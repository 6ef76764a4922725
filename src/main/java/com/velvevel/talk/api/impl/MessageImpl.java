/*
 * Wraps a native message handle and sends each getter and setter to IMessageNative with pThis.
 * Returned handles are wrapped in JidImpl, DateTimeImpl or HistoryItemImpl, and the native int
 * type is mapped to MESSAGE_TYPE. Instances come only from CreateInstance, which gives null for a
 * 0 handle.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IMessage;
import com.velvevel.talk.api.datatypes.MESSAGE_TYPE;
import com.velvevel.talk.api.jni.IMessageNative;
import com.velvevel.talk.api.utils.TypeCast;

public class MessageImpl extends BaseImpl implements IMessage {
    private MessageImpl(long instance, boolean bShouldDestroy)
    {
        super(instance , bShouldDestroy);
    }

    /**
     * The one-argument form passes false as bShouldDestroy.
     */
    public static MessageImpl CreateInstance(long instance) {
        return CreateInstance(instance, false);
    }

    public static MessageImpl CreateInstance(long instance, boolean bShouldDestroy)
    {
        // A 0 handle means no message, so callers must check for null.
        if (instance == 0) return null;
        return new MessageImpl(instance, bShouldDestroy);
    }

    @Override
	protected void NativeRelease(long instance) {
        IMessageNative.Release(instance);
	}

    //START MEMBERS
    /*IMessage*/
    public IJid AuthorID()
    {
        return JidImpl.CreateInstance(IMessageNative.AuthorID(this.pThis));
    }
    public String Body()
    {
        return IMessageNative.Body(this.pThis);
    }
    public IJid ConversationID()
    {
        return JidImpl.CreateInstance(IMessageNative.ConversationID(this.pThis));
    }
    public String Id()
    {
        return IMessageNative.Id(this.pThis);
    }
    public boolean Modified()
    {
        return IMessageNative.Modified(this.pThis);
    }
    public IDateTime ModifiedTimestamp()
    {
        return DateTimeImpl.CreateInstance(IMessageNative.ModifiedTimestamp(this.pThis));
    }
    public IHistoryItem RepliedTo()
    {
        return HistoryItemImpl.CreateInstance( IMessageNative.RepliedTo(this.pThis) );
    }
    public boolean SetBody(String body)
    {
        return IMessageNative.SetBody(this.pThis, body);
    }
    public boolean SetConversationID(IJid jid)
    {
        // TypeCast.ToNative turns the jid wrapper into the native value the setter expects.
        return IMessageNative.SetConversationID(this.pThis, TypeCast.ToNative(jid));
    }
    public boolean SetId(String id)
    {
        return IMessageNative.SetId(this.pThis, id);
    }
    public boolean SetXHTMLBody(String body)
    {
        return IMessageNative.SetXHTMLBody(this.pThis, body);
    }
    public IDateTime Timestamp()
    {
        return DateTimeImpl.CreateInstance(IMessageNative.Timestamp(this.pThis));
    }
    public MESSAGE_TYPE Type()
    {
        // The native int is mapped to the MESSAGE_TYPE enum via get.
        return MESSAGE_TYPE.get( IMessageNative.Type(this.pThis) );
    }
    public String XHTMLBody()
    {
        return IMessageNative.XHTMLBody(this.pThis);
    }
    //END MEMBERS
}

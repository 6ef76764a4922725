/*
 * Wraps a native file-transfer history item handle as an IFileTransferHistoryItem. Author,
 * conversation, id, name, size and timestamp are each read through a static
 * IFileTransferHistoryItemNative call on the stored handle, and nothing is cached in Java.
 * Instances come only from the static factories, because the constructor is private; the factories
 * turn a zero handle into null.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IFileTransferHistoryItem;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.jni.IFileTransferHistoryItemNative;

public class FileTransferHistoryItemImpl extends BaseImpl implements IFileTransferHistoryItem {

	private FileTransferHistoryItemImpl(long pThis, boolean bReferenced) {
		super(pThis, bReferenced);
	}
	
	/**
	 * Delegates to the two-argument factory with bReferenced false, so a zero handle still yields
	 * null.
	 */
	public static FileTransferHistoryItemImpl CreateInstance(long pThis) {
		return CreateInstance(pThis, false);
	}

	@Override
	public IJid AuthorID() {
		// Each call queries the native side again, and the returned jid handle is wrapped by
		// JidImpl.
		return JidImpl.CreateInstance(IFileTransferHistoryItemNative.AuthorID(pThis));
	}

	@Override
	public IJid ConversationID() {
		return JidImpl.CreateInstance(IFileTransferHistoryItemNative.ConversationID(pThis));
	}

	@Override
	public String Id() {
		return IFileTransferHistoryItemNative.Id(pThis);
	}

	@Override
	public String Name() {
		return IFileTransferHistoryItemNative.Name(pThis);
	}

	@Override
	protected void NativeRelease(long pThis) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public long Size() {
		return IFileTransferHistoryItemNative.Size(pThis);
	}

	@Override
	public IDateTime Timestamp() {
		return DateTimeImpl.CreateInstance(IFileTransferHistoryItemNative.Timestamp(pThis));
	}
	
	/**
	 * Zero means there is no native object, so returning null lets
	 * HistoryItemImpl.ToIFileTransferHistoryItem pass a zero conversion result on as null rather
	 * than as a wrapper around an empty handle.
	 */
	public static FileTransferHistoryItemImpl CreateInstance(long pThis, boolean bReferenced) {
		if (pThis == 0) {
			return null;
		}
		
		return new FileTransferHistoryItemImpl(pThis, bReferenced);
	}
}

/*
 * Java side of a native peer-to-peer file sharing object: calls are forwarded to native functions
 * through the handle pThis, and the object registers itself with that handle on construction. The
 * Signal methods wrap each new native session once and cache it by id. They forward creation and
 * destruction to listeners, and the cached wrapper can be looked up by id until it is destroyed.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IFileShareSession;
import com.velvevel.talk.api.IFileSharingP2P;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.datatypes.FILE_SHARING_P2P_ERROR_CODES;
import com.velvevel.talk.api.jni.IFileShareSessionNative;
import com.velvevel.talk.api.jni.IFileSharingP2PNative;
import com.velvevel.talk.api.listeners.IFileSharingP2PListener;
import com.velvevel.talk.api.utils.TypeCast;

import java.util.ArrayList;
import java.util.HashMap;

public class FileSharingP2PImpl extends BaseImpl implements IFileSharingP2P {

    /**
     * Maps session id to its wrapper; entries are added on creation and removed on destruction,
     * and this map is the only source for GetIFileShareSessionById.
     */
    private final HashMap<String, IFileShareSession> fs_session_map = new HashMap<>();
    private final ArrayList<IFileSharingP2PListener> listenersArray = new ArrayList<>();

    public FileSharingP2PImpl(long obj) {
        super(obj, false);
        IFileSharingP2PNative.AttachJavaObject(obj,this);
    }

    @Override
    public void AddListener(IFileSharingP2PListener listener) {
        listenersArray.add(listener);
    }

    @Override
    public long CreateGroup(IJid members) {
        return IFileSharingP2PNative.CreateGroup(pThis, TypeCast.ToNative(members));
    }

    @Override
    public IFileShareSession GetIFileShareSessionById(String session_id) {
        // Returns null for ids never created or already destroyed.
        return fs_session_map.get(session_id);
    }

    @Override
    public boolean IsInitialized() {
        return IFileSharingP2PNative.IsInitialized(pThis);
    }

    @Override
    protected void NativeRelease(long handle) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void RemoveListener(IFileSharingP2PListener listener) {
        listenersArray.remove(listener);
    }

    @Override
    public FILE_SHARING_P2P_ERROR_CODES SendFile(IJid member, String path) {
        // A chat room id of 0 is passed when none is given.
        return SendFile(member,path,0);
    }

    @Override
    public FILE_SHARING_P2P_ERROR_CODES SendFile(IJid member, String path, long chat_room_id) {
        // The native integer result is mapped to the error code enum.
        return FILE_SHARING_P2P_ERROR_CODES.get(IFileSharingP2PNative.SendFile(pThis, TypeCast.ToNative(member), path, chat_room_id));
    }

    protected void SignalOnFileSharingSessionCreate(long session) {
        IFileShareSession filesession = FileShareSessionImpl.CreateInstance(session);
        fs_session_map.put(filesession.GetId(),filesession);

        for (IFileSharingP2PListener listener : listenersArray) {
            listener.OnFileSharingSessionCreate(filesession);
        }
    }

    protected void SignalOnFileSharingSessionDestroy(long session) {
        String file_session_id = IFileShareSessionNative.GetId(session);
        IFileShareSession filesession = fs_session_map.get(file_session_id);

        // Listeners are notified before the entry is removed, so during the callback the session
        // can still be found by id.
        for (IFileSharingP2PListener listener : listenersArray) {
            listener.OnFileSharingSessionDestroy(filesession);
        }

        fs_session_map.remove(file_session_id);
    }
}

/*
 * Static JNI bindings for the client's core native object. Alloc takes the WoowTalkImpl class and
 * returns a long handle, and every other method takes such a handle first. Those methods cover
 * login and logout; configuration of server, device, logging and proxy; requests for history,
 * roster, rooms and settings; and sending messages, stickers, files and updates. Other native
 * objects are exchanged as long handles, and lists of them as long arrays.
 */
package com.velvevel.talk.api.jni;

import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.impl.WoowTalkImpl;

/**
 *	This class purpose is to map the native methods of the c++ IWoowTalk
 *	interface
 */

public class IWoowTalkNative {

	/**
	 * The private constructor leaves only the static native methods usable.
	 */
	private IWoowTalkNative() {
	}

	public static native long AddConversationParticipant(long handle,
			long conversationJID, String requestId);

	/**
	 * Alloc is the only method here that takes no handle: it receives the WoowTalkImpl class
	 * object and returns a long.
	 */
	public static native long Alloc(Class<WoowTalkImpl> woowTalkImpl);

	public static native String ApiVersion(long handle);

	/**
	 * AttachObject passes an IWoowTalk reference to native code together with the handle.
	 */
	public static native void AttachObject(long handle, IWoowTalk woowTalk);

	public static native int GetClientCapabilityVersion(long handle,
			int capability);

	/**
	 * GetFactory, GetMediaEngine, GetProxySettings and GetLoggedJid return further handles as
	 * longs, the same long form that IFactoryNative and IMediaEngineNative take.
	 */
	public static native long GetFactory(long handle);

	public static native long GetLoggedJid(long handle);

	public static native long GetMediaEngine(long handle);

	public static native long GetProxySettings(long handle);

	public static native boolean HideMessages(long handle, 
			long ojbHandle, long[] ids);

	public static native boolean Login(long handle, String username,
			String password);

	public static native boolean Logout(long handle);

	public static native boolean PrivateSessionFileEncryption(long handle,
			long jid, String password, String filePath, boolean isEncrypting);
	
	public static native boolean PushReadNotification(long handle, 
			long jid); 
	
	public static native boolean PushStatus(long handle, long messageID);

	public static native void Release(long handle);

	public static native boolean RemoveConversationParticipant(long handle,
			long conversationJID);

	public static native boolean RenameConversation(long handle,
			long conversationJID);

	public static native boolean RequestAddressBook(long handle,
			long addressBookRequest);

	public static native boolean RequestContactInfoList(long handle,
			long contactInfoRequest);

	public static native boolean RequestContactPresence(long handle,
			long[] roomJids);

	public static native boolean RequestConversationHistory(long handle,
			long histRequestObj);
	
	public static native boolean RequestConversationInfo(long handle,
			long jid);

	/**
	 * The last conversation timestamp is split into seconds and a fraction, both longs, followed
	 * by an int tryType and a long requestId.
	 */
	public static native boolean RequestConversationsList(long handle, 
			long lastConvTimestampSeconds, long lastConvTimestampFrac, 
			int tryType, long requestId);

	public static native boolean RequestEditHideUpdates(long handle, 
			long from, long to);
	
	public static native boolean RequestFollowupList(long handle,
			long request);

	/**
	 * The history item is addressed by a jid handle, seconds, a message ID and a unique ID.
	 * StoreHistoryLocalMetadata takes the same four values in the same order, before its metadata
	 * String.
	 */
	public static native boolean RequestLocalHistoryItem(long handle,
			long jid, long seconds, String messageID, long uniquedID);

	public static native boolean RequestPrivacy(long handle,
			long requstId);

	public static native boolean RequestRoomList(long handle,
			long roomRequest);

	public static native boolean RequestRoster(long handle,
			long requestId);

	public static native boolean RequestUserSettings(long handle);

	public static native boolean SendAddressBookItemUpdate(long handle,
			long addressBookUpdate);

	public static native boolean SendChatStateNotificationMessage(long handle,
			long chatState);

	public static native boolean SendContactInfoUpdate(long handle,
			long contactInfoRequest);

	public static native boolean SendConversationSeen(long handle,
			long conversationID);

	public static native boolean SendFollowupUpdate(long handle,
			long followupUpdate);

	/**
	 * The Send methods for a geolocation, message, cloud file, shared contact, shared tournament
	 * and sticker return an int. The two private-session sends return a String, and the remaining
	 * Send methods return a boolean.
	 */
	public static native int SendGeoLocation(long handle,
			long geoLocation);

	public static native boolean SendGroupOrder(long handle,
			String[] conversationsOrderedGIDsArray);

	public static native int SendMessage(long handle, long msg);

	/**
	 * The C-style declarator long privacyItemArray[] is the same type as long[]; likewise
	 * rosterItemArray.
	 */
	public static native boolean SendPrivacyItemsUpdate(long handle,
			long privacyItemArray[]);

	public static native String SendPrivateScreenshotTaken(long handle,
			long objHandle);

	public static native String SendPrivateSessionNotification(long handle,
			long objHandle);

	public static native boolean SendRosterGroupUpdate(long handle,
			String originalName, String updatedName);

	public static native boolean SendRosterUpdate(long handle,
			long rosterItemArray[]);

	public static native int SendSharedCloudFile(long handle,
			long cloudFile);

	public static native int SendSharedContact(long handle, 
			long sharedContact);
	public static native int SendSharedTournament(long handle,
			long sharedTournament);

	public static native int SendSticker(long handle,
			long stickerNotification);

	public static native boolean SendSubscription(long handle,
			long subscription);

	public static native boolean SendUserSettingsUpdate(long handle,
			long[] objHandles);

	public static native boolean SetAPICachingPath(long handle,
			String cachePath);

	public static native void SetAppIdentifier(long handle, String appName,
			String appVersion);

	public static native boolean SetConnectionServer(long handle,
			String server, int port);

	public static native boolean SetDeviceID(long handle, String deviceID, 
			int deviceType, String deviceName);

	/**
	 * SetLogToFile and SetXMPPDumpToFile each have an overload with a long maxFileSize, while the
	 * shorter form passes no size limit to native code.
	 */
	public static native boolean SetLogToFile(long handle, String filePath);

	public static native boolean SetLogToFile(long handle, String filePath,
			long maxFileSize);

	public static native boolean SetLogsEncryptionKey(long handle, 
			String encKey);

	public static native boolean SetProxySettings(long handle, 
			long proxySettings);

	public static native boolean SetXMPPDumpToFile(long handle, String filePath);

	public static native boolean SetXMPPDumpToFile(long handle, String filePath,
			long maxFileSize);

	public static native boolean StoreHistoryLocalMetadata(long handle, 
			long jid, long seconds, String messageID, long uniqueID,
			String metadata);

	public static native boolean StreamEncryptionPrivateSessionInit(long handle,
			long jid, long type, boolean password);

	public static native boolean UserInOfflineMode(long handle);

	public static native boolean UserLoggedIn(long handle);
}

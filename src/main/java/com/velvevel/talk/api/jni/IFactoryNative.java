/*
 * Static JNI bindings to a native factory: each method takes the factory's handle as its first
 * long and returns another long handle for the object it creates or copies. Copy methods also take
 * the handle of an existing object, Create methods take either nothing or initial field values,
 * and CreateIReplyTo methods take the handle of the item being replied to. Handles are plain
 * longs, so Java does no type checking, and a handle of the wrong kind passed here is not caught
 * on this side.
 */
package com.velvevel.talk.api.jni;

public class IFactoryNative {

	/**
	 * The private constructor leaves only the static native methods usable, and the class cannot
	 * be instantiated.
	 */
	private IFactoryNative() {
	}

	/**
	 * Copy methods receive the source object's handle and return the long that native code
	 * produces for the copy.
	 */
	public static native long CopyIAddressBookItem(long factoryHandle,
			long itemHandle);

	public static native long CopyIContactInfo(long factoryHandle,
			long infoHandle);

	public static native long CopyIConversation(long factoryHandle,
			long conversationHandle);

	public static native long CopyIDevice(long factoryHandle, long deviceHandle);

	public static native long CopyIField(long factoryHandle, long fieldHandle);

	public static native long CopyIFollowup(long factoryHandle,
			long followupHandle);

	public static native long CopyIHistoryItem(long factoryHandle,
			long itemHandle);

	public static native long CopyIJid(long factoryHandle, long jidHandle);

	public static native long CopyIOnlineItem(long factoryHandle,
			long itemHandle);

	public static native long CopyIPrivacyListItem(long factoryHandle,
			long itemHandle);

	public static native long CopyIRoom(long factoryHandle, long roomHandle);

	public static native long CopyIRosterItem(long factoryHandle,
			long itemHandle);

	public static native long CopyISubscription(long factoryHandle,
			long subscriptionHandle);

	public static native long CreateIAddressBookItem(long factoryHandle);

	public static native long CreateIArchiver(long factoryHandle,
			String archivePath);

	public static native long CreateIChatStateNotificationMessage(
			long factoryHandle);

	/**
	 * Overloaded native methods such as this pair are bound separately. Each overload needs its
	 * own native implementation, either registered or exported under the JNI long name that
	 * encodes its argument types.
	 */
	public static native long CreateICloudFileNotification(long factoryHandle);

	public static native long CreateICloudFileNotification(long factoryHandle, String id,
			long conversationID, long authorId);

	public static native long CreateIContactInfo(long factoryHandle);

	/**
	 * Participants are passed as a long array alongside the single long participantID.
	 */
	public static native long CreateIConversationParticipantsChangeNotification(
			long factoryHandle, long participantID, long[] partycipantJIDList);

	public static native long CreateIConversationRenameNotification(
			long factoryHandle, long jid, String name);

	public static native long CreateIDateTime(long factoryHandle);

	/**
	 * This overload splits a time into whole seconds and an int fraction, whereas
	 * CreateISettingDateTime takes the fraction as a long.
	 */
	public static native long CreateIDateTime(long factoryHandle, long seconds,
			int fracSeconds);

	public static native long CreateIDevice(long factoryHandle, String id,
			String name);

	public static native long CreateIField(long factoryHandle);

	/**
	 * Arguments reach native code in declared order, and several of them share a type (id,
	 * validity, url and hash are all Strings; jid and size are both longs). A swapped pair still
	 * compiles, so callers must match the order exactly.
	 */
	public static native long CreateIFileTransferHistoryItem(long factoryHandle,
			String id, String validity, String url, long jid, long size,
			String hash);

	public static native long CreateIFollowup(long factoryHandle);

	public static native long CreateIGeoLocation(long factoryHandle);

	public static native long CreateIGeoLocation(long factoryHandle, String id, long latitude,
			long longitude);

	public static native long CreateIHideMessageDateTime(long factoryHandle,
			String id, long time);

	public static native long CreateIHideMessageTS(long factoryHandle,
			String id, long ts);

	/**
	 * Four long arguments precede the String jid. Swapping type, resultLimit, indexStart or
	 * lastUpdated compiles without complaint, because Java cannot tell them apart by type.
	 */
	public static native long CreateIHistoryRequest(long factoryHandle, long type,
			long resultLimit, long indexStart, long lastUpdated, String jid);

	public static native long CreateIJid(long factoryHandle);

	public static native long CreateIJid(long factoryHandle, String jid);

	public static native long CreateIMessage(long factoryHandle);

	public static native long CreateIMessage(long factoryHandle, String id, long conversationID,
			long authorID, long timestamp);

	/**
	 * The four overloads let the participant be given either as a jid handle or as a jid String,
	 * each with or without an int type.
	 */
	public static native long CreateIParticipant(long factoryHandle, long jid, int type);

	public static native long CreateIParticipant(long factoryHandle, long jid);

	public static native long CreateIParticipant(long factoryHandle, String jid,
			int type);

	public static native long CreateIParticipant(long factoryHandle, String jid);

	public static native long CreateIPrivacyListItem(long factoryHandle);

	public static native long CreateIPrivateSessionNotification(long factoryHandle, String id, long conversationID,
			String authorID);

	public static native long CreateIProxySettings(long factoryHandle);

	/**
	 * Each CreateIReplyTo method takes the handle of the item being replied to and returns a long
	 * handle for a new reply object.
	 */
	public static native long CreateIReplyToICloudFileNotification(long factoryHandle,
			long cloudFileHandle);

	public static native long CreateIReplyToIFileTransferHistoryItem(
			long factoryHandle, long ftHandle);

	public static native long CreateIReplyToIGeoLocation(long factoryHandle,
			long geolocationHandle);

	public static native long CreateIReplyToIHistoryItem(long factoryHandle,
			long historyHandle);

	public static native long CreateIReplyToIMessage(long factoryHandle,
			long messageHandle);

	public static native long CreateIReplyToIOnlineItem(long factoryHandle,
			long onlineHandle);

	public static native long CreateIReplyToISharedContact(long factoryHandle,
			long sharedContactHandle);

	public static native long CreateIReplyToISharedTournament(long factoryHandle,
			long SharedTournamentHandle);

	public static native long CreateIReplyToIStickerNotification(
			long factoryHandle, long PrivIStickerNotificationHandle);
	
	public static native long CreateIRosterItem(long factoryHandle);

	/**
	 * The setting creators all take an int key and differ only in value: a boolean, a
	 * seconds-and-fraction time, or seconds with a String value.
	 */
	public static native long CreateISettingBoolean(long factoryHandle, int key,
			boolean value);

	public static native long CreateISettingDateTime(long factoryHandle, int key,
			long seconds, long fracSeconds);

	public static native long CreateISettingTs(long factoryHandle, int key,
			long seconds, String value);

	public static native long CreateISharedContact(long factoryHandle);

	public static native long CreateISharedContact(long factoryHandle, String id, long sharedContactID,
			long conversationID);

	public static native long CreateISharedTournament(long factoryHandle);

	public static native long CreateISharedTournament(long factoryHandle, String id, long sharedContactID,
			long conversationID);

	public static native long CreateIStatus(long factoryHandle);

	public static native long CreateIStickerNotification(long factoryHandle);

	public static native long CreateIStickerNotification(long factoryHandle, String id, long category,
			long conversationID);

	public static native long CreateIStreamEncryption(long factoryHandle);

	public static native long CreateISubscription(long factoryHandle);
}

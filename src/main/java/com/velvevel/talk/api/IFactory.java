/*
 * Declares the factory for the value objects that the session interface consumes and returns. Most
 * kinds come in pairs: a Create method builds an empty or partly filled object, and a Copy method
 * takes an existing object and returns another instance of the same interface. Several item kinds
 * have an overload taking replyToId, replyToTimestamp and an IReplyTo. The IReplyTo comes from one
 * of the CreateIReplyTo* methods, so building a reply takes two steps: wrap the original item,
 * then pass the wrapper to the reply's Create overload.
 */
package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.MUC_STATUS_AFFILIATION;
import com.velvevel.talk.api.datatypes.SETTING_TYPE;

import java.util.ArrayList;

public interface IFactory {
	/**
	 * There are two ways to get an IJid: parse it from a String, or create one with no argument.
	 */
	IJid CreateIJid( String jid );
	IJid CreateIJid();	
	IJid CopyIJid( IJid jid );
	
	IRosterItem CreateIRosterItem();
	/**
	 * Copies an entire list of subscriptions, alongside the single-item CopyISubscription further
	 * down.
	 */
	ArrayList<ISubscription> CopyISubscriptionList( ArrayList<ISubscription> list );
	IRosterItem CopyIRosterItem( IRosterItem rosterItem );
	
	ISubscription CreateISubscription();
	ISubscription CopyISubscription( ISubscription item );
	
	IPrivacyListItem CreateIPrivacyListItem();	
	IPrivacyListItem CopyIPrivacyListItem( IPrivacyListItem item );
	
	IOnlineItem CopyIOnlineItem( IOnlineItem item );
	
	IFollowup CreateIFollowup();
	IFollowup CopyIFollowup( IFollowup followup );
	
	/**
	 * Bundles the parameters of a history query: the conversation IJid, an IDateTime range, a long
	 * size and the id of the item to start from. The result is passed to
	 * RequestConversationHistory on the session interface.
	 */
	IHistoryRequest CreateIHistoryRequest( IJid jid, IDateTime from, IDateTime to, long size, String fromItemId );
	
	IField CreateIField();
	IField CopyIField( IField field );
	
	IRoom CopyIRoom( IRoom room );
	
	IHistoryItem CopyIHistoryItem( IHistoryItem item );
	
	/**
	 * There are three overloads: no argument, a long alone, or a long together with an int offset.
	 */
	IDateTime CreateIDateTime();
	IDateTime CreateIDateTime( long msec );
	IDateTime CreateIDateTime( long msec, int gmtOffset );
	
	IParticipant CreateIParticipant( String nick );
	IParticipant CreateIParticipant( String nick, MUC_STATUS_AFFILIATION affiliation );
	IParticipant CreateIParticipant( IJid jid );
	IParticipant CreateIParticipant( IJid jid, MUC_STATUS_AFFILIATION affiliation );
	
	IMessage CreateIMessage();
	/**
	 * Unlike the other reply-capable Create overloads, the message overload also takes a
	 * modifiedTimestamp.
	 */
	IMessage CreateIMessage( String replyToId, long replyToTimestamp, long modifiedTimestamp, IReplyTo replyTo );
		
	IConversation CopyIConversation( IConversation conversation );
	
	IStatus CreateIStatus();
	
	IContactInfo CreateIContactInfo();
	IContactInfo CopyIContactInfo( IContactInfo item );
	
	IAddressBookItem CreateIAddressBookItem();
	IAddressBookItem CopyIAddressBookItem( IAddressBookItem item );
	
	IProxySettings CreateIProxySettings();
	IArchiver CreateIArchiver( String type );
	
	IDevice CreateIDevice( String id, String name );
	IDevice CopyIDevice( IDevice device );
	
	/**
	 * Builds a file transfer history item directly from an id, a hash, a file path, two lengths
	 * (thumbnail and total) and a MIME type. There is no empty-construction overload for this
	 * kind.
	 */
	IFileTransferHistoryItem CreateIFileTransferHistoryItem ( String id, String hash,
			String filePath, long thumbnailFileLength, long totalFileLength,
			String mimeType );
	
	IGeoLocation CreateIGeoLocation();
	IGeoLocation CreateIGeoLocation( String replyToId, long replyToTimestamp, IReplyTo replyTo );
	
	ISharedContact CreateISharedContact();
	ISharedContact CreateISharedContact( String replyToId, long replyToTimestamp, IReplyTo replyTo );
	
	/**
	 * There are three overloads of ISetting, one per payload kind: a boolean, a long with a
	 * metadata key, or an IDateTime with an IJid. Each one takes a SETTING_TYPE.
	 */
	ISetting CreateISetting( SETTING_TYPE type, boolean value );
	ISetting CreateISetting( SETTING_TYPE type, long value, String metadataKey );
	ISetting CreateISetting( SETTING_TYPE type, IDateTime timestamp, IJid jid );
	
	IChatStateNotificationMessage CreateIChatStateNotificationMessage();
	
	IStreamEncryption CreateIStreamEncryption();
	
	/**
	 * Each of these methods wraps one item kind into the common IReplyTo interface. There is one
	 * per kind whose Create overload accepts a reply; the exceptions are file transfer items and
	 * online items, which can also be wrapped.
	 */
	IReplyTo CreateIReplyToIHistoryItem( IHistoryItem item );
	IReplyTo CreateIReplyToIMessage( IMessage item );
	IReplyTo CreateIReplyToIFileTransferHistoryItem( IFileTransferHistoryItem item );
	IReplyTo CreateIReplyToIGeoLocation( IGeoLocation item );
	IReplyTo CreateIReplyToISharedContact( ISharedContact item );
	IReplyTo CreateIReplyToIOnlineItem( IOnlineItem item );
	IReplyTo CreateIReplyToICloudFileNotification( ICloudFileNotification item );
	IReplyTo CreateIReplyToISharedTournament( ISharedTournament item );
	IReplyTo CreateIReplyToIStickerNotification( IStickerNotification item );
	
	/**
	 * Notifications about conversation changes are built from the conversation IJid and their
	 * payload: a list of participants for additions, or a subject String for a rename.
	 */
	IConversationParticipantsChangeNotification CreateIConversationParticipantsChangeNotification( IJid convId, ArrayList<IParticipant> additions );
	IConversationRenameNotification CreateIConversationRenameNotification( IJid convId, String subject );
	
	ICloudFileNotification CreateICloudFileNotification();
	ICloudFileNotification CreateICloudFileNotification( String replyToId, long replyToTimestamp, IReplyTo replyTo );
	
	IPrivateSessionNotification CreateIPrivateSessionNotification( String privateSessionId, IJid conv, String data );
	
	ISharedTournament CreateISharedTournament();
	ISharedTournament CreateISharedTournament( String replyToId, long replyToTimestamp, IReplyTo replyTo );
	
	IStickerNotification CreateIStickerNotification();
	IStickerNotification CreateIStickerNotification( String replyToId, long replyToTimestamp, IReplyTo replyTo );
	
	/**
	 * There are two ways to pass the hide timestamp: as a raw long or as an IDateTime.
	 */
	IHideMessage CreateIHideMessage( String hideItemId, long timestamp );
	IHideMessage CreateIHideMessage( String hideItemId, IDateTime timestamp );
}

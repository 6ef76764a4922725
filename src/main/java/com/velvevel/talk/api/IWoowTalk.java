/*
 * Declares the main session interface. It covers setup (app identity, caching path, logging,
 * device id, proxy and server), listener registration, login and logout, a set of Request* methods
 * and the Send* methods that push items and updates. The items passed to Send* are built with the
 * IFactory returned by GetFactory. Calls go through the IMediaEngine returned by GetMediaEngine.
 */
package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;
import com.velvevel.talk.api.datatypes.DEVICE_ID_TYPE;
import com.velvevel.talk.api.datatypes.WOOW_TALK_EVENT_ERROR_CODE;
import com.velvevel.talk.api.listeners.IWoowTalkListener;

import java.util.ArrayList;

public interface IWoowTalk {
	String ApiVersion(); //returns API version

	void SetAppIdentifier(String name, String version);
	boolean SetAPICachingPath( String path );
	/**
	 * Each logging target has two overloads: one takes only the file path, the other also takes a
	 * long log size.
	 */
	boolean SetLogToFile( String logFilePath  );
	boolean SetLogToFile( String logFilePath, long logSize  );
	boolean SetXMPPDumpToFile( String xmppDumpFilePath );
	boolean SetXMPPDumpToFile( String xmppDumpFilePath, long logSize );
	boolean SetLogsEncryptionKey( String key );
	boolean SetDeviceID( String deviceId, DEVICE_ID_TYPE deviceIdType, String deviceName );
	void Release();
	
	void AddListener(IWoowTalkListener listener);
	void RemoveListener(IWoowTalkListener listener);
	boolean SetProxySettings( IProxySettings settings );
	IProxySettings GetProxySettings();
	boolean SetConnectionServer( String host, int port );
	
	boolean Login(String username, String password);
	
	boolean Logout();
	
	IJid GetLoggedJid();
	
	IMediaEngine GetMediaEngine();
	
	boolean UserLoggedIn();
	
	boolean UserInOfflineMode();
	
	boolean PushStatus( IStatus status );
	
	boolean RequestContactPresence( ArrayList<IJid> jids );
	
	boolean RequestConversationHistory( IHistoryRequest request );
	
	/**
	 * Each list request takes a long search ID alongside its query. For the conversations list,
	 * that is a range of two IDateTime values plus maxItems.
	 */
	boolean RequestRoomList( long groupChatSearchID );
	
	boolean RequestRoster( long rosterSearchID );
	
	boolean RequestAddressBook( long addressBookSearchID );
	
	boolean RequestConversationInfo( IJid jid );
	
	boolean RequestContactInfoList( long contactInfoSearchID );
	
	boolean RequestFollowupList( long followupSearchID );
	
	boolean RequestPrivacy( long privacySearchID );
	
	boolean RequestConversationsList( IDateTime startWithIDateTime, IDateTime endWithIDateTime, int maxItems, long conversationListSearchID );
	
	/**
	 * The message and content senders return a WOOW_TALK_EVENT_ERROR_CODE. Most other senders
	 * return a boolean, and the private session senders return a String.
	 */
	WOOW_TALK_EVENT_ERROR_CODE SendMessage( IMessage message );
	
	boolean SendChatStateNotificationMessage( IChatStateNotificationMessage chatStateNotificationMessage );
	
	boolean SendAddressBookItemUpdate( IAddressBookItem addressBookItem );
	
	boolean SendRosterUpdate( ArrayList<IRosterItem> newRosterItems );
		
	boolean SendRosterGroupUpdate( String groupNameToBeUpdated, String updatedGroupName );
	
	boolean SendPrivacyItemsUpdate( ArrayList<IPrivacyListItem> items );
		
	boolean SendFollowupUpdate( IFollowup followup );
	
	boolean SendGroupOrder( ArrayList<String> groupOrderIds );

	boolean RenameConversation( IConversationRenameNotification conversationRenameNotification );

	/**
	 * Adding a participant returns an IJid and takes a nickname. Removing one returns only a
	 * boolean.
	 */
	IJid AddConversationParticipant( IConversationParticipantsChangeNotification conversationParticipantsChangeNotification, String nickname );

	boolean RemoveConversationParticipant( IConversationParticipantsChangeNotification conversationParticipantsChangeNotification );
	
	boolean PushReadNotification( IDateTime startWithIDateTime );
	
	WOOW_TALK_EVENT_ERROR_CODE SendSharedCloudFile( ICloudFileNotification cloudFile );
	
	WOOW_TALK_EVENT_ERROR_CODE SendSharedContact( ISharedContact sharedContact );
	
	WOOW_TALK_EVENT_ERROR_CODE SendSticker( IStickerNotification stickerNotification );
	
	IFactory GetFactory();
	
	WOOW_TALK_EVENT_ERROR_CODE SendGeoLocation( IGeoLocation geoLocation );
	
	/**
	 * A single history item is addressed by four values: conversation IJid, author IJid, item id
	 * and timestamp. StoreHistoryLocalMetadata further down uses the same four values.
	 */
	boolean RequestLocalHistoryItem(IJid jid, IJid author, String itemId, IDateTime itemTimestamp );
	
	boolean RequestUserSettings();
	
	boolean SendUserSettingsUpdate( ArrayList<ISetting> userSettings );
	
	boolean SendContactInfoUpdate( IContactInfo contactInfo );
	
	boolean RequestEditHideUpdates( IJid jid, IDateTime timestamp );
	
	boolean HideMessages( IJid jid, ArrayList<IHideMessage> hideMessages );
	
	boolean SendConversationSeen(IJid jid);

	boolean StoreHistoryLocalMetadata( IJid jid, IJid author, String itemId, IDateTime itemTimestamp, String metadata );
	
	boolean SendSubscription( ISubscription subscription );
	
	/**
	 * Returns an int version for one CONTACT_CLIENT_CAPABILITIES_FLAGS value.
	 */
	int GetClientCapabilityVersion( CONTACT_CLIENT_CAPABILITIES_FLAGS capability );
	
	WOOW_TALK_EVENT_ERROR_CODE SendSharedTournament( ISharedTournament sharedTournament );
	
	boolean PrivateSessionFileEncryption( IJid conv, String sessionId, String transferId, boolean encrypted );
	
	boolean StreamEncryptionPrivateSessionInit( IStreamEncryption req, IJid conv, boolean enable );
	
	String SendPrivateSessionNotification( IPrivateSessionNotification notification );
	
	String SendPrivateScreenshotTaken( IJid conv );
}

/*
 * Creates and copies native API objects through a native factory and returns them as Java
 * wrappers. Each Create or Copy method turns Java object arguments into native pointers with
 * TypeCast.ToNative and turns affiliation and setting-type arguments into values with getValue. It
 * then calls the matching IFactoryNative method with the factory pointer pThis and hands the
 * returned pointer to the wrapper's CreateInstance. Every direct CreateInstance call here except
 * the one in CopyISubscriptionList passes true as its second argument. The factory itself is
 * wrapped without ownership, so Release and finalization never free it.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IAddressBookItem;
import com.velvevel.talk.api.IArchiver;
import com.velvevel.talk.api.IChatStateNotificationMessage;
import com.velvevel.talk.api.ICloudFileNotification;
import com.velvevel.talk.api.IContactInfo;
import com.velvevel.talk.api.IConversation;
import com.velvevel.talk.api.IConversationParticipantsChangeNotification;
import com.velvevel.talk.api.IConversationRenameNotification;
import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IDevice;
import com.velvevel.talk.api.IFactory;
import com.velvevel.talk.api.IField;
import com.velvevel.talk.api.IFileTransferHistoryItem;
import com.velvevel.talk.api.IFollowup;
import com.velvevel.talk.api.IGeoLocation;
import com.velvevel.talk.api.IHideMessage;
import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.api.IHistoryRequest;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IMessage;
import com.velvevel.talk.api.IOnlineItem;
import com.velvevel.talk.api.IParticipant;
import com.velvevel.talk.api.IPrivacyListItem;
import com.velvevel.talk.api.IPrivateSessionNotification;
import com.velvevel.talk.api.IProxySettings;
import com.velvevel.talk.api.IReplyTo;
import com.velvevel.talk.api.IRoom;
import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.ISetting;
import com.velvevel.talk.api.ISharedContact;
import com.velvevel.talk.api.ISharedTournament;
import com.velvevel.talk.api.IStatus;
import com.velvevel.talk.api.IStickerNotification;
import com.velvevel.talk.api.IStreamEncryption;
import com.velvevel.talk.api.ISubscription;
import com.velvevel.talk.api.datatypes.MUC_STATUS_AFFILIATION;
import com.velvevel.talk.api.datatypes.SETTING_TYPE;
import com.velvevel.talk.api.jni.IFactoryNative;
import com.velvevel.talk.api.utils.TypeCast;

import java.util.ArrayList;

public class FactoryImpl extends BaseImpl implements IFactory {

    /**
     * should_release is fixed at false, so BaseImpl.destroyObject never calls NativeRelease for
     * the factory, and the throwing NativeRelease below is not reached through Release or
     * finalize.
     */
    private FactoryImpl(long ptr) {
        super(ptr, false);
    }
    
    /**
     * Wraps the native factory without taking ownership of it.
     * @param ptr - object pointer.
     * @return - FactoryImpl java object, or null for a null pointer.
     */
    public static FactoryImpl CreateInstance(long ptr) {
        
        // A zero pointer yields null instead of reaching BaseImpl, which would log and throw
        // NullPointerException.
        if (ptr == 0) {
            return null;
        }
        
        return new FactoryImpl(ptr);
    }
    
    /**
     * Must exist because BaseImpl declares it abstract.
     */
    @Override
    protected void NativeRelease(long pThis) {
        
        //Will never be used and will never be called...
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IAddressBookItem CopyIAddressBookItem(IAddressBookItem item) {
        
        // The source wrapper's native pointer goes to the native copy call, and the returned
        // pointer is wrapped with true as the second CreateInstance argument; every Copy method
        // below follows this path.
        return AddressBookItemImpl.CreateInstance(IFactoryNative.CopyIAddressBookItem(pThis, TypeCast.ToNative(item)), true);
    }

    @Override
    public IContactInfo CopyIContactInfo(IContactInfo item) {
        
        return ContactInfoImpl.CreateInstance(IFactoryNative.CopyIContactInfo(pThis, TypeCast.ToNative(item)), true);
    }

    @Override
    public IConversation CopyIConversation(IConversation item) {
        
        return ConversationImpl.CreateInstance(IFactoryNative.CopyIConversation(pThis, TypeCast.ToNative(item)), true);
    }

    @Override
    public IDevice CopyIDevice(IDevice item) {
        
        return DeviceImpl.CreateInstance(IFactoryNative.CopyIDevice(pThis, TypeCast.ToNative(item)), true);
    }

    @Override
    public IField CopyIField(IField item) {
        
        return FieldImpl.CreateInstance(IFactoryNative.CopyIField(pThis, TypeCast.ToNative(item)), true);
    }

    @Override
    public IFollowup CopyIFollowup(IFollowup item) {
        
        return FollowupImpl.CreateInstance(IFactoryNative.CopyIFollowup(pThis, TypeCast.ToNative(item)), true);
    }

    @Override
    public IHistoryItem CopyIHistoryItem(IHistoryItem item) {
        
        // Copying a history item uses the same copy-then-wrap steps, so the returned
        // HistoryItemImpl is built with true.
        return HistoryItemImpl.CreateInstance(IFactoryNative.CopyIHistoryItem(pThis, TypeCast.ToNative(item)), true);
    }

    @Override
    public IJid CopyIJid(IJid item) {
        
        return JidImpl.CreateInstance(IFactoryNative.CopyIJid(pThis, TypeCast.ToNative(item)), true);
    }

    @Override
    public IOnlineItem CopyIOnlineItem(IOnlineItem item) {
        
        return OnlineItemImpl.CreateInstance(IFactoryNative.CopyIOnlineItem(pThis, TypeCast.ToNative(item)), true);
    }

    @Override
    public IPrivacyListItem CopyIPrivacyListItem(IPrivacyListItem item) {
        
        return PrivacyListItemImpl.CreateInstance(IFactoryNative.CopyIPrivacyListItem(pThis, TypeCast.ToNative(item)), true);
    }

    @Override
    public IRoom CopyIRoom(IRoom item) {
        
        return RoomImpl.CreateInstance(IFactoryNative.CopyIRoom(pThis, TypeCast.ToNative(item)), true);
    }

    @Override
    public IRosterItem CopyIRosterItem(IRosterItem item) {
        
        return RosterItemImpl.CreateInstance(IFactoryNative.CopyIRosterItem(pThis, TypeCast.ToNative(item)), true);
    }

    @Override
    public ISubscription CopyISubscription(ISubscription item) {
        
        return SubscriptionImpl.CreateInstance(IFactoryNative.CopyISubscription(pThis, TypeCast.ToNative(item)), true);
    }

    @Override
    public ArrayList<ISubscription> CopyISubscriptionList(ArrayList<ISubscription> items) {
        
        // A null list gives null and an empty list gives an empty list; otherwise the result has
        // one entry per input element.
        if (items == null) {
            return null;
        }

        // Presized to the input length so adding the copies never has to grow the backing array.
        ArrayList<ISubscription> copies = new ArrayList<>(items.size());

        // Walks the input by index, so entry i of the result holds the copy of items.get(i).
        for (int i = 0; i < items.size(); i++) {
            
            // Each element goes through the same native copy as CopyISubscription, but is wrapped
            // with the one-argument SubscriptionImpl.CreateInstance instead of the two-argument
            // form with true.
            copies.add(SubscriptionImpl.CreateInstance(IFactoryNative.CopyISubscription(pThis, TypeCast.ToNative(items.get(i)))));
        }

        return copies;
    }

    @Override
    public IAddressBookItem CreateIAddressBookItem() {
        
        return AddressBookItemImpl.CreateInstance(IFactoryNative.CreateIAddressBookItem(pThis), true);
    }
    
    @Override
    public IArchiver CreateIArchiver(String archiverId) {
        
        // archiverId is passed straight to the native factory; the result is wrapped with true
        // like the other creators.
        return ArchiverImpl.CreateInstance(IFactoryNative.CreateIArchiver(pThis, archiverId), true);
    }

    @Override
    public IChatStateNotificationMessage CreateIChatStateNotificationMessage() {
        
        return ChatStateNotificationMessageImpl.CreateInstance(IFactoryNative.CreateIChatStateNotificationMessage(pThis), true);
    }

    @Override
    public ICloudFileNotification CreateICloudFileNotification() {
        
        // The native factory builds a default notification, and passing true means the returned
        // CloudFileNotificationImpl frees it on Release or finalization; a zero pointer gives null
        // instead.
        return CloudFileNotificationImpl.CreateInstance(IFactoryNative.CreateICloudFileNotification(pThis), true);
    }

    @Override
    public ICloudFileNotification CreateICloudFileNotification(String url, long size, IReplyTo repliedTo) {
        
        // The reply target is passed as its native pointer, while url and size go to the native
        // constructor as given.
        return CloudFileNotificationImpl.CreateInstance(IFactoryNative.CreateICloudFileNotification(pThis, url, size, TypeCast.ToNative(repliedTo)), true);
    }

    @Override
    public IContactInfo CreateIContactInfo() {
        
        return ContactInfoImpl.CreateInstance(IFactoryNative.CreateIContactInfo(pThis), true);
    }

    @Override
    public IConversationParticipantsChangeNotification CreateIConversationParticipantsChangeNotification(IJid jid, ArrayList<IParticipant> participants) {
        
        // Stays null when participants is null, so the native call then receives a null array
        // rather than an empty one.
        long[] p = null;

        if (participants != null) {
            
            // One slot per participant: a list of three participants gives a long[3] holding their
            // native pointers in list order.
            p = new long[participants.size()];

            for (int i = 0; i < participants.size(); i++) {
                
                p[i] = TypeCast.ToNative(participants.get(i));
            }

        }

        // The jid pointer and the participant pointer array go to the native constructor, and the
        // pointer it returns is wrapped here.
        return ConversationParticipantsChangeNotificationImpl.CreateInstance(IFactoryNative.CreateIConversationParticipantsChangeNotification(pThis, TypeCast.ToNative(jid), p), true);
    }

    @Override
    public IConversationRenameNotification CreateIConversationRenameNotification(IJid jid, String subject) {
        
        return ConversationRenameNotificationImpl.CreateInstance(IFactoryNative.CreateIConversationRenameNotification(pThis, TypeCast.ToNative(jid), subject), true);
    }

    @Override
    public IDateTime CreateIDateTime() {
        
        return DateTimeImpl.CreateInstance(IFactoryNative.CreateIDateTime(pThis), true);
    }

    @Override
    public IDateTime CreateIDateTime(long time) {
        
        // Delegates with a utcOffset of 0, so CreateIDateTime(t) builds the same native date as
        // CreateIDateTime(t, 0).
        return this.CreateIDateTime(time, 0);
    }
    
    @Override
    public IDateTime CreateIDateTime(long time, int utcOffset) {
        
        // Both values go to the native factory unchanged; Java does no range check on them.
        return DateTimeImpl.CreateInstance(IFactoryNative.CreateIDateTime(pThis, time, utcOffset), true);
    }

    @Override
    public IDevice CreateIDevice(String name, String model) {
        
        return DeviceImpl.CreateInstance(IFactoryNative.CreateIDevice(pThis, name, model), true);
    }

    @Override
    public IField CreateIField() {
        
        return FieldImpl.CreateInstance(IFactoryNative.CreateIField(pThis), true);
    }

    @Override
    public IFileTransferHistoryItem CreateIFileTransferHistoryItem(String id, String url, String mimeType, long size, long duration, String thumbnailUrl) {
        
        // All six values go to the native constructor as given, and none is checked in Java.
        return FileTransferHistoryItemImpl.CreateInstance(IFactoryNative.CreateIFileTransferHistoryItem(pThis, id, url, mimeType, size, duration, thumbnailUrl), true);
    }

    @Override
    public IFollowup CreateIFollowup() {
        
        return FollowupImpl.CreateInstance(IFactoryNative.CreateIFollowup(pThis), true);
    }

    @Override
    public IGeoLocation CreateIGeoLocation() {
        
        return GeoLocationImpl.CreateInstance(IFactoryNative.CreateIGeoLocation(pThis), true);
    }

    @Override
    public IGeoLocation CreateIGeoLocation(String url, long size, IReplyTo repliedTo) {
        
        return GeoLocationImpl.CreateInstance(IFactoryNative.CreateIGeoLocation(pThis, url, size, TypeCast.ToNative(repliedTo)), true);
    }

    @Override
    public IHideMessage CreateIHideMessage(String id, IDateTime logout) {
        
        // The IDateTime overload calls CreateIHideMessageDateTime with the date's native pointer,
        // while the long overload below calls the separate CreateIHideMessageTS.
        return HideMessageImpl.CreateInstance(IFactoryNative.CreateIHideMessageDateTime(pThis, id, TypeCast.ToNative(logout)), true);
    }

    @Override
    public IHideMessage CreateIHideMessage(String id, long timestamp) {
        
        // This overload takes a raw long timestamp instead of an IDateTime pointer.
        return HideMessageImpl.CreateInstance(IFactoryNative.CreateIHideMessageTS(pThis, id, timestamp), true);
    }

    @Override
    public IHistoryRequest CreateIHistoryRequest(IJid conversationId, IDateTime start, IDateTime end, long maxItems, String after) {
        
        // start and end are passed as native date pointers, and maxItems and after go through
        // unchanged.
        return HistoryRequestImpl.CreateInstance(IFactoryNative.CreateIHistoryRequest(pThis, TypeCast.ToNative(conversationId), TypeCast.ToNative(start), TypeCast.ToNative(end), maxItems, after), true);
    }

    @Override
    public IJid CreateIJid() {

        // CreateIJid() and CreateIJid(String) reach two separate native overloads; the string is
        // passed as given.
        return JidImpl.CreateInstance(IFactoryNative.CreateIJid(pThis), true);
    }

    @Override
    public IJid CreateIJid(String jid) {
        
        return JidImpl.CreateInstance(IFactoryNative.CreateIJid(pThis, jid), true);
    }

    @Override
    public IMessage CreateIMessage() {
        
        return MessageImpl.CreateInstance(IFactoryNative.CreateIMessage(pThis), true);
    }

    @Override
    public IMessage CreateIMessage(String id, long timestamp, long type, IReplyTo repliedTo) {
        
        // type is a raw long here, passed without conversion alongside id, timestamp and the reply
        // target's pointer.
        return MessageImpl.CreateInstance(IFactoryNative.CreateIMessage(pThis, id, timestamp, type, TypeCast.ToNative(repliedTo)), true);
    }

    @Override
    public IParticipant CreateIParticipant(String name) {
        
        return ParticipantImpl.CreateInstance(IFactoryNative.CreateIParticipant(pThis, name), true);
    }

    @Override
    public IParticipant CreateIParticipant(String name, MUC_STATUS_AFFILIATION affiliation) {
        
        // affiliation.getValue() runs before the native call, so a null affiliation throws
        // NullPointerException and no participant is created.
        return ParticipantImpl.CreateInstance(IFactoryNative.CreateIParticipant(pThis, name, affiliation.getValue()), true);
    }

    @Override
    public IParticipant CreateIParticipant(IJid jid) {
        
        // The jid overloads pass a native Jid pointer instead of a name string to separate native
        // overloads.
        return ParticipantImpl.CreateInstance(IFactoryNative.CreateIParticipant(pThis, TypeCast.ToNative(jid)), true);
    }

    @Override
    public IParticipant CreateIParticipant(IJid jid, MUC_STATUS_AFFILIATION affiliation) {
        
        // Combines the jid and affiliation forms; as above, a null affiliation fails at getValue
        // before any native object is made.
        return ParticipantImpl.CreateInstance(IFactoryNative.CreateIParticipant(pThis, TypeCast.ToNative(jid), affiliation.getValue()), true);
    }

    @Override
    public IPrivacyListItem CreateIPrivacyListItem() {
        
        return PrivacyListItemImpl.CreateInstance(IFactoryNative.CreateIPrivacyListItem(pThis), true);
    }

    @Override
    public IPrivateSessionNotification CreateIPrivateSessionNotification(String id, IJid jid, String textBody) {
        
        // id and textBody go through as given, and the jid goes as its native pointer.
        return PrivateSessionNotificationImpl.CreateInstance(IFactoryNative.CreateIPrivateSessionNotification(pThis, id, TypeCast.ToNative(jid), textBody), true);
    }

    @Override
    public IProxySettings CreateIProxySettings() {
        
        return ProxySettingsImpl.CreateInstance(IFactoryNative.CreateIProxySettings(pThis), true);
    }

    @Override
    public IReplyTo CreateIReplyToICloudFileNotification(ICloudFileNotification file) {
        
        // Each CreateIReplyTo variant takes a different source type and calls its own native entry
        // point, and all of them return ReplyToImpl wrappers built with true.
        return ReplyToImpl.CreateInstance(IFactoryNative.CreateIReplyToICloudFileNotification(pThis, TypeCast.ToNative(file)), true);
    }

    @Override
    public IReplyTo CreateIReplyToIFileTransferHistoryItem(IFileTransferHistoryItem file) {
        
        return ReplyToImpl.CreateInstance(IFactoryNative.CreateIReplyToIFileTransferHistoryItem(pThis, TypeCast.ToNative(file)), true);
    }

    @Override
    public IReplyTo CreateIReplyToIGeoLocation(IGeoLocation location) {
        
        return ReplyToImpl.CreateInstance(IFactoryNative.CreateIReplyToIGeoLocation(pThis, TypeCast.ToNative(location)), true);
    }

    @Override
    public IReplyTo CreateIReplyToIHistoryItem(IHistoryItem historyItem) {
        
        return ReplyToImpl.CreateInstance(IFactoryNative.CreateIReplyToIHistoryItem(pThis, TypeCast.ToNative(historyItem)), true);
    }

    @Override
    public IReplyTo CreateIReplyToIMessage(IMessage message) {
        
        return ReplyToImpl.CreateInstance(IFactoryNative.CreateIReplyToIMessage(pThis, TypeCast.ToNative(message)), true);
    }

    @Override
    public IReplyTo CreateIReplyToIOnlineItem(IOnlineItem onlineItem) {
        
        return ReplyToImpl.CreateInstance(IFactoryNative.CreateIReplyToIOnlineItem(pThis, TypeCast.ToNative(onlineItem)), true);
    }

    @Override
    public IReplyTo CreateIReplyToISharedContact(ISharedContact contact) {
        
        return ReplyToImpl.CreateInstance(IFactoryNative.CreateIReplyToISharedContact(pThis, TypeCast.ToNative(contact)), true);
    }

    @Override
    public IReplyTo CreateIReplyToISharedTournament(ISharedTournament tournament) {
        
        return ReplyToImpl.CreateInstance(IFactoryNative.CreateIReplyToISharedTournament(pThis, TypeCast.ToNative(tournament)), true);
    }

    @Override
    public IReplyTo CreateIReplyToIStickerNotification(IStickerNotification sticker) {
        
        return ReplyToImpl.CreateInstance(IFactoryNative.CreateIReplyToIStickerNotification(pThis, TypeCast.ToNative(sticker)), true);
    }

    @Override
    public IRosterItem CreateIRosterItem() {
        
        return RosterItemImpl.CreateInstance(IFactoryNative.CreateIRosterItem(pThis), true);
    }

    @Override
    public ISetting CreateISetting(SETTING_TYPE settingType, IDateTime timestamp, IJid params) {
        
        // The three ISetting overloads call CreateISettingDateTime, CreateISettingTs and
        // CreateISettingBoolean; each converts settingType with getValue first, so a null
        // settingType throws NullPointerException.
        return SettingImpl.CreateInstance(IFactoryNative.CreateISettingDateTime(pThis, settingType.getValue(), TypeCast.ToNative(timestamp), TypeCast.ToNative(params)), true);
    }

    @Override
    public ISetting CreateISetting(SETTING_TYPE settingType, long timestamp, String params) {
        
        // Here the timestamp is a plain long and params a string, unlike the IDateTime and IJid
        // arguments of the overload above.
        return SettingImpl.CreateInstance(IFactoryNative.CreateISettingTs(pThis, settingType.getValue(), timestamp, params), true);
    }

    @Override
    public ISetting CreateISetting(SETTING_TYPE settingType, boolean params) {
        
        // This overload carries only the setting type and a boolean flag, with no timestamp.
        return SettingImpl.CreateInstance(IFactoryNative.CreateISettingBoolean(pThis, settingType.getValue(), params), true);
    }

    @Override
    public ISharedContact CreateISharedContact() {
        
        return SharedContactImpl.CreateInstance(IFactoryNative.CreateISharedContact(pThis), true);
    }

    @Override
    public ISharedContact CreateISharedContact(String id, long timestamp, IReplyTo repliedT0) {
        
        // repliedT0 is passed as its native pointer, like repliedTo in the sibling overloads.
        return SharedContactImpl.CreateInstance(IFactoryNative.CreateISharedContact(pThis, id, timestamp, TypeCast.ToNative(repliedT0)), true);
    }

    @Override
    public ISharedTournament CreateISharedTournament() {
        
        return SharedTournamentImpl.CreateInstance(IFactoryNative.CreateISharedTournament(pThis), true);
    }

    @Override
    public ISharedTournament CreateISharedTournament(String id, long timestamp, IReplyTo repliedTo) {
        
        return SharedTournamentImpl.CreateInstance(IFactoryNative.CreateISharedTournament(pThis, id, timestamp, TypeCast.ToNative(repliedTo)), true);
    }

    @Override
    public IStatus CreateIStatus() {

        return StatusImpl.CreateInstance(IFactoryNative.CreateIStatus(pThis), true);
    }

    @Override
    public IStickerNotification CreateIStickerNotification() {
        
        return StickerNotificationImpl.CreateInstance(IFactoryNative.CreateIStickerNotification(pThis), true);
    }

    @Override
    public IStickerNotification CreateIStickerNotification(String id, long timestamp, IReplyTo repliedTo) {
        
        // id, timestamp and the reply target's native pointer go to the native constructor, and
        // the result is wrapped with true like the no-argument form.
        return StickerNotificationImpl.CreateInstance(IFactoryNative.CreateIStickerNotification(pThis, id, timestamp, TypeCast.ToNative(repliedTo)), true);
    }

    @Override
    public IStreamEncryption CreateIStreamEncryption() {
        
        return StreamEncryptionImpl.CreateInstance(IFactoryNative.CreateIStreamEncryption(pThis), true);
    }

    @Override
    public ISubscription CreateISubscription() {
        
        // Follows the same pattern as the other no-argument creators: the native factory makes a
        // default object, which is wrapped with true as the second CreateInstance argument.
        return SubscriptionImpl.CreateInstance(IFactoryNative.CreateISubscription(pThis), true);
    }
}

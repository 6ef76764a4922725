package com.torlarex.storagelib.db.entities.assorteddatadb.chatevents;

import com.torlarex.storagelib.db.enums.ImageFormat;
import com.torlarex.storagelib.db.enums.SharedFileType;
import com.torlarex.storagelib.db.enums.chatevents.CallEventType;
import com.torlarex.storagelib.db.enums.chatevents.ChatEventType;
import com.torlarex.storagelib.db.enums.chatevents.ContactRequestState;
import com.torlarex.storagelib.db.enums.chatevents.FileTransferState;
import com.torlarex.storagelib.db.enums.chatevents.MessageSendState;
import com.torlarex.storagelib.db.enums.chatevents.ParticipantChangeType;
import com.torlarex.storagelib.db.enums.chatevents.StickerSource;

/**
 * Row of reply_events_table: a chat event that another event replies to or links, stored under
 * parentId, the id of the event that links it. The events_* fields follow chat_events_table.
 */
public class ChatEvent2 {

    private String parentId;
    private String receiptId;
    private Boolean temporary;
    private ChatEventType type;
    private long timestamp;
    private String conversationId;
    private String authorUsernameWithDomain;
    private ContactRequestState contactRequestState;
    private String body;
    private boolean modified;
    private long modifiedTimestamp;
    private MessageSendState confirmationStatus;
    private String nickname;
    private String locationLatitude;
    private String locationLongitude;
    private ImageFormat shareFileType;
    private String shareFileName;
    private Long shareFileSize;
    private String shareFilePath;
    private Long shareFileHeight;
    private Long shareFileWidth;
    private String sharedContactUsernameWithDomain;
    private ParticipantChangeType participantsChangeType;
    private ChatEventTags affectedUsers;
    private String newConversationTopic;
    private String fileUrl;
    private SharedFileType fileType;
    private String fileThumbnailUrl;
    private String fileMimeType;
    private FileTransferState fileTransferStatus;
    private String stickerUrl;
    private Long stickerCategoryId;
    private Long stickerId;
    private Integer vmDuration;
    private String stickerGifHighResUrl;
    private Long stickerGifHighResWidth;
    private Long stickerGifHighResHeight;
    private String stickerGifLowResUrl;
    private Long stickerGifLowResWidth;
    private Long stickerGifLowResHeight;
    private StickerSource stickerGifType;
    private String stickerGifId;
    private CallEventType callType;
    private long callDuration;
    private boolean callAnswered;
    private String callsSid;
    private String tournamentId;
    private String tournamentImageUrl;
    private String tournamentDescription;
    private Long tournamentEndTime;
    private String tournamentScore;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public Boolean getTemporary() {
        return temporary;
    }

    public void setTemporary(Boolean temporary) {
        this.temporary = temporary;
    }

    public ChatEventType getType() {
        return type;
    }

    public void setType(ChatEventType type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getAuthorUsernameWithDomain() {
        return authorUsernameWithDomain;
    }

    public void setAuthorUsernameWithDomain(String authorUsernameWithDomain) {
        this.authorUsernameWithDomain = authorUsernameWithDomain;
    }

    public ContactRequestState getContactRequestState() {
        return contactRequestState;
    }

    public void setContactRequestState(ContactRequestState contactRequestState) {
        this.contactRequestState = contactRequestState;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public long getModifiedTimestamp() {
        return modifiedTimestamp;
    }

    public void setModifiedTimestamp(long modifiedTimestamp) {
        this.modifiedTimestamp = modifiedTimestamp;
    }

    public MessageSendState getConfirmationStatus() {
        return confirmationStatus;
    }

    public void setConfirmationStatus(MessageSendState confirmationStatus) {
        this.confirmationStatus = confirmationStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLocationLatitude() {
        return locationLatitude;
    }

    public void setLocationLatitude(String locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    public String getLocationLongitude() {
        return locationLongitude;
    }

    public void setLocationLongitude(String locationLongitude) {
        this.locationLongitude = locationLongitude;
    }

    public ImageFormat getShareFileType() {
        return shareFileType;
    }

    public void setShareFileType(ImageFormat shareFileType) {
        this.shareFileType = shareFileType;
    }

    public String getShareFileName() {
        return shareFileName;
    }

    public void setShareFileName(String shareFileName) {
        this.shareFileName = shareFileName;
    }

    public Long getShareFileSize() {
        return shareFileSize;
    }

    public void setShareFileSize(Long shareFileSize) {
        this.shareFileSize = shareFileSize;
    }

    public String getShareFilePath() {
        return shareFilePath;
    }

    public void setShareFilePath(String shareFilePath) {
        this.shareFilePath = shareFilePath;
    }

    public Long getShareFileHeight() {
        return shareFileHeight;
    }

    public void setShareFileHeight(Long shareFileHeight) {
        this.shareFileHeight = shareFileHeight;
    }

    public Long getShareFileWidth() {
        return shareFileWidth;
    }

    public void setShareFileWidth(Long shareFileWidth) {
        this.shareFileWidth = shareFileWidth;
    }

    public String getSharedContactUsernameWithDomain() {
        return sharedContactUsernameWithDomain;
    }

    public void setSharedContactUsernameWithDomain(String sharedContactUsernameWithDomain) {
        this.sharedContactUsernameWithDomain = sharedContactUsernameWithDomain;
    }

    public ParticipantChangeType getParticipantsChangeType() {
        return participantsChangeType;
    }

    public void setParticipantsChangeType(ParticipantChangeType participantsChangeType) {
        this.participantsChangeType = participantsChangeType;
    }

    public ChatEventTags getAffectedUsers() {
        return affectedUsers;
    }

    public void setAffectedUsers(ChatEventTags affectedUsers) {
        this.affectedUsers = affectedUsers;
    }

    public String getNewConversationTopic() {
        return newConversationTopic;
    }

    public void setNewConversationTopic(String newConversationTopic) {
        this.newConversationTopic = newConversationTopic;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public SharedFileType getFileType() {
        return fileType;
    }

    public void setFileType(SharedFileType fileType) {
        this.fileType = fileType;
    }

    public String getFileThumbnailUrl() {
        return fileThumbnailUrl;
    }

    public void setFileThumbnailUrl(String fileThumbnailUrl) {
        this.fileThumbnailUrl = fileThumbnailUrl;
    }

    public String getFileMimeType() {
        return fileMimeType;
    }

    public void setFileMimeType(String fileMimeType) {
        this.fileMimeType = fileMimeType;
    }

    public FileTransferState getFileTransferStatus() {
        return fileTransferStatus;
    }

    public void setFileTransferStatus(FileTransferState fileTransferStatus) {
        this.fileTransferStatus = fileTransferStatus;
    }

    public String getStickerUrl() {
        return stickerUrl;
    }

    public void setStickerUrl(String stickerUrl) {
        this.stickerUrl = stickerUrl;
    }

    public Long getStickerCategoryId() {
        return stickerCategoryId;
    }

    public void setStickerCategoryId(Long stickerCategoryId) {
        this.stickerCategoryId = stickerCategoryId;
    }

    public Long getStickerId() {
        return stickerId;
    }

    public void setStickerId(Long stickerId) {
        this.stickerId = stickerId;
    }

    public Integer getVmDuration() {
        return vmDuration;
    }

    public void setVmDuration(Integer vmDuration) {
        this.vmDuration = vmDuration;
    }

    public String getStickerGifHighResUrl() {
        return stickerGifHighResUrl;
    }

    public void setStickerGifHighResUrl(String stickerGifHighResUrl) {
        this.stickerGifHighResUrl = stickerGifHighResUrl;
    }

    public Long getStickerGifHighResWidth() {
        return stickerGifHighResWidth;
    }

    public void setStickerGifHighResWidth(Long stickerGifHighResWidth) {
        this.stickerGifHighResWidth = stickerGifHighResWidth;
    }

    public Long getStickerGifHighResHeight() {
        return stickerGifHighResHeight;
    }

    public void setStickerGifHighResHeight(Long stickerGifHighResHeight) {
        this.stickerGifHighResHeight = stickerGifHighResHeight;
    }

    public String getStickerGifLowResUrl() {
        return stickerGifLowResUrl;
    }

    public void setStickerGifLowResUrl(String stickerGifLowResUrl) {
        this.stickerGifLowResUrl = stickerGifLowResUrl;
    }

    public Long getStickerGifLowResWidth() {
        return stickerGifLowResWidth;
    }

    public void setStickerGifLowResWidth(Long stickerGifLowResWidth) {
        this.stickerGifLowResWidth = stickerGifLowResWidth;
    }

    public Long getStickerGifLowResHeight() {
        return stickerGifLowResHeight;
    }

    public void setStickerGifLowResHeight(Long stickerGifLowResHeight) {
        this.stickerGifLowResHeight = stickerGifLowResHeight;
    }

    public StickerSource getStickerGifType() {
        return stickerGifType;
    }

    public void setStickerGifType(StickerSource stickerGifType) {
        this.stickerGifType = stickerGifType;
    }

    public String getStickerGifId() {
        return stickerGifId;
    }

    public void setStickerGifId(String stickerGifId) {
        this.stickerGifId = stickerGifId;
    }

    public CallEventType getCallType() {
        return callType;
    }

    public void setCallType(CallEventType callType) {
        this.callType = callType;
    }

    public long getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(long callDuration) {
        this.callDuration = callDuration;
    }

    public boolean isCallAnswered() {
        return callAnswered;
    }

    public void setCallAnswered(boolean callAnswered) {
        this.callAnswered = callAnswered;
    }

    public String getCallsSid() {
        return callsSid;
    }

    public void setCallsSid(String callsSid) {
        this.callsSid = callsSid;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getTournamentImageUrl() {
        return tournamentImageUrl;
    }

    public void setTournamentImageUrl(String tournamentImageUrl) {
        this.tournamentImageUrl = tournamentImageUrl;
    }

    public String getTournamentDescription() {
        return tournamentDescription;
    }

    public void setTournamentDescription(String tournamentDescription) {
        this.tournamentDescription = tournamentDescription;
    }

    public Long getTournamentEndTime() {
        return tournamentEndTime;
    }

    public void setTournamentEndTime(Long tournamentEndTime) {
        this.tournamentEndTime = tournamentEndTime;
    }

    public String getTournamentScore() {
        return tournamentScore;
    }

    public void setTournamentScore(String tournamentScore) {
        this.tournamentScore = tournamentScore;
    }
}

package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

/**
 * Asks for the upload form of one file of a conversation: its name, content type and whether the
 * conversation is a private chat.
 */
public class S3FileUploadMetadataRequestBody extends BaseRequestBody {

    private String conversationId;
    private String fileName;
    private String contentType;
    private boolean privateChat;

    public S3FileUploadMetadataRequestBody(String conversationId, String fileName, String contentType, boolean privateChat) {
        this.conversationId = conversationId;
        this.fileName = fileName;
        this.contentType = contentType;
        this.privateChat = privateChat;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}

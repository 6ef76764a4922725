package com.torlarex.pojolib.backendapi;

/**
 * The form fields of a presigned S3 upload: the target URL, the object key, and the acl, access
 * key id, policy and signature that S3 checks.
 */
public class S3FileUploadMetadata {

    private String url;
    private String key;
    private String acl;
    private String awsAccessKeyId;
    private String policy;
    private String signature;

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }

    public String getAcl() {
        return acl;
    }

    public String getAwsAccessKeyId() {
        return awsAccessKeyId;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }
}

package com.velvevel.talk.managers;

/**
 * Traffic and candidate pair of one peer connection of a call (bytes each way and the local and
 * remote ICE candidate: address, name, network name, protocol and type), as put into a
 * CallQualityFeedback.
 */
public class ConnectionStats {

    private long bytesReceived;
    private long bytesSent;
    private String localAddress;
    private String localName;
    private String localNetworkName;
    private String localProtocol;
    private String localType;
    private String remoteAddress;
    private String remoteName;
    private String remoteNetworkName;
    private String remoteProtocol;
    private String remoteType;

    public ConnectionStats(long bytesReceived, long bytesSent) {
        this.bytesReceived = bytesReceived;
        this.bytesSent = bytesSent;
    }

    public void setLocalCandidate(String address, String name, String networkName, String protocol, String type) {
        this.localAddress = address;
        this.localName = name;
        this.localNetworkName = networkName;
        this.localProtocol = protocol;
        this.localType = type;
    }

    public void setRemoteCandidate(String address, String name, String networkName, String protocol, String type) {
        this.remoteAddress = address;
        this.remoteName = name;
        this.remoteNetworkName = networkName;
        this.remoteProtocol = protocol;
        this.remoteType = type;
    }

    public long getBytesReceived() { return bytesReceived; }
    public long getBytesSent() { return bytesSent; }
    public String getLocalAddress() { return localAddress; }
    public String getLocalName() { return localName; }
    public String getLocalNetworkName() { return localNetworkName; }
    public String getLocalProtocol() { return localProtocol; }
    public String getLocalType() { return localType; }
    public String getRemoteAddress() { return remoteAddress; }
    public String getRemoteName() { return remoteName; }
    public String getRemoteNetworkName() { return remoteNetworkName; }
    public String getRemoteProtocol() { return remoteProtocol; }
    public String getRemoteType() { return remoteType; }
}

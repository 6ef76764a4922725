package com.torlarex.networklib.pojos.requestbodies.feedback;

/**
 * One end of a call connection as reported in call quality feedback.
 */
public class CQFCandidate {

    private String address;
    private String name;
    private String networkName;
    private String protocol;
    private String type;

    public CQFCandidate() {}


    // SETTERS

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setType(String type) {
        this.type = type;
    }

}

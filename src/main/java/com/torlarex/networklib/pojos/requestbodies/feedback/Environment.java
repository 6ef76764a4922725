/*
 * Groups free-text descriptions of a device's hardware, software and network setup, plus an
 * OperatingSystem value, into one mutable holder. Each field has a plain getter and setter with no
 * checks. Nothing in this class serializes it, so any JSON form comes from whatever object embeds
 * it.
 */
package com.torlarex.networklib.pojos.requestbodies.feedback;

public class Environment {
    /**
     * Communications (IP-Phone, Modem, ISDN, DSL, ...)
     */
    private String communications;

    /**
     * Model of device
     */
    private String deviceModel;

    /**
     * Main circuit board (mainboard, BIOS version)
     */
    private String mainCircuitBoard;

    /**
     * Type and size of memory
     */
    private String memory;

    /**
     * Multimedia devices (Sound cards, FaceTime camera, mic, ...)
     */
    private String multimedia;

    /**
     * Local network, Internet connectivity
     */
    private String network;

    /**
     * operating system
     */
    private OperatingSystem operatingSystem;

    /**
     * Type and speed of processor
     */
    private String processor;

    /**
     * Made by whom? Which type?
     */
    private String virusProtection;

    /**
     * Type of camera
     */
    private String webcam;

    /**
     * Getters return the stored reference, or null when the matching setter was never called.
     */
    public String getCommunications() {
        return communications;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getMainCircuitBoard() {
        return mainCircuitBoard;
    }

    public String getMemory() {
        return memory;
    }

    public String getMultimedia() {
        return multimedia;
    }

    public String getNetwork() {
        return network;
    }

    /**
     * Returns null until setOperatingSystem is called; unlike the String fields, its value is
     * limited to the OperatingSystem constants.
     */
    public OperatingSystem getOperatingSystem() {
        return operatingSystem;
    }

    public String getProcessor() {
        return processor;
    }

    public String getVirusProtection() {
        return virusProtection;
    }

    public String getWebcam() {
        return webcam;
    }

    /**
     * Setters store the value as given, including null or empty text, and return nothing, so calls
     * cannot be chained.
     */
    public void setCommunications(String communications) {
        this.communications = communications;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setMainCircuitBoard(String mainCircuitBoard) {
        this.mainCircuitBoard = mainCircuitBoard;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public void setMultimedia(String multimedia) {
        this.multimedia = multimedia;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    /**
     * Accepts null, which makes the field unset again; UNKNOWN is a separate, non-null choice.
     */
    public void setOperatingSystem(OperatingSystem operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setProcessor(String processor) {
        this.processor = processor;
    }

    public void setVirusProtection(String virusProtection) {
        this.virusProtection = virusProtection;
    }

    public void setWebcam(String webcam) {
        this.webcam = webcam;
    }
}

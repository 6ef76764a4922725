/*
 * Gson target holding one int per provider key. The Java field names differ from the JSON keys, so
 * the SerializedName annotations, not the field names, decide the mapping. Getters and setters
 * pass values through unchanged.
 */
package com.torlarex.pojolib.backendapi.offerwall;

import com.google.gson.annotations.SerializedName;

public class InstantOffersCompletionsByProvider {


    /**
     * A key absent from the JSON leaves its field at 0, since nothing else sets these ints, so 0
     * cannot tell a missing key from a real zero.
     */
    @SerializedName("ADGATE")
    protected int adGate;

    @SerializedName("PRIVONOR")
    protected int privoNor;

    @SerializedName("FYBER")
    protected int fyber;

    @SerializedName("TAPJOY")
    protected int tapjoy;

    @SerializedName("TORVITO")
    protected int torvito;

    @SerializedName("OFFERTORO")
    protected int offerToro;

    /**
     * This key has no counterpart in InstantOffersOfferwallStatus, whose eighth key is a different
     * one; changes to one key set do not carry to the other.
     */
    @SerializedName("IRONSOURCE")
    protected int ironSource;

    @SerializedName("PEANUT_LABS")
    protected int peanutLabs;


    public int getAdGate() {
        return adGate;
    }

    public int getPrivoNor() {
        return privoNor;
    }

    public int getTorvito() {
        return torvito;
    }

    public int getFyber() {
        return fyber;
    }

    public int getIronSource() {
        return ironSource;
    }

    public int getOfferToro() {
        return offerToro;
    }


    public int getPeanutLabs() {
        return peanutLabs;
    }

    public int getTapjoy() {
        return tapjoy;
    }


    public void setAdGate(int adGate) {
        this.adGate = adGate;
    }

    public void setPrivoNor(int privoNor) {
        this.privoNor = privoNor;
    }

    public void setTorvito(int torvito) {
        this.torvito = torvito;
    }

    public void setFyber(int fyber) {
        this.fyber = fyber;
    }

    public void setIronSource(int ironSource) {
        this.ironSource = ironSource;
    }

    public void setOfferToro(int offerToro) {
        this.offerToro = offerToro;
    }

    public void setPeanutLabs(int peanutLabs) {
        this.peanutLabs = peanutLabs;
    }

    public void setTapjoy(int tapjoy) {
        this.tapjoy = tapjoy;
    }


}

/*
 * Holds the status of eight offer-wall providers, filled by Gson from JSON keys and passed between
 * Android components as a Parcelable. Each field is an InstantOffersProviderStatus and may be null
 * when its key was absent or never set. writeToParcel and the Parcel constructor walk the fields
 * in one fixed order, which differs from both the declaration order and the public constructor's
 * argument order. CREATOR rebuilds instances through the Parcel constructor, and getProvidersCount
 * tallies how many providers are present.
 */
package com.torlarex.pojolib.backendapi.offerwall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InstantOffersOfferwallStatus implements Parcelable {

    /**
     * The SerializedName value decides Gson's mapping, so renaming a field leaves parsing
     * unchanged, while changing a key changes which JSON entry fills it.
     */
    @SerializedName("ADGATE")
    private InstantOffersProviderStatus adGate;

    @SerializedName("PRIVONOR")
    private InstantOffersProviderStatus privoNor;

    @SerializedName("FYBER")
    private InstantOffersProviderStatus fyber;

    @SerializedName("TAPJOY")
    private InstantOffersProviderStatus tapjoy;

    @SerializedName("TORVITO")
    private InstantOffersProviderStatus torvito;

    @SerializedName("OFFERTORO")
    private InstantOffersProviderStatus offerToro;

    @SerializedName("PEANUT_LABS")
    private InstantOffersProviderStatus peanutLabs;

    @SerializedName("AYETSTUDIOS")
    private InstantOffersProviderStatus ayeT;

    /**
     * Parameter order (adGate, fyber, tapjoy, peanutLabs, offerToro, torvito, privoNor, ayeT) differs
     * from the field order, so callers must follow this list. Swapping two arguments compiles
     * silently because all share one type.
     */
    public InstantOffersOfferwallStatus(InstantOffersProviderStatus adGate,
                                        InstantOffersProviderStatus fyber,
                                        InstantOffersProviderStatus tapjoy,
                                        InstantOffersProviderStatus peanutLabs,
                                        InstantOffersProviderStatus offerToro,
                                        InstantOffersProviderStatus torvito,
                                        InstantOffersProviderStatus privoNor,
                                        InstantOffersProviderStatus ayeT){
        // Assigns in field order rather than argument order; each parameter still lands in the
        // field of the same name.
        this.adGate = adGate;
        this.fyber = fyber;
        this.tapjoy = tapjoy;
        this.torvito = torvito;
        this.offerToro = offerToro;
        this.peanutLabs = peanutLabs;
        this.privoNor = privoNor;
        this.ayeT = ayeT;
    }

    public InstantOffersProviderStatus getAdGate() {
        return adGate;
    }

    public InstantOffersProviderStatus getPrivoNor() {
        return privoNor;
    }

    public InstantOffersProviderStatus getTorvito() {
        return torvito;
    }

    public InstantOffersProviderStatus getFyber() {
        return fyber;
    }

    public InstantOffersProviderStatus getOfferToro() {
        return offerToro;
    }

    public InstantOffersProviderStatus getPeanutLabs() {
        return peanutLabs;
    }

    public InstantOffersProviderStatus getAyeT() {
        return ayeT;
    }

    public InstantOffersProviderStatus getTapjoy() {
        return tapjoy;
    }

    /**
     * Counts non-null provider entries, 0 to 8, regardless of each one's available flag; e.g.
     * three providers set, one of them marked unavailable, still gives 3.
     */
    public int getProvidersCount() {
        int count = 0;

        if (adGate != null) {
            count += 1;
        }
        if (fyber != null) {
            count += 1;
        }
        if (tapjoy != null) {
            count += 1;
        }
        if (torvito != null) {
            count += 1;
        }
        if (offerToro != null) {
            count += 1;
        }
        if (peanutLabs != null) {
            count += 1;
        }
        if (privoNor != null) {
            count += 1;
        }
        if (ayeT != null) {
            count += 1;
        }

        return count;
    }

    public void setAdGate(InstantOffersProviderStatus adGateStatus) {
        this.adGate = adGateStatus;
    }

    public void setPrivoNor(InstantOffersProviderStatus privoNorStatus) {
        this.privoNor = privoNorStatus;
    }

    public void setTorvito(InstantOffersProviderStatus torvitoStatus) {
        this.torvito = torvitoStatus;
    }

    public void setAyeT(InstantOffersProviderStatus ayeTStatus) {
        this.ayeT = ayeTStatus;
    }

    public void setFyber(InstantOffersProviderStatus fyberStatus) {
        this.fyber = fyberStatus;
    }

    public void setOfferToro(InstantOffersProviderStatus offerToroStatus) {
        this.offerToro = offerToroStatus;
    }

    public void setPeanutLabs(InstantOffersProviderStatus peanutLabsStatus) {
        this.peanutLabs = peanutLabsStatus;
    }

    public void setTapjoy(InstantOffersProviderStatus tapjoyStatus) {
        this.tapjoy = tapjoyStatus;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened contents carry nothing needing special handling, such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these eight fields in this same order, so adding, removing
        // or reordering a field must change both places together or values land in the wrong
        // fields. writeParcelable stores a null field as a null marker, and readParcelable returns
        // it as null.
        dest.writeParcelable(this.adGate, flags);
        dest.writeParcelable(this.fyber, flags);
        dest.writeParcelable(this.tapjoy, flags);
        dest.writeParcelable(this.torvito, flags);
        dest.writeParcelable(this.offerToro, flags);
        dest.writeParcelable(this.peanutLabs, flags);
        dest.writeParcelable(this.privoNor, flags);
        dest.writeParcelable(this.ayeT, flags);
    }

    /**
     * No-argument constructor for Gson and for callers that set fields one by one; every provider
     * starts null and getProvidersCount returns 0.
     */
    public InstantOffersOfferwallStatus() {
    }

    protected InstantOffersOfferwallStatus(Parcel in) {
        // Uses the runtime class's loader to resolve the InstantOffersProviderStatus class name
        // stored in the parcel; each read consumes one entry written by writeToParcel.
        this.adGate = in.readParcelable(getClass().getClassLoader());
        this.fyber = in.readParcelable(getClass().getClassLoader());
        this.tapjoy = in.readParcelable(getClass().getClassLoader());
        this.torvito = in.readParcelable(getClass().getClassLoader());
        this.offerToro = in.readParcelable(getClass().getClassLoader());
        this.peanutLabs = in.readParcelable(getClass().getClassLoader());
        this.privoNor = in.readParcelable(getClass().getClassLoader());
        this.ayeT = in.readParcelable(getClass().getClassLoader());
    }

    public static final Creator<InstantOffersOfferwallStatus> CREATOR = new Creator<InstantOffersOfferwallStatus>() {
        @Override
        public InstantOffersOfferwallStatus createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so reading stays in step with writeToParcel.
            return new InstantOffersOfferwallStatus(source);
        }

        @Override
        public InstantOffersOfferwallStatus[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new InstantOffersOfferwallStatus[size];
        }
    };
}

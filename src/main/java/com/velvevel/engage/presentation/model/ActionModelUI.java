package com.velvevel.engage.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * UI form of an ActionModel: a button of an in-app page or an answer of a question. Parcelable so
 * that the dialogs can keep it in their arguments.
 */
public class ActionModelUI implements Parcelable {

    private String id;
    private String title;
    private String target;
    private boolean authRequiredForTargetUrl;

    public ActionModelUI() {
    }

    protected ActionModelUI(Parcel in) {
        id = in.readString();
        title = in.readString();
        target = in.readString();
        authRequiredForTargetUrl = in.readByte() != 0;
    }

    public static final Creator<ActionModelUI> CREATOR = new Creator<ActionModelUI>() {
        @Override
        public ActionModelUI createFromParcel(Parcel in) {
            return new ActionModelUI(in);
        }

        @Override
        public ActionModelUI[] newArray(int size) {
            return new ActionModelUI[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTarget() {
        return target;
    }

    public boolean isAuthRequiredForTargetUrl() {
        return authRequiredForTargetUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setAuthRequiredForTargetUrl(boolean authRequiredForTargetUrl) {
        this.authRequiredForTargetUrl = authRequiredForTargetUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(target);
        dest.writeByte((byte) (authRequiredForTargetUrl ? 1 : 0));
    }
}

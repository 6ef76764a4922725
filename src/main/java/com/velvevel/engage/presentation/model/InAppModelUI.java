package com.velvevel.engage.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * UI form of an InAppModel: one page of an in-app message. The action is null for a page without
 * a button.
 */
public class InAppModelUI implements Parcelable {

    private String id;
    private String title;
    private String body;
    private String imageURL;
    private ActionModelUI action;

    public InAppModelUI() {
    }

    protected InAppModelUI(Parcel in) {
        id = in.readString();
        title = in.readString();
        body = in.readString();
        imageURL = in.readString();
        action = in.readParcelable(ActionModelUI.class.getClassLoader());
    }

    public static final Creator<InAppModelUI> CREATOR = new Creator<InAppModelUI>() {
        @Override
        public InAppModelUI createFromParcel(Parcel in) {
            return new InAppModelUI(in);
        }

        @Override
        public InAppModelUI[] newArray(int size) {
            return new InAppModelUI[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImageURL() {
        return imageURL;
    }

    public ActionModelUI getAction() {
        return action;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setAction(ActionModelUI action) {
        this.action = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(imageURL);
        dest.writeParcelable(action, flags);
    }
}

package com.velvevel.engage.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * UI form of a QuestionModel: one question of a questionnaire and its answers.
 */
public class QuestionModelUI implements Parcelable {

    private String id;
    private String body;
    private String imageURL;
    private ArrayList<ActionModelUI> answers;

    public QuestionModelUI() {
    }

    protected QuestionModelUI(Parcel in) {
        id = in.readString();
        body = in.readString();
        imageURL = in.readString();
        answers = in.createTypedArrayList(ActionModelUI.CREATOR);
    }

    public static final Creator<QuestionModelUI> CREATOR = new Creator<QuestionModelUI>() {
        @Override
        public QuestionModelUI createFromParcel(Parcel in) {
            return new QuestionModelUI(in);
        }

        @Override
        public QuestionModelUI[] newArray(int size) {
            return new QuestionModelUI[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public String getImageURL() {
        return imageURL;
    }

    public ArrayList<ActionModelUI> getAnswers() {
        return answers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setAnswers(ArrayList<ActionModelUI> answers) {
        this.answers = answers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(body);
        dest.writeString(imageURL);
        dest.writeTypedList(answers);
    }
}

/*
 * Holds a GIF's address and pixel size, filled by Gson from the JSON keys url, width and height or
 * built directly, and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order, and CREATOR rebuilds single instances and
 * arrays through that constructor.
 */
package com.torlarex.pojolib.backendapi.giphy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GifEntity implements Parcelable {

	@SerializedName("url")
	private String url;

	@SerializedName("width")
	private int width;

	@SerializedName("height")
	private int height;

	public GifEntity(String url, int width, int height) {
		this.url = url;
		this.width = width;
		this.height = height;
	}

	public String getUrl() {
		return url;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.url);
		dest.writeInt(this.width);
		dest.writeInt(this.height);
	}

	public GifEntity() {
	}

	protected GifEntity(Parcel in) {
		this.url = in.readString();
		this.width = in.readInt();
		this.height = in.readInt();
	}

	public static final Parcelable.Creator<GifEntity> CREATOR = new Parcelable.Creator<GifEntity>() {
		@Override
		public GifEntity createFromParcel(Parcel source) {
			return parseEntity(source);
		}

		public GifEntity parseEntity(Parcel source) {
			return new GifEntity(source);
		}

		@Override
		public GifEntity[] newArray(int size) {
			return newEntityArray(size);
		}

		public GifEntity[] newEntityArray(int size) {
			return new GifEntity[size];
		}
	};

	@Override
	public String toString() {
		return "GifEntity{" +
				"url='" + url + '\'' +
				", width=" + width +
				", height=" + height +
				'}';
	}
}

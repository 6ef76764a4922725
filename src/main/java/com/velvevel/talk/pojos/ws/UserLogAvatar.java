/*
 * Holds an avatar image value together with its etag, each with a plain getter and setter.
 */
package com.velvevel.talk.pojos.ws;

public class UserLogAvatar {
	private String image;
	private String etag;
	
	public String getETag() {
		return etag;
	}

	public void setETag(String etag) {
		this.etag = etag;
	}

	public String getImage() {
		return image;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
}

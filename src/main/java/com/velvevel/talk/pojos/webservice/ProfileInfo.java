/*
 * Mutable holder of a user's profile text and picture: nickname, status text, avatar URL and
 * display name, each null until its setter is called.
 */
package com.velvevel.talk.pojos.webservice;

public class ProfileInfo {

	private String nickname;
	private String statusText;
    private String avatarUrl;
    private String displayName;
	
	public String getStatusText() {
		return statusText;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}
	
    public String getDisplayName() {
		return displayName;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

}

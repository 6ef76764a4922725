/*
 * Three visibility levels an account can have: public, private or friends.
 */
package com.velvevel.talk.pojos.enums;

public enum AccountPrivacyType {
	PUBLIC,
	PRIVATE,
	FRIENDS
}

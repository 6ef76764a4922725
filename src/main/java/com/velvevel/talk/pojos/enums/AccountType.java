/*
 * Roles an account can hold, from ordinary and test users to admins.
 */
package com.velvevel.talk.pojos.enums;

public enum AccountType {
	USER,
	ADMIN,
	UNKNOWN,
	SUPER_USER,
	PUBLISHER,
	TEST_USER
}

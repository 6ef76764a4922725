/*
 * Nine states an account can be in, including disabled, locked and deleted.
 */
package com.velvevel.talk.pojos.enums;

public enum AccountStatus {
	ENABLED,
	DISABLED,
	CREATED,
	TERMINATED,
	LOCKED,
	DEACTIVATED,
	DELETED,
	UNKNOWN,
	INITIALIZED;

}

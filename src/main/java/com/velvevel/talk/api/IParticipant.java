package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.MUC_STATUS_AFFILIATION;

/**
 * A member of a group conversation.
 */
public interface IParticipant {
	void Release();
	IJid Id();
	MUC_STATUS_AFFILIATION Affiliation();
}

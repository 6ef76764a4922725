package com.velvevel.talk.api;

import java.util.ArrayList;

/**
 * A group chat room.
 */
public interface IRoom {
	void Release();
	IJid Id();
	String Name();
	IDateTime LastModified();
	ArrayList<IParticipant> GetParticipants();
}

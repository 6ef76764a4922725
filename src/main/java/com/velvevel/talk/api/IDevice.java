package com.velvevel.talk.api;

/**
 * A video capture device.
 */
public interface IDevice {
	void Release();
	String GetId();
	String GetName();
	boolean IsFrontCamera();
}

package com.velvevel.talk.api.utils;

import com.velvevel.talk.api.impl.BaseImpl;

/**
 * Utility class to make direct type cast between an object and a native pointer.
 */
public class TypeCast
{
	/** Converts an object into a native pointer (cpp_pointer), 0 for null */
	public static <T extends BaseImpl> long ToNative(Object value) {
		// The cast is to BaseImpl whatever T is, so a non-null argument of any other type throws
		// ClassCastException.
		return value == null ? 0 : ((BaseImpl) value).GetCppPointer();
	}

	/**
	 * Private constructor of the class
	 */
	private TypeCast() {
	}
}

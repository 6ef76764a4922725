/*
 * Mutable holder for one preference entry's group, key, value and size; the accessors store and
 * return fields as given, so size is never derived from value.
 */
package com.torlarex.storagelib.prefs.dso;

public class PrefsRecord {

	private String group;
	private int size;
	private String value;
	private String key;

	public String getGroup() {
		return group;
	}

	public int getSize() {
		return size;
	}

	public String getValue() {
		return value;
	}

	public String getKey() {
		return key;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setKey(String key) {
		this.key = key;
	}
}

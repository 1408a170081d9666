/*
 * Immutable value for one list row: the constructor sets all four fields once and the getters
 * return them unchanged.
 */
package com.talrifen.dpihelper.model;

/**
 * One row of the device info list: a key, its value, a unit (extra) and an InfoType code.
 */
public final class DeviceInfoItem {

	final String key;
	final String value;
	final String extra;
	/**
	 * Holds an InfoType code; DeviceInfoTest treats rows whose type equals InfoType.MENU_ITEM's
	 * code as section headers.
	 */
	final int type;

	public DeviceInfoItem(final String key, final String value, final String extra, final int type) {
		this.key = key;
		this.value = value;
		this.extra = extra;
		this.type = type;
	}

	public final String getKey() {
		return key;
	}

	public final String getValue() {
		return value;
	}

	public final String getExtra() {
		return extra;
	}

	public final int getType() {
		return type;
	}
}

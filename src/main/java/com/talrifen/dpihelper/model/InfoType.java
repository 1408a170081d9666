package com.talrifen.dpihelper.model;

/**
 * Item types, each with its integer value.
 */
public enum InfoType { 
	MENU_ITEM                      (-100),  // A menu item.
	BUILD                          (0),     // Information about the build.
	BUILD_VERSION                  (1),     // Information about the build version.
	DEFAULT_DISPLAY_METRICS        (2),     // Information about the default display metrics.
	FOOTER_DEFAULT_DISPLAY_METRICS (-2),    // Footer for the default display metrics.
	DEFAULT_DISPLAY	               (3),     // Information about the default display.
	LOCALE                         (4),     // Information about the locale.
	CONFIGURATION                  (5);     // Information about the configuration.
	
	/**
	 * Values differ from ordinal(): MENU_ITEM is -100 and the footer is -2, so code that maps
	 * integers to items must use getCode.
	 */
	private int value;     
	InfoType(int value) { 
		this.value = value; 
	} 
	public final int getCode() { 
		return value; 
	} 
}

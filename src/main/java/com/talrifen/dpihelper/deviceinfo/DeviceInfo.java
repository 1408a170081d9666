/*
 * Collects build, display, locale and configuration facts about the running device into one
 * ordered list of DeviceInfoItem rows, and turns that same list into a plain-text summary. Each
 * section starts with a MENU_ITEM header row whose key holds a localized title, followed by rows
 * of key, value, unit and type code. One shared instance holds both the list and the summary.
 * getItems clears and refills the list from the given Activity on every call and then rebuilds the
 * summary. getSummary loads only when no summary exists yet, so it returns the text from the most
 * recent load.
 */
package com.talrifen.dpihelper.deviceinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.talrifen.dpihelper.R;
import com.talrifen.dpihelper.model.DeviceInfoItem;
import com.talrifen.dpihelper.model.InfoType;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

public final class DeviceInfo{
	private static String TAG = "Globals";
	/**
	 * The list that getItems returns is this same object, so each later load clears and refills
	 * the rows an adapter already holds.
	 */
	private List items = new ArrayList();
	/**
	 * null means no summary has been built yet; getSummary uses this to decide whether to build
	 * one.
	 */
	private String summary = null;
	private static DeviceInfo instance;

	private DeviceInfo(){
	}

	/**
	 * Lazily creates the single instance; synchronized so two threads cannot each create one. The
	 * other methods are not synchronized.
	 */
	public static synchronized DeviceInfo getInstance(){
		if(DeviceInfo.instance == null){
			DeviceInfo.instance = new DeviceInfo();
		}
		return DeviceInfo.instance;
	}

	@SuppressLint("NewApi")
	private void loadDeviceInfo(final Activity activity){
		// Cleared first so a repeated load replaces the rows instead of appending a second copy of
		// every section.
		this.items.clear();
		String menuTitle = activity.getResources().getString(R.string.deviceInfoFrag_menuBuild);
		String value = "";
		String key = "";
		// A header row carries its title in the key slot, with an empty value and extra; the
		// adapter and buildSummary both recognise it by the MENU_ITEM code.
		this.items.add(new DeviceInfoItem(menuTitle, value, key, InfoType.MENU_ITEM.getCode()));
		key = "Model:";
		value = Build.MODEL;
		// Data rows pass the unit as the third argument; build rows have none, so it is "".
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.BUILD.getCode()));
		key = "Manufacturer:";
		value = Build.MANUFACTURER;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.BUILD.getCode()));
		key = "Brand:";
		value = Build.BRAND;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.BUILD.getCode()));
		key = "Product:";
		value = Build.PRODUCT;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.BUILD.getCode()));
		key = "Bootloader:";
		value = Build.BOOTLOADER;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.BUILD.getCode()));
		key = "Board:";
		value = Build.BOARD;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.BUILD.getCode()));
		key = "CPU ABI:";
		value = Build.CPU_ABI;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.BUILD.getCode()));
		key = "CPU ABI 2:";
		value = Build.CPU_ABI2;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.BUILD.getCode()));
		menuTitle = activity.getResources().getString(R.string.deviceInfoFrag_menuBuildVersion);
		value = "";
		key = "";
		this.items.add(new DeviceInfoItem(menuTitle, value, key, InfoType.MENU_ITEM.getCode()));
		key = "SDK INT:";
		value = String.valueOf(Build.VERSION.SDK_INT);
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.BUILD_VERSION.getCode()));
		key = "Release:";
		value = Build.VERSION.RELEASE;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.BUILD_VERSION.getCode()));
		key = "OS Code Name:";
		value = DpiUtils.getVersionCodeName();
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.BUILD_VERSION.getCode()));
		// The metrics width and height are only the starting values; on newer APIs they are
		// replaced below.
		final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		final int width = metrics.widthPixels;
		final int height = metrics.heightPixels;
		int apiWidth = width;
		int apiHeight = height;
		// From API 17 the pixel size comes from getRealSize. Below that, the metrics size is used
		// unchanged, and every value derived from apiWidth and apiHeight follows whichever source
		// was chosen.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			// the real size includes system decorations
			final Display display = activity.getWindowManager().getDefaultDisplay();
			final Point real = new Point();
			display.getRealSize(real);
			apiWidth = real.x;
			apiHeight = real.y;
		}
		final String pxSize = apiWidth + " x " + apiHeight;
		final String dpSize = DpiUtils.pxToDp(apiWidth) + " x " + DpiUtils.pxToDp(apiHeight);
		// The int casts truncate, so an xdpi of 403.8 shows as 403.
		final String dpi = (int)metrics.xdpi + " x " + (int)metrics.ydpi;
		// The diagonal comes from the pixel size and the physical dpi on each axis; the "Density:"
		// row is then derived back from that diagonal and the same pixel size.
		final double diagonalInches = DpiUtils.diagonalInches(apiWidth, apiHeight, metrics.xdpi, metrics.ydpi);
		final String diagonalInches_str = String.valueOf(DpiUtils.roundToTwoPlaces(diagonalInches));
		final String density_fromInches = String.valueOf(DpiUtils.diagonalDpi(apiWidth, apiHeight, diagonalInches));
		menuTitle = activity.getResources().getString(R.string.deviceInfoFrag_menuDisplayMetrics);
		value = "";
		key = "";
		this.items.add(new DeviceInfoItem(menuTitle, value, key, InfoType.MENU_ITEM.getCode()));
		key = "Size:";
		value = pxSize;
		this.items.add(new DeviceInfoItem(key, value, "px", InfoType.DEFAULT_DISPLAY_METRICS.getCode()));
		// An empty key marks a continuation of the "Size:" row above; buildSummary repeats that
		// key for it, so this row must stay directly after the px row.
		key = "";
		value = dpSize;
		this.items.add(new DeviceInfoItem(key, value, "dp / dip", InfoType.DEFAULT_DISPLAY_METRICS.getCode()));
		key = "XDPI x YDPI:";
		value = dpi;
		this.items.add(new DeviceInfoItem(key, value, "dpi", InfoType.DEFAULT_DISPLAY_METRICS.getCode()));
		key = "Category:";
		value = String.valueOf(metrics.densityDpi);
		this.items.add(new DeviceInfoItem(key, value, "dpi", InfoType.DEFAULT_DISPLAY_METRICS.getCode()));
		key = "";
		value = "";
		// A footer row with all-empty text; the adapter draws a legend layout for it and
		// buildSummary leaves it out.
		this.items.add(new DeviceInfoItem(key, value, key, InfoType.FOOTER_DEFAULT_DISPLAY_METRICS.getCode()));
		menuTitle = activity.getResources().getString(R.string.deviceInfoFrag_menuDisplayPhysical);
		value = "";
		key = "";
		this.items.add(new DeviceInfoItem(menuTitle, value, key, InfoType.MENU_ITEM.getCode()));
		String deviceName = "";
		final String manufacturer = Build.MANUFACTURER;
		final String brand = Build.BRAND;
		final String model = Build.MODEL;
		boolean recognized = false;
		// The startsWith checks are case-sensitive. With manufacturer "abc", brand "abc" and model
		// "abc x1", the first branch runs and the name is capitalize(model). With model "x1", the
		// second branch gives capitalize("abc") + " x1". If neither prefix matches, all three
		// parts are joined.
		if(model.startsWith(manufacturer)){
			recognized = true;
			if(model.startsWith(brand)){
				deviceName = DpiUtils.capitalize(model);
			} else{
				deviceName = DpiUtils.capitalize(brand) + " " + DpiUtils.capitalize(model);
			}
		}else if(manufacturer.startsWith(brand)){
			recognized = true;
			deviceName = DpiUtils.capitalize(manufacturer) + " " + model;
		}
		if(!recognized){
			deviceName = DpiUtils.capitalize(manufacturer) + " " + DpiUtils.capitalize(brand) + " " + model;
		}
		key = "Device:";
		value = deviceName;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.DEFAULT_DISPLAY.getCode()));
		// Physical width and height in inches are the pixel count divided by the dpi on that axis.
		// For example, 1080 x 1920 at 400 dpi gives 2.7 x 4.8.
		final double x = (double)apiWidth / metrics.xdpi;
		final double y = (double)apiHeight / metrics.ydpi;
		// Formatting uses Locale.US so the decimal separator is "." whatever the device locale is.
		final DecimalFormat f = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
		// The inches string is produced under "#.00" before the pattern is switched, so these two
		// steps must stay in this order. 2.7 becomes "2.70", and a value under one inch such as
		// 0.5 prints as ".50".
		f.applyLocalizedPattern("#.00");
		final String pxSizeInInches = f.format(x) + " x " + f.format(y);
		// Centimetres use one decimal place: 2.7 * 2.54 = 6.858 formats as "6.9".
		f.applyLocalizedPattern("#.0");
		final String pxSizeInCm = f.format(x * 2.54) + " x " + f.format(y * 2.54);
		key = "Size:";
		value = pxSizeInCm;
		this.items.add(new DeviceInfoItem(key, value, "cm", InfoType.DEFAULT_DISPLAY.getCode()));
		key = "";
		value = pxSizeInInches;
		this.items.add(new DeviceInfoItem(key, value, "inches", InfoType.DEFAULT_DISPLAY.getCode()));
		key = "Screen size:";
		value = diagonalInches_str;
		this.items.add(new DeviceInfoItem(key, value, "inches", InfoType.DEFAULT_DISPLAY.getCode()));
		key = "Density:";
		value = density_fromInches;
		this.items.add(new DeviceInfoItem(key, value, "dpi", InfoType.DEFAULT_DISPLAY.getCode()));
		key = "Category level:";
		// The density category word comes from densityDpi, the system density value, not from the
		// density computed from the diagonal.
		value = DpiUtils.getDensityBucket(metrics.densityDpi);
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.DEFAULT_DISPLAY.getCode()));
		menuTitle = activity.getResources().getString(R.string.deviceInfoFrag_menuLocale);
		value = "";
		key = "";
		this.items.add(new DeviceInfoItem(menuTitle, value, key, InfoType.MENU_ITEM.getCode()));
		final String language = Locale.getDefault().getDisplayLanguage();
		final String country = Locale.getDefault().getCountry();
		key = "Country:";
		value = country;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.LOCALE.getCode()));
		key = "Display Country:";
		value = Locale.getDefault().getDisplayCountry();
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.LOCALE.getCode()));
		key = "ISO3 Country:";
		// getISO3Country and getISO3Language throw MissingResourceException when no three-letter
		// code exists (region 419, say); the row then shows "n/a" and the load goes on.
		try{
			value = Locale.getDefault().getISO3Country();
		}catch(final MissingResourceException e){
			value = "n/a";
		}
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.LOCALE.getCode()));
		key = "Language:";
		value = Locale.getDefault().getLanguage();
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.LOCALE.getCode()));
		key = "Display Language:";
		value = Locale.getDefault().getDisplayLanguage();
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.LOCALE.getCode()));
		key = "ISO3 Language:";
		try{
			value = Locale.getDefault().getISO3Language();
		}catch(final MissingResourceException e){
			value = "n/a";
		}
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.LOCALE.getCode()));
		key = "Display Name:";
		value = Locale.getDefault().getDisplayName();
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.LOCALE.getCode()));
		menuTitle = activity.getResources().getString(R.string.deviceInfoFrag_menuConfiguration);
		value = "";
		key = "";
		this.items.add(new DeviceInfoItem(menuTitle, value, key, InfoType.MENU_ITEM.getCode()));
		// All the rows below read from the Activity's current Configuration.
		final Configuration config = activity.getResources().getConfiguration();
		key = "Mobile Country Code:";
		// A value of 0 is shown as-is, for example "(mcc) 0".
		value = "(mcc) " + config.mcc;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.CONFIGURATION.getCode()));
		key = "Mobile Network Code:";
		value = "(mnc) " + config.mnc;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.CONFIGURATION.getCode()));
		// getLayoutDirection exists only from API 17, so on older devices this row is omitted and
		// the section has one row fewer.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			String value_str = "";
			switch(config.getLayoutDirection()){
				case View.LAYOUT_DIRECTION_LTR:{
					value_str = "ltr";
					break;
				}
				case View.LAYOUT_DIRECTION_RTL:{
					value_str = "rtl";
					break;
				}
				default:{
					value_str = "n/a";
					break;
				}
			}
			key = "Layout Direction:";
			value = value_str;
			this.items.add(new DeviceInfoItem(key, value, "", InfoType.CONFIGURATION.getCode()));
		}
		String value_str = "";
		// Any other size class shows "n/a".
		switch(config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK){
			case Configuration.SCREENLAYOUT_SIZE_SMALL:{
				value_str = "small";
				break;
			}
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:{
				value_str = "normal";
				break;
			}
			case Configuration.SCREENLAYOUT_SIZE_LARGE:{
				value_str = "large";
				break;
			}
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:{
				value_str = "xlarge";
				break;
			}
			default:{
				value_str = "n/a";
				break;
			}
		}
		key = "Screen Size:";
		value = value_str;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.CONFIGURATION.getCode()));
		value_str = "";
		switch(config.screenLayout & Configuration.SCREENLAYOUT_LONG_MASK){
			case Configuration.SCREENLAYOUT_LONG_NO:{
				value_str = "notlong";
				break;
			}
			case Configuration.SCREENLAYOUT_LONG_YES:{
				value_str = "long";
				break;
			}
			case Configuration.SCREENLAYOUT_LONG_UNDEFINED:{
				value_str = "undefined";
				break;
			}
			default:{
				value_str = "n/a";
				break;
			}
		}
		key = "Screen Aspect:";
		value = value_str;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.CONFIGURATION.getCode()));
		value_str = "";
		// Orientation is a plain value rather than packed bits, so it is compared without a mask.
		switch(config.orientation){
			case Configuration.ORIENTATION_LANDSCAPE:{
				value_str = "landscape";
				break;
			}
			case Configuration.ORIENTATION_PORTRAIT:{
				value_str = "portrait";
				break;
			}
			case Configuration.ORIENTATION_UNDEFINED:{
				value_str = "undefined";
				break;
			}
			default:{
				value_str = "n/a";
				break;
			}
		}
		key = "Screen Orientation:";
		value = value_str;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.CONFIGURATION.getCode()));
		key = "Font Scale:";
		// The float scale is concatenated as text, so 1.0f shows as "1.0".
		value = "" + config.fontScale;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.CONFIGURATION.getCode()));
		value_str = "";
		// uiMode packs the device type and the night flag; this switch takes the type bits, and
		// the next one takes the night bits.
		switch(config.uiMode & Configuration.UI_MODE_TYPE_MASK){
			case Configuration.UI_MODE_TYPE_UNDEFINED:{
				value_str = "undefined";
				break;
			}
			case Configuration.UI_MODE_TYPE_NORMAL:{
				value_str = "normal";
				break;
			}
			case Configuration.UI_MODE_TYPE_DESK:{
				value_str = "desk";
				break;
			}
			case Configuration.UI_MODE_TYPE_CAR:{
				value_str = "car";
				break;
			}
			case Configuration.UI_MODE_TYPE_TELEVISION:{
				value_str = "television";
				break;
			}
			case Configuration.UI_MODE_TYPE_APPLIANCE:{
				value_str = "appliance";
				break;
			}
			case Configuration.UI_MODE_TYPE_WATCH:{
				value_str = "watch";
				break;
			}
			default:{
				value_str = "n/a";
				break;
			}
		}
		key = "UI Mode:";
		value = value_str;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.CONFIGURATION.getCode()));
		value_str = "";
		switch(config.uiMode & Configuration.UI_MODE_NIGHT_MASK){
			case Configuration.UI_MODE_NIGHT_NO:{
				value_str = "notnight";
				break;
			}
			case Configuration.UI_MODE_NIGHT_YES:{
				value_str = "night";
				break;
			}
			case Configuration.UI_MODE_NIGHT_UNDEFINED:{
				value_str = "undefined";
				break;
			}
			default:{
				value_str = "n/a";
				break;
			}
		}
		key = "Night Mode:";
		value = value_str;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.CONFIGURATION.getCode()));
		value_str = "";
		// Like the switches above, each remaining field is mapped to a short word, and any code
		// without a matching case shows "n/a".
		switch(config.touchscreen){
			case Configuration.TOUCHSCREEN_NOTOUCH:{
				value_str = "notouch";
				break;
			}
			case Configuration.TOUCHSCREEN_STYLUS:{
				value_str = "stylus";
				break;
			}
			case Configuration.TOUCHSCREEN_FINGER:{
				value_str = "finger";
				break;
			}
			case Configuration.TOUCHSCREEN_UNDEFINED:{
				value_str = "undefined";
				break;
			}
			default:{
				value_str = "n/a";
				break;
			}
		}
		key = "Touchscreen Type:";
		value = value_str;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.CONFIGURATION.getCode()));
		value_str = "";
		switch(config.keyboard){
			case Configuration.KEYBOARD_QWERTY:{
				value_str = "querty";
				break;
			}
			case Configuration.KEYBOARD_12KEY:{
				value_str = "12key";
				break;
			}
			case Configuration.KEYBOARD_NOKEYS:{
				value_str = "nokeys";
				break;
			}
			default:{
				value_str = "n/a";
				break;
			}
		}
		key = "Keyboard:";
		value = value_str;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.CONFIGURATION.getCode()));
		value_str = "";
		switch(config.keyboardHidden){
			case Configuration.KEYBOARDHIDDEN_UNDEFINED:{
				value_str = "undefined";
				break;
			}
			case Configuration.KEYBOARDHIDDEN_NO:{
				value_str = "keysexposed";
				break;
			}
			case Configuration.KEYBOARDHIDDEN_YES:{
				value_str = "keyshidden";
				break;
			}
			default:{
				value_str = "n/a";
				break;
			}
		}
		key = "Keyboard Hidden:";
		value = value_str;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.CONFIGURATION.getCode()));
		value_str = "";
		// hardKeyboardHidden is read separately from keyboardHidden, and both use the same words.
		switch(config.hardKeyboardHidden){
			case Configuration.HARDKEYBOARDHIDDEN_UNDEFINED:{
				value_str = "undefined";
				break;
			}
			case Configuration.HARDKEYBOARDHIDDEN_NO:{
				value_str = "keysexposed";
				break;
			}
			case Configuration.HARDKEYBOARDHIDDEN_YES:{
				value_str = "keyshidden";
				break;
			}
			default:{
				value_str = "n/a";
				break;
			}
		}
		key = "Hard Keyboard Hidden:";
		value = value_str;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.CONFIGURATION.getCode()));
		value_str = "";
		switch(config.navigation){
			case Configuration.NAVIGATION_UNDEFINED:{
				value_str = "undefined";
				break;
			}
			case Configuration.NAVIGATION_NONAV:{
				value_str = "nonav";
				break;
			}
			case Configuration.NAVIGATION_DPAD:{
				value_str = "dpad";
				break;
			}
			case Configuration.NAVIGATION_TRACKBALL:{
				value_str = "trackball";
				break;
			}
			case Configuration.NAVIGATION_WHEEL:{
				value_str = "wheel";
				break;
			}
			default:{
				value_str = "n/a";
				break;
			}
		}
		key = "Navigation Method:";
		value = value_str;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.CONFIGURATION.getCode()));
		value_str = "";
		switch(config.navigationHidden){
			case Configuration.NAVIGATIONHIDDEN_UNDEFINED:{
				value_str = "undefined";
				break;
			}
			case Configuration.NAVIGATIONHIDDEN_NO:{
				value_str = "navexposed";
				break;
			}
			case Configuration.NAVIGATIONHIDDEN_YES:{
				value_str = "navhidden";
				break;
			}
			default:{
				value_str = "n/a";
				break;
			}
		}
		key = "Navigation Hidden:";
		value = value_str;
		this.items.add(new DeviceInfoItem(key, value, "", InfoType.CONFIGURATION.getCode()));
		// Rebuilt at the end of every load so the summary always matches the rows just collected.
		this.buildSummary();
	}

	/**
	 * Walks the rows in list order. A header adds a blank line and its title in upper case. A data
	 * row adds "key  value  extra", for example "Country:  US". Footer rows add nothing. When the
	 * value is empty only the key is written, and the extra is written only after a non-empty
	 * value.
	 */
	private void buildSummary(){
		this.summary = "";
		for(int i = 0; i < this.items.size(); ++i){
			final DeviceInfoItem item = (DeviceInfoItem)this.items.get(i);
			if(item.getType() == InfoType.MENU_ITEM.getCode()){
				this.summary = this.summary + "\n" + item.getKey().toUpperCase(Locale.getDefault()) + "\n";
			}else if(item.getType() != InfoType.FOOTER_DEFAULT_DISPLAY_METRICS.getCode()){
				// rows without a key repeat the key of the row above
				if(!item.getKey().equals("")){
					this.summary = this.summary + item.getKey();
				}else{
					// Relies on each empty-key row coming directly after the keyed row it
					// continues; the key of the row at i - 1 is reused.
					this.summary = this.summary + ((DeviceInfoItem)this.items.get(i - 1)).getKey();
				}
				if(!item.getValue().equals("")){
					this.summary = this.summary + "  " + item.getValue();
					if(!item.getExtra().equals("")){
						this.summary = this.summary + "  " + item.getExtra();
					}
				}
				this.summary = this.summary + "\n";
			}
		}
	}

	/**
	 * Reloads on every call, so the rows reflect the Activity's current resources and
	 * configuration.
	 */
	public final List getItems(final Activity activity){
		this.loadDeviceInfo(activity);
		return this.items;
	}

	/**
	 * The activity is used only when no summary exists. Otherwise the cached text is returned even
	 * if the configuration has changed since; calling getItems first refreshes it.
	 */
	public final String getSummary(final Activity activity){
		if(this.summary == null){
			if(this.items.size() <= 0){
				this.loadDeviceInfo(activity);
			}else{
				this.buildSummary();
			}
		}
		return this.summary;
	}
}

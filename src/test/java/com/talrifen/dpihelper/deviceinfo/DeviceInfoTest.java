/*
 * Robolectric tests for DeviceInfo's singleton: the section order in the item list, the text
 * summary built from the same rows, and a locale whose region has no three-letter code. Each test
 * sets up MainActivity so the items and summary read a real activity's configuration.
 */
package com.talrifen.dpihelper.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrifen.dpihelper.activity.MainActivity;
import com.talrifen.dpihelper.model.DeviceInfoItem;
import com.talrifen.dpihelper.model.InfoType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

	@Test
	public void sectionsComeInOrderAndTheSummaryFollowsTheRows() {
		// An empty model gives a Model row with no value, so the summary line is just "Model:".
		ShadowBuild.setModel("");
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final List<String> headers = new ArrayList<String>();
		// Each element is cast to DeviceInfoItem; rows carrying the MENU_ITEM code are the section
		// headers.
		for (final Object item : DeviceInfo.getInstance().getItems(activity)) {
			if (((DeviceInfoItem) item).getType() == InfoType.MENU_ITEM.getCode()) {
				headers.add(((DeviceInfoItem) item).getKey());
			}
		}
		// Six headers in a fixed order, which the list and the summary both follow.
		assertEquals("[Build, Build version, Display metrics, Physical display, Locale, Configuration]", headers.toString());
		final String summary = DeviceInfo.getInstance().getSummary(activity);
		// Header lines; a row with no value; a keyless row repeating the key above; the footer left out.
		assertTrue(summary, summary.startsWith("\nBUILD\nModel:\n"));
		// Rows are formatted as key, two spaces, value, two spaces, unit, and header titles are in
		// capitals after a blank line.
		assertTrue(summary, summary.contains("\nDISPLAY METRICS\nSize:  320 x 470  px\nSize:  320 x 470  dp / dip\n"));
		assertTrue(summary, summary.contains("\nCategory:  160  dpi\n\nPHYSICAL DISPLAY\n"));
		assertTrue(summary, summary.contains("\nScreen size:  3.55  inches\n"));
	}

	@Test
	public void aRegionWithNoThreeLetterCodeStillFillsTheWholeList() {
		// Java's Locale.getISO3Country throws MissingResourceException for the numeric region 419;
		// the summary must show n/a and still reach the last section.
		Locale.setDefault(new Locale("es", "419"));
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final String summary = DeviceInfo.getInstance().getSummary(activity);
		assertTrue(summary, summary.contains("\nISO3 Country:  n/a\n"));
		assertTrue(summary, summary.contains("\nISO3 Language:  spa\n"));
		assertTrue(summary, summary.contains("\nCONFIGURATION\n"));
	}
}

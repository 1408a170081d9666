/*
 * Unit tests for DpiUtils' static helpers: density buckets at their edges, diagonal size and
 * density from pixel counts, capitalization, and the small-screen check driven by the
 * configuration's screen layout size.
 */
package com.talrifen.dpihelper.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DpiUtilsTest {

	@Test
	public void densityBucketsEndAtTheirUpperEdgeAnd213IsTvdpi() {
		// Each bucket includes its upper edge: up to 120 is ldpi, 121–160 mdpi, 161–240 hdpi
		// except exactly 213, which is tvdpi, 241–320 xhdpi, 321–480 xxhdpi, 481–640 xxxhdpi, and
		// above 640 gives an empty string.
		final int[] dpi = { 120, 121, 160, 161, 212, 213, 214, 240, 241, 320, 321, 480, 481, 640, 641 };
		final String[] bucket = { "ldpi", "mdpi", "mdpi", "hdpi", "hdpi", "tvdpi", "hdpi", "hdpi", "xhdpi", "xhdpi", "xxhdpi", "xxhdpi",
				"xxxhdpi", "xxxhdpi", "" };
		for (int i = 0; i < dpi.length; i++) {
			assertEquals(String.valueOf(dpi[i]), bucket[i], DpiUtils.getDensityBucket(dpi[i]));
		}
	}

	@Test
	public void diagonalInchesAndDensity() {
		// Width and height use separate densities: 1080/480 = 2.25 and 1920/240 = 8 inches, so the
		// diagonal is sqrt(69.0625) = 8.3104, rounded to 8.31.
		final double inches = DpiUtils.diagonalInches(1080, 1920, 480, 240);
		assertEquals(Math.sqrt(2.25 * 2.25 + 8 * 8), inches, 1e-9);
		assertEquals(8.31, DpiUtils.roundToTwoPlaces(inches), 0);
		// The 2202.9 px diagonal over 3 inches is 734.3, which becomes 734.
		assertEquals(734, DpiUtils.diagonalDpi(1080, 1920, 3.0));
	}

	@Test
	public void capitalizeUppercasesOnlyTheFirstLetter() {
		// Null and empty input both give an empty string; only the first character changes, and
		// the rest keeps its case.
		assertEquals("", DpiUtils.capitalize(null));
		assertEquals("", DpiUtils.capitalize(""));
		assertEquals("Abc dEf", DpiUtils.capitalize("abc dEf"));
		assertEquals("ABC", DpiUtils.capitalize("ABC"));
	}

	@Test
	@Config(qualifiers = "small")
	public void smallOrUndefinedScreensAreSmall() {
		final Context context = RuntimeEnvironment.getApplication();
		assertTrue(DpiUtils.isSmallScreen(context));
		final Configuration config = new Configuration(context.getResources().getConfiguration());
		// A configuration context with an undefined size still counts as small, while a normal
		// size does not.
		config.screenLayout = Configuration.SCREENLAYOUT_SIZE_UNDEFINED;
		assertTrue(DpiUtils.isSmallScreen(context.createConfigurationContext(config)));
		config.screenLayout = Configuration.SCREENLAYOUT_SIZE_NORMAL;
		assertFalse(DpiUtils.isSmallScreen(context.createConfigurationContext(config)));
	}
}

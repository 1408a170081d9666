/*
 * Robolectric tests that drive the calculator tab only through its on-screen keypad and touch
 * events, then read the width and height fields and both result columns. Each test launches
 * MainActivity with MainActivityTest's helpers and selects tab 1, whose fragment has the tag
 * FragCalculator. The local helpers click key views by id, send a bare touch-down, and collect
 * each column's seven texts. The left column follows the width field and the right column follows
 * the height field.
 */
package com.talrifen.dpihelper.activity;

import static com.talrifen.dpihelper.activity.MainActivityTest.idle;
import static com.talrifen.dpihelper.activity.MainActivityTest.launch;
import static com.talrifen.dpihelper.activity.MainActivityTest.rotate;
import static com.talrifen.dpihelper.activity.MainActivityTest.showTab;
import static com.talrifen.dpihelper.activity.MainActivityTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.talrifen.dpihelper.R;
import com.talrifen.dpihelper.deviceinfo.DpiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CalculatorFragmentTest {

	/**
	 * Clicks each id in the given order on the fragment's root view, so the fragment must already
	 * be shown; otherwise getView() is null and this throws.
	 */
	static void press(final CalculatorFragment fragment, final int... keys) {
		for (final int key : keys) {
			fragment.getView().findViewById(key).performClick();
		}
	}

	/**
	 * Sends only an ACTION_DOWN at (1,1) with no matching up event; the tests rely on the field
	 * reacting to the down event alone.
	 */
	static void touch(final EditText field) {
		final long now = SystemClock.uptimeMillis();
		field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	static String[] column(final TextView... results) {
		final String[] texts = new String[results.length];
		for (int i = 0; i < results.length; i++) {
			texts[i] = results[i].getText().toString();
		}
		return texts;
	}

	/**
	 * Order is xxxhdpi, xxhdpi, xhdpi, hdpi, tvdpi, mdpi, ldpi, which is also the order of every
	 * expected array below, so index 5 is mdpi.
	 */
	static String[] left(final CalculatorFragment f) {
		return column(f.leftXxxHdpiValue, f.leftXxHdpiValue, f.leftXHdpiValue, f.leftHdpiValue, f.leftTvdpiValue, f.leftMdpiValue, f.leftLdpiValue);
	}

	static String[] right(final CalculatorFragment f) {
		return column(f.rightXxxHdpiValue, f.rightXxHdpiValue, f.rightXHdpiValue, f.rightHdpiValue, f.rightTvdpiValue, f.rightMdpiValue, f.rightLdpiValue);
	}

	/**
	 * Expected in a column whose input field is empty.
	 */
	static final String[] ZEROS = { "0", "0", "0", "0", "0", "0", "0" };

	@Test
	public void convertsTheTypedSizeFromTheChosenDensityToEveryBucket() {
		final CalculatorFragment fragment = showTab(launch(), 1, "FragCalculator");
		press(fragment, R.id.calculatorFrag_textViewHDPI, R.id.anti_theft_t9_key_4, R.id.anti_theft_t9_key_8, R.id.anti_theft_t9_key_0);
		press(fragment, R.id.anti_theft_t9_key_next, R.id.anti_theft_t9_key_3, R.id.anti_theft_t9_key_2, R.id.anti_theft_t9_key_0);
		assertEquals("480", fragment.widthField.getText().toString());
		assertEquals("320", fragment.heightField.getText().toString());
		// hdpi has scale 1.5, so 480 px is 320 units; multiplying by 4, 3, 2, 1.5, 1.33, 1 and
		// 0.75 gives 1280, 960, 640, 480, 425.6, 320 and 240. Whole results show no decimal part.
		assertArrayEquals(new String[] { "1280", "960", "640", "480", "425.6", "320", "240" }, left(fragment));
		// 320 px at hdpi is 213.33 units; times 4 is 853.3, times 1.33 is 283.7 and times 0.75 is
		// 160, each shown with one decimal place.
		assertArrayEquals(new String[] { "853.3", "640", "426.7", "320", "283.7", "213.3", "160" }, right(fragment));
	}

	@Test
	public void keypadEditsOnlyTheActiveFieldAndNextSwitchesIt() {
		final CalculatorFragment fragment = showTab(launch(), 1, "FragCalculator");
		// Backspace on an already empty field leaves it empty and does not throw.
		press(fragment, R.id.anti_theft_t9_key_backspace);
		assertEquals("", fragment.widthField.getText().toString());
		press(fragment, R.id.anti_theft_t9_key_1, R.id.anti_theft_t9_key_5, R.id.anti_theft_t9_key_6, R.id.anti_theft_t9_key_backspace,
				R.id.anti_theft_t9_key_7, R.id.anti_theft_t9_key_9);
		// Typing 156 gives "156", backspace trims it to "15", and 7 and 9 then give "1579".
		assertEquals("1579", fragment.widthField.getText().toString());
		press(fragment, R.id.anti_theft_t9_key_next, R.id.anti_theft_t9_key_2);
		assertSame(fragment.heightField, fragment.activeField);
		// Next pressed on the height field returns to the width field and clears it, which is why
		// the left column reads all zeros.
		press(fragment, R.id.anti_theft_t9_key_next);
		assertEquals("", fragment.widthField.getText().toString());
		assertEquals("2", fragment.heightField.getText().toString());
		assertArrayEquals(ZEROS, left(fragment));
		// With no active field, keys are ignored and neither field changes.
		fragment.activeField = null;
		press(fragment, R.id.anti_theft_t9_key_1);
		assertEquals("", fragment.widthField.getText().toString());
		assertEquals("2", fragment.heightField.getText().toString());
	}

	@Test
	public void touchingAFieldSelectsAndClearsItAndItsColumn() {
		final CalculatorFragment fragment = showTab(launch(), 1, "FragCalculator");
		press(fragment, R.id.anti_theft_t9_key_8, R.id.anti_theft_t9_key_next, R.id.anti_theft_t9_key_8);
		// Touching the width field makes it active and clears it along with the left column. The
		// height of 8 px still shows 8 at mdpi, so the default density converts with scale 1.
		touch(fragment.widthField);
		assertSame(fragment.widthField, fragment.activeField);
		assertEquals("", fragment.widthField.getText().toString());
		assertArrayEquals(ZEROS, left(fragment));
		assertEquals("8", right(fragment)[5]);
		press(fragment, R.id.anti_theft_t9_key_9);
		touch(fragment.heightField);
		assertSame(fragment.heightField, fragment.activeField);
		assertEquals("", fragment.heightField.getText().toString());
		assertArrayEquals(ZEROS, right(fragment));
		assertEquals("9", left(fragment)[5]);
	}

	@Test
	public void rotationKeepsFieldsResultsAndDensity() {
		final ActivityController<MainActivity> controller = start();
		final CalculatorFragment fragment = showTab(controller.get(), 1, "FragCalculator");
		press(fragment, R.id.calculatorFrag_textViewXHDPI, R.id.anti_theft_t9_key_6, R.id.anti_theft_t9_key_next, R.id.anti_theft_t9_key_4);
		final EditText oldWidth = fragment.widthField;
		// The field objects are replaced on rotation, but the text, the chosen scale and the
		// density button colours carry over.
		rotate(controller);
		assertNotSame(oldWidth, fragment.widthField);
		assertSame(fragment.widthField, fragment.getView().findViewById(R.id.calculatorFrag_editTextWidth));
		assertEquals("6", fragment.widthField.getText().toString());
		assertEquals("4", fragment.heightField.getText().toString());
		assertEquals(2, fragment.scale, 0);
		assertEquals(fragment.getResources().getColor(R.color.white), fragment.xHdpiButton.getCurrentTextColor());
		assertEquals(fragment.getResources().getColor(R.color.silver), fragment.mdpiButton.getCurrentTextColor());
		// At xhdpi (scale 2), 6 px is 3 units: 12, 9, 6, 4.5, 3.99 shown as 4, 3, and 2.25 shown
		// as 2.2.
		assertArrayEquals(new String[] { "12", "9", "6", "4.5", "4", "3", "2.2" }, left(fragment));
		assertEquals("2", right(fragment)[5]);
		press(fragment, R.id.anti_theft_t9_key_5);
		assertEquals("45", fragment.heightField.getText().toString());
		// The restored height field keeps working: 45 px at xhdpi is 22.5 at mdpi.
		assertEquals("22.5", right(fragment)[5]);
	}

	@Test
	public void fromTheTenthLaunchTheConverterShowsAnInterstitialAndResetsTheCount() {
		// The count is preset to 8, so the first launch raises it to 9 with no interstitial, and
		// the second launch reaches 10.
		DpiUtils.putPrefInt(RuntimeEnvironment.getApplication(), "DpiHelp", "openCount", 8);
		CalculatorFragment fragment = showTab(launch(), 1, "FragCalculator");
		assertNull(fragment.interstitialAd);
		fragment = showTab(launch(), 1, "FragCalculator");
		// At 10 the fragment loads an interstitial; showTab idles the main looper, so the load has
		// finished. The count is stored back as 0, and the "InterstitialAd" log entry shows that
		// show() was called.
		assertTrue(fragment.interstitialAd.isLoaded());
		assertEquals(0, DpiUtils.getPrefInt(fragment.getActivity(), "DpiHelp", "openCount"));
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}
}

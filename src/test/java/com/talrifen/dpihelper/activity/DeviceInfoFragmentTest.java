/*
 * Robolectric tests for the device info tab, which MainActivity shows first, so they find the
 * fragment by its tag without switching tabs. They expect the test screen of 320 x 470 px at 160
 * dpi, check the figures and the list of info rows built inside a LinearLayout, the calculate
 * button with valid and invalid input, and the mail menu item. They also check the ad banner,
 * which appears after its load runs on the main looper, and that rotation rebuilds the figures,
 * the list and the ad view.
 */
package com.talrifen.dpihelper.activity;

import static com.talrifen.dpihelper.activity.MainActivityTest.launch;
import static com.talrifen.dpihelper.activity.MainActivityTest.optionsMenu;
import static com.talrifen.dpihelper.activity.MainActivityTest.rotate;
import static com.talrifen.dpihelper.activity.MainActivityTest.showTab;
import static com.talrifen.dpihelper.activity.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.talrifen.dpihelper.R;
import com.talrifen.dpihelper.deviceinfo.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoFragmentTest {

	static DeviceInfoFragment deviceInfo(final MainActivity activity) {
		return (DeviceInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("FragDeviceInfo");
	}

	/**
	 * Throws ClassCastException if the id is not a TextView, and NullPointerException if the id is
	 * not under root.
	 */
	static String text(final View root, final int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void showsThisDevicesFiguresAndTheInfoList() {
		final View view = deviceInfo(launch()).getView();
		assertEquals("320", text(view, R.id.deviceInfoFrag_textViewHorizontalPX));
		assertEquals("470", text(view, R.id.deviceInfoFrag_textViewVerticalPX));
		// The diagonal is sqrt(320² + 470²) = 568.6 px; divided by 160 dpi that is 3.554, shown
		// with two decimals as 3.55.
		assertEquals("3.55", text(view, R.id.deviceInfoFrag_textViewScreenSize));
		assertEquals("160", text(view, R.id.deviceInfoFrag_textViewDensity));
		assertEquals("mdpi", text(view, R.id.deviceInfoFrag_textViewDensityLevel));
		final ViewGroup list = (ViewGroup) view.findViewById(R.id.deviceInfoFrag_linearLayoutFakeList);
		// Children are read by position: 0 is the Build header, 1 is its Model row, 14 is the
		// first Size row, 18 is the legend footer and 19 is the next header.
		assertEquals("Build", text(list.getChildAt(0), R.id.elementHeader_textViewTitle));
		assertEquals("Model:", text(list.getChildAt(1), R.id.elementDeviceInfo_textViewKey));
		// Display metrics: header, four rows, then the legend footer.
		final View size = list.getChildAt(14);
		assertEquals("Size:", text(size, R.id.elementDeviceInfo_textViewKey));
		assertEquals("320 x 470", text(size, R.id.elementDeviceInfo_textViewValue));
		assertEquals("px", text(size, R.id.elementDeviceInfo_textViewExtra));
		// The Model row has no unit, so its extra view is GONE rather than showing empty text.
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.elementDeviceInfo_textViewExtra).getVisibility());
		// The footer is a ViewGroup whose first child holds the legend text.
		assertEquals(view.getContext().getString(R.string.deviceInfoFrag_legend), ((TextView) ((ViewGroup) list.getChildAt(18)).getChildAt(0)).getText().toString());
		assertEquals("Physical display", text(list.getChildAt(19), R.id.elementHeader_textViewTitle));
	}

	@Test
	public void calculateGivesDensityAndBucketFromTheTypedScreen() {
		final DeviceInfoFragment fragment = deviceInfo(launch());
		fragment.editHorizontalPx.setText("1080");
		fragment.editVerticalPx.setText("1920");
		fragment.editScreenSize.setText("5");
		fragment.getView().findViewById(R.id.deviceInfoFrag_buttonCalculate).performClick();
		// sqrt(1080² + 1920²) = 2202.9 px over 5 inches is 440.6, rounded to 441, which lies in
		// the 321–480 xxhdpi range.
		assertEquals("441", fragment.editDensity.getText().toString());
		assertEquals("xxhdpi", fragment.editDensityLevel.getText().toString());
	}

	@Test
	public void calculateWithAnEmptyOrNonNumericFieldShowsAToastAndChangesNothing() {
		final DeviceInfoFragment fragment = deviceInfo(launch());
		final String invalid = fragment.getString(R.string.deviceInfoFrag_invalidNumber);
		final View calculate = fragment.getView().findViewById(R.id.deviceInfoFrag_buttonCalculate);
		fragment.editHorizontalPx.setText("1080");
		fragment.editVerticalPx.setText("1920");
		// The screen size field is still empty, so this click must only toast.
		calculate.performClick();
		assertEquals(invalid, ShadowToast.getTextOfLatestToast());
		// Clearing the recorded toasts makes the next assertion prove that a second toast
		// appeared.
		ShadowToast.reset();
		fragment.editScreenSize.setText(".");
		calculate.performClick();
		assertEquals(invalid, ShadowToast.getTextOfLatestToast());
		// Neither failed click writes anything to the result fields.
		assertEquals("", fragment.editDensity.getText().toString());
		assertEquals("", fragment.editDensityLevel.getText().toString());
	}

	@Test
	public void mailItemShowsOnlyOnDeviceInfoAndMailsTheSummary() {
		final MainActivity activity = launch();
		assertTrue(optionsMenu(activity).findItem(2).isVisible());
		shadowOf(activity).clickMenuItem(2);
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent mail = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		// The body is the share title, the device summary, a blank line and the footer, all joined
		// into the mailto data after subject=.
		assertEquals("mailto:?subject=" + activity.getString(R.string.shareSubject) + "&body=" + activity.getString(R.string.shareTitle)
				+ DeviceInfo.getInstance().getSummary(activity) + "\n\n" + activity.getString(R.string.shareFooter), mail.getDataString());
		showTab(activity, 1, "FragCalculator");
		// A freshly built menu after the tab switch shows that the item's visibility follows the
		// selected tab.
		assertFalse(optionsMenu(activity).findItem(2).isVisible());
	}

	@Test
	public void bannerIsShownOnceItsAdLoads() {
		final DeviceInfoFragment fragment = deviceInfo(launch());
		assertEquals(View.VISIBLE, fragment.adView.getVisibility());
		final View scroll = (View) fragment.getView().findViewById(R.id.deviceInfoFrag_textViewHorizontalPX).getParent().getParent();
		// 50 dp converted to pixels at the current density, which is the height the test AdView
		// reports when measured.
		assertEquals(Math.round(50 * fragment.getResources().getDisplayMetrics().density), fragment.adView.getHeight());
		assertTrue(scroll.getHeight() > fragment.adView.getHeight());
	}

	@Test
	public void rotationRefreshesFiguresListAndAdView() {
		final ActivityController<MainActivity> controller = start();
		final DeviceInfoFragment fragment = deviceInfo(controller.get());
		final AdView oldAd = fragment.adView;
		final ViewGroup list = (ViewGroup) fragment.getView().findViewById(R.id.deviceInfoFrag_linearLayoutFakeList);
		final int rows = list.getChildCount();
		rotate(controller);
		final View view = fragment.getView();
		assertEquals("470", text(view, R.id.deviceInfoFrag_textViewHorizontalPX));
		assertEquals("320", text(view, R.id.deviceInfoFrag_textViewVerticalPX));
		// The same list holds the same number of rows after rotation, so the rows are rebuilt
		// rather than appended.
		assertEquals(rows, list.getChildCount());
		// Width and height swap in landscape, and the Size row shows the new order.
		assertEquals("470 x 320", text(list.getChildAt(14), R.id.elementDeviceInfo_textViewValue));
		assertNotSame(oldAd, fragment.adView);
		assertTrue(fragment.adView.getParent() != null);
		// A new AdView replaces the old one and is attached under the adView id, so the rebuilt
		// layout holds the fresh banner.
		assertEquals(R.id.adView, fragment.adView.getId());
		assertEquals(View.VISIBLE, fragment.adView.getVisibility());
	}
}

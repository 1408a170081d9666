/*
 * Robolectric tests for the third tab, found by the tag FragTest: its banner becomes visible once
 * the ad load posted to the main looper has run, and a rotation gives it a new layout with a new
 * AdView that is revealed again.
 */
package com.talrifen.dpihelper.activity;

import static com.talrifen.dpihelper.activity.MainActivityTest.launch;
import static com.talrifen.dpihelper.activity.MainActivityTest.rotate;
import static com.talrifen.dpihelper.activity.MainActivityTest.showTab;
import static com.talrifen.dpihelper.activity.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.talrifen.dpihelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {

	@Test
	public void testTabRevealsItsBannerWhenTheAdArrives() {
		final TestFragment fragment = showTab(launch(), 2, "FragTest");
		// showTab idles the main looper, so the posted ad load has already called the listener
		// that reveals the banner.
		assertEquals(View.VISIBLE, fragment.adView.getVisibility());
	}

	@Test
	public void rotationRebuildsTheLayoutWithANewRevealedBanner() {
		final ActivityController<MainActivity> controller = start();
		final TestFragment fragment = showTab(controller.get(), 2, "FragTest");
		final AdView oldAd = fragment.adView;
		rotate(controller);
		assertNotSame(oldAd, fragment.adView);
		// The new AdView is the one under R.id.adView in the rebuilt view, not a leftover
		// reference to the old one.
		assertSame(fragment.adView, fragment.getView().findViewById(R.id.adView));
		assertEquals(View.VISIBLE, fragment.adView.getVisibility());
	}
}

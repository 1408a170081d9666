/*
 * Robolectric tests for MainActivity, plus shared helpers that the other test classes import
 * statically. start() builds and sets up the activity and then drains the main looper, so posted
 * work such as ad loads has run before any assertion. showTab() selects an action bar tab the same
 * way and returns the fragment under a tag. optionsMenu() builds a fresh menu each time, so item
 * visibility reflects the current state. rotate() adds the landscape qualifier and delivers a
 * configuration change. screenViews() counts "Tracker" log lines that name a screen.
 */
package com.talrifen.dpihelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.talrifen.dpihelper.R;
import com.talrifen.dpihelper.deviceinfo.DpiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static ActivityController<MainActivity> start() {
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Runs everything already posted to the main looper, including the test ad views'
		// onAdLoaded callbacks.
		idle();
		return controller;
	}

	static MainActivity launch() {
		return start().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Unchecked cast: a missing tag returns null, and a fragment of another type fails with
	 * ClassCastException where the caller assigns the result.
	 */
	@SuppressWarnings("unchecked")
	static <T> T showTab(final MainActivity activity, final int position, final String tag) {
		activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(position));
		idle();
		return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	static Menu optionsMenu(final MainActivity activity) {
		final Menu menu = new MenuBuilder(activity);
		// Asks the activity to fill a new MenuBuilder through the options panel callback, with no
		// real action bar menu involved.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return menu;
	}

	static void rotate(final ActivityController<MainActivity> controller) {
		// The +land qualifier is added to the current ones and stays in effect for the rest of the
		// test.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		idle();
	}

	static int screenViews(final String screen) {
		int count = 0;
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
			// Requires spaces on both sides, so only the whole screen name inside the message
			// counts, for example " Frag Test ".
			if (item.msg.contains(" " + screen + " ")) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void launchShowsThreeTabsAndDeviceInfoAndCountsTheOpen() {
		final MainActivity activity = launch();
		final String[] titles = activity.getResources().getStringArray(R.array.tabs_array);
		assertEquals(3, activity.getSupportActionBar().getTabCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], activity.getSupportActionBar().getTabAt(i).getText());
		}
		assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof DeviceInfoFragment);
		assertEquals(1, DpiUtils.getPrefInt(activity, "DpiHelp", "openCount"));
		launch();
		// The open count lives in shared preferences, so a second launch in the same test sees the
		// first launch's value and raises it to 2.
		assertEquals(2, DpiUtils.getPrefInt(activity, "DpiHelp", "openCount"));
	}

	@Test
	@Config(qualifiers = "small")
	public void smallScreenIsLockedToPortraitOnLaunchAndRotation() {
		final ActivityController<MainActivity> controller = start();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
		// Clearing the lock first proves that the rotation sets portrait again, instead of the old
		// value simply remaining.
		controller.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		rotate(controller);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
	}

	@Test
	public void tabsBuildEachFragmentOnceReattachItAndHideTheKeyboard() {
		final MainActivity activity = launch();
		final DeviceInfoFragment deviceInfo = showTab(activity, 0, "FragDeviceInfo");
		final CalculatorFragment calculator = showTab(activity, 1, "FragCalculator");
		// Selecting another tab detaches the previous fragment rather than removing it.
		assertTrue(deviceInfo.isDetached());
		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(calculator.widthField, 0);
		shadowOf(activity).setCurrentFocus(calculator.widthField);
		assertTrue(showTab(activity, 2, "FragTest") instanceof TestFragment);
		// Switching to the third tab hid the soft keyboard that was shown for the calculator's
		// width field.
		assertFalse(shadowOf(imm).isSoftInputVisible());
		// Reselecting a tab reattaches the same fragment instance instead of creating a new one.
		assertSame(deviceInfo, showTab(activity, 0, "FragDeviceInfo"));
		assertFalse(deviceInfo.isDetached());
		assertTrue(calculator.isDetached());
		assertSame(calculator, showTab(activity, 1, "FragCalculator"));
		assertSame(calculator, activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
	}

	@Test
	public void shareItemSharesTheAppAsPlainText() throws Exception {
		final MainActivity activity = launch();
		assertTrue(optionsMenu(activity).findItem(R.id.menu_item_share_action_provider_action_bar).isVisible());
		// ActivityChooserModel is reached by reflection. Its static get(context,
		// "share_history.xml") is invoked with a null receiver, and getIntent() then returns the
		// intent the share provider holds.
		final Class<?> model = Class.forName("com.actionbarsherlock.widget.ActivityChooserModel");
		final Method get = model.getMethod("get", Context.class, String.class);
		final Method getIntent = model.getMethod("getIntent");
		get.setAccessible(true);
		getIntent.setAccessible(true);
		final Intent share = (Intent) getIntent.invoke(get.invoke(null, activity, "share_history.xml"));
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(activity.getString(R.string.shareApp), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void creditsDialogMailsTheContactAndOkClosesIt() {
		final MainActivity activity = launch();
		// Menu item id 1 opens the credits dialog, whose contact text uses ContactClickListener.
		shadowOf(activity).clickMenuItem(1);
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		final TextView contact = (TextView) dialog.findViewById(R.id.creditDialog_textViewContact);
		contact.performClick();
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent mail = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals("mailto:" + contact.getText(), mail.getDataString());
		assertTrue(contact.getText().toString().contains("@"));
		dialog.findViewById(R.id.creditDialog_buttonOk).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backAsksToExitAndCancelKeepsTheApp() {
		final MainActivity activity = launch();
		activity.onBackPressed();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.globals_exitMessage), shadowOf(dialog).getMessage());
		// The exit dialog can be closed only through its buttons, not by back or by touching
		// outside it.
		assertFalse(shadowOf(dialog).isCancelable());
		assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
		// The negative button dismisses the dialog without finishing the activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void eachResumeSendsOneScreenView() {
		final ActivityController<MainActivity> controller = start();
		assertEquals(1, screenViews("Main Activity"));
		assertEquals(1, screenViews("Frag DeviceInfo"));
		showTab(controller.get(), 1, "FragCalculator");
		assertEquals(1, screenViews("Frag Calculator"));
		showTab(controller.get(), 2, "FragTest");
		assertEquals(1, screenViews("Frag Test"));
		// Each resume sends one more screen view for the activity and for the fragment shown at
		// the time, Frag Test here, and none for the other tabs.
		controller.pause().resume();
		idle();
		assertEquals(2, screenViews("Main Activity"));
		assertEquals(2, screenViews("Frag Test"));
	}

	@Test
	public void onlyAnOkResultForRequestOneRestartsTheActivity() {
		final MainActivity activity = launch();
		// Neither another request code nor a cancelled result starts anything; only request 1 with
		// RESULT_OK restarts MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
		activity.onActivityResult(2, Activity.RESULT_OK, null);
		activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		final Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}

/*
 * Converts a width and height typed on an on-screen digit keypad from one screen density into
 * every density bucket. The user picks the source density with seven buttons; each stores its
 * ratio in scale and calls selectDpiButton, which restyles the buttons and runs recalculate. Every
 * keypad key goes through onKeyPressed, which edits whichever field activeField points at and then
 * recalculates. recalculate divides each input by scale and multiplies it by each bucket's ratio,
 * writing width results to the left column and height results to the right. On larger screens a
 * configuration change rebuilds the layout in place, carrying texts across in a Bundle.
 */
package com.talrifen.dpihelper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talrifen.dpihelper.PolBootStrapper;
import com.talrifen.dpihelper.R;
import com.talrifen.dpihelper.TrackerId;
import com.talrifen.dpihelper.deviceinfo.DpiUtils;

import java.text.DecimalFormat;

public final class CalculatorFragment extends SherlockFragment {

	/**
	 * Multipliers of each density bucket against the mdpi baseline of 1. recalculate multiplies
	 * every baseline value by these, and initViews compares scale against them to find which
	 * button to highlight after a rebuild.
	 */
	private static double ratioLdpi = .75;
	private static double ratioMdpi = 1;
	private static double ratioTvdpi = 1.33;
	private static double ratioHdpi = 1.5;
	private static double ratioXhdpi = 2;
	private static double ratioXxhdpi = 3;
	private static double ratioXxxhdpi = 4;

	/**
	 * Ratio of the density the typed values are in; recalculate divides by it to reach mdpi units.
	 * It starts at 1 and is set by the density button listeners before selectDpiButton runs.
	 */
	double scale = 1;

	/**
	 * Left column: the width converted to each bucket.
	 */
	TextView leftXxxHdpiValue;
	TextView leftXxHdpiValue;
	TextView leftXHdpiValue;
	TextView leftHdpiValue;
	TextView leftTvdpiValue;
	TextView leftMdpiValue;
	TextView leftLdpiValue;

	/**
	 * Right column: the height converted to each bucket.
	 */
	TextView rightXxxHdpiValue;
	TextView rightXxHdpiValue;
	TextView rightXHdpiValue;
	TextView rightHdpiValue;
	TextView rightTvdpiValue;
	TextView rightMdpiValue;
	TextView rightLdpiValue;

	/**
	 * The seven density selector buttons. selectDpiButton restyles all of them, so each must be
	 * bound before it is first called.
	 */
	TextView xxxHdpiButton;
	TextView xxHdpiButton;
	TextView xHdpiButton;
	TextView hdpiButton;
	TextView tvdpiButton;
	TextView mdpiButton;
	TextView ldpiButton;

	EditText widthField;
	EditText heightField;
	/**
	 * Field the keypad writes into, set by the touch listeners, the next key and onResume. While
	 * it is null, onKeyPressed ignores every key.
	 */
	EditText activeField;
	InterstitialAd interstitialAd;

	/**
	 * Rebuilds all fourteen result texts from the two fields. Each value is input / scale * bucket
	 * ratio, formatted with at most one decimal. Example: width 96 with scale 1.5 gives 64
	 * baseline units, so xhdpi shows 128 and ldpi 48, while tvdpi gives 64 * 1.33 = 85.12, shown
	 * as 85.1.
	 */
	void recalculate() {
		final DecimalFormat formatter = new DecimalFormat("#.#");

		// An empty field counts as 0, so its whole column shows 0. Text that Double.valueOf cannot
		// parse throws NumberFormatException.
		double width = 0;
		final String widthString = widthField.getText().toString();
		if (!widthString.equals("")) {
			width = Double.valueOf(widthString);
		}

		double height = 0;
		final String heightString = heightField.getText().toString();
		if (!heightString.equals("")) {
			height = Double.valueOf(heightString);
		}

		leftXxxHdpiValue.setText(String.valueOf(formatter.format(width / this.scale * ratioXxxhdpi)));
		leftXxHdpiValue.setText(String.valueOf(formatter.format(width / this.scale * ratioXxhdpi)));
		leftXHdpiValue.setText(String.valueOf(formatter.format(width / this.scale * ratioXhdpi)));
		leftHdpiValue.setText(String.valueOf(formatter.format(width / this.scale * ratioHdpi)));
		leftTvdpiValue.setText(String.valueOf(formatter.format(width / this.scale * ratioTvdpi)));
		leftMdpiValue.setText(String.valueOf(formatter.format(width / this.scale * ratioMdpi)));
		leftLdpiValue.setText(String.valueOf(formatter.format(width / this.scale * ratioLdpi)));

		rightXxxHdpiValue.setText(String.valueOf(formatter.format(height / this.scale * ratioXxxhdpi)));
		rightXxHdpiValue.setText(String.valueOf(formatter.format(height / this.scale * ratioXxhdpi)));
		rightXHdpiValue.setText(String.valueOf(formatter.format(height / this.scale * ratioXhdpi)));
		rightHdpiValue.setText(String.valueOf(formatter.format(height / this.scale * ratioHdpi)));
		rightTvdpiValue.setText(String.valueOf(formatter.format(height / this.scale * ratioTvdpi)));
		rightMdpiValue.setText(String.valueOf(formatter.format(height / this.scale * ratioMdpi)));
		rightLdpiValue.setText(String.valueOf(formatter.format(height / this.scale * ratioLdpi)));
	}

	/**
	 * Binds every view of a freshly inflated layout to the fields and wires its listeners. It runs
	 * from onCreateView and again from onConfigurationChanged on a new layout, so every view field
	 * is replaced each time. With a non-null bundle it also restores texts and the highlighted
	 * button.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void initViews(final View view, final Bundle savedInstanceState) {
		leftXxxHdpiValue = (TextView) view.findViewById(R.id.calculatorFrag_textViewLeftXXXHDPI);
		leftXxHdpiValue = (TextView) view.findViewById(R.id.calculatorFrag_textViewLeftXXHDPI);
		leftXHdpiValue = (TextView) view.findViewById(R.id.calculatorFrag_textViewLeftXHDPI);
		leftHdpiValue = (TextView) view.findViewById(R.id.calculatorFrag_textViewLeftHDPI);
		leftTvdpiValue = (TextView) view.findViewById(R.id.calculatorFrag_textViewLeftTVDPI);
		leftMdpiValue = (TextView) view.findViewById(R.id.calculatorFrag_textViewLeftMDPI);
		leftLdpiValue = (TextView) view.findViewById(R.id.calculatorFrag_textViewleftLDPI);

		rightXxxHdpiValue = (TextView) view.findViewById(R.id.calculatorFrag_textViewRightXXXHDPI);
		rightXxHdpiValue = (TextView) view.findViewById(R.id.calculatorFrag_textViewRightXXHDPI);
		rightXHdpiValue = (TextView) view.findViewById(R.id.calculatorFrag_textViewRightXHDPI);
		rightHdpiValue = (TextView) view.findViewById(R.id.calculatorFrag_textViewRightHDPI);
		rightTvdpiValue = (TextView) view.findViewById(R.id.calculatorFrag_textViewRightTVDPI);
		rightMdpiValue = (TextView) view.findViewById(R.id.calculatorFrag_textViewRightMDPI);
		rightLdpiValue = (TextView) view.findViewById(R.id.calculatorFrag_textViewRightLDPI);

		widthField = (EditText) view.findViewById(R.id.calculatorFrag_editTextWidth);
		widthField.setOnTouchListener(new WidthTouchListener(this));
		heightField = (EditText) view.findViewById(R.id.CalculatorFrag_editTextHeight);
		// Touching the height field makes it the keypad target, empties it and zeroes the right
		// column before any new digits arrive.
		heightField.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				// With the input type at TYPE_NULL while the touch is handled, the soft keyboard
				// stays closed. The original type is put back afterwards.
				final int inType = heightField.getInputType();
				heightField.setInputType(InputType.TYPE_NULL);
				heightField.onTouchEvent(event);
				heightField.setInputType(inType);
				activeField = heightField;
				heightField.setText(null);

				clearHeightResults();

				// The event is consumed here because it has already been passed to the field by
				// hand above.
				return true;
			}
		});

		((TextView) view.findViewById(R.id.anti_theft_t9_key_1)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				onKeyPressed(R.id.anti_theft_t9_key_1);
			}
		});
		((TextView) view.findViewById(R.id.anti_theft_t9_key_2)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				onKeyPressed(R.id.anti_theft_t9_key_2);
			}
		});
		((TextView) view.findViewById(R.id.anti_theft_t9_key_3)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				onKeyPressed(R.id.anti_theft_t9_key_3);
			}
		});
		((TextView) view.findViewById(R.id.anti_theft_t9_key_4)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				onKeyPressed(R.id.anti_theft_t9_key_4);
			}
		});
		((TextView) view.findViewById(R.id.anti_theft_t9_key_5)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				onKeyPressed(R.id.anti_theft_t9_key_5);
			}
		});
		((TextView) view.findViewById(R.id.anti_theft_t9_key_6)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				onKeyPressed(R.id.anti_theft_t9_key_6);
			}
		});
		((TextView) view.findViewById(R.id.anti_theft_t9_key_7)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				onKeyPressed(R.id.anti_theft_t9_key_7);
			}
		});
		((TextView) view.findViewById(R.id.anti_theft_t9_key_8)).setOnClickListener(new Key8ClickListener(this));
		((TextView) view.findViewById(R.id.anti_theft_t9_key_9)).setOnClickListener(new Key9ClickListener(this));
		((TextView) view.findViewById(R.id.anti_theft_t9_key_0)).setOnClickListener(new Key0ClickListener(this));
		((TextView) view.findViewById(R.id.anti_theft_t9_key_next)).setOnClickListener(new NextKeyClickListener(this));
		((ImageView) view.findViewById(R.id.anti_theft_t9_key_backspace)).setOnClickListener(new BackspaceClickListener(this));


		// Each density button stores its ratio in scale first; selectDpiButton then highlights it
		// and recalculates with that new scale.
		xxxHdpiButton = (TextView) view.findViewById(R.id.calculatorFrag_textViewXXXHDPI);
		xxxHdpiButton.setOnClickListener(new DpiXxxHdpiClickListener(this));

		xxHdpiButton = (TextView) view.findViewById(R.id.calculatorFrag_textViewXXHDPI);
		xxHdpiButton.setOnClickListener(new DpiXxHdpiClickListener(this));

		xHdpiButton = (TextView) view.findViewById(R.id.calculatorFrag_textViewXHDPI);
		xHdpiButton.setOnClickListener(new DpiXHdpiClickListener(this));

		hdpiButton = (TextView) view.findViewById(R.id.calculatorFrag_textViewHDPI);
		hdpiButton.setOnClickListener(new DpiHdpiClickListener(this));

		tvdpiButton = (TextView) view.findViewById(R.id.calculatorFrag_textViewTVDPI);
		tvdpiButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				// 1.33 equals ratioTvdpi exactly, which the restore check below relies on to
				// re-highlight this button.
				scale = 1.33;
				selectDpiButton(tvdpiButton);
			}
		});

		mdpiButton = (TextView) view.findViewById(R.id.calculatorFrag_textViewMDPI);
		mdpiButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				scale = 1;
				selectDpiButton(mdpiButton);
			}
		});

		ldpiButton = (TextView) view.findViewById(R.id.calculatorFrag_textViewLDPI);
		ldpiButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				scale = .75;
				selectDpiButton(ldpiButton);
			}
		});

		// The bundle built in onConfigurationChanged arrives here. The keys read must match the
		// ones written there, including the spelling tvLefTVDPI.
		if (savedInstanceState != null) {
			leftXxxHdpiValue.setText(savedInstanceState.getString("tvLeftXXXHDPI"));
			leftXxHdpiValue.setText(savedInstanceState.getString("tvLeftXXHDPI"));
			leftXHdpiValue.setText(savedInstanceState.getString("tvLeftXHDPI"));
			leftHdpiValue.setText(savedInstanceState.getString("tvLeftHDPI"));
			leftTvdpiValue.setText(savedInstanceState.getString("tvLefTVDPI"));
			leftMdpiValue.setText(savedInstanceState.getString("tvLeftMDPI"));
			leftLdpiValue.setText(savedInstanceState.getString("tvLeftLDPI"));

			rightXxxHdpiValue.setText(savedInstanceState.getString("tvRightXXXHDPI"));
			rightXxHdpiValue.setText(savedInstanceState.getString("tvRightXXHDPI"));
			rightXHdpiValue.setText(savedInstanceState.getString("tvRightXHDPI"));
			rightHdpiValue.setText(savedInstanceState.getString("tvRightHDPI"));
			rightTvdpiValue.setText(savedInstanceState.getString("tvRightTVDPI"));
			rightMdpiValue.setText(savedInstanceState.getString("tvRightMDPI"));
			rightLdpiValue.setText(savedInstanceState.getString("tvRightLDPI"));

			// The inputs are restored before any button is selected, because selectDpiButton
			// recalculates from these fields.
			widthField.setText(savedInstanceState.getString("etWidth"));
			heightField.setText(savedInstanceState.getString("etHeight"));

			// scale is not in the bundle. The fragment object and its scale survive the rebuild,
			// so scale is matched against the ratio constants with exact double equality. If none
			// matches, no button is highlighted and the restored result texts stand as they are.
			if (scale == ratioXxxhdpi) {
				selectDpiButton(xxxHdpiButton);
			} else if (scale == ratioXxhdpi) {
				selectDpiButton(xxHdpiButton);
			} else if (scale == ratioXhdpi) {
				selectDpiButton(xHdpiButton);
			} else if (scale == ratioHdpi) {
				selectDpiButton(hdpiButton);
			} else if (scale == ratioTvdpi) {
				selectDpiButton(tvdpiButton);
			} else if (scale == ratioMdpi) {
				selectDpiButton(mdpiButton);
			} else if (scale == ratioLdpi) {
				selectDpiButton(ldpiButton);
			}
		}

		// Interstitial ads are only loaded once the app has been opened often enough
		if (DpiUtils.getPrefInt(getActivity(), "DpiHelp", "openCount") >= 10) {
			// openCount is read from the DpiHelp preferences; below 10, no interstitial is created
			// here.
			interstitialAd = new InterstitialAd(getActivity());

			interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			final AdRequest adRequest = new AdRequest.Builder().build();

			// The listener is attached before loadAd, so it is in place when the load result
			// arrives.
			interstitialAd.setAdListener(new OpenCountAdListener(this));
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Marks one density button as chosen. All seven go back to the plain background, silver text
	 * and normal weight, then the given one gets the selected background and white bold text. It
	 * ends with recalculate, so callers must set scale before calling it.
	 */
	void selectDpiButton(final TextView button) {
		xxxHdpiButton.setBackgroundResource(R.drawable.button_dpi);
		xxHdpiButton.setBackgroundResource(R.drawable.button_dpi);
		xHdpiButton.setBackgroundResource(R.drawable.button_dpi);
		hdpiButton.setBackgroundResource(R.drawable.button_dpi);
		tvdpiButton.setBackgroundResource(R.drawable.button_dpi);
		mdpiButton.setBackgroundResource(R.drawable.button_dpi);
		ldpiButton.setBackgroundResource(R.drawable.button_dpi);

		xxxHdpiButton.setTextColor(getResources().getColor(R.color.silver));
		xxHdpiButton.setTextColor(getResources().getColor(R.color.silver));
		xHdpiButton.setTextColor(getResources().getColor(R.color.silver));
		hdpiButton.setTextColor(getResources().getColor(R.color.silver));
		tvdpiButton.setTextColor(getResources().getColor(R.color.silver));
		mdpiButton.setTextColor(getResources().getColor(R.color.silver));
		ldpiButton.setTextColor(getResources().getColor(R.color.silver));

		xxxHdpiButton.setTypeface(null, Typeface.NORMAL);
		xxHdpiButton.setTypeface(null, Typeface.NORMAL);
		xHdpiButton.setTypeface(null, Typeface.NORMAL);
		hdpiButton.setTypeface(null, Typeface.NORMAL);
		tvdpiButton.setTypeface(null, Typeface.NORMAL);
		mdpiButton.setTypeface(null, Typeface.NORMAL);
		ldpiButton.setTypeface(null, Typeface.NORMAL);

		button.setBackgroundResource(R.drawable.button_dpi_selected);
		button.setTextColor(getResources().getColor(R.color.white));
		button.setTypeface(null, Typeface.BOLD);

		recalculate();
	}

	// Applies a press on the on-screen keypad to the active field
	void onKeyPressed(final int keyId) {
		// With no active field, keys are ignored and no recalculation happens.
		if (activeField != null) {
			switch (keyId) {
			// Digit keys append to the end of the active field.
			case R.id.anti_theft_t9_key_1:
				activeField.append("1");
				break;
			case R.id.anti_theft_t9_key_2:
				activeField.append("2");
				break;
			case R.id.anti_theft_t9_key_3:
				activeField.append("3");
				break;
			case R.id.anti_theft_t9_key_4:
				activeField.append("4");
				break;
			case R.id.anti_theft_t9_key_5:
				activeField.append("5");
				break;
			case R.id.anti_theft_t9_key_6:
				activeField.append("6");
				break;
			case R.id.anti_theft_t9_key_7:
				activeField.append("7");
				break;
			case R.id.anti_theft_t9_key_8:
				activeField.append("8");
				break;
			case R.id.anti_theft_t9_key_9:
				activeField.append("9");
				break;
			// Removes the last character, if there is one, and setSelection moves the caret to the
			// end of the shortened text. On an empty field nothing changes, but the recalculation
			// below still runs.
			case R.id.anti_theft_t9_key_backspace: {
				final String text = activeField.getText().toString();

				if (text.length() > 0) {
					final String newText = new StringBuilder(text).deleteCharAt(text.length() - 1).toString();

					activeField.setText(newText);
					activeField.setSelection(newText.length());
				}
				break;
			}
			// Toggles the target between the two fields and empties the field it moves to, so
			// entry starts fresh. From any field other than width, including height, it goes to
			// width.
			case R.id.anti_theft_t9_key_next: {
				if (activeField == widthField) {
					heightField.setText(null);
					heightField.requestFocus();

					activeField = heightField;
				} else {
					widthField.setText(null);
					widthField.requestFocus();

					activeField = widthField;
				}

				break;
			}
			case R.id.anti_theft_t9_key_0:
				activeField.append("0");
				break;

			default:
				break;
			}


			// Runs after every handled key. After next, the just-emptied field makes its column
			// read 0.
			recalculate();
		}
	}

	/**
	 * Sets every left-column result to "0", the same text recalculate shows for an empty width. It
	 * is called when a width touch empties the field.
	 */
	void clearWidthResults() {
		leftXxxHdpiValue.setText(String.valueOf(0));
		leftXxHdpiValue.setText(String.valueOf(0));
		leftXHdpiValue.setText(String.valueOf(0));
		leftHdpiValue.setText(String.valueOf(0));
		leftTvdpiValue.setText(String.valueOf(0));
		leftMdpiValue.setText(String.valueOf(0));
		leftLdpiValue.setText(String.valueOf(0));
	}

	/**
	 * Right-column counterpart of clearWidthResults, called when a height touch empties the height
	 * field.
	 */
	void clearHeightResults() {
		rightXxxHdpiValue.setText(String.valueOf(0));
		rightXxHdpiValue.setText(String.valueOf(0));
		rightXHdpiValue.setText(String.valueOf(0));
		rightHdpiValue.setText(String.valueOf(0));
		rightTvdpiValue.setText(String.valueOf(0));
		rightMdpiValue.setText(String.valueOf(0));
		rightLdpiValue.setText(String.valueOf(0));
	}

	/**
	 * Shows the interstitial only when it has finished loading; otherwise the call does nothing.
	 */
	void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * On small screens the activity is locked to portrait and the current views are kept.
	 * Otherwise the layout is inflated again so it picks up resources for the new configuration.
	 * All result texts and both inputs are copied into a Bundle first, because the old views are
	 * discarded.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (DpiUtils.isSmallScreen(getActivity())) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			final Bundle savedInstanceState = new Bundle();
			savedInstanceState.putString("tvLeftXXXHDPI", leftXxxHdpiValue.getText().toString());
			savedInstanceState.putString("tvLeftXXHDPI", leftXxHdpiValue.getText().toString());
			savedInstanceState.putString("tvLeftXHDPI", leftXHdpiValue.getText().toString());
			savedInstanceState.putString("tvLeftHDPI", leftHdpiValue.getText().toString());
			savedInstanceState.putString("tvLefTVDPI", leftTvdpiValue.getText().toString());
			savedInstanceState.putString("tvLeftMDPI", leftMdpiValue.getText().toString());
			savedInstanceState.putString("tvLeftLDPI", leftLdpiValue.getText().toString());

			savedInstanceState.putString("tvRightXXXHDPI", rightXxxHdpiValue.getText().toString());
			savedInstanceState.putString("tvRightXXHDPI", rightXxHdpiValue.getText().toString());
			savedInstanceState.putString("tvRightXHDPI", rightXHdpiValue.getText().toString());
			savedInstanceState.putString("tvRightHDPI", rightHdpiValue.getText().toString());
			savedInstanceState.putString("tvRightTVDPI", rightTvdpiValue.getText().toString());
			savedInstanceState.putString("tvRightMDPI", rightMdpiValue.getText().toString());
			savedInstanceState.putString("tvRightLDPI", rightLdpiValue.getText().toString());

			savedInstanceState.putString("etWidth", widthField.getText().toString());
			savedInstanceState.putString("etHeight", heightField.getText().toString());
			// Captured before the rebuild, since initViews replaces heightField and widthField
			// with new views.
			final boolean heightActive = activeField == heightField;

			final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View view = inflater.inflate(R.layout.frag_calculator, null);
			// getView() is the root returned by onCreateView and must be a ViewGroup; its children
			// are swapped for the new layout.
			final ViewGroup parent = (ViewGroup) getView();
			parent.removeAllViews();
			parent.addView(view);

			// initViews also wires fresh listeners and may request another interstitial.
			initViews(view, savedInstanceState);
			// The keypad target moves to the new field of the same kind.
			activeField = heightActive ? heightField : widthField;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// Lets the options-menu callback below be called for this fragment.
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// Adds no items of its own.
		super.onCreateOptionsMenu(menu, inflater);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// attachToRoot is false because the framework adds the returned view to the container
		// itself.
		final View view = inflater.inflate(R.layout.frag_calculator, container, false);
		// The framework's bundle is passed through, and initViews reads only the keys it looks
		// for.
		initViews(view, savedInstanceState);
		return view;
	}

	/**
	 * Every resume resets the calculator. Both fields are emptied, and mdpi is selected through
	 * performClick, which sets scale to 1 and recalculates, so every result shows 0. Width becomes
	 * the keypad target. The host activity must be a MainActivity for the action bar casts.
	 */
	@Override
	public void onResume() {
		((MainActivity) getActivity()).getSupportActionBar().setSubtitle(null);
		((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		((MainActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);

		widthField.setText(null);
		heightField.setText(null);
		mdpiButton.performClick();

		widthField.requestFocus();
		activeField = widthField;

		super.onResume();

		// Reports a screen view named Frag Calculator through the app tracker.
		final Tracker t = PolBootStrapper.getInstance().getTracker(TrackerId.APP_TRACKER);
		t.setScreenName("Frag Calculator");
		t.send(new HitBuilders.AppViewBuilder().build());
	}
}

/*
 * Screen showing the device's pixel size, diagonal inches and density, a list of further device
 * details, a manual density calculator and a banner ad. onCreateView binds the views, fills in the
 * measured values and the list, and starts the ad load; onConfigurationChanged repeats the
 * measuring and list building on screens that are not small and swaps in a new AdView. The
 * package-visible view fields are shared with CalculateClickListener and AdLoadedListener, which
 * read and write them directly. Options item id 2 sends a device summary by email, and each resume
 * sends an analytics screen view.
 */
package com.talrifen.dpihelper.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talrifen.dpihelper.PolBootStrapper;
import com.talrifen.dpihelper.R;
import com.talrifen.dpihelper.TrackerId;
import com.talrifen.dpihelper.deviceinfo.DeviceInfo;
import com.talrifen.dpihelper.deviceinfo.DeviceInfoAdapter;
import com.talrifen.dpihelper.deviceinfo.DpiUtils;

public final class DeviceInfoFragment extends SherlockFragment {

  // XML Inflated Views
  AdView adView;
  private TextView textHorizontalPx;
  private TextView textVerticalPx;
  private TextView textScreenSize;
  private TextView textDensity;
  private TextView textDensityLevel;
  /**
   * Package-private so CalculateClickListener can read the typed inputs and write its results into
   * the density fields.
   */
  EditText editHorizontalPx;
  EditText editVerticalPx;
  EditText editScreenSize;
  EditText editDensity;
  EditText editDensityLevel;
  private Button calculateButton;
  /**
   * A plain LinearLayout that populateFakeList fills with adapter rows, rather than a ListView
   * backed by the adapter.
   */
  private LinearLayout fakeList;

  /**
   * Measures the current display and writes the pixel width and height, the diagonal in inches
   * rounded to two places, a computed dpi and a density bucket into the text views, which must
   * already be bound.
   */
  @SuppressLint("NewApi")
  private void updateDisplayMetrics() {
    final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    int myHorizontal = displayMetrics.widthPixels;
    int myVertical = displayMetrics.heightPixels;

    // For newer devices
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      // From API 17 the real display size is used; it is not reduced by window decoration such as
      // a navigation bar, so it can be larger than widthPixels and heightPixels.
      Display display = getActivity().getWindowManager().getDefaultDisplay();
      Point realSize = new Point();

      display.getRealSize(realSize);

      myHorizontal = realSize.x;
      myVertical = realSize.y;
    }

    // Width and height follow the current orientation, so their values swap after a rotation.
    textHorizontalPx.setText(String.valueOf(myHorizontal));
    textVerticalPx.setText(String.valueOf(myVertical));

    // Compute diagonal size in inches
    final double diagonalinches = DpiUtils.diagonalInches(myHorizontal, myVertical,
                                                                     displayMetrics.xdpi,
                                                                     displayMetrics.ydpi);
    textScreenSize.setText(String.valueOf(DpiUtils.roundToTwoPlaces(diagonalinches)));

    // Compute the density from the resolution and the diagonal size
    final int diagonalDpi = DpiUtils.diagonalDpi(myHorizontal, myVertical, diagonalinches);
    textDensity.setText(String.valueOf(diagonalDpi));

    // The bucket comes from the system-reported densityDpi, not from the dpi computed just above.
    textDensityLevel.setText(DpiUtils.getDensityBucket(
      displayMetrics.densityDpi));
  }

  /**
   * On small screens the activity is locked to portrait and nothing is refreshed; otherwise the
   * measurements and the list are rebuilt for the new configuration and the banner is replaced.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    if (DpiUtils.isSmallScreen(getActivity())) {
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    else {
      updateDisplayMetrics();
      populateFakeList();


      //Create a new ad request.
      AdRequest adRequest = new AdRequest.Builder()
        .build();

      //Replace the AdView with a new one using the same layout params.
      ViewGroup.LayoutParams adParams = adView.getLayoutParams();

      // Assumes the banner's parent is a RelativeLayout; any other parent makes this cast throw
      // ClassCastException.
      RelativeLayout parent = (RelativeLayout) adView.getParent();
      // The old view is released before it goes, as TestFragment does.
      adView.destroy();
      parent.removeView(adView);
      adView = new AdView(getActivity());

      adView.setVisibility(View.GONE);
      adView.setAdSize(AdSize.BANNER);
      adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
      adView.setAdListener(new CalculatorAdListener(this));
      // Reusing the R.id.adView id and the old layout params keeps the replacement in the old
      // banner's place within the RelativeLayout.
      adView.setId(R.id.adView);
      adView.setLayoutParams(adParams);
      parent.addView(adView);

      adView.loadAd(adRequest);
    }
  }

  /**
   * Clears earlier rows first, so that repeated calls after a configuration change do not
   * duplicate them, then adds one row per adapter item.
   */
  private void populateFakeList() {
    fakeList.removeAllViews();
    DeviceInfoAdapter deviceInfoAdapter =
      new DeviceInfoAdapter(getActivity(),
                            DeviceInfo.getInstance().getItems(getActivity()));
    View view;
    for (int i = 0, max = deviceInfoAdapter.getCount(); i < max; ++i) {
      // No view is offered for reuse, so each row is requested without a convertView and added to
      // the layout as returned.
      view = deviceInfoAdapter.getView(i, null, null);
      fakeList.addView(view);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Enables the option-menu callbacks, so onCreateOptionsMenu and onOptionsItemSelected run for
    // this fragment.
    setHasOptionsMenu(true);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Expects the menu to already hold an item with id 2, the entry handled in
    // onOptionsItemSelected; findItem returns null otherwise, and this line then throws.
    menu.findItem(2).setVisible(true);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_device_info, container, false);

    textHorizontalPx = (TextView) view.findViewById(R.id.deviceInfoFrag_textViewHorizontalPX);
    textVerticalPx = (TextView) view.findViewById(R.id.deviceInfoFrag_textViewVerticalPX);
    textScreenSize = (TextView) view.findViewById(R.id.deviceInfoFrag_textViewScreenSize);
    textDensity = (TextView) view.findViewById(R.id.deviceInfoFrag_textViewDensity);
    textDensityLevel = (TextView) view.findViewById(R.id.deviceInfoFrag_textViewDensityLevel);

    editHorizontalPx = (EditText) view.findViewById(R.id.deviceInfoFrag_editTextHorizontalPX);
    editVerticalPx = (EditText) view.findViewById(R.id.deviceInfoFrag_editTextVerticalPX);
    editScreenSize = (EditText) view.findViewById(R.id.deviceInfoFrag_editTextScreenSize);
    editDensity = (EditText) view.findViewById(R.id.deviceInfoFrag_editTextDensity);
    editDensityLevel = (EditText) view.findViewById(R.id.deviceInfoFrag_editTextDensityLevel);

    calculateButton = (Button) view.findViewById(R.id.deviceInfoFrag_buttonCalculate);
    calculateButton.setOnClickListener(new CalculateClickListener(this));
    // Runs only after the five text views above are bound, since it writes into all of them.
    updateDisplayMetrics();

    // fakeList has to be bound before populateFakeList fills it.
    fakeList = (LinearLayout) view.findViewById(R.id.deviceInfoFrag_linearLayoutFakeList);
    populateFakeList();

    adView = (AdView) view.findViewById(R.id.adView);
    adView.destroy();

    //Create an ad request
    final AdRequest adRequest = new AdRequest.Builder()
      .build();

    //Start loading the ad in the background
    adView.setAdListener(new AdLoadedListener(this));
    // AdLoadedListener makes the banner visible once this load succeeds.
    adView.loadAd(adRequest);

    return view;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Item 2 builds mailto:?subject=<shareSubject>&body=<shareTitle><device summary>, followed by
    // two newlines and <shareFooter>, and offers it through a chooser; every item, 2 included,
    // still returns the superclass result.
    switch (item.getItemId()) {
      case 2:
        final Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        final StringBuilder emailUriBuilder = new StringBuilder("mailto:?");
        emailUriBuilder.append("subject=")
                       .append(getResources().getString(R.string.shareSubject));
        emailUriBuilder.append("&body=")
                       .append(getResources().getString(R.string.shareTitle));
        emailUriBuilder.append(DeviceInfo.getInstance().getSummary(getActivity()))
                       .append("\n\n");
        emailUriBuilder.append(getResources().getString(R.string.shareFooter));
        emailIntent.setData(Uri.parse(emailUriBuilder.toString()));
        startActivity(Intent.createChooser(emailIntent, getString(R.string.dialogCredits_dialogShareTitle)));
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Assumes the host activity is MainActivity; under any other host the casts throw
   * ClassCastException. The action bar subtitle and up navigation are cleared before the analytics
   * screen view is sent.
   */
  @Override
  public void onResume() {
    ((MainActivity) getActivity()).getSupportActionBar().setSubtitle(null);
    ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    ((MainActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
    // The screen view is sent on every resume, not only on first creation.
    super.onResume();
    // Get tracker.
    final Tracker t = PolBootStrapper.getInstance().getTracker(
      TrackerId.APP_TRACKER);
    // Set screen name.
    t.setScreenName("Frag DeviceInfo");

    // Send a screen view.
    t.send(new HitBuilders.AppViewBuilder().build());
  }
}

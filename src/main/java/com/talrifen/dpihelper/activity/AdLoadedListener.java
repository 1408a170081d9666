/*
 * Ad listener that, after the base class handling, makes the device info fragment's banner visible
 * once its ad finishes loading.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class AdLoadedListener extends AdListener {

  AdLoadedListener(DeviceInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAdLoaded() {
    super.onAdLoaded();
    fragment.adView.setVisibility(View.VISIBLE);
  }

  final DeviceInfoFragment fragment;
}

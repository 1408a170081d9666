package com.talrifen.dpihelper.activity;

import com.google.android.gms.ads.AdListener;
import com.talrifen.dpihelper.deviceinfo.DpiUtils;

final class OpenCountAdListener extends AdListener {

  OpenCountAdListener(CalculatorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onAdLoaded() {
    super.onAdLoaded();
    // The interstitial is shown before the stored open count is reset to zero.
    fragment.showInterstitial();
    // Reset the stored open counter
    DpiUtils.putPrefInt(fragment.getActivity(), "DpiHelp", "openCount", 0);
  }

  final CalculatorFragment fragment;
}

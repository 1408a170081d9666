package com.talrifen.dpihelper.activity;

import com.google.android.gms.ads.AdListener;
import com.talrifen.dpihelper.deviceinfo.DpiUtils;

final class OpenCountAdListener extends AdListener {

  OpenCountAdListener(CalculatorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    super.a();
    // The dialog is shown before the stored open count is reset to zero.
    fragment.displayOpenCountDialog();
    // Reset the stored open counter
    DpiUtils.saveIntPreference(fragment.getActivity(), "DpiHelp", "openCount", 0);
  }

  final CalculatorFragment fragment;
}

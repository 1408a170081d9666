/*
 * Click handler that sets the calculator fragment's scale to 1.0 and marks its mdpi button as the
 * selected density button.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;

final class ScaleOneClickListener implements View.OnClickListener {

  ScaleOneClickListener(CalculatorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.scale = 1.0;
    fragment.selectDpiButton(fragment.mdpiButton);
  }

  final CalculatorFragment fragment;
}

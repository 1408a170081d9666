/*
 * Click handler that sets the calculator fragment's scale to 1.33 and marks its tvdpi button as
 * the selected density button.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;

final class Scale133ClickListener implements View.OnClickListener {

  Scale133ClickListener(CalculatorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.scale = 1.33;
    fragment.selectDpiButton(fragment.tvdpiButton);
  }

  final CalculatorFragment fragment;
}

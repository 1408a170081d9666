/*
 * Click handler that sets the calculator fragment's scale to 0.75 and marks its ldpi button as the
 * selected density button.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;

final class Scale075ClickListener implements View.OnClickListener {

  Scale075ClickListener(CalculatorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.scale = 0.75;
    fragment.selectDpiButton(fragment.ldpiButton);
  }

  final CalculatorFragment fragment;
}

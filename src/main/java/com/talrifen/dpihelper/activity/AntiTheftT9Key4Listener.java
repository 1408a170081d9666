/*
 * Click listener that ignores the clicked view and calls the calculator fragment's onKeyPressed
 * with the fixed anti_theft_t9_key_4 id.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;

import com.talrifen.dpihelper.R;

final class AntiTheftT9Key4Listener implements View.OnClickListener {

  AntiTheftT9Key4Listener(CalculatorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.onKeyPressed(R.id.anti_theft_t9_key_4);
  }

  final CalculatorFragment fragment;
}

package com.talrifen.dpihelper.activity;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

final class EditTextTouchListener implements View.OnTouchListener {

  EditTextTouchListener(CalculatorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    // disable the EditText's standard text input, but leave the cursor enabled
    final int inType = fragment.heightField.getInputType(); // backup the input type
    fragment.heightField.setInputType(InputType.TYPE_NULL); // disable soft input
    fragment.heightField.onTouchEvent(event); // let the field handle the touch
    fragment.heightField.setInputType(inType); // restore input type

    fragment.activeField = fragment.heightField;
    // The field is cleared on every touch, so values are re-entered from scratch through the
    // custom input view.
    fragment.heightField.setText(null);
    fragment.clearHeightResults();
    // Returning true consumes the touch here.
    return true;
  }

  final CalculatorFragment fragment;
}

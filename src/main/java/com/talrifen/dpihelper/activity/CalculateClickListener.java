/*
 * Click handler for the device info fragment's calculator: it reads a typed pixel width, pixel
 * height and diagonal size, computes a dpi with DpiUtils, and writes both the dpi and its density
 * bucket back into the fragment's edit fields.
 */
package com.talrifen.dpihelper.activity;

import android.view.View;
import android.widget.Toast;

import com.talrifen.dpihelper.R;
import com.talrifen.dpihelper.deviceinfo.DpiUtils;

final class CalculateClickListener implements View.OnClickListener {

  CalculateClickListener(DeviceInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    int myHorizontal;
    int myVertical;
    double myDiagonal;
    // Empty or non-numeric text, or a decimal such as "1080.5" in either pixel field, throws
    // NumberFormatException; a toast is shown and the output fields keep their old values.
    try {
      myHorizontal = Integer.valueOf(fragment.editHorizontalPx.getText().toString());
      myVertical = Integer.valueOf(fragment.editVerticalPx.getText().toString());
      myDiagonal = Double.valueOf(fragment.editScreenSize.getText().toString());
    } catch (NumberFormatException e) {
      Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.deviceInfoFrag_invalidNumber), Toast.LENGTH_SHORT).show();
      return;
    }

    final int dpi = DpiUtils.diagonalDpi(myHorizontal, myVertical, myDiagonal);
    fragment.editDensity.setText(String.valueOf(dpi));
    // Unlike the fragment's own display readout, the bucket here is taken from the dpi just
    // computed.
    fragment.editDensityLevel.setText(DpiUtils.getDensityBucket(dpi));
  }

  final DeviceInfoFragment fragment;
}

/*
 * Shows DeviceInfo rows in a list and picks a layout per row type. A MENU_ITEM row becomes a
 * header showing its title, the display-metrics footer becomes a legend with no data bound, and
 * every other row shows key, value and unit.
 */
package com.talrifen.dpihelper.deviceinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talrifen.dpihelper.R;
import com.talrifen.dpihelper.model.DeviceInfoItem;
import com.talrifen.dpihelper.model.InfoType;

import java.util.List;

public final class DeviceInfoAdapter extends ArrayAdapter{

	public DeviceInfoAdapter(final Context context, final List data){
		super(context, R.layout.element_device_info, data);
	}

	@Override
	@SuppressLint({"ViewHolder", "InflateParams"})
	public final View getView(final int i, final View convertView, final ViewGroup parent){
		final LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final DeviceInfoItem item = (DeviceInfoItem)this.getItem(i);
		final View rowView;
		if(item.getType() == InfoType.MENU_ITEM.getCode()){
			rowView = inflater.inflate(R.layout.element_header, null);
			final TextView tvTitle = (TextView)rowView.findViewById(R.id.elementHeader_textViewTitle);
			tvTitle.setText(item.getKey());
		}else if(item.getType() == InfoType.FOOTER_DEFAULT_DISPLAY_METRICS.getCode()){
			rowView = inflater.inflate(R.layout.element_legend, null);
		}else{
			rowView = inflater.inflate(R.layout.element_device_info, null);
			final TextView tvKey = (TextView)rowView.findViewById(R.id.elementDeviceInfo_textViewKey);
			final TextView tvValue = (TextView)rowView.findViewById(R.id.elementDeviceInfo_textViewValue);
			final TextView tvExtra = (TextView)rowView.findViewById(R.id.elementDeviceInfo_textViewExtra);
			tvKey.setText(item.getKey());
			tvValue.setText(item.getValue());
			// only display rows show a unit
			if(item.getType() == InfoType.DEFAULT_DISPLAY_METRICS.getCode() || item.getType() == InfoType.DEFAULT_DISPLAY.getCode()){
				tvExtra.setText(item.getExtra());
			}else{
				// GONE rather than empty text, so the hidden unit view takes no space in the row.
				tvExtra.setVisibility(View.GONE);
			}
		}
		return rowView;
	}
}

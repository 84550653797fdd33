/*
 * Renders each stop as a row showing its place in the stop order beside its name. Recycled rows
 * are reused: the holder stored in the row's tag on first inflation keeps both TextViews, so
 * findViewById runs once per inflated row.
 */
package com.alreno.csbus.adaptet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alreno.csbus.R;
import com.alreno.csbus.model.LineCnbus;

/**
 * Lists a line's stops, each with its number in the stop order.
 */
public class LineDetailsAdapter extends ArrayListAdapter<LineCnbus> {
	public LineDetailsAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// No recycled row to reuse, so inflate one and attach a new holder. Otherwise the holder
		// attached here earlier is read back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mContext.getLayoutInflater().inflate(R.layout.linedetails_item, null);
			holder.textid = (TextView) convertView.findViewById(R.id.textid);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LineCnbus stop = mList.get(position);
		// getPm is converted with String.valueOf before it is shown.
		holder.textid.setText(String.valueOf(stop.getPm()));
		holder.text.setText(stop.getZhan());
		return convertView;
	}

	public static class ViewHolder {
		public TextView textid;
		public TextView text;
	}
}

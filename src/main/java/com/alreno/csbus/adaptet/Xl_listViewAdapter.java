/*
 * Shows one row per line holding only the name from getLinelu, inflating xl_listview_item once and
 * caching its TextView in the row's tag for reuse.
 */
package com.alreno.csbus.adaptet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alreno.csbus.R;
import com.alreno.csbus.model.LineCnbusw;

/**
 * Lists lines by name.
 */
public class Xl_listViewAdapter extends ArrayListAdapter<LineCnbusw> {
	public Xl_listViewAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means nothing to recycle; any row passed back was built here and
		// already carries a ViewHolder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mContext.getLayoutInflater().inflate(R.layout.xl_listview_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads mList at draw time, so a list passed to setList shows on the next layout.
		holder.text.setText(mList.get(position).getLinelu());
		return convertView;
	}

	public static class ViewHolder {
		public TextView text;
	}
}

/*
 * Shows one row per station holding only the name from getZhan, inflating zhan_listview_item once
 * per row and caching its TextView in the row's tag.
 */
package com.alreno.csbus.adaptet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alreno.csbus.R;
import com.alreno.csbus.model.LineCnbus;

/**
 * Lists stations by name.
 */
public class ZhanListAdapter extends ArrayListAdapter<LineCnbus> {
	public ZhanListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means nothing to recycle; any row passed back was built here and
		// already carries a ViewHolder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mContext.getLayoutInflater().inflate(R.layout.zhan_listview_item, null);
			holder.textzhan = (TextView) convertView.findViewById(R.id.textzhan);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads mList at draw time, so a list passed to setList shows on the next layout.
		holder.textzhan.setText(mList.get(position).getZhan());
		return convertView;
	}

	public static class ViewHolder {
		public TextView textzhan;
	}
}

/*
 * Builds list rows for TransferDirect route results, each showing a 1-based index (position 0
 * shows 1), an approximate stop count, and either one direct route or two transfer routes with an
 * icon between them. Rows are inflated once and then recycled through a ViewHolder kept as the
 * view's tag.
 */
package com.alreno.csbus.adaptet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alreno.csbus.R;
import com.alreno.csbus.model.TransferDirect;

public class StartEndAdapter extends ArrayListAdapter<TransferDirect>{
	
	

	public StartEndAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The stop count becomes text by appending an empty string to the number.
		String count = mList.get(position).getStopcount()+"";
		String lu = mList.get(position).getRoute();
		String luone = mList.get(position).getRoute1();
		String lutwo = mList.get(position).getRoute2();
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mContext.getLayoutInflater().inflate(
					R.layout.start_end_line_item, null);
			holder.count_station = (TextView) convertView
					.findViewById(R.id.count_station);
			holder.num = (TextView) convertView
					.findViewById(R.id.num);
			holder.station_lu = (TextView) convertView.findViewById(R.id.station_lu);
			holder.jtt = (ImageView) convertView.findViewById(R.id.jtt);
			holder.station_lutwo = (TextView) convertView.findViewById(R.id.station_lutwo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// load model item 
		holder.num.setText(position+1 +"");
		// A null or empty direct route marks a transfer result: the label reads as a transfer, and
		// route1 and route2 are shown instead.
		if(lu==null || lu.equals("")){
			holder.count_station.setText("约（"+count+"站）换乘");
			holder.station_lu.setText(luone);
			// Visibility is reset here because a recycled row may come from a direct result that
			// hid these views.
			holder.jtt.setVisibility(View.VISIBLE);
			holder.station_lutwo.setVisibility(View.VISIBLE);
			holder.jtt = (ImageView) convertView.findViewById(R.id.jtt);
			holder.station_lutwo.setText(lutwo);
		}else{
			holder.count_station.setText("约（"+count+"站）直达");
			holder.station_lu.setText(lu);
			holder.jtt.setVisibility(View.GONE);
			holder.station_lutwo.setVisibility(View.GONE);
		}

		return convertView;
	}

	public final class ViewHolder {
		public TextView count_station;
		public TextView station_lu;
		public TextView num;
		public ImageView jtt;
		public TextView station_lutwo;
	}

}

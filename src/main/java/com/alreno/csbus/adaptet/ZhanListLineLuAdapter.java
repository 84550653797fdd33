/*
 * Builds rows for a list of LineCnbusw items, each showing the line's route text and its time text
 * in parentheses. Inflated rows are reused through a ViewHolder kept in the view's tag.
 */
package com.alreno.csbus.adaptet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alreno.csbus.R;
import com.alreno.csbus.model.LineCnbusw;

public class ZhanListLineLuAdapter  extends ArrayListAdapter<LineCnbusw>{
	public ZhanListLineLuAdapter(Activity context) {
		super(context); 
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mContext.getLayoutInflater().inflate(
					R.layout.zhanlulistview_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.textzhan_lu);
			holder.textqdzd = (TextView) convertView.findViewById(R.id.qd_zd);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		LineCnbusw bus = mList.get(position);
        
		// A null item leaves the row showing whatever text the recycled view already had.
		if(bus != null){
		 holder.text.setText(bus.getLinelu());
		    holder.textqdzd.setText("("+bus.getShijian()+")");
		}
		return convertView;
	}

	public static class ViewHolder {
		public TextView text;
		public TextView textqdzd;
	}

}

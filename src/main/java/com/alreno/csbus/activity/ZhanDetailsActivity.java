/*
 * Shows the bus lines that pass through one station, named by the "zhanStr" extra of the launching
 * intent. init loads those lines through SelectZhanDetails into the adapter, then fills the header
 * with the station name and the adapter's row count. Tapping a line opens LineDetailsActivity with
 * its id and linelu and closes this screen. The back button closes it, and the logo and home
 * buttons both start CsBusActivity while leaving this screen open.
 */
package com.alreno.csbus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alreno.csbus.CsBusApplication;
import com.alreno.csbus.R;
import com.alreno.csbus.adaptet.ZhanListLineLuAdapter;
import com.alreno.csbus.db.impl.SelectZhanDaoImpl;
import com.alreno.csbus.model.LineCnbusw;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ZhanDetailsActivity extends Activity {
	private ListView zhanDetailsListview;
	private ZhanListLineLuAdapter zhanlistLuAdapter;
	private ImageButton headimageButton;
	private ImageButton headhome;
	private TextView headzhan;
	private TextView lu_count;
	/**
	 * Created with this activity as context when the instance is built, before onCreate runs.
	 */
	private SelectZhanDaoImpl selectzhanDaoImpl = new SelectZhanDaoImpl(this);
	LineCnbusw linecnbusw = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CsBusApplication.getInstance().addActivity(
				ZhanDetailsActivity.this);
		setContentView(R.layout.zhandetail);
		headimageButton = (ImageButton) findViewById(R.id.headlogo);
		headimageButton.setOnClickListener(onclikListener);
		headhome = (ImageButton) findViewById(R.id.headhome);
		headhome.setOnClickListener(onclikListener);
		// init must run after setContentView, since every view it looks up belongs to
		// R.layout.zhandetail.
		init();

	}

	//-------------------umeng----------------------------------------
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
		
	//-------------------umeng----------------------------------------
	
	private void init() {

		ImageButton backimg = (ImageButton) findViewById(R.id.back_imgbnt);
		backimg.setOnClickListener(onclikListener);
		zhanDetailsListview = (ListView) findViewById(R.id.zhandetails_listview);
		zhanlistLuAdapter = new ZhanListLineLuAdapter(this);
		String zhan = this.getIntent().getStringExtra("zhanStr");
		System.out.println("zhan:"+zhan);
		// The adapter is filled before getCount is read below, so the count in the header is taken
		// from the same list that is displayed.
		zhanlistLuAdapter.setList(getDataZhanDetails(zhan));
		int count = zhanlistLuAdapter.getCount();
		// header shows the station name and the number of lines through it
		headzhan = (TextView)findViewById(R.id.headzhan);
		headzhan.setText(zhan);
		lu_count = (TextView)findViewById(R.id.lu_count);
		lu_count.setText(String.valueOf(count));
		zhanDetailsListview.setAdapter(zhanlistLuAdapter);
		zhanDetailsListview.setOnItemClickListener(listsetOnItemClickListener);
	}

	/**
	 * One listener serves the back, logo and home buttons and picks the action by the clicked
	 * view's id.
	 */
	private View.OnClickListener onclikListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_imgbnt:
				ZhanDetailsActivity.this.finish();
				break;
			// Logo and home do the same thing: start CsBusActivity without finishing this screen.
			case R.id.headlogo:
				Intent intent = new Intent(ZhanDetailsActivity.this,
						CsBusActivity.class);
				ZhanDetailsActivity.this.startActivity(intent);
				break;
			case R.id.headhome:
				Intent intenthome = new Intent(ZhanDetailsActivity.this,
						CsBusActivity.class);
				ZhanDetailsActivity.this.startActivity(intenthome);
				break;
			default:
				break;
			}
		}
	};

	private AdapterView.OnItemClickListener listsetOnItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes the adapter's list, the same list the header count was taken from.
			linecnbusw = zhanlistLuAdapter.getList().get(position);
			// LineDetailsActivity is given only the line id and name, and this screen finishes
			// right after starting it, so leaving the details does not come back here.
			int intid = linecnbusw.getId();
			System.out.println("intid:"+intid);
			Intent intent = new Intent(ZhanDetailsActivity.this,
					LineDetailsActivity.class);
			intent.putExtra("id",intid);
			intent.putExtra("linelu", linecnbusw.getLinelu());
			ZhanDetailsActivity.this.startActivity(intent);
			ZhanDetailsActivity.this.finish();
		}
	};

	public ArrayList<LineCnbusw> getDataZhanDetails(String zhan) {
		return selectzhanDaoImpl.SelectZhanDetails(zhan);
	}

}

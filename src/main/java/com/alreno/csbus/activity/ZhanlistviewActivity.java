/*
 * Lets the user search stations and either return the typed text to the caller or open a chosen
 * station's line list. The list starts with every station from SelectAllzhan and is replaced with
 * SelectLikezhan results on each edit. The back button and back key return result code 2 with the
 * text in extra "beakstr". Tapping a row starts ZhanDetailsActivity with the name in "zhanStr",
 * then returns result code 2 with the name in "beakstr" and finishes.
 */
package com.alreno.csbus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.alreno.csbus.CsBusApplication;
import com.alreno.csbus.R;
import com.alreno.csbus.adaptet.ZhanListAdapter;
import com.alreno.csbus.db.impl.SelectZhanDaoImpl;
import com.alreno.csbus.model.LineCnbus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ZhanlistviewActivity extends Activity{
	private EditText zhan_mo_editext;
	private ImageButton zhanlistviewImageButton;
	private ImageButton evenmore;
	private ZhanListAdapter zhan_listViewAdapter;
	private ListView zhanlistliew;
	private String zhanStr;
	private SelectZhanDaoImpl queryZhanDatabasesImpl = new SelectZhanDaoImpl(this);
	/**
	 * Holds the text returned to the caller; each back path overwrites it before use.
	 */
	String beakstr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CsBusApplication.getInstance().addActivity(ZhanlistviewActivity.this);
		setContentView(R.layout.zhan_listview);
		evenmore =(ImageButton) findViewById(R.id.even_more);
		evenmore.setVisibility(View.GONE);
		zhanlistviewImageButton = (ImageButton) findViewById(R.id.back_imgbnt);
		zhanlistviewImageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				beakstr = zhan_mo_editext.getText().toString();
				// The class set on a result intent starts nothing; setResult only hands the intent
				// and its "beakstr" extra back to the caller.
				Intent intenti = new Intent(ZhanlistviewActivity.this, CsBusActivity.class);
				intenti.putExtra("beakstr", beakstr);
				System.out.println("beakstr:"+beakstr);
				ZhanlistviewActivity.this.setResult(2, intenti);
				ZhanlistviewActivity.this.finish();
			}
		});
		

		zhanlistliew = (ListView) findViewById(R.id.zhanlistliew);
		zhan_listViewAdapter = new ZhanListAdapter(this);
		zhan_listViewAdapter.setList(getDataZhans());
		zhanlistliew.setAdapter(zhan_listViewAdapter);

		// This listener and the back button's both read zhan_mo_editext, which is assigned only
		// below; that works because taps arrive after onCreate returns.
		zhanlistliew.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Read the row before setText, because setText fires the watcher, which swaps the
				// adapter's list for a query on this name.
				LineCnbus linecnbus = zhan_listViewAdapter.getList().get(position);
				zhan_mo_editext.setText(linecnbus.getZhan());
				zhanStr = linecnbus.getZhan();
				
				// Two intents are built: this one starts the details screen, and the second only
				// carries the result back to the caller.
				Intent intent = new Intent(ZhanlistviewActivity.this,ZhanDetailsActivity.class);
				intent.putExtra("zhanStr", zhanStr);
				ZhanlistviewActivity.this.startActivity(intent);
				Intent intenti = new Intent(ZhanlistviewActivity.this, ZhanDetailsActivity.class);
				intenti.putExtra("beakstr", zhanStr);
				System.out.println("beakstr:"+zhanStr);
				ZhanlistviewActivity.this.setResult(2, intenti);
				ZhanlistviewActivity.this.finish();
			}
		});
		zhan_mo_editext = (EditText) findViewById(R.id.zhan_mo_editext);
		zhan_mo_editext.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each keystroke runs a new query on the full field text; clearing the field
				// queries with an empty string instead of reloading all stations.
				zhan_listViewAdapter.setList(getDataZhan(zhan_mo_editext
						.getText().toString()));
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		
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
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of a back press is handled; other keys and repeats return
		// false and are left unconsumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			beakstr = zhan_mo_editext.getText().toString();
			Intent intent = new Intent(this, CsBusActivity.class);
			intent.putExtra("beakstr", beakstr);
			ZhanlistviewActivity.this.setResult(2, intent);
			ZhanlistviewActivity.this.finish();
			return true;
		}
		return false;
	 }
	public ArrayList<LineCnbus> getDataZhans() {
		return queryZhanDatabasesImpl.SelectAllzhan();
	}

	public ArrayList<LineCnbus> getDataZhan(String zhanName) {
		return queryZhanDatabasesImpl.SelectLikezhan(zhanName);
	}

}

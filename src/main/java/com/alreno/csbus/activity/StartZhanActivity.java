/*
 * Lets the user pick a start station and hands it back to the calling screen as a result. The list
 * first shows every station from SelectAllzhan, and each edit of the text field replaces it with
 * SelectLikezhan results for the typed text. Tapping a row, the back button and the back key all
 * end the same way: result code 3, the station text in the "strartStr" extra, then finish. A
 * tapped row returns its station name, while the two back paths return whatever is typed, which
 * may be an empty string.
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

public class StartZhanActivity extends Activity{
	
	private EditText startzhan_mo_editext;
	private ImageButton startzhanImageButton;
	private ZhanListAdapter startZhanAdapter;
	private ListView startzhanlistliew;
	private String strartStr;
	private ImageButton evenmore;
	/**
	 * Built when the instance is constructed, with this activity as context, so both query helpers
	 * at the bottom share one instance.
	 */
	private SelectZhanDaoImpl queryZhanDatabasesImpl = new SelectZhanDaoImpl(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startzhan);
		CsBusApplication.getInstance().addActivity(StartZhanActivity.this);
		evenmore = (ImageButton) findViewById(R.id.even_more);
		evenmore.setVisibility(View.GONE);
		// back button returns the typed station to the caller
		startzhanImageButton =(ImageButton) findViewById(R.id.back_imgbnt);
		// This listener and the item listener read startzhan_mo_editext, which is only assigned
		// further down; that works because taps arrive after onCreate returns, so keep the
		// assignment inside onCreate.
		startzhanImageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				 strartStr = startzhan_mo_editext.getText().toString();
				Intent strartIntent = new Intent();
				strartIntent.putExtra("strartStr", strartStr);
				// Result code 3 and the key "strartStr" are what the caller receives, and all
				// three exit paths use the same pair.
				StartZhanActivity.this.setResult(3, strartIntent);
				StartZhanActivity.this.finish();
			}
		});
		// list of all stations from the database
		startzhanlistliew = (ListView) findViewById(R.id.startzhanlistliew);
		startZhanAdapter = new ZhanListAdapter(this);
		startZhanAdapter.setList(getDataZhans());
		startzhanlistliew.setAdapter(startZhanAdapter);	
		// picking a station returns it to the caller
		startzhanlistliew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// position is in the adapter's current list, which the watcher below may have
				// filtered, so index that list rather than the full station list.
				LineCnbus linecnbus = startZhanAdapter.getList().get(position);
				// setText fires the text watcher, which swaps the adapter's list for a query on
				// this name; the row was already read above, so the value returned is unaffected.
				startzhan_mo_editext.setText(linecnbus.getZhan());
				strartStr = linecnbus.getZhan();
				Intent strartIntent = new Intent();
				strartIntent.putExtra("strartStr", strartStr);
				StartZhanActivity.this.setResult(3, strartIntent);
				StartZhanActivity.this.finish();
			}
		});
		// filter the station list while typing
		startzhan_mo_editext = (EditText) findViewById(R.id.startzhan_mo_editext);
		startzhan_mo_editext.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Queries the database on every keystroke; a cleared field queries with an empty
				// string rather than calling getDataZhans to reload the full list.
				startZhanAdapter.setList(getDataZhan(startzhan_mo_editext.getText().toString()));
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) { }
			public void afterTextChanged(Editable s) {}
		});
	}

	// -------------------umeng----------------------------------------
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
		
	// -------------------umeng----------------------------------------
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of a back press is handled; repeats and all other keys return
		// false, so the activity does not consume them.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			 strartStr = startzhan_mo_editext.getText().toString();
			Intent strartIntent = new Intent();
			strartIntent.putExtra("strartStr", strartStr);
			StartZhanActivity.this.setResult(3, strartIntent);
			StartZhanActivity.this.finish();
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

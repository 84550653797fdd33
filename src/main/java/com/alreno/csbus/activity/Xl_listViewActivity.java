/*
 * Lets the user search bus lines and either return the typed text to the caller or open a chosen
 * line's details. The list is first filled from seleteAllLines, and each edit of the text field
 * replaces it with seleteAllLine results for the typed text. The back button and back key return
 * result code 1 with the text in extra "s". Tapping a row also starts LineDetailsActivity with the
 * line's id and linelu before returning that same result and finishing.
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
import com.alreno.csbus.adaptet.Xl_listViewAdapter;
import com.alreno.csbus.db.impl.SelectLineDaoImpl;
import com.alreno.csbus.model.LineCnbusw;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class Xl_listViewActivity extends Activity {
	private ImageButton xl_listViewImageButton;
	private ImageButton evenmore;
	private EditText xl_mo_editext;
	private Xl_listViewAdapter xl_listViewAdapter;
	private ListView xllistliew;
	private SelectLineDaoImpl queryDatabasesImpl = new SelectLineDaoImpl(this);
	/**
	 * Holds the most recently tapped row.
	 */
	LineCnbusw line;
	String edittextstring = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CsBusApplication.getInstance().addActivity(Xl_listViewActivity.this);
		setContentView(R.layout.xl_listview);
		evenmore = (ImageButton) findViewById(R.id.even_more);
		evenmore.setVisibility(View.GONE);
		// back button returns the typed line to the caller
		xl_listViewImageButton = (ImageButton) findViewById(R.id.back_imgbnt);
		xl_listViewImageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The typed text goes back as is, so an empty field returns an empty string.
				edittextstring = xl_mo_editext.getText().toString();
				Intent i = new Intent();
				i.putExtra("s", edittextstring);
				Xl_listViewActivity.this.setResult(1, i);
				Xl_listViewActivity.this.finish();
			}
		});

		xl_mo_editext = (EditText) findViewById(R.id.xl_mo_editext);

		xllistliew = (ListView) findViewById(R.id.xllistliew);
		xl_listViewAdapter = new Xl_listViewAdapter(this);
		xl_listViewAdapter.setList(getDataLines());
		
		xl_mo_editext.addTextChangedListener(new TextWatcher() {

		
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Every keystroke runs a fresh database query on the whole field text, not just
				// the changed characters.
				xl_listViewAdapter.setList(getDataLine(xl_mo_editext
						.getText().toString()));
				
				
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		xllistliew.setAdapter(xl_listViewAdapter);
		xllistliew.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Must be read before setText below: setText fires the watcher, which replaces the
				// adapter's list, while position refers to the list shown at tap time.
				line = xl_listViewAdapter.getList().get(position);
				xl_mo_editext.setText(line.getLinelu());

				// The details screen is started before this one finishes, so it is what the user
				// sees next, while the caller still gets the result set below.
				Intent intent = new Intent(Xl_listViewActivity.this,
						LineDetailsActivity.class);
				intent.putExtra("id", line.getId());
				intent.putExtra("linelu", line.getLinelu());
				startActivity(intent);
				// edittextstring now holds the tapped line's linelu, because setText above just
				// wrote it into the field.
				edittextstring = xl_mo_editext.getText().toString();
				Intent i = new Intent();
				i.putExtra("s", edittextstring);
				Xl_listViewActivity.this.setResult(1, i);
				Xl_listViewActivity.this.finish();

			}
		});
	}

	// -------------------umeng-----------------------------------------
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// -------------------umeng-----------------------------------------

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the first down event of a back press is handled; flag stays false for repeats and
		// other keys, which leaves them unconsumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			edittextstring = xl_mo_editext.getText().toString();
			Intent i = new Intent();
			i.putExtra("s", edittextstring);
			Xl_listViewActivity.this.setResult(1, i);
			Xl_listViewActivity.this.finish();
			flag = true;
		}
		return flag;
	}

	public ArrayList<LineCnbusw> getDataLines() {
		return queryDatabasesImpl.seleteAllLines();
	}

	public ArrayList<LineCnbusw> getDataLine(String xlname) {
		return queryDatabasesImpl.seleteAllLine(xlname);
	}

}

/*
 * Shows a static screen from the gy layout. The header back button finishes it, and the header
 * logo starts CsBusActivity on top of it without finishing this activity. It registers with the
 * application object so the app-wide exit can reach it.
 */
package com.alreno.csbus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.alreno.csbus.CsBusApplication;
import com.alreno.csbus.R;

public class GyActivity extends Activity {

	private ImageButton beak;
	private ImageButton evenmore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CsBusApplication.getInstance().addActivity(this);
		setContentView(R.layout.gy);
	
		beak = (ImageButton)findViewById(R.id.back_imgbnt);
		beak.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GyActivity.this.finish();
			}
		});
		
		evenmore = (ImageButton)findViewById(R.id.even_more);
		
		ImageButton headimageButton = (ImageButton) findViewById(R.id.headlogo);
		headimageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GyActivity.this,CsBusActivity.class);
				startActivity(intent);
			}
		});
	}
}

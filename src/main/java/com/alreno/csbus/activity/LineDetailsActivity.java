/*
 * Shows one bus line: its name, timetable and fare looked up by the "linelu" extra, and a list of
 * its stops loaded by the "id" extra and a direction kind. The kind starts at 1, and the to and
 * back buttons set it to 1 or 2 and reload the same adapter. Ids 80 and 1 force kind 3 and hide
 * both buttons. Tapping a stop opens ZhanDetailsActivity with that stop's name, and the two header
 * buttons open CsBusActivity.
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
import com.alreno.csbus.adaptet.LineDetailsAdapter;
import com.alreno.csbus.db.impl.SelectLineDaoImpl;
import com.alreno.csbus.db.impl.SelectLineDetailsDaoImpl;
import com.alreno.csbus.model.LineCnbus;
import com.alreno.csbus.model.LineCnbusw;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>
 * 描述：公交详细页面
 * </p>
 * 
 */
public class LineDetailsActivity extends Activity {

    private SelectLineDetailsDaoImpl lineDetailsDaoImpl = new SelectLineDetailsDaoImpl(this);
    private SelectLineDaoImpl selectLineDaoImpl = new SelectLineDaoImpl(this);
    private ImageButton LineDetailsImageButton;
    private ListView LineDetailsListView;
    private ImageButton to_id , back_id;
    private ImageButton headhome;
    private ImageButton headimageButton;
    private LineDetailsAdapter listDetailsAdapter;
    /**
     * Line id from the "id" extra; it defaults to 1 when the extra is absent, which also sends the
     * page down the kind 3 path.
     */
    int xid;
    String lustr;
    LineCnbus linecnbus;
    LineCnbusw linecnbusw;
    View myview;
    /**
     * Direction passed to SelectLineDetails together with xid: 1 at start, 3 for ids 80 and 1, and
     * 1 or 2 after the to or back button.
     */
    private int  kind=1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CsBusApplication.getInstance().addActivity(this);
        this.setContentView(R.layout.linedetails);
        
        headimageButton = (ImageButton) findViewById(R.id.headlogo);
        headimageButton.setOnClickListener(bntOnClickListener);
        
        headhome = (ImageButton) findViewById(R.id.headhome);
        headhome.setOnClickListener(bntOnClickListener);

        LineDetailsImageButton = (ImageButton) findViewById(R.id.back_imgbnt);
        LineDetailsImageButton.setOnClickListener(bntOnClickListener);
        back_id = (ImageButton)this.findViewById(R.id.back_id);
        back_id.setOnClickListener(bntOnClickListener);
        to_id = (ImageButton)this.findViewById(R.id.to_id);
        to_id.setOnClickListener(bntOnClickListener);
        Intent intent = getIntent();
        xid = intent.getIntExtra("id", 1);
        lustr = intent.getStringExtra("linelu");
        
        // Runs before the first query so the initial list already uses kind 3; with both buttons
        // gone, kind can no longer become 1 or 2.
        if(xid==80||xid==1){
        	kind=3;
        	back_id.setVisibility(View.GONE);
        	to_id.setVisibility(View.GONE);
        }
        linecnbusw = selectLineDaoImpl.selcetLinelineLuName(lustr);
        TextView textlu = (TextView)this.findViewById(R.id.textlu);
        TextView textpiao = (TextView)this.findViewById(R.id.textpiao);
        TextView textqd_zd = (TextView)this.findViewById(R.id.textqd_zd);
        textlu.setText(linecnbusw.getLinelu());
        // A timetable string holding a space is split: the part before the first space goes to the
        // start/end field, and the second part is put before the fare. For example "A B" with fare
        // F shows "A" and "B F"; text after a second space is dropped.
        if(linecnbusw.getShijian().contains(" ")){
        	System.out.println("+linecnbusw.getShijian()+"+linecnbusw.getShijian());
        	String[] shijian = linecnbusw.getShijian().split(" ");
        	textqd_zd.setText(shijian[0]);
        	textpiao.setText(shijian[1]+" "+linecnbusw.getPiao());
        }else{
        	textpiao.setText(linecnbusw.getPiao());
            textqd_zd.setText(linecnbusw.getShijian());
        }
        
        
        LineDetailsListView = (ListView) this.findViewById(R.id.linedetails_listview);
        listDetailsAdapter = new LineDetailsAdapter(this);
        // Initial stop list for the starting kind; the button handlers later give this same
        // adapter a new list.
        listDetailsAdapter.setList(lineDetailsDaoImpl.SelectLineDetails(xid , kind));
        LineDetailsListView.setAdapter(listDetailsAdapter);
        LineDetailsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the adapter's current list, so after a direction switch the position
                // maps to the reloaded stops.
                linecnbus = listDetailsAdapter.getList().get(position);
                Intent intent = new Intent(LineDetailsActivity.this, ZhanDetailsActivity.class);
                intent.putExtra("zhanStr", linecnbus.getZhan());
                LineDetailsActivity.this.startActivity(intent);
            }
        });
        // Passes the activity to the analytics agent's error reporting.
        MobclickAgent.onError(this);
    }
    /**
     * Single listener for all header and direction buttons, dispatched by view id.
     */
    private View.OnClickListener  bntOnClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_imgbnt:
				finish();
				break;
			case R.id.headlogo:
				Intent intent = new Intent(LineDetailsActivity.this, CsBusActivity.class);
                LineDetailsActivity.this.startActivity(intent);
				break;
			case R.id.headhome:
				Intent intenthome = new Intent(LineDetailsActivity.this, CsBusActivity.class);
                LineDetailsActivity.this.startActivity(intenthome);
				break;
			// Each direction button swaps the two backgrounds so the pressed one shows its _d
			// drawable, then queries again with the new kind into the existing adapter.
			case R.id.to_id:
	        	to_id.setBackgroundResource(R.drawable.to_d);
	        	back_id.setBackgroundResource(R.drawable.back);
	        	kind = 1;
	        	listDetailsAdapter.setList(lineDetailsDaoImpl.SelectLineDetails(xid , kind));
				break;
			case R.id.back_id:
				to_id.setBackgroundResource(R.drawable.to);
	        	back_id.setBackgroundResource(R.drawable.back_d);
	        	kind=2;
	        	listDetailsAdapter.setList(lineDetailsDaoImpl.SelectLineDetails(xid , kind));
				break;
			default:
				break;
			}
			
		}
    	
    };
    
    
   /**
    * Paired with onPause so the analytics agent records each time this page is shown and hidden.
    */
   public void onResume() {
        super.onResume();       
        MobclickAgent.onResume(this);
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

/*
 * Finds route plans between the "qidianstr" and "zhongdianstr" extras. Direct plans come from
 * selectDirect, and transfer plans are queried only when there are fewer than five direct plans.
 * The direct plans are then inserted at the front of one combined list that the adapter shows. The
 * to and back buttons run the same search forward or reversed and attach a new adapter. Tapping a
 * plan passes its TransferDirect to StartEndDetailsActivity.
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
import android.widget.Toast;

import com.alreno.csbus.CsBusApplication;
import com.alreno.csbus.R;
import com.alreno.csbus.adaptet.StartEndAdapter;
import com.alreno.csbus.db.impl.SelectStarEndDaoImpl;
import com.alreno.csbus.model.TransferDirect;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * <p>
 * 描述：起点终点列表
 * </p>
 * 
 */
public class StartEndLineActivity extends Activity {
    private SelectStarEndDaoImpl selectStarEndDaoImpl = new SelectStarEndDaoImpl(this);
    private String end, start;
    private StartEndAdapter startEndAdapter;
    private ListView start_end_listview;
    /**
     * Direct plans from the latest search.
     */
    private ArrayList<TransferDirect> libusw = new ArrayList<TransferDirect>();
    /**
     * Combined list on screen: direct plans first, then any transfer plans.
     */
    private ArrayList<TransferDirect> libusw1 = new ArrayList<TransferDirect>();
    private ImageButton startend_to_id, startend_back_id , headhome;
    private ImageButton headimageButton;
    private View startendview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	CsBusApplication.getInstance().addActivity(this);
        this.setContentView(R.layout.start_end_line);
        
        headimageButton = (ImageButton) findViewById(R.id.headlogo);
        headimageButton.setOnClickListener(onclikListener);
        
        headhome = (ImageButton) findViewById(R.id.headhome);
        headhome.setOnClickListener(onclikListener);

        start = this.getIntent().getExtras().getString("qidianstr");
        end = this.getIntent().getExtras().getString("zhongdianstr");
        //直达
        libusw = selectDirect(start, end);
        //换乘
        if(libusw.size()<5){
        	libusw1 = selectTransfer(start, end);
        }
        // Insertion at index 0 puts direct plans ahead of transfer plans.
        libusw1.addAll(0, libusw);
        // When neither query finds a plan, a toast says only single-transfer routes can be found,
        // and the activity finishes.
        if(libusw1.size()<=0){
        	Toast.makeText(StartEndLineActivity.this, "不好意思，你所查询的路线可能需要多次换乘，此版本只能查询一次换乘", Toast.LENGTH_SHORT).show();
        	finish();
        }

        TextView starttext = (TextView) this.findViewById(R.id.starttext);
        starttext.setText(start);

        TextView endttext = (TextView) this.findViewById(R.id.endtext);
        endttext.setText(end);

        // back按钮
        ImageButton backimg = (ImageButton) this.findViewById(R.id.back_imgbnt);
        backimg.setOnClickListener(onclikListener);

        startend_back_id = (ImageButton) this.findViewById(R.id.startend_back_id);
        startend_back_id.setOnClickListener(onclikListener);

        startend_to_id = (ImageButton) this.findViewById(R.id.startend_to_id);
        startend_to_id.setOnClickListener(onclikListener);

        // 显示有多少种方案
        TextView start_end_count = (TextView) this.findViewById(R.id.start_end_count);
        // The count includes both direct and transfer plans.
        start_end_count.setText("共" + libusw1.size() + "种方案");

        start_end_listview = (ListView) this.findViewById(R.id.start_end_listview);
        startEndAdapter = new StartEndAdapter(this);
        startEndAdapter.setList(libusw1);
        start_end_listview.setAdapter(startEndAdapter);
        start_end_listview.setOnItemClickListener(listsetOnItemClickListener);

    }

	private AdapterView.OnItemClickListener listsetOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position indexes the list of whichever adapter is attached now, forward or reversed.
			TransferDirect transferDirect = startEndAdapter.getList().get(position);
			Intent intent = new Intent(StartEndLineActivity.this, StartEndDetailsActivity.class);
            intent.putExtra("transferDirect", transferDirect);
            startActivity(intent);
		}
	};
    // 按键点击事件
    private View.OnClickListener onclikListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_imgbnt:
                    finish();
                    break;
                case R.id.headlogo:
                	Intent intent = new Intent(StartEndLineActivity.this, CsBusActivity.class);
                    StartEndLineActivity.this.startActivity(intent);
                	break;
                case R.id.headhome:
                	Intent intenthome = new Intent(StartEndLineActivity.this, CsBusActivity.class);
                    StartEndLineActivity.this.startActivity(intenthome);
                	break;
                // Repeats the forward search. The else branch gives a fresh empty list, so
                // transfer plans left from an earlier reverse search are not carried over.
                case R.id.startend_to_id:
                    startend_to_id.setBackgroundResource(R.drawable.to_d);
                    startend_back_id.setBackgroundResource(R.drawable.back);
                    libusw = selectDirect(start, end);//直达
                    if(libusw.size()<5){
                    	libusw1 = selectTransfer(start, end);
                    }else{
                    	libusw1 = new ArrayList<TransferDirect>();
                    }
                    libusw1.addAll(0, libusw);
                    start_end_listview = (ListView) StartEndLineActivity.this.findViewById(R.id.start_end_listview);
                    // A new adapter is built and attached for every search instead of changing the
                    // list of the old one.
                    startEndAdapter = new StartEndAdapter(StartEndLineActivity.this);
                    startEndAdapter.setList(libusw1);
                    start_end_listview.setAdapter(startEndAdapter);
                    break;
                // Same search with start and end swapped; the header labels still show the
                // original start and end.
                case R.id.startend_back_id:
                    startend_to_id.setBackgroundResource(R.drawable.to);
                    startend_back_id.setBackgroundResource(R.drawable.back_d);
                    libusw = selectDirect(end, start);//直达
                    if(libusw.size()<5){
                    	libusw1 = selectTransfer(end, start);
                    }else{
                    	libusw1 = new ArrayList<TransferDirect>();
                    }
                    libusw1.addAll(0, libusw);
                    start_end_listview = (ListView) StartEndLineActivity.this.findViewById(R.id.start_end_listview);
                    startEndAdapter = new StartEndAdapter(StartEndLineActivity.this);
                    startEndAdapter.setList(libusw1);
                    start_end_listview.setAdapter(startEndAdapter);
                    break;
                default:
                    break;
            }
        }

    };

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(StartEndLineActivity.this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(StartEndLineActivity.this);
    }
    /**
     * Thin wrappers so onCreate and the button handlers share one entry point into the DAO.
     */
    public ArrayList<TransferDirect> selectDirect(String start , String end){
    	return selectStarEndDaoImpl.selectDirect(start, end);
    }
    public ArrayList<TransferDirect> selectTransfer(String start , String end){
    	return selectStarEndDaoImpl.selectTransfer(start, end);
    }
}

/*
 * Shows one route plan, received as a serialized TransferDirect in the "transferDirect" extra. A
 * non-null getRoute() marks a direct plan: one line link that opens LineDetailsActivity, a single
 * stop count, and the second transfer block hidden. Otherwise the plan has one transfer: the first
 * line, the transfer stop and the second line are clickable spans from TextViewClickable, with a
 * stop count for each leg. Start and end names open ZhanDetailsActivity, and the header buttons
 * either finish or open CsBusActivity.
 */
package com.alreno.csbus.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alreno.csbus.CsBusApplication;
import com.alreno.csbus.R;
import com.alreno.csbus.model.TransferDirect;
import com.alreno.csbus.util.TextViewClickable;
import com.umeng.analytics.MobclickAgent;

public class StartEndDetailsActivity extends Activity {
    private ImageButton bm, headhome;
    private ImageButton headimageButton;
    private TransferDirect transferDirect;
    private TextView start_text, starttext, end_text, endtext, transfer_text;
    private LinearLayout details_start, details_transfer, details_end, details_transfertwo;
    /**
     * Shared by the back button and both header buttons, dispatched by view id.
     */
    private View.OnClickListener onclikListener  = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_imgbnt:
				finish();
				break;
			case R.id.headlogo:
				Intent intent = new Intent(StartEndDetailsActivity.this, CsBusActivity.class);
				StartEndDetailsActivity.this.startActivity(intent);
				break;
			case R.id.headhome:
				Intent intenthome = new Intent(StartEndDetailsActivity.this, CsBusActivity.class);
				StartEndDetailsActivity.this.startActivity(intenthome);
				break;
			default:
				break;
			}
			
		}
    	
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CsBusApplication.getInstance().addActivity(this);
        this.setContentView(R.layout.startenddetails);
        
        headimageButton = (ImageButton) findViewById(R.id.headlogo);
        headimageButton.setOnClickListener(onclikListener);
        
        headhome = (ImageButton) findViewById(R.id.headhome);
        headhome.setOnClickListener(onclikListener);

        bm = (ImageButton) findViewById(R.id.back_imgbnt);
        bm.setOnClickListener(onclikListener);
        // 布局
        details_start = (LinearLayout) findViewById(R.id.details_start);
        details_transfer = (LinearLayout) findViewById(R.id.details_transfer);
        details_end = (LinearLayout) findViewById(R.id.details_end);
        details_transfertwo = (LinearLayout) findViewById(R.id.details_transfertwo);

        // Every later step and click handler reads this object, including the choice between the
        // direct and transfer layouts.
        transferDirect = (TransferDirect) getIntent().getSerializableExtra("transferDirect");
        //起点名和终点名
        starttext = (TextView) findViewById(R.id.starttext);
        starttext.setText(transferDirect.getStart());
        endtext = (TextView) findViewById(R.id.endtext);
        endtext.setText(transferDirect.getEnd());
        // 终点列表
        end_text = (TextView) findViewById(R.id.end_text);
        // The end name is underlined and clickable for both plan types, so it is set up before the
        // branch.
        end_text.setText(transferDirect.getEnd());
        // setFlags replaces the paint's flags rather than adding one, so only the underline flag
        // remains set.
        end_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        end_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartEndDetailsActivity.this, ZhanDetailsActivity.class);
                intent.putExtra("zhanStr", transferDirect.getEnd());
                StartEndDetailsActivity.this.startActivity(intent);
            }
        });

        // A route name is present only on direct plans; transfer plans carry route1, route2 and a
        // transfer stop instead.
        if (transferDirect.getRoute() != null) {
            // 起点列表
            start_text = (TextView) findViewById(R.id.start_text);
            start_text.setText(transferDirect.getStart());
            start_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            start_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StartEndDetailsActivity.this, ZhanDetailsActivity.class);
                    intent.putExtra("zhanStr", transferDirect.getStart());
                    StartEndDetailsActivity.this.startActivity(intent);
                }
            });
            TextView textview_count = (TextView) findViewById(R.id.textview_count);
            // The plan's total stop count is inserted into the label, so a count of 12 shows as
            // "...12站)".
            textview_count.setText("起到终：(大约 " + transferDirect.getStopcount() + "站)");

            // 隐藏掉下一段
            TextView transfer_count = (TextView) findViewById(R.id.transfer_count);
            // A direct plan has only one leg, so the second count is hidden.
            transfer_count.setVisibility(View.GONE);

            // Inflated with a null parent, so it appears only through the addView into
            // details_start below.
            LinearLayout textview = (LinearLayout) this.getLayoutInflater().inflate(R.layout.textview, null);
            TextView textview_id = (TextView) textview.findViewById(R.id.textview_id);
            textview_id.setText(transferDirect.getRoute());
            textview_id.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            textview_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the plan's xid and route name as the "id" and "linelu" extras that
                    // LineDetailsActivity reads.
                    int id = transferDirect.getXid();
                    String linelu = transferDirect.getRoute();
                    Intent intent = new Intent(StartEndDetailsActivity.this, LineDetailsActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("linelu", linelu);
                    StartEndDetailsActivity.this.startActivity(intent);
                }
            });
            // The second transfer block is not used for a direct plan.
            details_transfertwo.setVisibility(View.GONE);
            details_start.addView(textview);

        } else {
            // Same clickable start name as in the direct branch.
            start_text = (TextView) findViewById(R.id.start_text);
            start_text.setText(transferDirect.getStart());
            start_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            start_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StartEndDetailsActivity.this, ZhanDetailsActivity.class);
                    intent.putExtra("zhanStr", transferDirect.getStart());
                    StartEndDetailsActivity.this.startActivity(intent);
                }
            });

            // 起到换
            TextView textview_count = (TextView) findViewById(R.id.textview_count);
            // count1 is the leg from the start to the transfer stop, and count2 is the leg from
            // the transfer stop to the end.
            textview_count.setText("起到换：(大约 " + transferDirect.getCount1() + "站)");
            // 换到终
            TextView transfer_count = (TextView) findViewById(R.id.transfer_count);
            transfer_count.setText("换到终：(大约 " + transferDirect.getCount2() + "站)");

            LinearLayout textview = (LinearLayout) this.getLayoutInflater().inflate(R.layout.textview, null);
            TextView textview_id = (TextView) textview.findViewById(R.id.textview_id);
            
            // Here the line name is a span built by TextViewClickable, and LinkMovementMethod is
            // required for taps to reach clickable spans.
            textview_id.setText(TextViewClickable.getLuAction(transferDirect.getRoute1(), StartEndDetailsActivity.this));
            textview_id.setMovementMethod(LinkMovementMethod.getInstance());
            details_start.addView(textview);
            // 换乘
            transfer_text = (TextView) findViewById(R.id.transfer_text);
            // The transfer stop is also a clickable span rather than a plain click listener.
            transfer_text.setText(TextViewClickable.getZhanAction(transferDirect.getZhan(), StartEndDetailsActivity.this));
            transfer_text.setMovementMethod(LinkMovementMethod.getInstance());

            // A second copy of the same layout holds the second leg's line and goes into
            // details_transfer.
            LinearLayout transfertextview = (LinearLayout) this.getLayoutInflater().inflate(R.layout.textview, null);
            TextView transfer_id = (TextView) transfertextview.findViewById(R.id.textview_id);
            transfer_id.setText(TextViewClickable.getLuAction(transferDirect.getRoute2(), StartEndDetailsActivity.this));
            transfer_id.setMovementMethod(LinkMovementMethod.getInstance());
            details_transfer.addView(transfertextview);
        }
    }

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

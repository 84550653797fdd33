/*
 * Lets the user pick the destination station for a transfer search. The list starts with every
 * station from the database. Each text change in the search box re-runs a fuzzy query and swaps
 * the adapter's list. The back button, the Back key and tapping a row all end the activity with
 * result code 4 and extra "endStr", which CsBusActivity writes into its destination box. A tapped
 * row returns that station's name, while the other two exits return whatever is typed, even an
 * empty string.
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

public class EndZhanActivity extends Activity {

    private ImageButton endzhanImageButton;
    private EditText endzhan_mo_editext;
    private ImageButton evenmore;
    private ListView endzhanlistliew;
    private ZhanListAdapter endZhanAdapter;
    private SelectZhanDaoImpl queryZhanDatabasesImpl = new SelectZhanDaoImpl(this);
    private String endStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CsBusApplication.getInstance().addActivity(this);
        setContentView(R.layout.endzhan);

        evenmore = (ImageButton) findViewById(R.id.even_more);
        evenmore.setVisibility(View.GONE);

        endzhan_mo_editext = (EditText) findViewById(R.id.endzhan_mo_editext);
        endzhan_mo_editext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is assigned later in onCreate, but no text change can fire before
                // that. The query uses the box's full current text, not just the changed span.
                endZhanAdapter.setList(getDataZhan(endzhan_mo_editext.getText().toString()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /*
         * 单击按钮，就把当前页面推出
		 */
        endzhanImageButton = (ImageButton) findViewById(R.id.back_imgbnt);
        endzhanImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                endStr = endzhan_mo_editext.getText().toString();
                Intent endIntent = new Intent();
                endIntent.putExtra("endStr", endStr);
                // Result code 4 is what CsBusActivity matches for the end station. If the returned
                // text is empty, that screen only resets its hint to 终点.
                setResult(4, endIntent);
                finish();
            }
        });

        endzhanlistliew = (ListView) findViewById(R.id.endzhanlistliew);

        // 给站点listView配适配器
        endZhanAdapter = new ZhanListAdapter(this);
        endZhanAdapter.setList(getDataZhans());
        endzhanlistliew.setAdapter(endZhanAdapter);

		/*
         * 单击listView传递一个站点的名字给搜索者站点，然后关闭站点活动
		 */
        endzhanlistliew.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LineCnbus linecnbus = endZhanAdapter.getList().get(position);
                // Setting the text also fires onTextChanged, so one more fuzzy query runs before
                // the activity finishes.
                endzhan_mo_editext.setText(linecnbus.getZhan());

                endStr = linecnbus.getZhan();
                Intent endIntent = new Intent();
                endIntent.putExtra("endStr", endStr);
                setResult(4, endIntent);

                finish();
            }
        });

        MobclickAgent.onError(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 监听返回键，把输入的站点名返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;
        // Back returns the typed text just as the header back button does. Repeated Back events
        // and other keys are passed on unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            endStr = endzhan_mo_editext.getText().toString();
            Intent endIntent = new Intent();
            endIntent.putExtra("endStr", endStr);
            setResult(4, endIntent);
            finish();
            consumed = true;
        } else {
            consumed = false;
        }
        return consumed;
    }

    // 从数据库查询出来，一开始显示在站点listView里。
    public ArrayList<LineCnbus> getDataZhans() {
        // Unfiltered list shown when the screen opens, before any text is typed.
        return queryZhanDatabasesImpl.SelectAllzhan();
    }

    // 模糊搜索出来
    public ArrayList<LineCnbus> getDataZhan(String zhanName) {
        return queryZhanDatabasesImpl.SelectLikezhan(zhanName);
    }
}

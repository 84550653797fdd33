/*
 * Runs the home screen of the bus lookup app, where the user searches by line, by station or for a
 * transfer between two stations. On first launch it copies the bundled database from raw resources
 * into app storage and then fills the line-name spinner. Three tab buttons switch which of three
 * panels is visible. The text boxes do not take typed input directly: tapping them opens picker
 * activities, whose answers come back through onActivityResult and are written into the boxes. The
 * search buttons then read those boxes and start the detail or route activities, passing names and
 * ids as intent extras.
 */
package com.alreno.csbus.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.alreno.csbus.CsBusApplication;
import com.alreno.csbus.R;
import com.alreno.csbus.asyncTask.LeheAsyncTask;
import com.alreno.csbus.db.LocalDatabaseHelper;
import com.alreno.csbus.db.impl.SelectLineDaoImpl;
import com.alreno.csbus.model.LineCnbusw;
import com.alreno.csbus.widget.CustomHeadTitle;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.ArrayList;

public class CsBusActivity extends Activity {

    private ImageButton xlzi;
    private ImageButton hczi;
    private ImageButton zdzi;
    private ImageButton xl_cx_zi_xl;
    private ImageButton xl_cx_zi_type_name;
    private ImageButton headhome;
    private ImageButton cgjback;
    private ImageButton zb_cx_imageButton;
    private ImageButton hc_cx_zi_hc;
    private EditText xl_edittext;
    private EditText zd_edittext;
    private LinearLayout xl_cx_layoutid;
    private LinearLayout zb_cx_layoutid;
    private LinearLayout hc_cx_layoutid;
    private CustomHeadTitle mCustomHeadTitle;
    private EditText qidian_edittext;
    private EditText zhongdian_edittext;
    private String str;
    private String qidianstr;
    private String zhongdianstr;
    private Spinner line_type;
    private Spinner line_name;
    private ArrayAdapter line_typeAdapter;
    private ArrayAdapter line_nameAdapter;
    /**
     * Current line category, used by typeAsyncTask and the category search. It starts with the
     * first category name until the category spinner reports a selection.
     */
    private String linetypeStr = "市区线路";
    private String linenameStr;
    /**
     * Shares the activity as its context. The field is read only by the two line-id lookups in the
     * click handler, because typeAsyncTask builds its own instance.
     */
    private SelectLineDaoImpl queryDatabasesImpl = new SelectLineDaoImpl(this);
    private String[] lineCnbuswStrs;
    ArrayList<LineCnbusw> lineCnbusws = new ArrayList<LineCnbusw>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the application object so that the exit dialog's call to
        // CsBusApplication.exit() can reach this activity.
        CsBusApplication.getInstance().addActivity(this);
        setContentView(R.layout.cs_bus);

        // 检查友盟更新
        UmengUpdateAgent.update(this);

        // 判断数据库文件是否存在
        File dbFile = new File(LocalDatabaseHelper.getAppDataPath(this, "changsha.db"));
        // The copy runs only when the file is missing, so a database already in app storage is
        // kept across launches.
        if (!dbFile.exists()) {
            // 若不存在，则异步化在raw目录下复制长沙公交数据库文件为应用数据库文件
            new CopyDatabaseFileTask(this).execute();
        }
        // 头部自定义控件
        mCustomHeadTitle = (CustomHeadTitle) findViewById(R.id.customHeadTitle);

        //返回键
        cgjback = (ImageButton) findViewById(R.id.back_imgbnt);
        // The home screen needs neither a back button nor a home button in the header, so both are
        // hidden.
        cgjback.setVisibility(View.GONE);

        //首页显示
        headhome = (ImageButton) findViewById(R.id.headhome);
        headhome.setVisibility(View.GONE);

        //查询线路视图控制
        xlzi = (ImageButton) findViewById(R.id.xl_zi);
        xlzi.setOnClickListener(ImageButtonOnClickListener);
        xlzi.setVisibility(View.VISIBLE);

        //查询换乘视图控制
        hczi = (ImageButton) findViewById(R.id.hc_zi);
        hczi.setOnClickListener(ImageButtonOnClickListener);
        // Initial state: the transfer panel is shown and its own tab button is hidden, while the
        // line and station tabs stay visible. The click handler keeps this pattern, so exactly one
        // panel is visible and its tab button is the one hidden.
        hczi.setVisibility(View.GONE);

        //查询站点视图控制
        zdzi = (ImageButton) findViewById(R.id.zd_zi);
        zdzi.setOnClickListener(ImageButtonOnClickListener);
        zdzi.setVisibility(View.VISIBLE);

        //换乘起点
        qidian_edittext = (EditText) findViewById(R.id.qidian_edittext);
        qidian_edittext.setOnClickListener(ImageButtonOnClickListener);

        //换乘终点
        zhongdian_edittext = (EditText) findViewById(R.id.zhongdian_edittext);
        zhongdian_edittext.setOnClickListener(ImageButtonOnClickListener);

        //查询线路编辑框
        xl_edittext = (EditText) findViewById(R.id.xl_edittext);
        xl_edittext.setOnClickListener(ImageButtonOnClickListener);

        //查车站编辑框
        zd_edittext = (EditText) findViewById(R.id.zd_edittext);
        zd_edittext.setOnClickListener(ImageButtonOnClickListener);

        //查询线路二级界面
        xl_cx_layoutid = (LinearLayout) findViewById(R.id.xl_cx_layoutid);
        xl_cx_layoutid.setVisibility(View.GONE);

        //查询换乘二级界面
        hc_cx_layoutid = (LinearLayout) findViewById(R.id.hc_cx_layoutid);
        hc_cx_layoutid.setVisibility(View.VISIBLE);

        //查站点二级界面
        zb_cx_layoutid = (LinearLayout) findViewById(R.id.zb_cx_layoutid);
        zb_cx_layoutid.setVisibility(View.GONE);

		/*
         * 查询线路二级界面里面线路查询按钮
		 */
        xl_cx_zi_xl = (ImageButton) findViewById(R.id.xl_cx_zi_xl);
        xl_cx_zi_xl.setOnClickListener(ImageButtonOnClickListener);

		/*
		 * 查询线路二级界面里面线路分类查询按钮
		 */
        xl_cx_zi_type_name = (ImageButton) findViewById(R.id.xl_cx_zi_type_name);
        xl_cx_zi_type_name.setOnClickListener(ImageButtonOnClickListener);

		/*
		 * 线路分类
		 */
        line_type = (Spinner) findViewById(R.id.line_type);
        line_typeAdapter = ArrayAdapter.createFromResource(this, R.array.num, R.layout.spinner_item);
        line_typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        line_type.setAdapter(line_typeAdapter);

		/*
		 * 线路名
		 */
        line_name = (Spinner) findViewById(R.id.line_name);
        line_name.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // line_nameAdapter is only created by typeAsyncTask. A selection event that
                // arrives before then is ignored and linenameStr stays null.
                if (line_nameAdapter != null) {
                    linenameStr = (String) line_nameAdapter.getItem(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        line_type.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner reports its initial selection (position 0) after the adapter is set, so
                // this also fills the line-name spinner once at startup. Each later category
                // change rebuilds the name list.
                linetypeStr = getResources().getStringArray(R.array.num)[position];
                // 按分类查询线路名
                typeAsyncTask();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                System.out.println("onNothingSelected");
            }
        });

        /*
         * 查询索引的的车站
         *
         */
        zb_cx_imageButton = (ImageButton) findViewById(R.id.zb_cx_imageButton);
        zb_cx_imageButton.setOnClickListener(ImageButtonOnClickListener);

        /*
         * 查询换乘按钮
         */
        hc_cx_zi_hc = (ImageButton) findViewById(R.id.hc_cx_zi_hc);
        hc_cx_zi_hc.setOnClickListener(ImageButtonOnClickListener);

        MobclickAgent.onError(this);
    }

    // 单击线路查询按钮，中间二级视图的跳转
    private View.OnClickListener ImageButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The first three cases switch tabs. For example, tapping zd_zi shows zb_cx_layoutid,
            // hides the other two panels and hides zdzi itself, so the user cannot re-tap the
            // active tab.
            switch (v.getId()) {
                case R.id.xl_zi:
                    xlzi.setVisibility(View.GONE);
                    xl_cx_layoutid.setVisibility(View.VISIBLE);

                    zdzi.setVisibility(View.VISIBLE);
                    zb_cx_layoutid.setVisibility(View.GONE);

                    hczi.setVisibility(View.VISIBLE);
                    hc_cx_layoutid.setVisibility(View.GONE);
                    break;

                /*
                 * 上面的线路查询button与其它的点击二级界面
				 */
                case R.id.zd_zi:
                    xlzi.setVisibility(View.VISIBLE);
                    xl_cx_layoutid.setVisibility(View.GONE);

                    zdzi.setVisibility(View.GONE);
                    zb_cx_layoutid.setVisibility(View.VISIBLE);

                    hczi.setVisibility(View.VISIBLE);
                    hc_cx_layoutid.setVisibility(View.GONE);
                    break;
                case R.id.hc_zi:
                    xlzi.setVisibility(View.VISIBLE);
                    xl_cx_layoutid.setVisibility(View.GONE);

                    zdzi.setVisibility(View.VISIBLE);
                    zb_cx_layoutid.setVisibility(View.GONE);

                    hczi.setVisibility(View.GONE);
                    hc_cx_layoutid.setVisibility(View.VISIBLE);
                    break;

				/*
                 * 线路二级视图：选择线路与查询线路
				 */
                case R.id.xl_edittext:
                    // Request code 1. The picker's answer arrives in onActivityResult with result
                    // code 1 and extra "s", and is written into xl_edittext.
                    Intent intent = new Intent(CsBusActivity.this, Xl_listViewActivity.class);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.xl_cx_zi_xl:
                    str = xl_edittext.getText().toString();
                    System.out.println("str:" + str);

                    // The placeholder word 线路 counts as no input, the same as an empty box.
                    if (str != null && !str.equals("") && !str.equals("线路")) {
                        // The typed name is resolved to a database id. LineDetailsActivity
                        // receives both the id and the display name.
                        int lineid = queryDatabasesImpl.selectLineId(str);
                        Intent clintent = new Intent(CsBusActivity.this, LineDetailsActivity.class);
                        clintent.putExtra("id", lineid);
                        clintent.putExtra("linelu", str);
                        startActivity(clintent);
                    } else if (str == null || str.equals("") || str.equals("线路")) {
                        Toast.makeText(CsBusActivity.this, "请输入线路", Toast.LENGTH_LONG).show();
                    }
                    break;

                case R.id.xl_cx_zi_type_name:
                    // Uses the last values reported by the two spinners rather than any text box.
                    int lineid = queryDatabasesImpl.selectSpinnerLineId(linetypeStr, linenameStr);
                    Intent clintent = new Intent(CsBusActivity.this, LineDetailsActivity.class);
                    clintent.putExtra("id", lineid);
                    clintent.putExtra("linelu", linenameStr);
                    startActivity(clintent);
                    break;

                /*
                 * 换乘界面起点、终点文本框，打开站点选择界面并接收返回的站点名
				 */
                case R.id.qidian_edittext:
                    // The start and end boxes use request codes 3 and 4. Their pickers answer with
                    // matching result codes, and onActivityResult dispatches on those codes.
                    Intent startzhanintet = new Intent(CsBusActivity.this, StartZhanActivity.class);
                    startActivityForResult(startzhanintet, 3);
                    break;
                case R.id.zhongdian_edittext:
                    Intent endzhanintet = new Intent(CsBusActivity.this, EndZhanActivity.class);
                    startActivityForResult(endzhanintet, 4);
                    break;

				/*
                 * 换乘视图对换乘视图的按钮
                 */
                case R.id.hc_cx_zi_hc:
                    String qidian = qidian_edittext.getText().toString();
                    String zhongdian = zhongdian_edittext.getText().toString();

                    // Both boxes must hold real station names: non-empty and not the placeholders
                    // 起点 or 终点.
                    if (qidian != null && zhongdian != null && !qidian.equals("") && !zhongdian.equals("") && !qidian.equals("起点")
                            && !zhongdian.equals("终点")) {
                        // A route from a station to itself is refused with a toast and no activity
                        // is started.
                        if (qidian.equals(zhongdian) && (qidian != null && zhongdian != null && !qidian.equals("起点")
                                && !zhongdian.equals("终点") && !qidian.equals("") && !zhongdian.equals(""))) {
                            Toast.makeText(CsBusActivity.this, "不能查询本站到本站", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent endstart = new Intent(CsBusActivity.this, StartEndLineActivity.class);
                            // The box text is read again here, so the extras carry exactly what is
                            // currently shown.
                            endstart.putExtra("qidianstr", qidian_edittext.getText().toString());
                            endstart.putExtra("zhongdianstr", zhongdian_edittext.getText().toString());
                            startActivity(endstart);
                        }
                    } else {
                        Toast.makeText(CsBusActivity.this, "请输入起点或终点", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.zd_edittext:
                    Intent zhanintent = new Intent(CsBusActivity.this, ZhanlistviewActivity.class);
                    // Request code 2. The station picker answers with result code 2 and extra
                    // "beakstr".
                    startActivityForResult(zhanintent, 2);
                    break;

				/*
                 * 查找索引站点按钮
				 */
                case R.id.zb_cx_imageButton:
                    // The station search accepts any non-empty text other than the placeholder 站点
                    // and passes it as "zhanStr".
                    if (zd_edittext.getText().toString() != null && !zd_edittext.getText().toString().equals("")
                            && !zd_edittext.getText().toString().equals("站点")) {
                        Intent imgzhanintent = new Intent(CsBusActivity.this, ZhanDetailsActivity.class);
                        imgzhanintent.putExtra("zhanStr", zd_edittext.getText().toString());
                        startActivity(imgzhanintent);
                    } else {
                        Toast.makeText(CsBusActivity.this, "请输入车站", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking needs onResume and onPause to be called as a pair, so
        // each lifecycle hook forwards to MobclickAgent.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 接收一个从新的activity返回的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Branches on the child's result code, not the request code. Codes 1 to 4 do not clash
        // with the platform's RESULT_OK (-1) or RESULT_CANCELED (0). A cancelled picker therefore
        // matches no branch and its null intent is never read.
        if (resultCode == 1) {
            String a = intent.getStringExtra("s");
            System.out.println("a:" + a);

            // 要是获取的数据等于空设置默认
            if (a != null && !a.equals("")) {
                xl_edittext.setText(a);
            } else if (a == null || a.equals("")) {
                // An empty answer leaves any earlier text in place and only resets the hint.
                xl_edittext.setHint("线路");
            }
        } else if (resultCode == 2) {
            String b = intent.getStringExtra("beakstr");
            System.out.println("b:" + b);

            // 要是获取的数据等于空设置默认
            if (b != null && !b.equals("")) {
                zd_edittext.setText(b);
            } else if (b == null || b.equals("")) {
                zd_edittext.setHint("站点");
            }

        } else if (resultCode == 3) {
            String c = intent.getStringExtra("strartStr");
            System.out.println("c:" + c);

            // 要是获取的数据等于空设置默认
            if (c != null && !c.equals("")) {
                qidian_edittext.setText(c);
                // The chosen start station is also kept in qidianstr. Code 4 does the same for the
                // end station in zhongdianstr.
                qidianstr = qidian_edittext.getText().toString();
            } else if (c == null || c.equals("")) {
                qidian_edittext.setHint("起点");
            }
        } else if (resultCode == 4) {
            String d = intent.getStringExtra("endStr");
            System.out.println("d:" + d);
            // 要是获取的数据等于空设置默认
            if (d != null && !d.equals("")) {
                zhongdian_edittext.setText(d);
                zhongdianstr = zhongdian_edittext.getText().toString();
                if (qidian_edittext.getText() != null && !qidian_edittext.getText().equals("")) {
                    // Runs on every successful end-station result, so each one adds another
                    // listener to zhongdian_edittext.
                    zhongdian_edittext.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                }
            } else if (d == null || d.equals("")) {
                zhongdian_edittext.setHint("终点");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;
        // A first Back press asks for confirmation instead of finishing. Menu shows the header's
        // quick-action popup. Every other key, including repeated Back events, returns false and
        // gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit(this);
        } else if (keyCode == KeyEvent.KEYCODE_MENU && mCustomHeadTitle != null) {
            mCustomHeadTitle.showQuickAction();
        } else {
            consumed = false;
        }
        return consumed;

    }

    // 提示用户退出的确认框
    public void exit(Context contenxt) {
        // Confirming hands off to the application-wide exit. Cancel does nothing, and the dialog
        // closes on either button.
        new AlertDialog.Builder(contenxt).setTitle("您确定要退出吗？").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                CsBusApplication.getInstance().exit();
            }
        }).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /*
     * 异步复制数据库文件
     */
    class CopyDatabaseFileTask extends LeheAsyncTask<Void, String> {
        public CopyDatabaseFileTask(Activity mActivity) {
            super(mActivity);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Copies the raw changsha resource to the changsha.db path that onCreate checked for.
            return LocalDatabaseHelper.copyDatabaseFile(CsBusActivity.this, "changsha.db", R.raw.changsha);
        }

        @Override
        public void doStuffWithResult(String result) {
            // 按分类查询线路名
            typeAsyncTask();
        }
    }

    /*
     * 按线路分类查询线路名，并填充线路名下拉框
     */
    private void typeAsyncTask() {
        // Runs the query on the calling thread, which is the UI thread here, despite the method's
        // name. The local dao and the local lineCnbusws list shadow the fields of the same names,
        // so those fields are not changed.
        SelectLineDaoImpl queryDatabasesImpl = new SelectLineDaoImpl(CsBusActivity.this);

        //查询数据 返回 这些数据
        ArrayList<LineCnbusw> lineCnbusws = queryDatabasesImpl.selcetLineName(linetypeStr);

        // Keeps only each row's getLinelu() name, in query order. For example, a category with 3
        // rows gives a 3-entry spinner whose position i maps to row i.
        lineCnbuswStrs = new String[lineCnbusws.size()];
        for (int i = 0; i < lineCnbusws.size(); i++) {
            lineCnbuswStrs[i] = lineCnbusws.get(i).getLinelu();
        }

        //用这些数据初始化线路名下拉框
        line_nameAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lineCnbuswStrs);
        line_nameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        line_name.setAdapter(line_nameAdapter);
        line_nameAdapter.notifyDataSetChanged();
    }
}

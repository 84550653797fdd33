/*
 * Exercises line lookup end to end: the line picker and its filter, the results it hands back to
 * home, queries by typed name and by category spinner, the line details screen with its direction
 * toggle, and the line DAO directly. Helpers read list contents through adapter items and
 * drawables through their source resource ids, so assertions see data rather than pixels. Expected
 * values come from the bundled changsha database.
 */
package com.alreno.csbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alreno.csbus.activity.LineDetailsActivity;
import com.alreno.csbus.activity.ZhanDetailsActivity;
import com.alreno.csbus.db.LocalDatabaseHelper;
import com.alreno.csbus.db.impl.SelectLineDaoImpl;
import com.alreno.csbus.model.LineCnbus;
import com.alreno.csbus.model.LineCnbusw;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Line picker, line query by name and by category, line details. */
@RunWith(RobolectricTestRunner.class)
public class LineJobsTest {

	/**
	 * Reads names in adapter order; each item must be a LineCnbusw or the cast throws.
	 */
	static List<String> lineNames(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(((LineCnbusw) list.getItemAtPosition(i)).getLinelu());
		}
		return names;
	}

	/**
	 * Stop names in the order the details list shows them, which follows the chosen direction.
	 */
	static List<String> stops(Activity details) {
		ListView list = details.findViewById(R.id.linedetails_listview);
		List<String> stops = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			stops.add(((LineCnbus) list.getItemAtPosition(i)).getZhan());
		}
		return stops;
	}

	/**
	 * The details screen needs both the numeric id and the display name extras.
	 */
	static Activity details(int id, String name) {
		Intent intent = new Intent(AppRunner.app(), LineDetailsActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("linelu", name);
		return AppRunner.launch(intent);
	}

	/**
	 * The resource id a background was inflated from, which separates the pressed and plain
	 * direction images.
	 */
	static int backgroundOf(Activity activity, int viewId) {
		return shadowOf(activity.findViewById(viewId).getBackground()).getCreatedFromResId();
	}

	@Test
	public void linePickerFiltersAndReturnsTypedTextOnBackAndHeaderBack() {
		Activity home = AppRunner.start();
		EditText field = home.findViewById(R.id.xl_edittext);

		AppRunner.tap(home, R.id.xl_edittext);
		Activity picker = AppRunner.next(home);
		ListView list = picker.findViewById(R.id.xllistliew);
		// Unfiltered, the picker lists all 6 lines.
		assertEquals(6, list.getCount());
		((EditText) picker.findViewById(R.id.xl_mo_editext)).setText("1");
		// Filtering keeps lines whose name contains the text anywhere: "1" matches 1路, 11路, 201路
		// and 旅1路.
		assertEquals(List.of("1路", "11路", "201路", "旅1路"), lineNames(list));
		// The back key returns whatever was typed, even text that is not a line name.
		AppRunner.pressKey(picker, KeyEvent.KEYCODE_BACK);
		AppRunner.returnResult(home, picker);
		assertEquals("1", field.getText().toString());

		AppRunner.tap(home, R.id.xl_edittext);
		picker = AppRunner.next(home);
		((EditText) picker.findViewById(R.id.xl_mo_editext)).setText("2路");
		// The header back button returns the typed text just as the back key does.
		AppRunner.tap(picker, R.id.back_imgbnt);
		AppRunner.returnResult(home, picker);
		assertEquals("2路", field.getText().toString());
	}

	@Test
	public void linePickerTapOpensDetailsAndReturnsName() {
		Activity home = AppRunner.start();
		AppRunner.tap(home, R.id.xl_edittext);
		Activity picker = AppRunner.next(home);
		((EditText) picker.findViewById(R.id.xl_mo_editext)).setText("11");

		// With filter 11 only 11路 remains, at position 0.
		AppRunner.tapItem(picker, R.id.xllistliew, 0);

		Activity details = AppRunner.next(picker);
		assertEquals("11路", AppRunner.text(details, R.id.textlu));
		assertEquals("开福寺", stops(details).get(0));
		// Tapping a row both opens the details and sets a result for home carrying the line name.
		AppRunner.returnResult(home, picker);
		assertEquals("11路", AppRunner.text(home, R.id.xl_edittext));
	}

	@Test
	public void queryByNameOpensDetailsOrAsksForALine() {
		Activity home = AppRunner.start();
		AppRunner.tap(home, R.id.xl_zi);

		AppRunner.tap(home, R.id.xl_cx_zi_xl);
		// An empty field gives a toast and starts no screen.
		assertEquals("请输入线路", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());

		((EditText) home.findViewById(R.id.xl_edittext)).setText("201路");
		AppRunner.tap(home, R.id.xl_cx_zi_xl);
		Activity details = AppRunner.next(home);
		// The exact name 201路 resolves to id 5 before the details open.
		assertEquals(5, details.getIntent().getIntExtra("id", 0));
		assertEquals("201路", AppRunner.text(details, R.id.textlu));
		assertEquals(List.of("月湖公园", "马王堆", "高桥", "星沙", "黄花机场"), stops(details));
	}

	@Test
	public void queryByCategoryRefillsNamesAndOpensTheChosenLine() {
		// The second start must work on the database the first one copied.
		AppRunner.start();
		Activity home = AppRunner.start();
		Spinner names = home.findViewById(R.id.line_name);
		// The name spinner stays empty until the line tab is opened.
		assertEquals(0, names.getCount());

		AppRunner.tap(home, R.id.xl_zi);
		// The default category holds 4 lines.
		assertEquals(4, names.getCount());
		((Spinner) home.findViewById(R.id.line_type)).setSelection(1);
		// idle delivers the selection callback that refills the names, 1 for category 1.
		AppRunner.idle();
		assertEquals(1, names.getCount());
		assertEquals("201路", names.getSelectedItem());

		AppRunner.tap(home, R.id.xl_cx_zi_type_name);
		Activity details = AppRunner.next(home);
		assertEquals(5, details.getIntent().getIntExtra("id", 0));
		assertEquals("201路", AppRunner.text(details, R.id.textlu));
	}

	@Test
	public void lineDetailsShowHeaderStopsAndSwitchDirection() {
		Activity details = details(2, "2路");
		assertEquals("2路", AppRunner.text(details, R.id.textlu));
		// The header shows the end stops joined by a hyphen, and the service hours with the fare.
		assertEquals("汽车西站-马王堆", AppRunner.text(details, R.id.textqd_zd));
		assertEquals("06:30-21:30 票价2元", AppRunner.text(details, R.id.textpiao));
		List<String> out = List.of("汽车西站", "溁湾镇", "橘子洲", "五一广场", "芙蓉广场", "袁家岭", "马王堆");
		assertEquals(out, stops(details));
		// The outbound direction starts selected: to_id shows the pressed to_d, back_id the plain
		// back.
		assertEquals(R.drawable.to_d, backgroundOf(details, R.id.to_id));
		assertEquals(R.drawable.back, backgroundOf(details, R.id.back_id));

		// The return direction reverses the outbound stops and swaps which image looks pressed.
		AppRunner.tap(details, R.id.back_id);
		List<String> back = new ArrayList<String>(out);
		java.util.Collections.reverse(back);
		assertEquals(back, stops(details));
		assertEquals(R.drawable.to, backgroundOf(details, R.id.to_id));
		assertEquals(R.drawable.back_d, backgroundOf(details, R.id.back_id));

		AppRunner.tap(details, R.id.to_id);
		assertEquals(out, stops(details));
		assertEquals(R.drawable.to_d, backgroundOf(details, R.id.to_id));

		// Row 3 outbound is 五一广场; tapping it starts the station screen with that name.
		AppRunner.tapItem(details, R.id.linedetails_listview, 3);
		Intent station = shadowOf(details).getNextStartedActivity();
		assertEquals(ZhanDetailsActivity.class.getName(), station.getComponent().getClassName());
		assertEquals("五一广场", station.getStringExtra("zhanStr"));
	}

	@Test
	public void loopLineShowsDirectionThreeWithoutToggle() {
		Activity details = details(1, "1路");
		assertEquals(List.of("火车站", "五一广场", "南门口", "侯家塘", "东塘", "袁家岭", "火车站"), stops(details));
		assertEquals(View.GONE, details.findViewById(R.id.to_id).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.back_id).getVisibility());
	}

	@Test
	public void lineQueriesMatchSubstringsUpToTwentyAndExactNames() {
		SelectLineDaoImpl dao = new SelectLineDaoImpl(AppRunner.app());
		// Surrounding spaces do not stop the match: " 11 " finds only 11路.
		assertEquals(List.of("11路"), names(dao.seleteAllLine(" 11 ")));
		assertEquals(List.of("旅1路"), names(dao.selcetLineName("旅游线路")));
		// selectLineId needs the exact name: 11路 gives 4 and the partial 11 gives -1.
		assertEquals(4, dao.selectLineId("11路"));
		assertEquals(-1, dao.selectLineId("11"));
		// The spinner lookup needs category and name to agree; a wrong category gives -1.
		assertEquals(5, dao.selectSpinnerLineId("郊区线路", "201路"));
		assertEquals(-1, dao.selectSpinnerLineId("市区线路", "201路"));

		// Writes 25 extra lines straight into the copied database file that the DAO reads.
		SQLiteDatabase db = LocalDatabaseHelper.getDb(AppRunner.app(), "changsha.db", R.raw.changsha);
		for (int i = 0; i < 25; i++) {
			db.execSQL("insert into cnbusw (busw, kind) values (?, '市区线路')", new Object[] { "夜" + i + "路" });
		}
		db.close();
		// The substring query stops at 20 rows although all 25 added names contain 夜.
		assertEquals(20, dao.seleteAllLine("夜").size());
		// The full listing has no cap: 6 bundled lines plus 25 added give 31.
		assertEquals(31, dao.seleteAllLines().size());
	}

	/**
	 * Same as lineNames but reads a DAO result instead of a ListView.
	 */
	static List<String> names(ArrayList<LineCnbusw> lines) {
		List<String> names = new ArrayList<String>();
		for (LineCnbusw line : lines) {
			names.add(line.getLinelu());
		}
		return names;
	}
}

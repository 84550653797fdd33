/*
 * Robolectric tests that drive the station screens through AppRunner and also query
 * SelectZhanDaoImpl directly, checking both what the screens show and the data behind them. The
 * screen tests follow one pattern: open a picker or details screen from home, type into its filter
 * field, then tap a list row or press back. They then hand the picker's result back to home with
 * returnResult and read the home field it fills. The counts and names asserted (23 stations, 3
 * lines at 袁家岭, line id 4) come from the data the DAO reads, so changing that data means changing
 * these numbers.
 */
package com.alreno.csbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alreno.csbus.activity.LineDetailsActivity;
import com.alreno.csbus.activity.ZhanDetailsActivity;
import com.alreno.csbus.db.impl.SelectZhanDaoImpl;
import com.alreno.csbus.model.LineCnbus;
import com.alreno.csbus.model.LineCnbusw;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Station picker, station query, station details, start and end pickers. */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {

	/**
	 * Reduces query rows to their station names, so that a whole result, order included, can be
	 * compared with one List equality.
	 */
	static List<String> stations(ArrayList<LineCnbus> rows) {
		List<String> names = new ArrayList<String>();
		for (LineCnbus row : rows) {
			names.add(row.getZhan());
		}
		return names;
	}

	@Test
	public void stationPickerFiltersByNameOrPinyinAndReturnsTypedText() {
		Activity home = AppRunner.start();
		AppRunner.tap(home, R.id.zd_zi);
		AppRunner.tap(home, R.id.zd_edittext);
		Activity picker = AppRunner.next(home);
		ListView list = picker.findViewById(R.id.zhanlistliew);
		// With the filter empty, every station is listed; 23 matches the SelectAllzhan count
		// asserted in the last test.
		assertEquals(23, list.getCount());

		((EditText) picker.findViewById(R.id.zhan_mo_editext)).setText("hjt");
		// hjt is pinyin initials rather than characters, and only 侯家塘 matches it.
		assertEquals(1, list.getCount());
		assertEquals("侯家塘", ((LineCnbus) list.getItemAtPosition(0)).getZhan());
		// Backing out without choosing a row still returns what was typed, so home gets the raw
		// filter text hjt rather than the station it matched.
		AppRunner.pressKey(picker, KeyEvent.KEYCODE_BACK);
		AppRunner.returnResult(home, picker);
		assertEquals("hjt", AppRunner.text(home, R.id.zd_edittext));
	}

	@Test
	public void stationPickerTapOpensDetailsAndReturnsName() {
		Activity home = AppRunner.start();
		AppRunner.tap(home, R.id.zd_edittext);
		Activity picker = AppRunner.next(home);
		((EditText) picker.findViewById(R.id.zhan_mo_editext)).setText("广场");

		// The DAO test below gives the order 五一广场, 芙蓉广场 for 广场, so position 1 picks 芙蓉广场.
		AppRunner.tapItem(picker, R.id.zhanlistliew, 1);

		Activity details = AppRunner.next(picker);
		assertEquals("芙蓉广场", AppRunner.text(details, R.id.headzhan));
		// The result is read while the details screen is still on top, so one tap both opens
		// details and sets the name returned to home.
		AppRunner.returnResult(home, picker);
		assertEquals("芙蓉广场", AppRunner.text(home, R.id.zd_edittext));
	}

	@Test
	public void stationQueryOpensDetailsOrAsksForAStation() {
		Activity home = AppRunner.start();
		AppRunner.tap(home, R.id.zd_zi);

		// With the station field empty, the query shows a toast, and the null next activity proves
		// that no screen was started.
		AppRunner.tap(home, R.id.zb_cx_imageButton);
		assertEquals("请输入车站", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());

		((EditText) home.findViewById(R.id.zd_edittext)).setText("马王堆");
		AppRunner.tap(home, R.id.zb_cx_imageButton);
		Activity details = AppRunner.next(home);
		assertEquals("马王堆", AppRunner.text(details, R.id.headzhan));
		// lu_count holds the number of lines through the station, as text.
		assertEquals("2", AppRunner.text(details, R.id.lu_count));
	}

	@Test
	public void stationDetailsListLinesWithTimesAndOpenOne() {
		Intent intent = new Intent(AppRunner.app(), ZhanDetailsActivity.class);
		intent.putExtra("zhanStr", "袁家岭");
		Activity details = AppRunner.launch(intent);
		assertEquals("袁家岭", AppRunner.text(details, R.id.headzhan));
		assertEquals("3", AppRunner.text(details, R.id.lu_count));
		ListView list = details.findViewById(R.id.zhandetails_listview);
		// The row view is built straight from the adapter so that its texts can be checked without
		// tapping it; position 2 is the third line at 袁家岭.
		android.view.View row = list.getAdapter().getView(2, null, list);
		assertEquals("11路", ((TextView) row.findViewById(R.id.textzhan_lu)).getText().toString());
		assertEquals("(开福寺-红星 06:30-22:30)", ((TextView) row.findViewById(R.id.qd_zd)).getText().toString());

		AppRunner.tapItem(details, R.id.zhandetails_listview, 2);

		Activity line = AppRunner.next(details);
		assertTrue(line instanceof LineDetailsActivity);
		// The line screen gets the line's id, here 4, in the id extra; the default 0 would mean it
		// was missing.
		assertEquals(4, line.getIntent().getIntExtra("id", 0));
		assertEquals("11路", AppRunner.text(line, R.id.textlu));
		// Opening a line finishes the details screen, so going back from the line does not return
		// to it.
		assertTrue(details.isFinishing());
	}

	@Test
	public void startAndEndPickersFillTheRouteFields() {
		Activity home = AppRunner.start();
		AppRunner.tap(home, R.id.qidian_edittext);
		Activity start = AppRunner.next(home);
		assertEquals(23, ((ListView) start.findViewById(R.id.startzhanlistliew)).getCount());
		((EditText) start.findViewById(R.id.startzhan_mo_editext)).setText("ywz");
		// The single ywz match is at position 0, and tapping it makes its station the start
		// field's value.
		AppRunner.tapItem(start, R.id.startzhanlistliew, 0);
		AppRunner.returnResult(home, start);
		assertEquals("溁湾镇", AppRunner.text(home, R.id.qidian_edittext));

		AppRunner.tap(home, R.id.zhongdian_edittext);
		Activity end = AppRunner.next(home);
		((EditText) end.findViewById(R.id.endzhan_mo_editext)).setText("东塘");
		// As with the station picker, backing out with typed text returns that text unchanged.
		AppRunner.pressKey(end, KeyEvent.KEYCODE_BACK);
		AppRunner.returnResult(home, end);
		assertEquals("东塘", AppRunner.text(home, R.id.zhongdian_edittext));
	}

	@Test
	public void stationQueriesMatchNameOrPinyinOnceEach() {
		SelectZhanDaoImpl dao = new SelectZhanDaoImpl(AppRunner.app());
		// The query has spaces around it and still finds both stations, so the input is trimmed
		// before matching.
		assertEquals(List.of("五一广场", "芙蓉广场"), stations(dao.SelectLikezhan(" 广场 ")));
		// qc matches pinyin initials, and each station comes back once.
		assertEquals(List.of("汽车西站", "汽车南站"), stations(dao.SelectLikezhan("qc")));
		// A character that is in no station name gives an empty list, not null.
		assertEquals(0, dao.SelectLikezhan("北").size());
		List<String> all = stations(dao.SelectAllzhan());
		assertEquals(23, all.size());
		// A HashSet of the same size proves that no station name repeats in the full list.
		assertEquals(all.size(), new java.util.HashSet<String>(all).size());

		// SelectZhanDetails gives one LineCnbusw row per line serving the station; 火车站 is served
		// by 1路 alone.
		ArrayList<LineCnbusw> lines = dao.SelectZhanDetails("火车站");
		assertEquals(1, lines.size());
		assertEquals("1路", lines.get(0).getLinelu());
	}
}

/*
 * Exercises route search from home to the plan list and plan details, then the route DAO and the
 * link-text helper directly. A plan is either a direct line or two lines joined at shared stops;
 * plans reads each row back as text in the same shape the list shows. tapLink finds the one
 * clickable span over a name and clicks it, which is how line and stop names in plan details open
 * their own screens.
 */
package com.alreno.csbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alreno.csbus.activity.LineDetailsActivity;
import com.alreno.csbus.activity.StartEndLineActivity;
import com.alreno.csbus.activity.ZhanDetailsActivity;
import com.alreno.csbus.db.impl.SelectStarEndDaoImpl;
import com.alreno.csbus.model.TransferDirect;
import com.alreno.csbus.util.TextViewClickable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Route search and plan details. */
@RunWith(RobolectricTestRunner.class)
public class RouteJobsTest {

	/**
	 * Fills start and end on a freshly started home, taps route search and launches the route
	 * list.
	 */
	static Activity search(String start, String end) {
		Activity home = AppRunner.start();
		((EditText) home.findViewById(R.id.qidian_edittext)).setText(start);
		((EditText) home.findViewById(R.id.zhongdian_edittext)).setText(end);
		AppRunner.tap(home, R.id.hc_cx_zi_hc);
		return AppRunner.next(home);
	}

	/** Each plan as its list row reads: line, or first lines > second lines. */
	static List<String> plans(Activity routes) {
		// Each row is built fresh with getView; the second line joins after ">" only when its view
		// is visible, then the count text follows a space, as in "1路>11路 约（4站）换乘".
		ListView list = routes.findViewById(R.id.start_end_listview);
		List<String> plans = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			String plan = ((TextView) row.findViewById(R.id.station_lu)).getText().toString();
			if (row.findViewById(R.id.station_lutwo).getVisibility() == View.VISIBLE) {
				plan += ">" + ((TextView) row.findViewById(R.id.station_lutwo)).getText();
			}
			plans.add(plan + " " + ((TextView) row.findViewById(R.id.count_station)).getText());
		}
		return plans;
	}

	/** Taps the span of the given name in a TextView of links. */
	static void tapLink(TextView view, String name) {
		// The text must be a Spanned, meaning the links were set as spans.
		Spanned text = (Spanned) view.getText();
		// Takes the first occurrence, so a name that also appears inside an earlier name would be
		// looked up at the wrong place and the checks below would fail.
		int at = text.toString().indexOf(name);
		ClickableSpan[] spans = text.getSpans(at, at + name.length(), ClickableSpan.class);
		// Exactly one span, starting and ending at the name's bounds, so each name links only to
		// itself.
		assertEquals(1, spans.length);
		assertEquals(at, text.getSpanStart(spans[0]));
		assertEquals(at + name.length(), text.getSpanEnd(spans[0]));
		// onClick is called directly, with no touch event needed.
		spans[0].onClick(view);
	}

	@Test
	public void routeSearchListsDirectThenTransferPlansBothWays() {
		Activity routes = search("五一广场", "袁家岭");
		// Direct plans are listed before transfer plans: two direct, then one transfer.
		assertEquals("共3种方案", AppRunner.text(routes, R.id.start_end_count));
		assertEquals(List.of("1路 约（4站）直达", "2路 约（2站）直达", "1路>11路 约（4站）换乘"), plans(routes));

		// The return direction leaves only the 2路 direct plan.
		AppRunner.tap(routes, R.id.startend_back_id);
		assertEquals(List.of("2路 约（2站）直达"), plans(routes));
		assertEquals(R.drawable.back_d, LineJobsTest.backgroundOf(routes, R.id.startend_back_id));
		assertEquals(R.drawable.to, LineJobsTest.backgroundOf(routes, R.id.startend_to_id));

		// Switching back to forward restores all three plans.
		AppRunner.tap(routes, R.id.startend_to_id);
		assertEquals(3, plans(routes).size());
		assertEquals(R.drawable.to_d, LineJobsTest.backgroundOf(routes, R.id.startend_to_id));
	}

	@Test
	public void homeRefusesEmptyOrSameStationsAndNoPlanCloses() {
		Activity home = AppRunner.start();
		AppRunner.tap(home, R.id.hc_cx_zi_hc);
		assertEquals("请输入起点或终点", ShadowToast.getTextOfLatestToast());
		((EditText) home.findViewById(R.id.qidian_edittext)).setText("东塘");
		((EditText) home.findViewById(R.id.zhongdian_edittext)).setText("东塘");
		AppRunner.tap(home, R.id.hc_cx_zi_hc);
		assertEquals("不能查询本站到本站", ShadowToast.getTextOfLatestToast());
		// Same start and end stop gives a toast and starts no screen.
		assertNull(shadowOf(home).getNextStartedActivity());

		// No direct or single-transfer plan exists here: the route screen still opens, shows the
		// toast and finishes itself.
		Activity routes = search("黄花机场", "岳麓山");
		assertTrue(routes instanceof StartEndLineActivity);
		assertEquals("不好意思，你所查询的路线可能需要多次换乘，此版本只能查询一次换乘", ShadowToast.getTextOfLatestToast());
		assertTrue(routes.isFinishing());
	}

	@Test
	public void directPlanDetailsShowLineAndCountAndLinkOn() {
		Activity routes = search("五一广场", "袁家岭");
		// Row 1 is the 2路 direct plan.
		AppRunner.tapItem(routes, R.id.start_end_listview, 1);
		Activity plan = AppRunner.next(routes);

		assertEquals("五一广场", AppRunner.text(plan, R.id.start_text));
		assertEquals("袁家岭", AppRunner.text(plan, R.id.end_text));
		assertEquals("起到终：(大约 2站)", AppRunner.text(plan, R.id.textview_count));
		// A direct plan hides the second leg and its count.
		assertEquals(View.GONE, plan.findViewById(R.id.details_transfertwo).getVisibility());
		assertEquals(View.GONE, plan.findViewById(R.id.transfer_count).getVisibility());
		assertEquals("2路", AppRunner.text(plan, R.id.textview_id));

		// The line name opens line details with that line's id.
		AppRunner.tap(plan, R.id.textview_id);
		Intent line = shadowOf(plan).getNextStartedActivity();
		assertEquals(LineDetailsActivity.class.getName(), line.getComponent().getClassName());
		assertEquals(2, line.getIntExtra("id", 0));
		AppRunner.tap(plan, R.id.start_text);
		assertEquals("五一广场", shadowOf(plan).getNextStartedActivity().getStringExtra("zhanStr"));
	}

	@Test
	public void transferPlanDetailsLinkEachLineAndStop() {
		Activity routes = search("溁湾镇", "东塘");
		// No direct route exists, so only transfer plans are listed, four of them.
		assertEquals(List.of("3路>11路 约（3站）换乘", "3路>1路 约（3站）换乘", "2路>11路 约（5站）换乘",
				"2路>1路 约（5站）换乘"), plans(routes));
		AppRunner.tapItem(routes, R.id.start_end_listview, 1);
		Activity plan = AppRunner.next(routes);

		// Plan 1 is 3路 then 1路: 1 stop to the transfer and 2 after it, 3 in all as its row says.
		assertEquals("起到换：(大约 1站)", AppRunner.text(plan, R.id.textview_count));
		assertEquals("换到终：(大约 2站)", AppRunner.text(plan, R.id.transfer_count));
		TextView stops = plan.findViewById(R.id.transfer_text);
		// The shared stops are shown separated by slashes, each one its own link.
		assertEquals("南门口/侯家塘", stops.getText().toString());
		tapLink(stops, "侯家塘");
		Intent station = shadowOf(plan).getNextStartedActivity();
		assertEquals(ZhanDetailsActivity.class.getName(), station.getComponent().getClassName());
		assertEquals("侯家塘", station.getStringExtra("zhanStr"));

		// Child 1 of details_transfer holds the second leg's line view.
		TextView second = (TextView) ((android.view.ViewGroup) plan.findViewById(R.id.details_transfer)).getChildAt(1)
				.findViewById(R.id.textview_id);
		tapLink(second, "1路");
		Intent line = shadowOf(plan).getNextStartedActivity();
		assertEquals(1, line.getIntExtra("id", 0));
		assertEquals("1路", line.getStringExtra("linelu"));
	}

	@Test
	public void transferQueryJoinsTwoLinesAtSharedStops() {
		SelectStarEndDaoImpl dao = new SelectStarEndDaoImpl(AppRunner.app());
		assertEquals(0, dao.selectDirect("溁湾镇", "东塘").size());
		ArrayList<TransferDirect> plans = dao.selectTransfer("溁湾镇", "东塘");
		assertEquals(4, plans.size());
		for (TransferDirect plan : plans) {
			// Each transfer plan pairs two different lines, its stopcount is count1 plus count2,
			// and it has no single route.
			assertTrue(!plan.getRoute1().equals(plan.getRoute2()));
			assertEquals(plan.getStopcount(), plan.getCount1() + plan.getCount2());
			assertNull(plan.getRoute());
		}
		// getZhan holds the shared stops comma-separated; the plan screen shows them with slashes.
		assertEquals("南门口,侯家塘", plans.get(1).getZhan());
		// only 2路 out and back, or once round the 1路 loop, would join these: one line with itself
		assertEquals(0, dao.selectTransfer("袁家岭", "五一广场").size());
		assertEquals(1, dao.selectDirect("袁家岭", "五一广场").size());
	}

	@Test
	public void linkTextGivesEachNameItsOwnSpan() {
		Activity home = AppRunner.start();
		// getLuAction turns a comma list into slash-joined text with one span per name.
		Spanned lines = TextViewClickable.getLuAction("1路,11路,旅1路", home);
		assertEquals("1路/11路/旅1路", lines.toString());
		TextView view = new TextView(home);
		view.setText(lines);
		tapLink(view, "旅1路");
		Intent line = shadowOf(home).getNextStartedActivity();
		// 旅1路 resolves to id 6, and its link carries both id and name.
		assertEquals(6, line.getIntExtra("id", 0));
		assertEquals("旅1路", line.getStringExtra("linelu"));
		assertEquals(3, lines.getSpans(0, lines.length(), ClickableSpan.class).length);
	}
}

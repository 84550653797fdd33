/*
 * Checks the header shared by the screens: the popup menu's six items and what each starts or
 * logs, the about screen, the exit confirmation, and the back, logo and home buttons on each
 * non-home screen. Menu items are chosen by child index, so the order asserted in the first test
 * fixes what choose reaches. Other tests' launch helpers are reused to reach the screens.
 */
package com.alreno.csbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alreno.csbus.activity.CsBusActivity;
import com.alreno.csbus.activity.GyActivity;
import com.alreno.csbus.activity.StartEndDetailsActivity;
import com.alreno.csbus.activity.ZhanDetailsActivity;
import com.alreno.csbus.db.impl.SelectStarEndDaoImpl;
import com.alreno.csbus.widget.CustomHeadTitle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Header menu, about screen, exit, header buttons. */
@RunWith(RobolectricTestRunner.class)
public class HeaderJobsTest {

	/**
	 * The menu is a PopupWindow, found as the latest one the application shadow recorded.
	 */
	static PopupWindow menu() {
		return shadowOf(AppRunner.app()).getLatestPopupWindow();
	}

	/**
	 * Opens the header menu, clicks the item at position, and requires the menu to have closed
	 * after the choice.
	 */
	static void choose(Activity screen, int position) {
		AppRunner.tap(screen, R.id.even_more);
		// Indexes follow the title order asserted below: 0 update check, 1 feedback, 2 and 3
		// sharing, 4 about, 5 exit.
		assertTrue(((ViewGroup) menu().getContentView()).getChildAt(position).performClick());
		AppRunner.idle();
		assertFalse(menu().isShowing());
	}

	/**
	 * Returns the newest message; throws IndexOutOfBoundsException if nothing was logged under the
	 * tag.
	 */
	static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1).msg;
	}

	/**
	 * The station screen takes its station name from the zhanStr extra.
	 */
	static Activity zhanDetails(String zhan) {
		Intent intent = new Intent(AppRunner.app(), ZhanDetailsActivity.class);
		intent.putExtra("zhanStr", zhan);
		return AppRunner.launch(intent);
	}

	@Test
	public void menuButtonAndMenuKeyOpenSixItemsAndASecondTapCloses() {
		Activity home = AppRunner.start();
		AppRunner.tap(home, R.id.even_more);
		assertTrue(menu().isShowing());
		ViewGroup items = (ViewGroup) menu().getContentView();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < items.getChildCount(); i++) {
			titles.add(((TextView) items.getChildAt(i)).getText().toString());
		}
		// The order matters, because choose picks items by these indexes.
		assertEquals(List.of("检测更新", "用户反馈", "腾讯微博分享", "新浪微博分享", "关于长沙公交", "退出"), titles);

		// A second tap on the same button closes the popup, and the menu key opens it again.
		AppRunner.tap(home, R.id.even_more);
		assertFalse(menu().isShowing());
		AppRunner.pressKey(home, KeyEvent.KEYCODE_MENU);
		assertTrue(menu().isShowing());
	}

	@Test
	public void menuItemsReachUpdateFeedbackSharingAboutAndExit() {
		// A station screen rather than home shows that the menu works on screens beyond the
		// launcher.
		Activity screen = zhanDetails("东塘");
		choose(screen, 0);
		assertEquals("没有更新", ShadowToast.getTextOfLatestToast());
		choose(screen, 1);
		assertEquals("openUmengFeedbackSDK", lastLog("UMFeedbackService"));
		choose(screen, 2);
		assertEquals("shareToTenc {appName=长沙公交}", lastLog("UMSnsService"));
		choose(screen, 3);
		assertEquals("shareToSina {appName=长沙公交}", lastLog("UMSnsService"));
		choose(screen, 4);
		// The about item starts GyActivity; next launches it from the recorded intent.
		assertTrue(AppRunner.next(screen) instanceof GyActivity);
		choose(screen, 5);
		// Choosing exit only opens the confirmation; nothing finishes until it is confirmed.
		assertEquals("您确定要退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void aboutScreenBackClosesAndLogoOpensHome() {
		Activity home = AppRunner.start();
		choose(home, 4);
		Activity about = AppRunner.next(home);

		AppRunner.tap(about, R.id.headlogo);
		assertTrue(AppRunner.next(about) instanceof CsBusActivity);
		assertFalse(about.isFinishing());
		AppRunner.tap(about, R.id.back_imgbnt);
		assertTrue(about.isFinishing());
	}

	@Test
	public void exitAsksThenClosesEveryRegisteredScreenAndOnlyThose() {
		Activity home = AppRunner.start();
		Activity details = zhanDetails("东塘");
		// A plain Activity never calls addActivity, so exit must leave it running.
		Activity unregistered = Robolectric.buildActivity(Activity.class).setup().get();

		AppRunner.pressKey(home, KeyEvent.KEYCODE_BACK);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定要退出吗？", shadowOf(ask).getTitle().toString());
		// The negative button dismisses the question and leaves every screen running.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppRunner.idle();
		assertFalse(ask.isShowing());
		assertFalse(home.isFinishing());
		assertFalse(details.isFinishing());

		AppRunner.pressKey(home, KeyEvent.KEYCODE_BACK);
		// The positive button finishes both registered screens, while the unregistered one stays
		// open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.idle();
		assertTrue(home.isFinishing());
		assertTrue(details.isFinishing());
		assertFalse(unregistered.isFinishing());
	}

	@Test
	public void headerBackClosesAndLogoAndHomeOpenHomeOnEachScreen() {
		Activity home = AppRunner.start();
		// Home hides its own back and home buttons, since there is nowhere further back to go.
		assertEquals(View.GONE, home.findViewById(R.id.back_imgbnt).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.headhome).getVisibility());
		((CustomHeadTitle) home.findViewById(R.id.customHeadTitle)).setHeadTitle("长沙公交");
		assertEquals("长沙公交", AppRunner.text(home, R.id.title));

		Intent plan = new Intent(AppRunner.app(), StartEndDetailsActivity.class);
		// The plan screen needs a TransferDirect extra; the first direct plan between two known
		// stops serves.
		plan.putExtra("transferDirect", new SelectStarEndDaoImpl(home).selectDirect("五一广场", "袁家岭").get(0));
		// Line details, station details, route list and plan details each carry the same header.
		Activity[] screens = { LineJobsTest.details(2, "2路"), zhanDetails("东塘"),
				RouteJobsTest.search("五一广场", "袁家岭"), AppRunner.launch(plan) };
		for (Activity screen : screens) {
			for (int button : new int[] { R.id.headlogo, R.id.headhome }) {
				AppRunner.tap(screen, button);
				// Only the started intent is checked and never launched, so the screen under test
				// stays the one being tapped.
				assertEquals(CsBusActivity.class.getName(),
						shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			}
			assertFalse(screen.isFinishing());
			AppRunner.tap(screen, R.id.back_imgbnt);
			// The class name as message tells which screen failed.
			assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
		}
	}
}

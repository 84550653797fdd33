/*
 * Taps each of three tab labels in turn and checks the one-to-one pairing of tabs[i] with
 * panels[i]: the tapped tab's panel is the only one visible, and the tapped label itself is hidden
 * while the other two stay visible.
 */
package com.alreno.csbus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each tab button shows its own panel and hides the other two. */
@RunWith(RobolectricTestRunner.class)
public class HomePanelsTest {

	@Test
	public void eachTabShowsExactlyItsPanel() {
		Activity home = AppRunner.start();
		int[] tabs = { R.id.xl_zi, R.id.zd_zi, R.id.hc_zi };
		int[] panels = { R.id.xl_cx_layoutid, R.id.zb_cx_layoutid, R.id.hc_cx_layoutid };
		for (int tapped = 0; tapped < tabs.length; tapped++) {
			AppRunner.tap(home, tabs[tapped]);
			for (int i = 0; i < tabs.length; i++) {
				assertEquals(i == tapped ? View.VISIBLE : View.GONE, home.findViewById(panels[i]).getVisibility());
				// A tapped label goes GONE, leaving only the labels of the other two panels to
				// tap.
				assertEquals(i == tapped ? View.GONE : View.VISIBLE, home.findViewById(tabs[i]).getVisibility());
			}
		}
	}
}

package com.alreno.csbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import com.alreno.csbus.activity.CsBusActivity;
import com.alreno.csbus.widget.ProgressDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the app starts to its home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherCopiesDatabaseBehindDialogAndFillsCityLines() {
		File db = new File(AppRunner.app().getFilesDir(), "changsha.db");
		assertFalse(db.exists());

		Activity home = AppRunner.start();

		assertTrue(home instanceof CsBusActivity);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		assertTrue(db.length() > 0);
		assertEquals(View.VISIBLE, home.findViewById(R.id.hc_cx_layoutid).getVisibility());
		Spinner names = home.findViewById(R.id.line_name);
		assertEquals(4, names.getCount());
		assertEquals("1路", names.getItemAtPosition(0));
		assertEquals("11路", names.getItemAtPosition(3));
	}
}

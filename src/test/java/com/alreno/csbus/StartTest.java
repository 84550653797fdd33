/*
 * Checks the first start: the bundled database is copied to the files directory behind a progress
 * dialog, then the home spinner fills with city lines. slowDatabaseRead wraps the app context so
 * the raw resource is read in 1024-byte blocks and, after the first block, each read either fails
 * or sleeps 100 ms. A failing copy must leave no file, and a query made while a copy is underway
 * must wait for the whole database.
 */
package com.alreno.csbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.view.View;
import android.widget.Spinner;

import com.alreno.csbus.activity.CsBusActivity;
import com.alreno.csbus.db.LocalDatabaseHelper;
import com.alreno.csbus.db.impl.SelectLineDaoImpl;
import com.alreno.csbus.widget.ProgressDialog;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app starts to its home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The app's context, whose bundled database is read 1024 bytes at a time: after the first
	 * block, firstBlockRead counts down and each later read fails or, if failing is false, waits.
	 */
	static Context slowDatabaseRead(final CountDownLatch firstBlockRead, final boolean failing) {
		// The real resources supply assets, metrics and configuration, so only openRawResource
		// behaves differently.
		final Resources real = AppRunner.app().getResources();
		final Resources resources = new Resources(real.getAssets(), real.getDisplayMetrics(),
				real.getConfiguration()) {
			@Override
			public InputStream openRawResource(int id) {
				return new FilterInputStream(real.openRawResource(id)) {
					@Override
					public int read(byte[] buffer) throws IOException {
						// A latch at zero means the first block was already read, so every later
						// read is hooked.
						if (firstBlockRead.getCount() == 0) {
							if (failing) {
								throw new IOException("read failed");
							}
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								throw new IOException(e);
							}
						}
						// At most 1024 bytes per call whatever the buffer size, so a copy takes
						// many calls and the hook fires between them.
						int count = super.read(buffer, 0, 1024);
						// Counts down after the first read; once at zero, further calls change
						// nothing.
						firstBlockRead.countDown();
						return count;
					}
				};
			}
		};
		// Every other call passes through to the app context.
		return new ContextWrapper(AppRunner.app()) {
			@Override
			public Resources getResources() {
				return resources;
			}
		};
	}

	@Test
	public void launcherCopiesDatabaseBehindDialogAndFillsCityLines() {
		File db = new File(AppRunner.app().getFilesDir(), "changsha.db");
		// A fresh test has no copied database yet.
		assertFalse(db.exists());
		try {
			// A copy failing after the first block must make getDb throw SQLiteException rather
			// than open a partial file; the next check confirms no file is left behind.
			LocalDatabaseHelper.getDb(slowDatabaseRead(new CountDownLatch(1), true), "changsha.db", R.raw.changsha);
			fail("a database was opened from a failed copy");
		} catch (SQLiteException expected) {
		}
		assertFalse(db.exists());

		Activity home = AppRunner.start();

		assertTrue(home instanceof CsBusActivity);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		// The copy dialog was shown and is dismissed by the time start returns.
		assertFalse(progress.isShowing());
		assertTrue(db.length() > 0);
		assertEquals(View.VISIBLE, home.findViewById(R.id.hc_cx_layoutid).getVisibility());
		Spinner names = home.findViewById(R.id.line_name);
		// City lines fill the spinner: 4 names, 1路 first and 11路 last.
		assertEquals(4, names.getCount());
		assertEquals("1路", names.getItemAtPosition(0));
		assertEquals("11路", names.getItemAtPosition(3));
	}

	@Test
	public void aQueryDuringTheCopyWaitsForTheWholeDatabase() throws Exception {
		final CountDownLatch firstBlockRead = new CountDownLatch(1);
		final Context slow = slowDatabaseRead(firstBlockRead, false);
		Thread copy = new Thread(new Runnable() {
			@Override
			public void run() {
				// Copies through the slow context on a second thread, each block after the first
				// taking 100 ms.
				LocalDatabaseHelper.copyDatabaseFile(slow, "changsha.db", R.raw.changsha);
			}
		});
		copy.start();
		// Waits until the copy has begun, so the query below overlaps it.
		firstBlockRead.await();

		// A query through the normal context must see the whole database, 4 city lines, not a
		// partial file.
		assertEquals(4, new SelectLineDaoImpl(AppRunner.app()).selcetLineName("市区线路").size());
		// The copy finishes before the test ends, so its file does not outlive the test.
		copy.join();
	}
}

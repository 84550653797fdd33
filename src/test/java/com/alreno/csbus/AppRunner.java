/*
 * Drives the app under Robolectric for the tests. Any activity is built from the class its intent
 * names and run through setup, then started screens are launched with next and picker results are
 * replayed with returnResult. tap, tapItem and pressKey act on views the way a user would. Every
 * action ends with idle, which runs the main looper for 100 ms so posted work and layouts finish
 * before assertions read the screen.
 */
package com.alreno.csbus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as Android does: starts the launcher activity that the compiled manifest names,
 * starts each activity that a screen asks for, and hands pickers' results back.
 */
public class AppRunner {

	public static CsBusApplication app() {
		return (CsBusApplication) RuntimeEnvironment.getApplication();
	}

	/** Opens the launcher activity and waits until the first-start database copy is done. */
	public static Activity start() {
		Activity home = launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
		// Polls up to 500 times at 10 ms (about 5 s) while the latest dialog still shows. The
		// sleep gives other threads time, and idle runs whatever they posted to the main looper.
		for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt becomes a test failure rather than being swallowed.
				throw new AssertionError(e);
			}
			idle();
		}
		return home;
	}

	/** Starts the activity that the given screen asked for last. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity was started", intent);
		return launch(intent);
	}

	public static Activity launch(Intent intent) {
		try {
			// asSubclass throws ClassCastException if the named class is not an Activity.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup takes the activity through create, start, resume and making it visible.
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Hands the result of a finished picker back to the screen that started it. */
	public static void returnResult(Activity caller, Activity picker) {
		// The picker's result code and intent are final only once it is finishing.
		assertTrue(picker.isFinishing());
		// The picker's own starting intent tells the caller which of its requests this result
		// answers.
		shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		idle();
	}

	public static String text(Activity activity, int viewId) {
		return ((TextView) activity.findViewById(viewId)).getText().toString();
	}

	public static void tap(Activity activity, int viewId) {
		assertTrue(activity.findViewById(viewId).performClick());
		idle();
	}

	public static void tapItem(Activity activity, int listId, int position) {
		ListView list = activity.findViewById(listId);
		// A fresh row is built for the position instead of using an on-screen child, so the click
		// works even if that row was never laid out.
		View row = list.getAdapter().getView(position, null, list);
		assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
		idle();
	}

	public static void pressKey(Activity activity, int keyCode) {
		// Only ACTION_DOWN is dispatched; the screens tested here react to back and menu on key
		// down.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		idle();
	}

	/** Runs what the main looper has posted, layouts included. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}

package com.alreno.csbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does: the launcher activity that the compiled manifest names.
 */
public class AppRunner {

	public static CsBusApplication app() {
		return (CsBusApplication) RuntimeEnvironment.getApplication();
	}

	/** Opens the launcher activity and waits until the first-start database copy is done. */
	public static Activity start() {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		try {
			Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity home = Robolectric.buildActivity(type, launch).setup().get();
			idle();
			return home;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until background tasks have posted their results. */
	public static void idle() {
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}

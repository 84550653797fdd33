/*
 * Holds a single process-wide handle to the application, set when the framework calls onCreate,
 * plus a list of screens that chose to register through addActivity. exit finishes every
 * registered screen in order and then empties the list, so any screen that never registered stays
 * open.
 */
package com.alreno.csbus;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

/**
 * The running application. Each screen registers itself in onCreate, so that exit can close them
 * all at once.
 */
public class CsBusApplication extends Application {

	/**
	 * Null until onCreate has run, so getInstance must not be used before the application is
	 * created.
	 */
	private static CsBusApplication instance;

	private ArrayList<Activity> activities = new ArrayList<Activity>();

	public static CsBusApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes every registered screen.
	 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}

/*
 * Stand-in for the Umeng analytics SDK (a service with servers, not rebuilt here): the calls the
 * app makes, doing nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onError(Context context) {
	}

	/**
	 * Tracks no session here, unlike the SDK.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}

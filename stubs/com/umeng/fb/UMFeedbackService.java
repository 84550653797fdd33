/*
 * Stand-in for the Umeng feedback SDK (a service with servers, not rebuilt here): it logs what was
 * asked.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class UMFeedbackService {

	private static final String TAG = "UMFeedbackService";

	public static void enableNewReplyNotification(Context context, NotificationType type) {
		Log.i(TAG, "enableNewReplyNotification " + type);
	}

	/**
	 * Opens no screen here; the SDK starts its feedback activity.
	 */
	public static void openUmengFeedbackSDK(Context context) {
		Log.i(TAG, "openUmengFeedbackSDK");
	}
}

/*
 * Stand-in for the Umeng SNS sharing SDK (a service with servers, not rebuilt here): it logs what
 * was to be shared.
 */
package com.umeng.api.sns;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UMSnsService {

	private static final String TAG = "UMSnsService";

	public static void shareToTenc(Context context, Map<String, String> map, Object listener) {
		Log.i(TAG, "shareToTenc " + map);
	}

	public static void shareToSina(Context context, Map<String, String> map, Object listener) {
		Log.i(TAG, "shareToSina " + map);
	}
}

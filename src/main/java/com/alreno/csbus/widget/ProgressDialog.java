/*
 * Builds a dialog in the given theme from a layout and writes the message into that layout's
 * message TextView.
 */
package com.alreno.csbus.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.alreno.csbus.R;

/**
 * A dialog in the given theme whose content layout shows a message in its TextView "message".
 */
public class ProgressDialog extends Dialog {

	public ProgressDialog(Activity activity, int layoutId, int themeId, String message) {
		super(activity, themeId);
		// Must precede the lookup below; the layout needs a view with id message, or setText is
		// called on null.
		setContentView(layoutId);
		((TextView) findViewById(R.id.message)).setText(message);
	}
}

/*
 * Replacement for the QuickAction popup library (no registry serves it): a popup at an anchor view
 * listing its items' titles in order, laid out in the given LinearLayout orientation. Tapping an
 * item closes the popup and reports the item's position and id.
 */
package com.beldavio.android.widget.quickaction3D;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QuickAction {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private final Context context;
	private final LinearLayout items;
	private final PopupWindow popup;
	private OnActionItemClickListener listener;

	public QuickAction(Context context, int orientation) {
		this.context = context;
		items = new LinearLayout(context);
		items.setOrientation(orientation);
		popup = new PopupWindow(items, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
	}

	public void addActionItem(final ActionItem item) {
		final int pos = items.getChildCount();
		TextView view = new TextView(context);
		view.setText(item.getTitle());
		view.setTextColor(Color.WHITE);
		view.setTextSize(18);
		view.setPadding(24, 16, 24, 16);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onItemClick(QuickAction.this, pos, item.getActionId());
				}
			}
		});
		items.addView(view);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		popup.showAsDropDown(anchor);
	}

	public boolean isShowing() {
		return popup.isShowing();
	}

	public void dismiss() {
		popup.dismiss();
	}
}

/*
 * Replacement for the QuickAction popup library (no registry serves it): one item of the popup.
 */
package com.beldavio.android.widget.quickaction3D;

public class ActionItem {

	private final int actionId;
	private final String title;

	public ActionItem(int actionId, String title) {
		this.actionId = actionId;
		this.title = title;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}
}

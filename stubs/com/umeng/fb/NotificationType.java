/*
 * Stand-in for the Umeng feedback SDK (a service with servers, not rebuilt here): how a new reply
 * is announced.
 */
package com.umeng.fb;

public enum NotificationType {
	AlertDialog
}

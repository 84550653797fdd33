/*
 * Stand-in for the Umeng update SDK (a service with servers, not rebuilt here): receives the answer
 * to an update check.
 */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}

/*
 * Stand-in for the old Google Analytics tracker, which no package registry serves. It sends
 * nothing: it keeps the events of the open session and, on dispatch, writes each to the Android
 * log and forgets them.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	private final List<String> events = new ArrayList<String>();
	private String accountId;

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public synchronized void startNewSession(String accountId, int dispatchPeriod, Context context) {
		this.accountId = accountId;
	}

	public synchronized void trackEvent(String category, String action, String label, int value) {
		if (accountId != null) {
			events.add(accountId + " " + category + "/" + action + "/" + label + "=" + value);
		}
	}

	public synchronized void dispatch() {
		for (String event : events) {
			Log.i(TAG, event);
		}
		events.clear();
	}

	public synchronized void stopSession() {
		accountId = null;
	}
}

/*
 * Stand-in for the old Google Analytics tracker's TrackedActivity, which no package registry serves.
 * It is a plain Activity: it tracks nothing.
 */
package com.google.android.apps.analytics.easytracking;

import android.app.Activity;

public class TrackedActivity extends Activity {
}

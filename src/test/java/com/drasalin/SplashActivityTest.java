/*
 * Checks that the package's launch intent opens SplashActivity, which shows a progress bar, then
 * after about two seconds starts the main screen and finishes. Start.waitForNextActivity polls for
 * the started intent every 50 ms, for at most 5000 ms.
 */
package com.drasalin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void launcherShowsSplashThenOpensMainScreenAfterAboutTwoSeconds() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

		// The clock starts before setup, so the measured wait includes building the splash; the
		// lower bound of 1900 ms leaves 100 ms of slack under two seconds.
		long started = System.currentTimeMillis();
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		assertNotNull(splash.findViewById(R.id.progressBar1));

		Intent next = Start.waitForNextActivity(splash, 5000);
		long waited = System.currentTimeMillis() - started;
		assertEquals(TestPurezaSexualActivity.class.getName(), next.getComponent().getClassName());
		assertTrue("waited " + waited + " ms", waited >= 1900 && waited < 5000);
		assertTrue(splash.isFinishing());
	}
}

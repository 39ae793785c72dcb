/*
 * Reaches the information screen the way a user does, through the main screen's button2, then
 * checks its four link buttons. Each click must start an ACTION_VIEW intent for its own page and
 * log a tracker event. The two link labels textView7 and textView8 turn red once used and go back
 * to white after a pause and resume.
 */
package com.drasalin;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InformacionActivityTest {

	@Test
	public void linksAreTrackedOpenTheirPagesAndLabelsTurnRedThenWhiteOnReturn() {
		TestPurezaSexualActivity main = Robolectric.buildActivity(TestPurezaSexualActivity.class).setup().get();
		main.findViewById(R.id.button2).performClick();
		// The info activity is built from the intent the main screen really started, so it gets
		// whatever that launch carries.
		ActivityController<InformacionActivity> controller = Robolectric.buildActivity(
				InformacionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		InformacionActivity info = controller.get();
		TextView boletin = (TextView) info.findViewById(R.id.textView7);
		TextView pagina = (TextView) info.findViewById(R.id.textView8);
		assertEquals(Color.WHITE, boletin.getCurrentTextColor());

		// buttons[i] pairs with pages[i], so the two arrays must keep the same order of four
		// entries.
		int[] buttons = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4};
		String[] pages = {"http://www.facebook.com/pages/Ejemplo-Apps/000000000000000",
				"https://twitter.com/EjemploApps", "http://ejemplo.example/apps/lists/?p=subscribe",
				"http://ejemplo.example/apps"};
		for (int i = 0; i < 4; i++) {
			info.findViewById(buttons[i]).performClick();
			Intent browser = shadowOf(info).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertEquals(pages[i], browser.getDataString());
		}
		// tracked() flushes the tracker only once, after all four clicks, so every label must be
		// in that one batch.
		String events = TestPurezaSexualActivityTest.tracked();
		for (String label : new String[] {"FacebookInfo", "TwitterInfo", "BoletinInfo", "PaginaWeb"}) {
			assertTrue(events, events.contains(label));
		}
		assertEquals(Color.RED, boletin.getCurrentTextColor());
		assertEquals(Color.RED, pagina.getCurrentTextColor());

		// A pause followed by a resume is how the test acts out coming back from the browser,
		// which must reset both labels to white.
		controller.pause().resume();
		assertEquals(Color.WHITE, boletin.getCurrentTextColor());
		assertEquals(Color.WHITE, pagina.getCurrentTextColor());
	}
}

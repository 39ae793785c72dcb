/*
 * Tests the main screen. Start clears the answers and opens question 1. The newsletter, Twitter
 * and Facebook buttons open their pages and log tracker events, and the newsletter button also
 * changes colour. The info button and menu open the information screen, and Salir closes it. The
 * ads area shows a promo image only when there is no network. The controller is created but not
 * set up, so a test can set static state before calling setup(). tracked() is also used by
 * InformacionActivityTest.
 */
package com.drasalin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestPurezaSexualActivityTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own unstarted
	 * controller.
	 */
	private final ActivityController<TestPurezaSexualActivity> controller =
			Robolectric.buildActivity(TestPurezaSexualActivity.class);

	/**
	 * Returns the intent the click started, taken off the shadow's queue of started activities.
	 */
	private Intent click(int id) {
		controller.get().findViewById(id).performClick();
		return shadowOf(controller.get()).getNextStartedActivity();
	}

	/** The events the tracker has written to the log since the last call. */
	static String tracked() {
		// The log is cleared first so that only the lines from this dispatch are read; dispatch
		// writes the stored events and then forgets them.
		ShadowLog.clear();
		GoogleAnalyticsTracker.getInstance().dispatch();
		StringBuilder sb = new StringBuilder();
		// The tag must match the one the tracker logs under.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalyticsTracker")) {
			sb.append(item.msg).append('\n');
		}
		return sb.toString();
	}

	@Test
	public void startButtonOpensQuestionOneOfAFreshTest() {
		// The counter is set to 9 beforehand to prove that Start resets it to question 1.
		TestPurezaSexualActivity.nPregunta = 9;
		controller.setup();
		Intent next = click(R.id.botonEmpezar);
		assertEquals(PreguntaActivity.class.getName(), next.getComponent().getClassName());
		// Start must leave a 21-element answer array with every score at 0.
		assertArrayEquals(new int[21], TestPurezaSexualActivity.respuestas);
		PreguntaActivity pregunta = Robolectric.buildActivity(PreguntaActivity.class, next).setup().get();
		assertEquals("Pregunta 1 de 21", ((TextView) pregunta.findViewById(R.id.txPreguntaActual)).getText().toString());
	}

	@Test
	public void newsletterTurnsRedIsTrackedOpensBrowserAndIsBlackOnReturn() {
		controller.setup();
		Button boletin = (Button) controller.get().findViewById(R.id.botonBoletin);
		Intent browser = click(R.id.botonBoletin);
		// The colour changes right on the click, before the screen is left.
		assertEquals(Color.RED, boletin.getCurrentTextColor());
		assertTrue(tracked().contains("BoletinMain"));
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://ejemplo.example/lists/?p=subscribe", browser.getDataString());
		// On return, the main screen's button goes back to black, while the information screen's
		// labels go to white.
		controller.pause().resume();
		assertEquals(Color.BLACK, boletin.getCurrentTextColor());
	}

	@Test
	public void twitterAndFacebookAreTrackedAndOpenTheirPages() {
		controller.setup();
		assertEquals("https://twitter.com/EjemploStudio", click(R.id.botonTwitter).getDataString());
		assertEquals("http://www.facebook.com/pages/Ejemplo-Studio/100000000000000",
				click(R.id.botonFacebook).getDataString());
		String events = tracked();
		assertTrue(events, events.contains("TwitterMain") && events.contains("FacebookMain"));
	}

	@Test
	public void infoButtonAndMenuOpenInfoAndSalirClosesTheScreen() {
		TestPurezaSexualActivity main = controller.setup().get();
		assertEquals(InformacionActivity.class.getName(), click(R.id.button2).getComponent().getClassName());
		assertTrue(shadowOf(main).clickMenuItem(R.id.boton_info));
		assertEquals(InformacionActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The id of the ads layout stands for a menu item the screen does not handle, so it must
		// return false and leave the screen open.
		assertFalse(main.onOptionsItemSelected(new RoboMenuItem(R.id.layoutAnuncios)));
		assertFalse(main.isFinishing());
		shadowOf(main).clickMenuItem(R.id.boton_salir);
		assertTrue(main.isFinishing());
	}

	@Test
	public void adsAreaHoldsTheAdViewAndAPromoImageOnlyWithoutNetwork() {
		controller.setup();
		// After a plain setup the ads layout has no background.
		assertNull(controller.get().findViewById(R.id.layoutAnuncios).getBackground());

		// A null active network makes the device look offline to every screen built after this.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		for (Class<? extends Activity> screen : Arrays.asList(
				TestPurezaSexualActivity.class, PreguntaActivity.class, ResultadoActivity.class)) {
			LinearLayout anuncios = (LinearLayout) Robolectric.buildActivity(screen).setup().get()
					.findViewById(R.id.layoutAnuncios);
			// In each of the three screens the ad view is the first child, and any one of the four
			// promo drawables is accepted as the background.
			assertTrue(anuncios.getChildAt(0) instanceof AdWhirlLayout);
			int shown = shadowOf(anuncios.getBackground()).getCreatedFromResId();
			assertTrue(screen.getSimpleName(), Arrays.asList(R.drawable.zumacayaapps, R.drawable.ambiciosoconformista,
					R.drawable.suscripcion, R.drawable.testpersonalidadaob).contains(shown));
		}
	}
}

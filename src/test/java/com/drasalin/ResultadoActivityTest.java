/*
 * Tests the result screen. From the scores in respuestas it shows a band title and text and the
 * purity score, 100 minus their sum, shares a text, and goes back to the main screen for a new
 * test. result() fills the answers and builds the screen.
 */
package com.drasalin;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultadoActivityTest {

	/**
	 * Scores fill the answers from question 1 on and the rest stay 0; a fresh array each call
	 * keeps earlier calls from leaking in.
	 */
	private static ResultadoActivity result(int... scores) {
		TestPurezaSexualActivity.respuestas = new int[21];
		System.arraycopy(scores, 0, TestPurezaSexualActivity.respuestas, 0, scores.length);
		return Robolectric.buildActivity(ResultadoActivity.class).setup().get();
	}

	private static String text(ResultadoActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsBandAndScoreSharesAndFinishesBackToANewTest() {
		// The main screen is built first so that the return intent can later be handed to it with
		// newIntent.
		ActivityController<TestPurezaSexualActivity> main =
				Robolectric.buildActivity(TestPurezaSexualActivity.class).setup();
		TestPurezaSexualActivity.nPregunta = 22;
		// 1+2+2+5+5 = 15, so purity is 100-15 = 85, which lies in the resultado2 band (75 to 89 by
		// bandEdges).
		ResultadoActivity resultado = result(1, 2, 2, 5, 5);
		assertEquals(resultado.getString(R.string.resultado2), text(resultado, R.id.txTitulo));
		assertEquals(resultado.getString(R.string.resultado2texto), text(resultado, R.id.textView2));
		assertEquals("Tu pureza: 85", text(resultado, R.id.textView1));

		resultado.findViewById(R.id.button1).performClick();
		Intent chooser = shadowOf(resultado).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(resultado.getString(R.string.intentSocialTitulo), chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the actual text/plain share intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertEquals(resultado.getString(R.string.sresultado2), share.getStringExtra(Intent.EXTRA_TEXT));

		resultado.findViewById(R.id.button2).performClick();
		Intent back = shadowOf(resultado).getNextStartedActivity();
		assertEquals(TestPurezaSexualActivity.class.getName(), back.getComponent().getClassName());
		// Flags are compared as a whole, so the intent must carry exactly these two.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
		// The intent goes to the existing main screen, and Start must still lead to question 1
		// even though the counter was left at 22.
		main.newIntent(back);
		main.get().findViewById(R.id.botonEmpezar).performClick();
		Intent primera = shadowOf(main.get()).getNextStartedActivity();
		PreguntaActivity pregunta = Robolectric.buildActivity(PreguntaActivity.class, primera).setup().get();
		assertEquals("Pregunta 1 de 21", ((TextView) pregunta.findViewById(R.id.txPreguntaActual)).getText().toString());
	}

	@Test
	public void bandEdges() {
		// Pairs of purity and expected title sit on both sides of each boundary (90/89, 75/74,
		// 60/59, 40/39, 20/19); 0 is the lowest value in resultado6 and -1 falls in resultado7.
		int[][] edges = {{90, R.string.resultado1}, {89, R.string.resultado2}, {75, R.string.resultado2},
				{74, R.string.resultado3}, {60, R.string.resultado3}, {59, R.string.resultado4},
				{40, R.string.resultado4}, {39, R.string.resultado5}, {20, R.string.resultado5},
				{19, R.string.resultado6}, {0, R.string.resultado6}, {-1, R.string.resultado7}};
		for (int[] edge : edges) {
			// One answer of 100 minus the purity gives that purity; for example, -1 needs a score
			// of 101 on question 1.
			ResultadoActivity resultado = result(100 - edge[0]);
			assertEquals("score " + edge[0], resultado.getString(edge[1]), text(resultado, R.id.txTitulo));
		}
	}
}

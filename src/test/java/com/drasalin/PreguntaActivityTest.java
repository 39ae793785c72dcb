/*
 * Tests the 21-question flow, whose state lives in the static fields
 * TestPurezaSexualActivity.nPregunta (the current question) and respuestas (one score per
 * question, at index n-1). The tests write these statics before building a PreguntaActivity,
 * because the activity reads them during setup. Because they are static, each test sets them
 * itself.
 */
package com.drasalin;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreguntaActivityTest {

	private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};

	/** The score of each visible answer button, by question. */
	private static final int[][] SCORES = {
			{0, 1}, {0, 2}, {0, 2}, {0, 5}, {0, 10}, {0, 2, 5}, {0, 2, 6, 12}, {0, 1, 5, 12},
			{0, 5}, {0, 5}, {0, 5}, {0, 6}, {0, 10}, {0, 10}, {0, 2, 5}, {0, 10, 15}, {0, 2, 5},
			{0, 10}, {0, 10}, {0, 5}, {0, 3, 6, 12}};

	private static String text(PreguntaActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The counter is set before the activity is built so that the screen comes up on question n.
	 */
	private static PreguntaActivity question(int n) {
		TestPurezaSexualActivity.nPregunta = n;
		return Robolectric.buildActivity(PreguntaActivity.class).setup().get();
	}

	@Test
	public void walkFromTheMainScreenThroughTwentyOneQuestionsToTheResult() {
		TestPurezaSexualActivity main = Robolectric.buildActivity(TestPurezaSexualActivity.class).setup().get();
		main.findViewById(R.id.botonEmpezar).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		// Each step builds the next question from the intent the previous one started, and always
		// answers with button2, which every row of SCORES allows.
		for (int n = 1; n <= 21; n++) {
			assertEquals(PreguntaActivity.class.getName(), next.getComponent().getClassName());
			PreguntaActivity pregunta = Robolectric.buildActivity(PreguntaActivity.class, next).setup().get();
			assertEquals("Pregunta " + n + " de 21", text(pregunta, R.id.txPreguntaActual));
			// The expected text is looked up by resource name, so strings pregunta1 through
			// pregunta21 must exist.
			int textId = main.getResources().getIdentifier("pregunta" + n, "string", main.getPackageName());
			assertEquals(main.getString(textId), text(pregunta, R.id.tituloPregunta));
			pregunta.findViewById(R.id.button2).performClick();
			next = shadowOf(pregunta).getNextStartedActivity();
		}
		assertEquals(ResultadoActivity.class.getName(), next.getComponent().getClassName());
		// After the 21st answer the counter has moved one past the last question.
		assertEquals(22, TestPurezaSexualActivity.nPregunta);
	}

	@Test
	public void eachAnswerStoresItsScoreAndOnlyTheQuestionsAnswersShow() {
		for (int n = 1; n <= 21; n++) {
			for (int b = 0; b < 4; b++) {
				TestPurezaSexualActivity.respuestas = new int[21];
				// The -1 marks the slot as untouched, so a stored score of 0 from button 1 can be
				// told apart from no store at all.
				TestPurezaSexualActivity.respuestas[n - 1] = -1;
				PreguntaActivity pregunta = question(n);
				View boton = pregunta.findViewById(BUTTONS[b]);
				// For example, question 1 has two scores, so b = 2 and b = 3 must find hidden
				// buttons.
				boolean shown = b < SCORES[n - 1].length;
				assertEquals("question " + n + " button " + (b + 1), shown, boton.getVisibility() == View.VISIBLE);
				if (shown) {
					assertTrue(((TextView) boton).getText().length() > 0);
					boton.performClick();
					assertEquals("question " + n + " button " + (b + 1),
							SCORES[n - 1][b], TestPurezaSexualActivity.respuestas[n - 1]);
					assertEquals(n + 1, TestPurezaSexualActivity.nPregunta);
				}
			}
		}
	}

	@Test
	public void backFromAQuestionOrTheResultStepsTheCounterBackButNeverBelowOne() {
		PreguntaActivity pregunta = question(5);
		// Going back from question 5 lowers the counter to 4 and closes the screen.
		pregunta.onBackPressed();
		assertEquals(4, TestPurezaSexualActivity.nPregunta);
		assertTrue(pregunta.isFinishing());
		question(1).onBackPressed();
		assertEquals(1, TestPurezaSexualActivity.nPregunta);

		// The result screen reads respuestas, so the array is reset before question 21 leads
		// there.
		TestPurezaSexualActivity.respuestas = new int[21];
		PreguntaActivity ultima = question(21);
		ultima.findViewById(R.id.button1).performClick();
		ResultadoActivity resultado = Robolectric.buildActivity(
				ResultadoActivity.class, shadowOf(ultima).getNextStartedActivity()).setup().get();
		// Closing the result leaves question 21 open; answering it again with button4 stores 12
		// and opens the result once more.
		resultado.onBackPressed();
		assertTrue(resultado.isFinishing());
		ultima.findViewById(R.id.button4).performClick();
		assertEquals(12, TestPurezaSexualActivity.respuestas[20]);
		assertEquals(ResultadoActivity.class.getName(),
				shadowOf(ultima).getNextStartedActivity().getComponent().getClassName());
	}
}

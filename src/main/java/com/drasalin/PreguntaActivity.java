/*
 * Shows a single question of a multiple-choice test, chosen by the shared static counter
 * TestPurezaSexualActivity.nPregunta, and records the score of the chosen answer in
 * TestPurezaSexualActivity.respuestas. onCreate binds the views, fills the question and answer
 * texts for the current number, wires the four answer buttons and then sets up the ad area. Each
 * answer writes a score at index nPregunta - 1, advances the counter and starts either a new
 * PreguntaActivity for the next question or ResultadoActivity once the counter passes
 * TOTALPREGUNTAS. Because all progress lives in those static fields, an instance reads them only
 * when it is created, and the back key rolls the counter back before closing so it matches the
 * question shown underneath.
 */
package com.drasalin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;

import java.util.Random;

/**
 * Implements AdWhirlInterface so that this activity can be registered as the ad layout's listener
 * in cargarPublicidad.
 */
public class PreguntaActivity extends Activity implements AdWhirlLayout.AdWhirlInterface{
	
	//Variables
	private Button boton1;
	/**
	 * The answer buttons are positional: boton1 always records 0 and, on every question, each
	 * later button records a higher score than the one before it; cargarTextos hides boton3 and
	 * boton4 on questions with fewer answers.
	 */
	private Button boton2;
	private Button boton3;
	private Button boton4;
	/**
	 * pregunta holds the question text, and preguntaActual holds the progress label built at the
	 * end of cargarTextos.
	 */
	private TextView pregunta;
	private TextView preguntaActual;
	
	//Metodo ejecutado al crear la activity
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
        //Quitar titulo de actividad
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature above must run before setContentView, because Android rejects
		// window features once content has been added.
		setContentView(R.layout.pregunta);
        
		// The view lookups must come first, because every later step dereferences these fields.
		inicializarVariables();
		
		cargarTextos();
		
		cargarEventos();
		
		cargarPublicidad();
		
		// This runs after cargarPublicidad and only sets the background of the same layoutAnuncios
		// container, so the house banner sits beneath the ad views added there.
		cargarHomeAds();
	}
	
	//Inicializar variables necesarias para el test
	private void inicializarVariables() {
		//Botones
		boton1 = (Button) findViewById(R.id.button1);
		boton2 = (Button) findViewById(R.id.button2);
		boton3 = (Button) findViewById(R.id.button3);
		boton4 = (Button) findViewById(R.id.button4);
		pregunta = (TextView) findViewById(R.id.tituloPregunta);
		preguntaActual = (TextView) findViewById(R.id.txPreguntaActual);
	}
	
	/**
	 * Two-answer questions hide boton3 and boton4 with GONE, three-answer questions hide only
	 * boton4, and questions 7, 8 and 21 show all four buttons. The layout is inflated anew for
	 * every instance, so a hidden button never has to be made visible again.
	 */
	private void cargarTextos() {
		//Cargar el texto de las pregunts y de los botones
		switch (TestPurezaSexualActivity.nPregunta) {
		case 1:
			pregunta.setText(R.string.pregunta1);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuestaSi);
			boton3.setVisibility(View.GONE);
			boton4.setVisibility(View.GONE);
			break;
		case 2:
			pregunta.setText(R.string.pregunta2);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuestaSi);
			boton3.setVisibility(View.GONE);
			boton4.setVisibility(View.GONE);
			break;
		case 3:
			pregunta.setText(R.string.pregunta3);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuestaSi);
			boton3.setVisibility(View.GONE);
			boton4.setVisibility(View.GONE);
			break;
		case 4:
			pregunta.setText(R.string.pregunta4);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuestaSi);
			boton3.setVisibility(View.GONE);
			boton4.setVisibility(View.GONE);
			break;
		case 5:
			pregunta.setText(R.string.pregunta5);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuestaSi);
			boton3.setVisibility(View.GONE);
			boton4.setVisibility(View.GONE);
			break;
		case 6:
			pregunta.setText(R.string.pregunta6);
			boton1.setText(R.string.respuestaNo);
			// Question 6 replaces the plain yes with two graded answers, which boton2 and boton3
			// score as 2 and 5.
			boton2.setText(R.string.respuesta6_2);
			boton3.setText(R.string.respuesta6_3);
			boton4.setVisibility(View.GONE);
			break;
		case 7:
			pregunta.setText(R.string.pregunta7);
			boton1.setText(R.string.respuesta7_1);
			boton2.setText(R.string.respuesta7_2);
			boton3.setText(R.string.respuesta7_3);
			boton4.setText(R.string.respuesta7_4);
			break;
		case 8:
			pregunta.setText(R.string.pregunta8);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuesta8_2);
			boton3.setText(R.string.respuesta8_3);
			boton4.setText(R.string.respuesta8_4);
			break;
		case 9:
			pregunta.setText(R.string.pregunta9);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuestaSi);
			boton3.setVisibility(View.GONE);
			boton4.setVisibility(View.GONE);
			break;
		case 10:
			pregunta.setText(R.string.pregunta10);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuestaSi);
			boton3.setVisibility(View.GONE);
			boton4.setVisibility(View.GONE);
			break;
		case 11:
			pregunta.setText(R.string.pregunta11);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuestaSi);
			boton3.setVisibility(View.GONE);
			boton4.setVisibility(View.GONE);
			break;
		case 12:
			pregunta.setText(R.string.pregunta12);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuestaSi);
			boton3.setVisibility(View.GONE);
			boton4.setVisibility(View.GONE);
			break;
		case 13:
			pregunta.setText(R.string.pregunta13);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuestaSi);
			boton3.setVisibility(View.GONE);
			boton4.setVisibility(View.GONE);
			break;
		case 14:
			pregunta.setText(R.string.pregunta14);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuestaSi);
			boton3.setVisibility(View.GONE);
			boton4.setVisibility(View.GONE);
			break;
		case 15:
			pregunta.setText(R.string.pregunta15);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuesta15_2);
			boton3.setText(R.string.respuesta15_3);
			boton4.setVisibility(View.GONE);
			break;
		case 16:
			pregunta.setText(R.string.pregunta16);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuesta16_2); //SEGUN UD. NO LO SE
			boton3.setText(R.string.respuesta16_3);
			boton4.setVisibility(View.GONE);
			break;
		case 17:
			pregunta.setText(R.string.pregunta17);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuesta17_2);
			boton3.setText(R.string.respuesta17_3);
			boton4.setVisibility(View.GONE);
			break;
		case 18:
			pregunta.setText(R.string.pregunta18);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuestaSi);
			boton3.setVisibility(View.GONE);
			boton4.setVisibility(View.GONE);
			break;
		case 19:
			pregunta.setText(R.string.pregunta19);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuestaSi);
			boton3.setVisibility(View.GONE);
			boton4.setVisibility(View.GONE);
			break;
		case 20:
			pregunta.setText(R.string.pregunta20);
			boton1.setText(R.string.respuestaNo);
			boton2.setText(R.string.respuestaSi);
			boton3.setVisibility(View.GONE);
			boton4.setVisibility(View.GONE);
			break;
		case 21:
			pregunta.setText(R.string.pregunta21);
			boton1.setText(R.string.respuesta21_1);
			boton2.setText(R.string.respuesta21_2);
			boton3.setText(R.string.respuesta21_3);
			boton4.setText(R.string.respuesta21_4);
			break;
		// An unmatched number sets no texts, so the question view and the buttons keep their
		// layout defaults, but the progress label below is still written.
		default:
			break;
		}
		//Mostrar el numero de pregunta
		StringBuilder texto = new StringBuilder(getResources().getText(R.string.pregunta));
	    // Example: with nPregunta at 5, the label is the pregunta string, then 5, then the de
	    // string, joined with no added spacing.
	    texto.append(TestPurezaSexualActivity.nPregunta);
	    texto.append(getResources().getText(R.string.de));
		preguntaActual.setText(texto.toString());
	}

	/**
	 * Every listener keeps the same order: store the score, when a branch matches, at the
	 * zero-based index nPregunta - 1, then increment, then compare against TOTALPREGUNTAS. Storing
	 * after the increment would shift each answer into the next slot.
	 */
	private void cargarEventos() {
		//Evento boton 1
		boton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				TestPurezaSexualActivity.respuestas[TestPurezaSexualActivity.nPregunta - 1] = 0;
				TestPurezaSexualActivity.nPregunta++;
				if (TestPurezaSexualActivity.nPregunta > TestPurezaSexualActivity.TOTALPREGUNTAS) {
					// Once the counter passes TOTALPREGUNTAS, the results screen opens instead.
					// This activity is not finished here, so it stays on the back stack.
					Intent myIntent2 = new Intent(PreguntaActivity.this, ResultadoActivity.class);
					startActivity(myIntent2);
				} else {
					// Otherwise a new instance of this activity starts, and its onCreate reads the
					// incremented counter to show the next question.
					Intent myIntent2 = new Intent(PreguntaActivity.this, PreguntaActivity.class);
					startActivity(myIntent2);
				}
			}
	    });
		//Evento boton 2
		boton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// boton2 scores 1 for questions 1 and 8; 2 for 2, 3, 6, 7, 15 and 17; 3 for 21; 5
				// for 4, 9, 10, 11 and 20; 6 for 12; and 10 for 5, 13, 14, 16, 18 and 19. These
				// lists name each question from 1 to 21 exactly once, and any other number leaves
				// the slot unchanged.
				if (TestPurezaSexualActivity.nPregunta == 1
						|| TestPurezaSexualActivity.nPregunta == 8) {
					TestPurezaSexualActivity.respuestas[TestPurezaSexualActivity.nPregunta - 1] = 1;
				} else if (TestPurezaSexualActivity.nPregunta == 2
						|| TestPurezaSexualActivity.nPregunta == 3
						|| TestPurezaSexualActivity.nPregunta == 6
						|| TestPurezaSexualActivity.nPregunta == 7
						|| TestPurezaSexualActivity.nPregunta == 15
						|| TestPurezaSexualActivity.nPregunta == 17) {
					TestPurezaSexualActivity.respuestas[TestPurezaSexualActivity.nPregunta - 1] = 2;
				} else if (TestPurezaSexualActivity.nPregunta == 21) {
					TestPurezaSexualActivity.respuestas[TestPurezaSexualActivity.nPregunta - 1] = 3;
				} else if (TestPurezaSexualActivity.nPregunta == 4
						|| TestPurezaSexualActivity.nPregunta == 9
						|| TestPurezaSexualActivity.nPregunta == 10
						|| TestPurezaSexualActivity.nPregunta == 11
						|| TestPurezaSexualActivity.nPregunta == 20) {
					TestPurezaSexualActivity.respuestas[TestPurezaSexualActivity.nPregunta - 1] = 5;
				} else if (TestPurezaSexualActivity.nPregunta == 5
						|| TestPurezaSexualActivity.nPregunta == 13
						|| TestPurezaSexualActivity.nPregunta == 14
						|| TestPurezaSexualActivity.nPregunta == 16
						|| TestPurezaSexualActivity.nPregunta == 18
						|| TestPurezaSexualActivity.nPregunta == 19) {
					TestPurezaSexualActivity.respuestas[TestPurezaSexualActivity.nPregunta - 1] = 10;
				} else if (TestPurezaSexualActivity.nPregunta == 12) {
					TestPurezaSexualActivity.respuestas[TestPurezaSexualActivity.nPregunta - 1] = 6;
				}
				TestPurezaSexualActivity.nPregunta++;
				if (TestPurezaSexualActivity.nPregunta > TestPurezaSexualActivity.TOTALPREGUNTAS) {
					Intent myIntent2 = new Intent(PreguntaActivity.this, ResultadoActivity.class);
					startActivity(myIntent2);
				} else {
					Intent myIntent2 = new Intent(PreguntaActivity.this, PreguntaActivity.class);
					startActivity(myIntent2);
				}
			}
	    });
		//Evento boton 3
		boton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// boton3 is visible only on questions 6, 7, 8, 15, 16, 17 and 21, and each of them
				// has a branch here. Example: on question 16 a tap stores 15 at respuestas[15] and
				// then moves on to question 17.
				if (TestPurezaSexualActivity.nPregunta == 6
						|| TestPurezaSexualActivity.nPregunta == 8
						|| TestPurezaSexualActivity.nPregunta == 15
						|| TestPurezaSexualActivity.nPregunta == 17) {
					TestPurezaSexualActivity.respuestas[TestPurezaSexualActivity.nPregunta - 1] = 5;
				} else if (TestPurezaSexualActivity.nPregunta == 7
						|| TestPurezaSexualActivity.nPregunta == 21) {
					TestPurezaSexualActivity.respuestas[TestPurezaSexualActivity.nPregunta - 1] = 6;
				} else if (TestPurezaSexualActivity.nPregunta == 16) {
					TestPurezaSexualActivity.respuestas[TestPurezaSexualActivity.nPregunta - 1] = 15;
				}
				TestPurezaSexualActivity.nPregunta++;
				if (TestPurezaSexualActivity.nPregunta > TestPurezaSexualActivity.TOTALPREGUNTAS) {
					Intent myIntent2 = new Intent(PreguntaActivity.this, ResultadoActivity.class);
					startActivity(myIntent2);
				} else {
					Intent myIntent2 = new Intent(PreguntaActivity.this, PreguntaActivity.class);
					startActivity(myIntent2);
				}
			}
	    });
		//Evento boton 4
		boton4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// boton4 is shown only on questions 7, 8 and 21, and it scores 12 on each of them.
				TestPurezaSexualActivity.respuestas[TestPurezaSexualActivity.nPregunta - 1] = 12;
				TestPurezaSexualActivity.nPregunta++;
				if (TestPurezaSexualActivity.nPregunta > TestPurezaSexualActivity.TOTALPREGUNTAS) {
					Intent myIntent2 = new Intent(PreguntaActivity.this, ResultadoActivity.class);
					startActivity(myIntent2);
				} else {
					Intent myIntent2 = new Intent(PreguntaActivity.this, PreguntaActivity.class);
					startActivity(myIntent2);
				}
			}
	    });
	}
	
	//Metodo ejecutado al presionar el boton atras	
	public void onBackPressed(){
		// The guard keeps the counter at 1 or above. Going back from question 4 sets it to 3, and
		// finish reveals the earlier instance that already shows question 3, whose slot is
		// overwritten when that question is answered again.
		if(TestPurezaSexualActivity.nPregunta > 1){
			TestPurezaSexualActivity.nPregunta--;
		}
		finish();
	}
	
	//Metodo para cargar la publicidad en la parte inferior
	private void cargarPublicidad() {
        /* The Ad Whirl configuration expiry timeout. Must be set before
         * the Ad Whirl view is instantiated. */
        AdWhirlManager.setConfigExpireTimeout(1000 * 60 * 5);

        // Create an Ad Whirl layout.
        AdWhirlLayout adWhirlLayout = new AdWhirlLayout(this, (String) getResources().getText(R.string.ads_key));
        
        // Ad size before density scaling.
        int width = 480, height = 75;

        // Ad size adjusted for multiplied densities.
        width = (int) (width * this.getResources().getDisplayMetrics().density);
        // The expiry timeout set above is 1000 * 60 * 5 = 300000 ms. Both sizes are scaled by
        // screen density and truncated: at density 1.5 the caps become 720 by 112 pixels, because
        // 75 × 1.5 = 112.5 is cut to 112.
        height = (int) (height * this.getResources().getDisplayMetrics().density);

        // Layout parameters for the Ad Whirl view.
        TextView tv = new TextView(this);
        RelativeLayout.LayoutParams adWhirlLayoutParams;
        // One parameters object, wrap-content on both axes plus horizontal centering, is shared by
        // the ad layout and by the empty TextView added after it.
        adWhirlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        //Programatically set Ad Whirl listener -- this activity.
        adWhirlLayout.setAdWhirlInterface(this);

        // Configure additional parameters for the Ad Whirl view (optional).
        adWhirlLayout.setMaxWidth(width);
        adWhirlLayout.setMaxHeight(height);
        adWhirlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv.setText("");
        // Set up the layout where we will inject the Ad Whirl view.
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.layoutAnuncios);
        // This is the same layoutAnuncios container that cargarHomeAds paints with a fallback
        // banner.
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Inject the Ad Whirl view into our layout.
        mainLayout.addView(adWhirlLayout, adWhirlLayoutParams);
        mainLayout.addView(tv, adWhirlLayoutParams);
        // invalidate asks for a redraw after the two views are added at runtime.
        mainLayout.invalidate();

	}
	
	/**
	 * Empty callback required by AdWhirlInterface; no generic ad event is acted on here.
	 */
	@Override
	public void adWhirlGeneric() {
	}
	
	private void cargarHomeAds(){
		// getActiveNetworkInfo returns null when no network is active, and that is the only case
		// that sets a house banner. With any active network, the container keeps its background.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.layoutAnuncios);
		
		//Sin conexion de red carga home ads
		if(net == null){
			Random rand = new Random();
			//Escoge un banner random
			int numero = rand.nextInt(4);
			
			// nextInt(4) returns 0 to 3 with equal chance, and each value maps to one drawable;
			// the default branch repeats the drawable of case 3.
			switch(numero) {
			case 0:
				mainLayout.setBackgroundResource(R.drawable.zumacayaapps);
				break;
			case 1:
				mainLayout.setBackgroundResource(R.drawable.ambiciosoconformista);
				break;
			case 2:
				mainLayout.setBackgroundResource(R.drawable.suscripcion);
				break;
			case 3:
				mainLayout.setBackgroundResource(R.drawable.testpersonalidadaob);
				break;
			default:
				mainLayout.setBackgroundResource(R.drawable.testpersonalidadaob);
				break;
			}
		}
		
	}
	
}

/*
 * Shows the result of the 21-question test. It adds up the static answer array held by
 * TestPurezaSexualActivity, turns the total into a score, and picks the title, body text and share
 * message that match it. onCreate must look up the views before cargarTextos fills them, and the
 * ad container must be filled by cargarPublicidad before cargarHomeAds sets its background. The
 * share button sends the chosen message through an app chooser, and the finish button returns to
 * the existing start screen with its question counter reset. An analytics session opened in
 * iniciarVariables is flushed and stopped in onDestroy.
 */
package com.drasalin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.Random;

public class ResultadoActivity extends Activity implements AdWhirlLayout.AdWhirlInterface{
	/**
	 * Static, so it outlives this instance; onDestroy uses it to flush and stop the session that
	 * iniciarVariables starts.
	 */
	static GoogleAnalyticsTracker tracker;
	private Button botonFinalizar;
	private Button botonSocial;
	private TextView resultado;
	private TextView porcentaje;
	private TextView titulo;
	/**
	 * Set by cargarTextos and read by the share button's listener, which cargarEventos attaches
	 * afterwards.
	 */
	private String social;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.resultado);
		// Order matters: cargarTextos writes into the views found here, and cargarHomeAds only
		// changes the background of the container that cargarPublicidad has already filled.
		iniciarVariables();
		cargarTextos();
		cargarEventos();
		cargarPublicidad();
		cargarHomeAds();
	}

	private void iniciarVariables() {

		titulo=(TextView) findViewById(R.id.txTitulo);
		porcentaje=(TextView)findViewById(R.id.textView1);
		resultado=(TextView)findViewById(R.id.textView2);
		botonFinalizar=(Button)findViewById(R.id.button2);
		botonSocial=(Button)findViewById(R.id.button1);
		// Lets the long result text scroll inside its TextView instead of being cut off.
		resultado.setMovementMethod(new ScrollingMovementMethod());
		tracker = GoogleAnalyticsTracker.getInstance();
		// The 10 is the automatic dispatch interval, in seconds, for queued tracking events.
		tracker.startNewSession( (String) getResources().getText(R.string.ga_api_key), 10,this);

	}
	private void cargarTextos() 
	{
		// A score of 70 fails the first two tests and lands in the third branch (60 to 74). A
		// score of 59 lands in the fourth, which in effect covers 40 to 59 because 60 to 74 were
		// taken earlier. Every int falls into exactly one branch, so social is always set.
		int cont=this.calcularResultado();
		if (cont>=90)
		{
			titulo.setText(R.string.resultado1);
			resultado.setText(R.string.resultado1texto);
			social=(String) getResources().getText(R.string.sresultado1);
		}
		else if (cont<90 && cont>=75)
		{
			titulo.setText(R.string.resultado2);
			resultado.setText(R.string.resultado2texto);
			social=(String) getResources().getText(R.string.sresultado2);
		}
		else if (cont<75 && cont>=60)
		{
			titulo.setText(R.string.resultado3);
			resultado.setText(R.string.resultado3texto);
			social=(String) getResources().getText(R.string.sresultado3);
		}
		else if (cont<70 && cont>=40)
		{
			titulo.setText(R.string.resultado4);
			resultado.setText(R.string.resultado4texto);
			social=(String) getResources().getText(R.string.sresultado4);
		}
		else if (cont<40 && cont>=20)
		{
			titulo.setText(R.string.resultado5);
			resultado.setText(R.string.resultado5texto);
			social=(String) getResources().getText(R.string.sresultado5);
		}
		else if (cont<20 && cont>=0)
		{
			titulo.setText(R.string.resultado6);
			resultado.setText(R.string.resultado6texto);
			social=(String) getResources().getText(R.string.sresultado6);
		}
		else if(cont<0)
		{
			titulo.setText(R.string.resultado7);
			resultado.setText(R.string.resultado7texto);
			social=(String) getResources().getText(R.string.sresultado7);
		}
		// The label text is followed directly by the raw score with no separator added, so any
		// spacing must come from the string resource.
		StringBuilder sb=new StringBuilder();
		sb.append(getResources().getText(R.string.porcentaje));
		sb.append(cont);
		porcentaje.setText(sb);
	}

	/**
	 * The sum of all answer values is subtracted from 100, so answers summing to 30 give 70, and
	 * sums above 100 give a negative score, which cargarTextos sends to its last branch. The
	 * static array is read directly, so TestPurezaSexualActivity must already have created it.
	 */
	private int calcularResultado( )
	{
		int suma=0;
		for(int i=0;i<TestPurezaSexualActivity.TOTALPREGUNTAS;i++)
		{
			suma=suma+TestPurezaSexualActivity.respuestas[i];
		}
		return 100-suma;
	}
	
	private void cargarEventos() 
	{
		botonSocial.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				tracker.trackEvent(
						"Botones",  // Category
						"Social",  // Action
						"CompartirResultado",  // Label
						8);           // Value

				// ACTION_SEND with text/plain hands the share message to whichever app the user
				// picks in the chooser.
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, social);
				startActivity(Intent.createChooser(intent, (String) getResources().getText(R.string.intentSocialTitulo)));
			}
		});

		botonFinalizar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ResultadoActivity.this, TestPurezaSexualActivity.class);
				// CLEAR_TOP finishes every activity above the existing start screen, and
				// SINGLE_TOP keeps that instance instead of recreating it. Its onCreate therefore
				// does not run again, so the question counter has to be reset here.
				i.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				TestPurezaSexualActivity.nPregunta=1;
				ResultadoActivity.this.startActivity(i);
			}
		});

	}
	private void cargarPublicidad() {
		// 1000*60*5 ms is five minutes before the fetched ad configuration expires.
		AdWhirlManager.setConfigExpireTimeout(1000 * 60 * 5);
		// Create an ad whirl layout
		AdWhirlLayout adWhirlLayout = new AdWhirlLayout(this, (String) getResources().getText(R.string.ads_key));
		TextView adWhirlSpace = new TextView(this);
		RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
		);

		// Scale the ad banner based on the screen density
		int diWidth = 480;
		int diHeight = 75;
		// A density of 1.5 caps the banner at 720x112 pixels, while 2.0 gives 960x150.
		final float scale = getResources().getDisplayMetrics().density;
		// The casts truncate: a density of 1.33 gives 638x99 pixels.
		diWidth = (int) (diWidth * scale);
		diHeight = (int) (diHeight * scale);

		adWhirlLayout.setAdWhirlInterface(this);
		adWhirlLayout.setMaxWidth(diWidth);    
		adWhirlLayout.setMaxHeight(diHeight);
		adWhirlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// Add the AdView to your view hierarchy
		adWhirlSpace.setText("");
		LinearLayout layoutAnuncios=(LinearLayout)findViewById(R.id.layoutAnuncios);
		layoutAnuncios.setGravity(Gravity.CENTER_HORIZONTAL);
		layoutAnuncios.addView(adWhirlLayout, adWhirlLayoutParams);
		// An empty TextView is placed after the ad using the same layout params object.
		layoutAnuncios.addView(adWhirlSpace, adWhirlLayoutParams);
		layoutAnuncios.invalidate();

	}
	/**
	 * When there is no active network, getActiveNetworkInfo returns null and the ad container gets
	 * one of four bundled images as its background; when a network is available, the container is
	 * left as cargarPublicidad set it up.
	 */
	private void cargarHomeAds (){
		ConnectivityManager cm =
			(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		 LinearLayout layoutAnuncios=(LinearLayout)findViewById(R.id.layoutAnuncios);
		 if (activeNetwork == null)
		 {
			 Random rand=new Random();
			 // nextInt(4) returns 0 to 3 with equal chance, so one of the four images is picked
			 // each time the screen is created.
			 int numero=rand.nextInt(4);
			 switch(numero)
			 {
			 
			 case 0:layoutAnuncios.setBackgroundResource(R.drawable.zumacayaapps);break;
			 case 1:layoutAnuncios.setBackgroundResource(R.drawable.ambiciosoconformista);break;
			 case 2:layoutAnuncios.setBackgroundResource(R.drawable.suscripcion);break;
			 case 3:layoutAnuncios.setBackgroundResource(R.drawable.testpersonalidadaob);break;
			 default: layoutAnuncios.setBackgroundResource(R.drawable.testpersonalidadaob);break;
			 }
		 }
	}
	public void onBackPressed()
	{
		// Question 21's screen is under this one: the counter steps back from 22 to match it.
		TestPurezaSexualActivity.nPregunta--;
		// finish() closes this screen and reveals the one below; super.onBackPressed is not
		// called, so this replaces the default handling.
		finish();
	}
	/**
	 * dispatch runs first so that events still queued are sent before the session is stopped.
	 */
	protected void onDestroy()
	{
		tracker.dispatch();
		super.onDestroy();
		// Stop the tracker when it is no longer needed.
		tracker.stopSession();
	}

	/**
	 * Required by AdWhirlInterface; it does nothing when invoked.
	 */
	@Override
	public void adWhirlGeneric() {
		
	}

}

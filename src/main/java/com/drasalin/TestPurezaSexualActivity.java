/*
 * Acts as the start screen and owns the test's shared state: the question count, the question
 * counter and the answer array are static, so ResultadoActivity reads and changes them directly.
 * Each onCreate resets the counter to 1, allocates a fresh answer array, starts an analytics
 * session and connects the start, newsletter, social and info buttons to activities or web links.
 * It then sets up the ad banner. The options menu opens the info screen or finishes this one, and
 * onDestroy flushes and stops the analytics session.
 */
package com.drasalin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

public class TestPurezaSexualActivity extends Activity implements AdWhirlLayout.AdWhirlInterface{

	/**
	 * Sizes the answer array and bounds ResultadoActivity's summing loop; because the score is 100
	 * minus the sum, changing it changes the score range.
	 */
	protected final static int TOTALPREGUNTAS=21;
	private Button botonEmpezar;
	private Button botonBoletin;
	private Button botonTwitter;
	private Button botonFacebook;
	private Button botonInfo;
	/**
	 * Set to 1 by inicializarVariables and by ResultadoActivity's finish button, and decremented
	 * by ResultadoActivity's back handler.
	 */
	protected static int nPregunta;
	protected static int[] respuestas;
	static GoogleAnalyticsTracker tracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.main);
		// Must run before the listeners below, which are attached to the buttons it looks up.
		inicializarVariables(); 
		
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.startNewSession( (String) getResources().getText(R.string.ga_api_key), 10,this);

		botonEmpezar.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent i = new Intent(TestPurezaSexualActivity.this, PreguntaActivity.class);
				TestPurezaSexualActivity.this.startActivity(i);
			}
		}
		);

		botonBoletin.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Marks the newsletter button red once tapped; limpiarInterfaz turns it black
				// again on the next onResume.
				botonBoletin.setTextColor(Color.RED);
				tracker.trackEvent(
						"Botones",  // Category
						"Ejemplo",  // Action
						"BoletinMain",  // Label
						2);           // Value
				// ACTION_VIEW with a web URI opens the page in whichever app handles links.
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://ejemplo.example/lists/?p=subscribe"));
				startActivity(intent);
			}
		}
		);

		botonTwitter.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				tracker.trackEvent(
						"Botones",  // Category
						"Social",  // Action
						"TwitterMain",  // Label
						1);           // Value
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://twitter.com/EjemploStudio"));
				startActivity(intent);
			}
		}
		);

		botonFacebook.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				tracker.trackEvent(
						"Botones",  // Category
						"Social",  // Action
						"FacebookMain",  // Label
						9);           // Value
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.facebook.com/pages/Ejemplo-Studio/100000000000000"));
				startActivity(intent);
			}
		}
		);
		botonInfo.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent i = new Intent(TestPurezaSexualActivity.this, InformacionActivity.class);
				TestPurezaSexualActivity.this.startActivity(i);

			}
		}
		);
		// cargarHomeAds runs second because it only changes the background of the container that
		// cargarPublicidad fills.
		cargarPublicidad();
		cargarHomeAds();

	}

	private void inicializarVariables()
	{
		nPregunta=1;
		// A new int array starts at all zeros, so a fresh run begins with no answers counted.
		respuestas=new int [TOTALPREGUNTAS];
		botonEmpezar=(Button)findViewById(R.id.botonEmpezar);
		botonBoletin=(Button)findViewById(R.id.botonBoletin);
		botonFacebook=(Button)findViewById(R.id.botonFacebook);
		botonTwitter=(Button)findViewById(R.id.botonTwitter);
		botonInfo=(Button)findViewById(R.id.button2);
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
		// A density of 0.75 caps the banner at 360x56 pixels, 1.5 at 720x112 and 2.0 at 960x150.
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
		layoutAnuncios.addView(adWhirlSpace, adWhirlLayoutParams);
		layoutAnuncios.invalidate();

	}

	/**
	 * With no active network the container gets one of four bundled images as its background;
	 * otherwise it is left unchanged.
	 */
	private void cargarHomeAds (){
		ConnectivityManager cm =
			(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		 LinearLayout layoutAnuncios=(LinearLayout)findViewById(R.id.layoutAnuncios);
		 if (activeNetwork == null)
		 {
			 Random rand=new Random();
			 // nextInt(4) returns 0 to 3 with equal chance.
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
	
	private void limpiarInterfaz() {
		botonBoletin.setTextColor(Color.BLACK);
	}
	
	/**
	 * Resets the newsletter button colour before the default resume handling, so on returning from
	 * the browser it shows black again.
	 */
	public void onResume()
	{
		limpiarInterfaz();
		super.onResume();
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_info, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res=true;
		switch (item.getItemId())
		{
		case R.id.boton_info: Intent i = new Intent(this, InformacionActivity.class);
		this.startActivity(i); break;
		case R.id.boton_salir:this.finish();break;
		// Unknown items return false so the framework's default handling can run.
		default: res=false; break;
		}
		return res;
	}

	protected void onDestroy()
	{
		// dispatch runs first so that queued events are sent before the session is stopped.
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

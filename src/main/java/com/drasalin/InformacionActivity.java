package com.drasalin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class InformacionActivity extends Activity {
	
	ImageButton botonFacebook;
	ImageButton botonTwitter;
	ImageButton botonBoletin;
	ImageButton botonPagina;
	
	TextView textoBoletin;
	TextView textoPagina;
	
	GoogleAnalyticsTracker tracker;
	
	public void onCreate(Bundle icicle) {
	        super.onCreate(icicle);
	        //Quitar titulo de actividad
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.info);
	        
	        //Inicializar variables
	        botonFacebook = (ImageButton) findViewById(R.id.imageButton1);
	        botonTwitter = (ImageButton) findViewById(R.id.imageButton2);
	        botonBoletin = (ImageButton) findViewById(R.id.imageButton3);
	        botonPagina = (ImageButton) findViewById(R.id.imageButton4);
	        textoBoletin = (TextView) findViewById(R.id.textView7);
	        textoPagina = (TextView) findViewById(R.id.textView8);
	        
	        // Initialize the tracker
	        tracker = GoogleAnalyticsTracker.getInstance();
	        // The 10 is the tracker's dispatch period in seconds, so queued events are sent in
	        // batches about every ten seconds while the session is open.
	        tracker.startNewSession((String) getResources().getText(R.string.ga_api_key),10,this);
	        
	        //Cargar eventos
	        botonFacebook.setOnClickListener(new View.OnClickListener() {
	        	public void onClick(View view) {
	        		//Trackear clic al boton
	        		tracker.trackEvent("Botones", "Social", "FacebookInfo", 4);
	        		//Ir a pagina de facebook
	        		Intent myIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/pages/Ejemplo-Apps/000000000000000"));
	        		startActivity(myIntent2);
	        	}
	        });
	        
	        botonTwitter.setOnClickListener(new View.OnClickListener() {
	        	public void onClick(View view) {
	        		//Trackear clic al boton
	        		tracker.trackEvent("Botones", "Social", "TwitterInfo", 5);
	        		//Ir a pagina de twitter
	        		Intent myIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/EjemploApps"));
	        		startActivity(myIntent2);
	        	}
	        });
	        
	        botonBoletin.setOnClickListener(new View.OnClickListener() {
	        	public void onClick(View view) {
	        		//Cambiar color de texto
	        		textoBoletin.setTextColor(Color.RED);
	        		//Trackear clic al boton
	        		tracker.trackEvent("Botones", "Ejemplo", "BoletinInfo", 6);
	        		//Ir a suscripcion al boletin
	        		Intent myIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ejemplo.example/apps/lists/?p=subscribe"));
	        		startActivity(myIntent2);
	        	}
	        });
	        
	        botonPagina.setOnClickListener(new View.OnClickListener() {
	        	public void onClick(View view) {
	        		//Cambiar color de texto
	        		textoPagina.setTextColor(Color.RED);
	        		//Trackear clic al boton
	        		tracker.trackEvent("Botones", "Ejemplo", "PaginaWeb", 7);
	        		//Ir a pagina web
	        		Intent myIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ejemplo.example/apps"));
	        		startActivity(myIntent2);
	        	}
	        });
	    }
	
	@Override
	public void onResume() {
		//Volver a dejar blancos los textos cuando vuelve a esta activity
		textoBoletin.setTextColor(Color.WHITE);
		textoPagina.setTextColor(Color.WHITE);

		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		//Antes de destruir la activity pide al tracker enviar la informacion
		tracker.dispatch();
		super.onDestroy();
        tracker.stopSession();
		
	}

}

/*
 * Shows the splash layout for about two seconds, then closes itself and opens
 * TestPurezaSexualActivity. A background thread does the waiting, and its finally block launches
 * the next screen whether the wait ends normally or is interrupted.
 */
package com.drasalin;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

public class SplashActivity extends TrackedActivity {
	static ProgressBar barraProgreso;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
        setContentView(R.layout.splash);
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                        // Twenty sleeps of 100 ms add up to the 2000 ms wait.
                        while ( waited < 2000) {                             
                                sleep(100);
                                waited += 100;
                        }
                } catch (InterruptedException e) {
                              // the finally block opens the main screen either way
                        } finally {
                              SplashActivity.this.finish();
                           Intent i = new Intent(SplashActivity.this, 
					      							TestPurezaSexualActivity.class);
					SplashActivity.this.startActivity(i);    
                        }
                }
        };
        splashThread.start(); 
    }
}

/*
 * Shows the splash layout, then posts a task that opens StarActivity and finishes this activity,
 * so Back does not return to the splash.
 */
package com.midetix.adharcardloan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.midetix.adharcardloan.R;

public class Splash extends Activity {


	// Splash screen timer
	private final int SPLASH_DISPLAY_LENGTH = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slapsh);

		/* New Handler to start the StarActivity
		 * and close this Splash-Screen after the splash timer.*/
		new Handler().postDelayed(new Runnable(){
			// SPLASH_DISPLAY_LENGTH is 0, so this runs on the next pass of the main loop after
			// onCreate returns, once the layout has been set.
			@Override
			public void run() {
				/* Create an Intent that will start the StarActivity. */
				Intent mainIntent = new Intent(Splash.this,StarActivity.class);
				Splash.this.startActivity(mainIntent);
				Splash.this.finish();
			}
		}, SPLASH_DISPLAY_LENGTH);
	}

}

/*
 * Shows the splash layout for about two seconds, then closes itself and opens the file list.
 */
package com.ixromex.howtolose.weightquick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		Thread splashThread = new Thread() {
			@Override
			public void run() {
				int time = 0;
				try {

					// Twenty sleeps of 100 ms bring time to 2000 ms, about two seconds in all.
					while (time < 2000) {
						sleep(100);
						time = time + 100;
					}

				} catch (InterruptedException e) {

				} finally {
					// Because this runs in finally, the list opens even if the sleep is
					// interrupted.
					finish();
					Intent i = new Intent(
							getApplicationContext(),
							List_Activity.class);
					startActivity(i);
				}
			}

		};

		splashThread.start();

	}
}

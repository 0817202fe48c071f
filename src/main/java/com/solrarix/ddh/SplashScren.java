/*
 * Shows a splash layout, starts ServiceAppRunning and, after three seconds, opens the next screen
 * based on the shared "prefs" file. It opens login when login_sts is absent, the form tabs when
 * login_sts exists but form_fil_sts does not, and home when both exist.
 */
package com.solrarix.ddh;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

public class SplashScren extends AppCompatActivity {
	SharedPreferences prefs;
	Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_scren);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setVisibility(View.GONE);
		handler = new Handler();
		prefs = getSharedPreferences("prefs", MODE_PRIVATE);

		Intent intent_service = new Intent(SplashScren.this, ServiceAppRunning.class);
		startService(intent_service);
		// After the splash delay, route to home, form or login depending on the saved state
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				// Only the presence of these keys is checked, so any stored value counts as set.
				if (prefs.contains("login_sts")) {
					if(prefs.contains("form_fil_sts")) {
						Intent i = new Intent(SplashScren.this, HomeActivity.class);
						startActivity(i);
						// Each branch finishes the splash, so pressing back on the next screen
						// does not return here.
						finish();
					}
					else {
						Intent i = new Intent(SplashScren.this, Form_Tab_Holder.class);
						startActivity(i);
						finish();
					}
				} else {
					Intent i = new Intent(SplashScren.this, LoginActivity.class);
					startActivity(i);
					finish();
				}

			}
		}, 3000L);


	}

	@Override
	protected void onDestroy() {
		// A splash destroyed early, e.g. by rotation, routes nowhere; its new instance routes once.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed during the delay so the user cannot leave before routing happens.
		// Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			return true;
		}


		return super.onKeyDown(keyCode, event);
	}
}

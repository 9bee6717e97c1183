/*
 * Shows the logo drawable as a splash and starts HearthStone after one second from a timer thread.
 * It finishes itself once paused, so it does not stay on the back stack.
 */
package com.renleren.game.lushi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.renleren.game.lushi.uc.R;

import java.util.Timer;
import java.util.TimerTask;

public class LogoFlash extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView splash = new ImageView(this);
		splash.setBackgroundResource(R.drawable.logo);
		setContentView(splash);
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The task runs only once, and cancelling the timer ends its thread.
				timer.cancel();
				Intent in = new Intent(LogoFlash.this, HearthStone.class);
				startActivity(in);
			}
		}, 1000);
	}
	@Override
	public void onPause() {
		super.onPause();
		finish();
	}
}

/*
 * Starts the activity that the package's launch intent names and checks that it shows the logo.
 * Once that activity's timer fires, it must start HearthStone, and the test then builds
 * HearthStone from the same intent. System.out is captured while HearthStone is built, so the test
 * can look for the SDK init message and still print that output to the console. The last checks
 * tie the game to two static fields that other code reads: HearthStone.instance and
 * AppContext.context.
 */
package com.renleren.game.lushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renleren.game.lushi.uc.R;
import com.renleren.game.lushi.utils.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the launcher does: LogoFlash, then the HearthStone that it starts. The README's
 * start command runs this test with the Android log on the console.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashStartsTheGameWhichInitialisesTheSdk() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.renleren.game.lushi.uc");
		ActivityController<? extends Activity> splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).create();
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		splash.start().postCreate(null).resume().visible();
		ViewGroup content = splash.get().findViewById(android.R.id.content);
		// The first view in the content frame must have a background made from R.drawable.logo.
		assertEquals(R.drawable.logo, shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());

		// LogoFlash's Timer runs on a thread of its own, in real time.
		Intent next = null;
		// Polls 50 times at 100 ms, which gives the timer about five seconds. If it never fires,
		// next stays null and the test fails on next.getComponent().
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash.get()).getNextStartedActivity();
		}
		assertEquals(HearthStone.class.getName(), next.getComponent().getClassName());
		splash.pause();
		// Once paused, the splash must already be finishing.
		assertTrue(splash.get().isFinishing());

		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The finally block restores the console even if setup throws. The print after it replays
		// the captured text so it still appears on the console.
		System.setOut(new PrintStream(out, true));
		HearthStone game;
		try {
			game = Robolectric.buildActivity(HearthStone.class, next).setup().get();
		} finally {
			System.setOut(console);
		}
		System.out.print(out);
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertSame(game, HearthStone.instance);
		assertSame(game, AppContext.context);
		assertTrue(out.toString().contains("msg:init done, log level DEBUG, debug false, cpId=0 gameId=0 serverId=3071"));
	}
}

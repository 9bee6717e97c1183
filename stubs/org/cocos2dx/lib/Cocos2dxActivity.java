/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt). It has no GL view and
 * no GL thread, so runOnGLThread runs the task at once, on the calling thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	public void runOnGLThread(Runnable runnable) {
		// The engine's own Cocos2dxActivity queues the runnable for its GL render thread instead.
		runnable.run();
	}
}

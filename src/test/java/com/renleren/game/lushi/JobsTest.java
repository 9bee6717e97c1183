package com.renleren.game.lushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.uc.gamesdk.UCGameSDK;

import com.renleren.game.lushi.utils.SDK;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** The jobs that the native game calls, each on a HearthStone that Robolectric has created. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	private HearthStone game;

	@Before
	public void startGame() {
		// setup() takes the activity through create, start, postCreate, resume and visible, so
		// HearthStone.onCreate has already run when a test begins.
		game = Robolectric.buildActivity(HearthStone.class).setup().get();
	}

	/**
	 * Returns the first child of the content frame, where createFloatButton adds its button
	 * through addContentView. It returns null once destoryFloatButton has removed that button, and
	 * it relies on nothing else being added to the frame.
	 */
	private View floatButton() {
		ViewGroup content = game.findViewById(android.R.id.content);
		return content.getChildCount() == 0 ? null : content.getChildAt(0);
	}

	/**
	 * Returns the first message logged under tag that begins with start, or null. The tests only
	 * check for non-null, so a matching line anywhere in the test's log passes, whatever was
	 * logged before it.
	 */
	private static String logged(String tag, String start) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(start)) {
				return item.msg;
			}
		}
		return null;
	}

	@Test
	public void deviceReportListsEveryFieldAndSdCardOnlyWhenMounted() throws Exception {
		// The report must start with this device id, right after "msi=".
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860001");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("12:34:56:78:9a:bc");
		shadowOf((WifiManager) game.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// The report's netWork field is expected to read WIFI, so the field behind getTypeName is
		// set directly on the instance.
		ReflectionHelpers.setField(network, "mTypeName", "WIFI");
		shadowOf(cm).setActiveNetworkInfo(network);
		// The expected memory comes from the host machine's own /proc/meminfo, so the test needs a
		// host that has that file. Stripping every non-digit turns "MemTotal:  16318480 kB" into
		// 16318480, and integer division by 1024 then expects memory=15936.
		long memoryKb = 0;
		for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
			if (line.startsWith("MemTotal:")) {
				memoryKb = Long.parseLong(line.replaceAll("\\D", ""));
			}
		}
		String msi = HearthStone.get_msi();
		// Fields are joined by @@ and end with one trailing @@. Only netWorkName may be empty, and
		// display is two numbers joined by x.
		assertTrue(msi, msi.matches("msi=860001@@display=\\d+x\\d+@@version=[^@]+@@device=[^@]+@@netWork=WIFI@@"
				+ "netWorkName=[^@]*@@netWorkType=\\d+@@mac=12:34:56:78:9a:bc@@memory=" + memoryKb / 1024 + "@@"));

		// With no active network, the report must say no_network instead of a type name.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertTrue(HearthStone.getInfo().contains("@@netWork=no_network@@"));

		// ExistSDCard must follow the current external storage state: true while it is
		// MEDIA_MOUNTED and false after it changes to unmounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(HearthStone.ExistSDCard());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertFalse(HearthStone.ExistSDCard());
	}

	@Test
	public void backKeyAsksToLeaveAndStayingGoesOn() {
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		// Stay answers the listener with -703 and "Welcome back". The dialog delivers button
		// clicks through a Handler message, so the main looper has to idle before that listener
		// and its toast have run.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
		assertFalse(game.isFinishing());

		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void tipConfirmsAndTypeTwoAddsCancelThatOnlyDismisses() {
		// Type 1 gives only a positive button. The negative button still exists but is GONE, which
		// is what AlertDialog does with a button that has no text.
		HearthStone.showTip(1, "server closed");
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("server closed", shadowOf(tip).getMessage());
		assertEquals(View.VISIBLE, tip.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.GONE, tip.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

		// Type 2 adds a negative button whose click only dismisses the dialog and leaves the
		// activity running.
		HearthStone.showTip(2, "update now?");
		tip = ShadowAlertDialog.getLatestAlertDialog();
		tip.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(tip.isShowing());
		assertFalse(game.isFinishing());
	}

	@Test
	public void loginCreatesFloatButtonAndCallsLatestLuaHandler() {
		SDK.login(7);
		assertTrue(floatButton() != null);
		assertTrue(logged("Lua", "handler 7: sid=" + UCGameSDK.defaultSDK().getSid()) != null);

		// A second login makes a new random session id, and the log must show that id going to
		// handler 8, the handler passed last.
		SDK.login(8);
		assertTrue(logged("Lua", "handler 8: sid=" + UCGameSDK.defaultSDK().getSid()) != null);
	}

	@Test
	public void logoutRemovesFloatButtonAndSignedOutLogoutChangesNothing() {
		SDK.login(7);
		// Logout must take the float button out of the content frame.
		SDK.logout();
		assertNull(floatButton());

		SDK.logout();
		assertNull(UCGameSDK.defaultSDK().getSid());
	}

	@Test
	public void showTogglesFloatButtonAt100And50() {
		SDK.login(7);
		SDK.show(true);
		assertEquals(View.VISIBLE, floatButton().getVisibility());
		assertEquals(100f, floatButton().getX(), 0);
		assertEquals(50f, floatButton().getY(), 0);
		SDK.show(false);
		assertEquals(View.GONE, floatButton().getVisibility());
	}

	@Test
	public void payAsksForATenthOfNumAndIsAnsweredUnpaid() {
		SDK.pay("order-1", 60);
		assertTrue(logged("UCGameSDK", "pay serverId=3071 amount=6.0 customInfo=order-1: unpaid") != null);
	}

	@Test
	public void roleDataReachesTheSdkAndLogsSuccess() throws Exception {
		SDK.submitExtendData("r1", "Jaina", "12", "3071", "Zone 1");
		JSONObject role = new JSONObject(logged("UCGameSDK", "loginGameRole ").substring("loginGameRole ".length()));
		assertEquals("r1", role.getString("roleId"));
		assertEquals("Jaina", role.getString("roleName"));
		assertEquals("12", role.getString("roleLevel"));
		assertEquals("3071", role.getString("zoneId"));
		assertEquals("Zone 1", role.getString("zoneName"));
		assertTrue(logged("UCGameSDK", "提交游戏扩展数据功能调用成功") != null);
	}
}

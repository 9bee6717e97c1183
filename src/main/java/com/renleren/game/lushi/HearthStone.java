/*
 * Hosts the Cocos2d-x game activity and exposes static helpers that native game code and the SDK
 * bridge reach through the shared static instance. onCreate keeps the screen on, publishes the
 * activity to instance and AppContext.context, then initializes the SDK. Every static helper
 * dereferences instance, so none of them works before onCreate. getInfo builds an '@@'-separated
 * key=value string of display size, OS release, device, network, MAC and total memory, and get_msi
 * puts the device ID in front of it. The Back key is handed to the SDK's exit flow, and showTip
 * raises a dialog whose confirm button ends the process.
 */
package com.renleren.game.lushi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.renleren.game.lushi.utils.AppContext;
import com.renleren.game.lushi.utils.SDK;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class HearthStone extends Cocos2dxActivity {
	/**
	 * Set in onCreate and read by every static helper here and in SDK; it is null until the
	 * activity is first created.
	 */
	public static HearthStone instance = null;
	static {
		// Loads the native library named game once, when the class is initialized and before
		// onCreate runs.
		System.loadLibrary("game");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake while this window is visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		instance = this;
		// SDK.init reads AppContext.context, so this assignment must come before it.
		AppContext.context = this;
		SDK.init();
	}
	public static String getInfo() {
		DisplayMetrics dm = new DisplayMetrics();
		instance.getWindowManager().getDefaultDisplay().getMetrics(dm);
		ConnectivityManager cm = (ConnectivityManager)instance.getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo netWork = cm.getActiveNetworkInfo(); 
		TelephonyManager tm = (TelephonyManager)instance.getSystemService(Context.TELEPHONY_SERVICE); 
		// Every field ends with '@@', giving a string such as
		// display=1080x1920@@version=...@@device=...@@.
		String phoneInfo = "display="+dm.widthPixels+"x"+dm.heightPixels+"@@"; 
		phoneInfo += "version=" + android.os.Build.VERSION.RELEASE+"@@"; 
		phoneInfo += "device=" + android.os.Build.DEVICE+"@@";  
		// If there is no active network, or it is not connected, the field reads no_network
		// instead of a type name.
		if((netWork != null) && netWork.isConnected()) { 
			phoneInfo += "netWork=" + cm.getActiveNetworkInfo().getTypeName()+"@@"; 
		} else { 
			phoneInfo += "netWork=no_network"+"@@"; 
		} 
		phoneInfo += "netWorkName=" + tm.getNetworkOperatorName()+"@@"; 
		phoneInfo += "netWorkType=" + tm.getNetworkType()+"@@"; 
		phoneInfo += "mac=" + get_mac()+"@@";
		// getTotalMem returns kB, so dividing by 1024 gives whole MiB: 2048000 kB becomes 2000.
		phoneInfo += "memory=" + getTotalMem()/1024+"@@"; 
		return phoneInfo;
	}
	public static String get_msi() {
		TelephonyManager tm = (TelephonyManager)instance.getSystemService(Context.TELEPHONY_SERVICE); 
		return  "msi=" + tm.getDeviceId()+"@@"+getInfo(); 
	}
	public static String get_mac() {
		String macAddress = "";
		WifiManager wifiMgr = (WifiManager) instance.getSystemService(Context.WIFI_SERVICE);
		// Returns an empty string when there is no WifiManager or no connection info.
		WifiInfo info = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
		if (null != info) {
			macAddress = info.getMacAddress();
		}
		return macAddress;
	}
	// Reads the "MemTotal: ... kB" line from /proc/meminfo
	public static long getTotalMem() {
        String path = "/proc/meminfo";
        String firstLine = null;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(path), 8);
            // Only the first line is read, which in /proc/meminfo is the MemTotal entry.
            firstLine = br.readLine();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Takes the text between the colon and the first 'k': for 'MemTotal:  2048000 kB' that is
        // '  2048000 ', which is trimmed and parsed to 2048000.
        int beginIndex = firstLine.indexOf(':');
        int endIndex = firstLine.indexOf('k');
        int totalRam = Integer.parseInt(firstLine.substring(beginIndex + 1, endIndex).trim());
        return totalRam;
    }
	public static boolean ExistSDCard() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}  
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and passed to SDK.exit, whose callback decides whether the process
		// ends; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SDK.exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	public static void showTip(final int type,final String msg) {
		// Posted to the UI thread because the dialog must be built there, so callers on other
		// threads can use this.
		instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AlertDialog.Builder dlg = new AlertDialog.Builder(instance).setMessage(msg);
				dlg.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						System.exit(0);
					}
				});
				// Type 2 adds a cancel button whose listener does nothing, so it only dismisses
				// the dialog; for any other type, confirming (which exits) is the only button.
				if(type == 2){
					dlg.setNegativeButton("取消", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
				}
				dlg.show();
			}
		});
	}
}

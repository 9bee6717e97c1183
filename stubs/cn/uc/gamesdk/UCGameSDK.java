/*
 * Stand-in for the UC game SDK (a sign-in and billing service; not rebuilt): only the members
 * that SDK.java calls. Every call answers at once, on the calling thread. There is no account
 * service: login signs in at once with a new session id. Billing always answers unpaid.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static final UCGameSDK SDK = new UCGameSDK();
	private UCCallbackListener<String> logoutListener;
	private UCLoginFaceType loginFaceType;
	private Context context;
	private GameParamInfo gameParams;
	private String sid;
	private Button floatButton;

	public static UCGameSDK defaultSDK() {
		return SDK;
	}

	private static void need(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		need(listener);
		logoutListener = listener;
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
		loginFaceType = type;
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo params,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		need(listener);
		this.context = context;
		gameParams = params;
		listener.callback(0, "init done, log level " + level + ", debug " + debug + ", " + params);
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		need(listener);
		sid = UUID.randomUUID().toString();
		listener.callback(0, "login done");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		need(logoutListener);
		if (sid == null) {
			logoutListener.callback(-10, "nobody is signed in");
			return;
		}
		sid = null;
		logoutListener.callback(0, "logout done");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		need(listener);
		if (sid == null) {
			throw new UCFloatButtonCreateException();
		}
		destoryFloatButton(activity);
		floatButton = new Button(activity);
		floatButton.setText("UC");
		floatButton.setVisibility(View.GONE);
		activity.addContentView(floatButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		if (floatButton != null) {
			floatButton.setX((float) x);
			floatButton.setY((float) y);
			floatButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void destoryFloatButton(Activity activity) {
		if (floatButton != null) {
			((ViewGroup) floatButton.getParent()).removeView(floatButton);
			floatButton = null;
		}
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, type + " " + data);
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setMessage("Leave the game?")
				.setPositiveButton("Leave", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-702, "Goodbye");
					}
				}).setNegativeButton("Stay", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-703, "Welcome back");
					}
				}).show();
	}

	public void pay(Context context, PaymentInfo payment, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		need(listener);
		Log.i(TAG, "pay " + payment + ": unpaid");
		listener.callback(-500, null);
	}
}

/*
 * Wraps the UCGameSDK calls that the game triggers. init sets game parameters, the widget login UI
 * and a logout listener, then starts the SDK. login, show and pay switch to the UI thread before
 * calling the SDK. A successful login creates the float button and then calls the Lua handler
 * saved in luaFunc on the GL thread with the session id; the logout listener removes that button.
 * exit runs the SDK exit flow, and submitExtendData reports the current role and zone.
 */
package com.renleren.game.lushi.utils;

import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.renleren.game.lushi.HearthStone;

import org.json.JSONObject;

/**
 * Static bridge to UCGameSDK. Every method uses HearthStone.instance or AppContext.context, so
 * call them only after HearthStone.onCreate.
 */
public class SDK {
	public final static String APPKEY = "YOUR_UC_APP_KEY";
	/**
	 * Returned by getUser; this class assigns it only here.
	 */
	public static String uid = "1";
	public static String getUser(){
		return uid;
	}
	/**
	 * Lua handler saved by login and called after a successful login; each login call overwrites
	 * it, so only the latest handler is called.
	 */
	public static int luaFunc = 0;
	public static void init(){

		// Passed to initSDK below; the server id 3071 set here is also used in pay.
		GameParamInfo gpi = new GameParamInfo();
		//开发商ID
		gpi.setCpId(0);
		//游戏ID
		gpi.setGameId(0);
		//服务器ID
		gpi.setServerId(3071);
		//FeatureSwitch用于配置SDK的功能开关
		gpi.setFeatureSwitch(new FeatureSwitch(true, false));
	    try {
			//设置注销用户监听器
	    	UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
	    	    public void callback(int code, String msg) {
	    	    	// Only code 0 destroys the float button that login created; all other codes
	    	    	// are ignored.
	    	    	switch(code){
	    	    		case 0: //注销成功，移除悬浮按钮
		           			UCGameSDK.defaultSDK().destoryFloatButton(HearthStone.instance);
	    			    break;
	    			    default:
	    			    	break;
	    	    	}
	    	    }
			});
	    	//设置登录界面类型
	    	UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
	    	
	    	//初始化SDK
			UCGameSDK.defaultSDK().initSDK(AppContext.context, UCLogLevel.DEBUG, false,gpi,new UCCallbackListener<String>() {
				// The init result is only printed, and no code branches on it.
				public void callback(int code, String msg) {
					System.out.println("msg:"+msg);
					switch(code){
						default : break;
					}
				}
			});
	    } catch (UCCallbackListenerNullException e) {
			// If a listener is rejected, the error is printed and the rest of the try block is
			// skipped.
			e.printStackTrace();
		}
	}
	public static void logout(){
		try {
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}
	public static void show(final boolean isShow){
		HearthStone.instance.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				try {
					// Runs on the UI thread like login and pay; isShow is passed through
					// unchanged.
					UCGameSDK.defaultSDK().showFloatButton(HearthStone.instance, 100, 50, isShow);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}
	public static void login(int func){
		// Stored before switching threads, so the later callback uses this call's handler unless
		// login is called again first.
		luaFunc = func;
		HearthStone.instance.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				try {
					//开始登录功能
					UCGameSDK.defaultSDK().login(HearthStone.instance, new UCCallbackListener<String>(){
						public void callback(int code, String msg) {
							switch(code){
								//code = 0，登录成功
								case 0 : {
									try {
										// A failure to create the float button is only printed;
										// the Lua callback below still runs.
										UCGameSDK.defaultSDK().createFloatButton(HearthStone.instance,
												new UCCallbackListener<String>(){
													public void callback(int statuscode, String data) {
													}
												});
									} catch (UCCallbackListenerNullException e) {
										e.printStackTrace();
									} catch (UCFloatButtonCreateException e) {
										e.printStackTrace();
									}
									// The Lua handler is called on the GL thread rather than on
									// the SDK callback's thread, and it receives a string such as
									// sid=<session id>.
									HearthStone.instance.runOnGLThread(new Runnable(){
										@Override
										public void run() {
											JniHelper.callLuaFunctionWithString(luaFunc,"sid=" + UCGameSDK.defaultSDK().getSid());
										}
									});
									break;
								}
								default : break;
							}
						}
					});
				} catch (UCCallbackListenerNullException e) {
				}
			}
		});
	}
	public static String getAppKey(){
		return APPKEY;
	}
	
	// 将游戏扩展数据发送给SDK服务器
	public static void submitExtendData(String roleId, String name, String level, String serverId, String sname) {
	        JSONObject jsonExData = new JSONObject();
	        // Any exception, whether from put or from the SDK call, is swallowed, so a failure
	        // leaves no trace; the log line is written only on success.
	        try {
	        	jsonExData.put("roleId", roleId);    // 用户当前游戏角色的ID
	        	jsonExData.put("roleName", name);  // 用户当前游戏角色名称
	        	jsonExData.put("roleLevel", level);    // 用户当前游戏角色等级
	        	jsonExData.put("zoneId", serverId);    // 用户当前登录的游戏区服ID
	        	jsonExData.put("zoneName", sname);  // 用户当前登录的游戏区服名称
	        	
	            UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
	            Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
	        } catch (Exception e) {
	        }
	    }
	//退出游戏
    public static void exit(){
		UCGameSDK.defaultSDK().exitSDK(HearthStone.instance, new UCCallbackListener<String>(){
			public void callback(int statuscode, String data) {
				// Status -703 only shows data as a toast and keeps the game running, -702 ends the
				// process, and other statuses are ignored.
				if(-703 == statuscode){
					Toast.makeText(HearthStone.instance, data, Toast.LENGTH_LONG).show();
				}else if(-702 == statuscode){
					//继续退出游戏操作
					System.exit(0);
					Toast.makeText(HearthStone.instance, data, Toast.LENGTH_LONG).show();
				}
			}
		});
	} 
    public static void pay(final String order,final int num) {
		HearthStone.instance.runOnUiThread(new Runnable(){
			@Override
			public void run() {
			// order is sent as the custom info, and the result callback is empty, so the outcome
			// is not passed back to the game.
			PaymentInfo pay = new PaymentInfo();
			//服务器ID
			pay.setServerId(3071);
			//充值金额
			pay.setAmount(num/10f);
			//自定义信息
			pay.setCustomInfo(order);
			try {
				//开始充值
				UCGameSDK.defaultSDK().pay(AppContext.context, pay, new UCCallbackListener<OrderInfo>(){
					public void callback(int code, OrderInfo orderInfo) {						
					}
				});
			} catch (UCCallbackListenerNullException e) {
				e.printStackTrace();
			}
			}
		});
	}
}

/*
 * Runs a third-party login through to one reported result. ThirdLogin stores the caller's listener
 * and registers a callback with LTShareLoginChannelsManage. On success, that callback goes through
 * UnionCallBackLoginSuccess into loginCheck, which verifies the login with the server. Failure and
 * cancel map to codes 10 and 11. Each outcome ends in a call to the stored listener with a JSON
 * string of status, data and reset fields, so ThirdLogin must run before any of the result
 * methods. A loading dialog covers the server check and is stopped in both completion branches
 * before the listener is notified.
 */
package com.zenmelin.sdk.base.share;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.base.account.net.LTBaseLoginVerify;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LTLoginCheck {
	LTBaseExtendListener mExtendListener;
	
	// 本次请求的引用
	private LTBaseLoginVerify mLoginAuth = null;
	
	private static  LTLoginCheck instance;
	
	public static  LTLoginCheck getInstance(){
		if(instance==null){
			synchronized  (LTLoginCheck.class) {
				if(instance==null){
					instance = new LTLoginCheck();
				}				
			}
		}
		return instance;
	}
	
	/** 第三方登录（如QQ，微信等）*/
	public void ThirdLogin(int unionType,LTBaseExtendListener extendListener){
		// Kept in a field because every result path, including the server check's callbacks,
		// reports to the listener of the most recent ThirdLogin call.
		mExtendListener=extendListener;
		LTShareLoginChannelsManage.getInstance().Login(unionType, new LTLoginCallback() {
			
			@Override
			public void LTBaseLoginSuccess(String action,HashMap<String,String> extra,String data) {
				UnionCallBackLoginSuccess(extra,action);
			}
			
			@Override
			public void LTBaseLoginFail(String data) {
				UnionCallBackLoginFail(10,data);
			}
			
			@Override
			public void LTBaseLoginCancle(String data) {
				UnionCallBackLoginFail(11,data);
			}
		});
	}
	
	/** 第三方登录成功（如QQ，微信等）*/
	public void  UnionCallBackLoginSuccess(HashMap<String, String> userinfo,String token) {
		loginCheck(userinfo,token);
	}
	
	/** 第三方登录失败（如QQ，微信等）*/
	public void  UnionCallBackLoginFail(int loginType,String data) {
		JSONObject jobj=new JSONObject();
		
		// Example: code 14 yields {"status":"1","data":data,"reset":"2"}. A code matching no case
		// leaves the object empty, so the listener receives {}.
		switch (loginType) {
		case 10:
		case 13:
			try {
				jobj.put("status", "0");
				jobj.put("data",data);
				jobj.put("reset", "3");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		case -2:
		case -1:
		case 14:
			try {
				jobj.put("status", "1");
				jobj.put("data",data);
				jobj.put("reset", "2");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 11:
			try {
				jobj.put("status", "1");
				jobj.put("data",data);
				jobj.put("reset", "1");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		
		default:
			break;
		}
		
		mExtendListener.extendListener("", jobj.toString());
	}
	
	/**
	 * 登录前调用服务器验证，返回信息（如用户信息等）
	 */
	public void loginCheck(final HashMap<String, String> userinfo,final String action) {
		
		LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_net_logincheck_loading"), false);

		// The value named token in UnionCallBackLoginSuccess arrives here as action and is handed
		// to the verifier. mLoginAuth keeps the request referenced until one of its callbacks
		// clears it.
		mLoginAuth = new LTBaseLoginVerify(LTBaseDataCollector.getInstance().getmActivity() ,action, new LTBaseLoginVerify.OnCompleteListener() {
			
			@Override
			public void onComplete_Success(String userId,String userinfo) {
				mLoginAuth=null;
				Logs.i("LTBaseSDKLog",""
						+ " onComplete_Success...");
				
				JSONObject jobj=new JSONObject();
				try {
					jobj.put("status", "0");
					jobj.put("data",userinfo);
					jobj.put("reset", "0");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				LTLoading.stop_Loading();
				mExtendListener.extendListener("", jobj.toString());
				
			}
			
			@Override
			public void onComplete_Fail(int code,String message) {
				Logs.i("LTBaseSDKLog",""
						+ " onComplete_Fail...code="+code+"  message="+message);
				mLoginAuth=null;
				LTLoading.stop_Loading();
				// The server's code is reused as a login-fail code, so only 10, 13, -2, -1, 14 or
				// 11 produce a filled result; any other code sends {}.
				UnionCallBackLoginFail(code,message);
			}
		});
		mLoginAuth.setResponseAllData(true);
		mLoginAuth.start(userinfo);
	}
	
}

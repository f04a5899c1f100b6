/*
 * Loads a single share/login channel implementation at run time and forwards activity lifecycle
 * events and share requests to it. init clears the shared static channel. init_BaseClass then
 * reflects on a fixed info class to read a package and a class name, and instantiates that class
 * as an LTBaseShare. If the info class is missing, either name is empty or reflection fails, the
 * channel stays null and the forwarding methods only log and return. init must therefore run
 * before the lifecycle and share methods for anything to be forwarded, and a later init replaces
 * the channel.
 */
package com.zenmelin.sdk.base.share;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LTShareLoginChannelsManage {
	private static final String TAG = "LTShareLoginChannelsManage -- ";
	private static LTShareLoginChannelsManage instance;
	
	private static final String BASE_SHARE_CLASS_NAME = "com.zenmelin.android.channels.Share.Info.LTBase_Channels_Info";
	

	/**
	 * Static, so the channel is shared by all callers through the singleton; it is null until init
	 * succeeds.
	 */
	private static LTBaseShare mShareLogin_Base;
	
	private LTShareLoginChannelsManage(){
		
	}
	
	public static LTShareLoginChannelsManage getInstance() {
		if(instance == null){
			synchronized(LTShareLoginChannelsManage.class){
				if( instance == null ){
					instance = new LTShareLoginChannelsManage();
				}
			}
		}
		return instance;
	}
	
	public LTBaseShare getShareBase(){
		return mShareLogin_Base;
	}
	
	public void init(Activity context){
		// Cleared first so that a failed load leaves no channel from an earlier init. The three
		// exceptions caught below come from Class.forName, newInstance and invoke in
		// init_BaseClass.
		mShareLogin_Base = null;		
		try {
			Logs.i("ltshare",TAG+" init_BaseClass  init+++++++++++++++++++++++++++++");
			init_BaseClass();
			// Init runs only when a channel was built. When either name is empty, init_BaseClass
			// returns normally with the field still null.
			if(mShareLogin_Base != null)
				mShareLogin_Base.Init(context);
		} catch (ClassNotFoundException e) { 
			Logs.i("ltshare",TAG+" init_BaseClass  ClassNotFoundException, e = "+e);
		} catch (IllegalAccessException e) {
			Logs.i("ltshare",TAG+" init_BaseClass  IllegalAccessException, e = "+e);
		} catch (InstantiationException e) {
			Logs.i("ltshare",TAG+" init_BaseClass  InstantiationException, e = "+e);
		}		
	}
	
	private int init_BaseClass() throws IllegalAccessException,InstantiationException,ClassNotFoundException{
		String packagename = null;
		String className = null;
		// Throws ClassNotFoundException up to init when the info class is not on the class path.
		Class<?> cls = Class.forName(BASE_SHARE_CLASS_NAME);
		
			try {
				Method method_packagename = cls.getDeclaredMethod("getPackageName");
				Method method_classname = cls.getDeclaredMethod("getClassName");
				// Each name is read from its own fresh instance of the info class, so that class
				// needs an accessible no-argument constructor. Instantiation and access failures
				// here propagate to init rather than being caught below.
				packagename = (String) method_packagename.invoke(cls.newInstance());
				className = (String) method_classname.invoke(cls.newInstance());
				Logs.i("ltshare",TAG+" init_BaseClass  channels packageName = "+packagename+" ,className = "+className);
			} catch (SecurityException e) {
				Logs.i("ltshare",TAG+" init_BaseClass  SecurityException e = "+e);
			} catch (NoSuchMethodException e) {
				Logs.i("ltshare",TAG+" init_BaseClass  NoSuchMethodException e = "+e);
			} catch (IllegalArgumentException e) {
				Logs.i("ltshare",TAG+" init_BaseClass  IllegalArgumentException e = "+e);
			} catch (InvocationTargetException e) {
				Logs.i("ltshare",TAG+" init_BaseClass  InvocationTargetException e = "+e);
			}
		
		// Example: names "a.b" and "Impl" load class a.b.Impl, and the cast requires that class to
		// be an LTBaseShare.
		if(!LTSDKUtils.isEmpty(packagename)&&!LTSDKUtils.isEmpty(className)){
			mShareLogin_Base = (LTBaseShare) Class.forName(packagename + "." + className).newInstance();
		}
				
		// Always returns 0 and init ignores it; success shows only in mShareLogin_Base being set.
		return 0;
	}
	
	public void Destroyed(){
		// Each lifecycle method from here through onNewIntent shares this guard, so calls made
		// before a successful init are logged and dropped.
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->Destroyed() mCharging_Base is NULL!!!");
			return;
		}
		mShareLogin_Base.Destroyed();
	}
	
	public void ConfigurationChanged(Configuration newConfig){
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->ConfigurationChanged(Configuration newConfig) mCharging_Base is NULL!!!");
			return;
		}
		mShareLogin_Base.onConfigurationChanged(newConfig);
	}
	
	
	public void onCreate(Bundle savedInstanceState){
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->onCreate() mCharging_Base is NULL!!!");
			return;
		}
		mShareLogin_Base.onCreate(savedInstanceState);
	}
	
	public void onStart(){
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->onStart() mCharging_Base is NULL!!!");
			return;
		}
		mShareLogin_Base.onStart();
	}
	
	public void onResume(){
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->onResume() mCharging_Base is NULL!!!");
			return;
		}
		mShareLogin_Base.onResume();
	}
	
	public void onPause(){
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->onPause() mCharging_Base is NULL!!!");
			return;
		}
		mShareLogin_Base.onPause();
	}
	
	public void onStop(){
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->onStop() mCharging_Base is NULL!!!");
			return;
		}
		mShareLogin_Base.onStop();
	}
	
	public void onRestart(){
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->onRestart() mCharging_Base is NULL!!!");
			return;
		}
		mShareLogin_Base.onRestart();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->onActivityResult() mCharging_Base is NULL!!!");
			return;
		}
		mShareLogin_Base.onActivityResult(requestCode, resultCode, data);
	}
	
	public void onNewIntent(Intent intent){
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->onNewIntent() mCharging_Base is NULL!!!");
			return;
		}
		mShareLogin_Base.onNewIntent(intent);
	}
	
	/**
	 * Both share overloads and both task overloads pass their arguments to the channel unchanged.
	 * With no channel, the callback is not invoked.
	 */
	public void LTBaseSendShare(int share_type,LTShareParams LTBaseShareParams,LTShareCallback LTBaseShareCallback){
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->LTBaseSendShare() mCharging_Base is NULL!!!");
			return;
		}
		mShareLogin_Base.LTBaseSendShare(share_type, LTBaseShareParams, LTBaseShareCallback);
	}
	
	public void LTBaseSendShare(LTShareParams LTBaseShareParams,LTShareCallback LTBaseShareCallback){
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->LTBaseSendShare() mCharging_Base is NULL!!!");
			return;
		}
		mShareLogin_Base.LTBaseSendShare(LTBaseShareParams, LTBaseShareCallback);
	}
	
	public void LTBaseSendShareTask(int share_type,String actName,LTShareParams LTBaseShareParams,LTShareCallback LTBaseShareCallback){
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->LTBaseSendShareTask() mCharging_Base is NULL!!!");
			return;
		}
		mShareLogin_Base.LTBaseSendShareTask(share_type, actName, LTBaseShareParams, LTBaseShareCallback);
	}
	
	public void LTBaseSendShareTask(String actName,LTShareParams LTBaseShareParams,LTShareCallback LTBaseShareCallback){
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->LTBaseSendShareTask() mCharging_Base is NULL!!!");
			return;
		}
		mShareLogin_Base.LTBaseSendShareTask(actName, LTBaseShareParams, LTBaseShareCallback);
	}
	
	public void Login(int unionType,LTLoginCallback LTBaseLoginCallback){
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->Login() mCharging_Base is NULL!!!");
		}
	}
	
	
	public void Logout(){
		if(mShareLogin_Base == null){
			Logs.i("ltshare",TAG+"--->Logout() mCharging_Base is NULL!!!");
		}
	}
}

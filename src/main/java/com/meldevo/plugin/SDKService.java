package com.meldevo.plugin;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.bh.sdk.Interface.LTBaseSDK;
import com.bh.sdk.LTGameUserData;
import com.bh.sdk.LTProduct;
import com.zenmelin.sdk.base.Listener.LTBaseGiftExchangeListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKPushListener;
import com.zenmelin.sdk.base.bean.LTPushLocalData;
import com.zenmelin.sdk.base.share.LTShareCallback;
import com.zenmelin.sdk.base.share.LTShareParams;
import com.zenmelin.sdk.utils.Log.Logs;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKService {

    /**
     * Set only by the constructor, so it stays null until one SDKService is built, and the last
     * one built replaces any earlier one.
     */
    public static SDKService sInstance;
	public static SDKService getInstance() {
		return sInstance;
	}

	/**
	 * Log tag for the payment path and for jniCall's dispatch logging.
	 */
	private static final String TAG = "SDKService_Debug__1__";
	private static boolean Debug = false;
    protected String mAccessToken = null;
    protected static boolean isAccessTokenValid = true;
	/**
	 * Passed to doSdkPay as its orientation flag; nothing in this class ever reassigns it.
	 */
	protected static boolean isLandSpace = true;
    /**
     * The Activity that each instance method uses both to queue Runnables with runOnUiThread and
     * to obtain the LTBaseSDK instance.
     */
    private Activity context;

    /**
     * Registering this object in sInstance here is what makes getInstance usable, so build it
     * before anything calls getInstance.
     */
    public SDKService(Activity context){
        this.context = context;
		sInstance = this;
    }

	//初始化接口 initSdk()，当前无操作
	public void initSdk(String json){

		context.runOnUiThread(new Runnable() {		
			@Override
			public void run() {
			}
		});
	}

	
	//登陆接口 doLogin()
	public void doLogin(String json){
        Log.e("LOGTAG", "__1__---doLogin---------");
		// runOnUiThread runs the Runnable at once when called on the UI thread, and otherwise
		// queues it. So doLogin returns before LoginDelegate has done anything.
		context.runOnUiThread(new Runnable() {		
			@Override
			public void run() {
                LoginDelegate.getInstance().UserDoLogin();
			}
		});
	}
	
	//账号切换接口 doChangeAccount()
	public void doSwitchAccount(String json) {
		// Same LoginDelegate call as userCenter(). jniCall reaches this method under the name
		// "doChangeAccount" and passes json, which is never read.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                LoginDelegate.getInstance().DoSwitchAccount();
			}
		});
	}
	
	//用户中心，打开账号切换
	public void userCenter(){
		// This no-argument overload is separate from UserCenter(String); jniCall's "UserCenter"
		// name routes to that one, not here.
		context.runOnUiThread(new Runnable() {		
			@Override
			public void run() {
		        LoginDelegate.getInstance().DoSwitchAccount();
			}
		});
	}

    //登出接口 doLogout()
    public void doLogout(String json){
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginDelegate.getInstance().SignOutAccount();
            }
        });
    }


    //退出接口 exit()，当前无操作
	public void exit(String json){
		context.runOnUiThread(new Runnable() {		
			@Override
			public void run() {
			}
		});
	}
	
	//显示工具栏 showToolBar()，当前无操作
	public void showToolBar(String json){
		
	}
	
	//支付接口(带具体商品信息) makePayWithGoodInfo()
	public void makePayWithGoodInfo(String func){
		// The whole request is logged before parsing, so a malformed request still shows up in the
		// log.
		Log.e(TAG,"makePayWithGoodInfo---3---"+func);

		try{
			
			// Fails with JSONException when func is not a JSON object, which leads to the same
			// code-14 reply as a missing key.
			JSONObject json = new JSONObject(func);
			// Every key read below is required. One missing key throws JSONException: no payment
			// starts and the game gets SDKPayCallBack with the SDK's parameter error code 14.
			String roleID    = json.getString("roleID");
			String roleName    = json.getString("roleName");
			// The request key is "serverID", with capital ID, while the local variable is
			// serverId; keep the key spelling the game sends.
			String serverId    = json.getString("serverID");
			String productId    = json.getString("productID");
			String price    = json.getString("price");
			String currency    = json.getString("currencyType");
			String goodsName    = json.getString("productName");
			// Price and count stay strings and are not checked as numbers here, so "abc" would
			// reach LTProduct unchanged.
			String goodsCount    = json.getString("buyNum");
			String goodsInfo    = json.getString("productDesc");
			// The game's orderID goes to the SDK as the product extension, and payCallbackURL as
			// the delivery URL, both set in doSdkPay.
			String notify      = json.getString("orderID");
			String notifyUrl =  json.getString("payCallbackURL");
			Log.e(TAG,"makePayWithGoodInfo---4---"+func);
		    
			// Unlike login, payment is not posted to the UI thread; the SDK pay call runs on
			// whatever thread jniCall was invoked on.
			doSdkPay(isLandSpace,roleID, roleName, serverId, productId, price, currency, goodsName, goodsCount, goodsInfo, notify, notifyUrl);

		}catch(JSONException e){
			e.printStackTrace();
			// pbid and orderID are null, and putOpt drops null values, so the game's payload holds
			// only the code: {"code":"14"}.
			runSDKPayCallBack(14, null, null);
		}
	}

	
	//数据收集接口 onCollections()
	//按type读取对应字段：enterGame、createRole、levelUp、paySuccess
	public void onCollections(String funcStr){
		try {
			JSONObject json = new JSONObject(funcStr);
			// Matching uses equals, so it is case-sensitive: "EnterGame" matches no branch and the
			// call does nothing without any error.
			String type = json.getString("type");
			if(type.equals("enterGame")) {
				json.getString("roleId");
				json.getString("roleName");
				json.getString("serverId");
				json.getString("serverName");
				json.getInt("roleLevel");

			} else if(type.equals("createRole")) {
				json.getString("roleId");
				json.getString("roleName");
				json.getString("serverId");
				json.getString("serverName");

			} else if(type.equals("levelUp")) {
				json.getInt("roleLevel");

			} else if(type.equals("paySuccess")) {

			}
		} catch (JSONException e) {
			// The raw input is logged, so the failing request can be seen without a debugger.
			Log.e(TAG,"onCollections error json:"+funcStr);
			e.printStackTrace();
		}
	}

    /**
     * Copies the parsed strings into an LTProduct and hands it to LTBaseSDKPay. Any payment result
     * comes back to the game separately, through runSDKPayCallBack.
     */
    protected void doSdkPay(boolean orientationFlag, String roleID, String roleName, String serverId, String productId, String price, String currency, String goodsName, String goodsCount, String goodsInfo, String notify, String notifyUrl) {

        LTProduct item =new LTProduct();
        item.setProductId(productId);
        item.setPrice(price);
        item.setCurrencyType(currency);
        item.setProductName(goodsName);
        item.setBuyNum(goodsCount);
        item.setProductDesc(goodsInfo);
        item.setGamedDeliverUrl(notifyUrl);
        item.setExtension(notify);
        Log.e(TAG,"makePayWithGoodInfo---5---");


		// Gets the SDK singleton for this Activity on each call, rather than caching it in a
		// field.
		LTBaseSDK.getInstance(context).LTBaseSDKPay(item);

    }

     /**
      * Every reply to the game passes through here, going to the Unity GameObject "Platform" and
      * its method "OnCallResult". d must be the FuncName/jsondata envelope string that the game
      * decodes.
      */
     public static void onCallResult(String d){
         UnityPlayer.UnitySendMessage("Platform","OnCallResult",d);
     }
	private static void Toast(final String msg) {
		
		if(Debug) {
			sInstance.context.runOnUiThread(new Runnable() {		
				@Override
				public void run() {
					Toast.makeText(sInstance.context, msg, Toast.LENGTH_LONG).show();
					Log.e(TAG,msg);
				}
			});
		}
		else {
			Log.d(TAG,msg);
		}
	}
    
  //获取游戏公告
    public void doGameNotice(String json){
    	// Fire-and-forget: this method sends no reply, and any notice content reaches the game
    	// through pushGameNotice.
    	Log.e("LOGTAG", "__1__---doGameNotice---------");
        context.runOnUiThread(new Runnable() {      
            @Override
            public void run() {
			    LoginDelegate.getInstance().GetGameNotice();
			}
        });
    }

   //礼包码
   public void CheckGiftCode(final String json){
	   Log.e("LOGTAG", "__1__---doGameNotice---------");
       context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
				// These start empty, so if parsing fails part way, the exchange still runs with ""
				// for whichever fields were not read.
				String giftcode = "";
				String custominfo = "";
				try {
					JSONObject mainObj = new JSONObject(json);
					giftcode = mainObj.getString("giftCode");
					custominfo = mainObj.getString("extendParam");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The user ID passed to the exchange is always the empty string.
				String giftcode_userID = "";
                Log.e("__1__SDKLog CheckGiftCode runOnUiThread","__1__---CheckGiftCode---------");
				LTBaseSDK.getInstance(context).LTBaseSDKGiftExchange(giftcode, giftcode_userID,custominfo,new LTBaseGiftExchangeListener() {
					@Override
					public void Success(String message, String url) {
						Log.e("__1__SDKLog CheckGiftCode Success", "礼包码,http://xxxxxxxxx/xxxxxxxx,");
						try {
							Log.e("__1__SDKLog CheckGiftCodeSuccess", "CheckGiftCodeSuccess");
							JSONObject jsondata = new JSONObject();
							jsondata.put("FuncName", "CheckGiftCodeSuccess");
							jsondata.put("jsondata", "");
							onCallResult(jsondata.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void Fail(int code) {
						Logs.i("info", " 礼包码 兑换失败 code =  "+code);
						try {
							Log.e("__1__SDKLog CheckGiftCodeFaild", "CheckGiftCodeFaild ");
							JSONObject data = new JSONObject();
							data.put("platform", "android");
							data.putOpt("code", code);
							JSONObject jsondata = new JSONObject();
							jsondata.put("FuncName", "CheckGiftCodeFaild");
							jsondata.put("jsondata", data.toString());
							onCallResult(jsondata.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}
        });
	}

	//角色信息上传
	public void UploadPlayerInfo(final String info){
		Log.e("LOGTAG", "__1__---UploadPlayerInfo--final String json-------");
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//json为游戏中取的规定格式json串
				LoginDelegate.getInstance().UploadPlayerInfo(info);
			}
		});
	}

	//游戏信息上传
	public void UpLoadGameInfo(final String info){
		Log.e("LOGTAG", "__1__---UpLoadGameInfo--final String json-------");
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//json为游戏中取的规定格式json串
				LoginDelegate.getInstance().UpLoadGameInfo(info);
			}
		});
	}

	//新SDK中的用户中心
	public void UserCenter(final String info){
		Log.e("LOGTAG", "__1__---UserCenter--final String json-------");
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoginDelegate.getInstance().UserCenter();
			}
		});
	}

	//分享
	public void SharePhoto(final String info){
		Log.e("LOGTAG", "__1__---Sharephoto--final String json-------");
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoginDelegate.getInstance().SharePhoto(info);
			}
		});
	}

	/**
	 * json is ignored; only the call itself matters.
	 */
	public void ModifySuccessShowSDKData(final String json){
		Log.e("LOGTAG", "__1__---ModifySuccessShowSDKData 01---------");
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoginDelegate.getInstance().ModifySuccessShowSDKData();
			}
		});
	}




	//游戏进入成功后隐藏SDK所有界面
	public void EnterGameSuccessHideSDKData(final String json){
		Log.e("LOGTAG", "__1__---EnterGameSuccessHideSDKData 01---------");
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoginDelegate.getInstance().EnterGameSuccessHideSDKData();
			}
		});
	}



	//获取CDNPath
	public void getUpdateCDNPath(String json){
		Log.e("LOGTAG", "__1__---getUpdateCDNPath---------");
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoginDelegate.getInstance().UserGetUpdateCDNPath();
			}
		});
	}


	/**
	 * json is forwarded as-is to LoginDelegate without parsing.
	 */
	public void openActivityDetils(final String json){
		Log.e("LOGTAG", "__1__---openActivityDetils---------");
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoginDelegate.getInstance().OpenActivityDetils(json);
			}
		});
	}

	//get enabled
	public void isUserCenterEnable(String json){
		Log.e("LOGTAG", "__1__---isUserCenterEnable---------");
		boolean enabled = LTBaseSDK.getInstance(context).isUserCenterEnable();
		String isEnabled = "0";
		if(enabled){
			isEnabled = "1";
		}
		JSONObject data = new JSONObject();
		try {
			data.put("platform", "android");
			data.putOpt("isUserCenterEnable",isEnabled);

			JSONObject jsondata = new JSONObject();

			jsondata.put("FuncName","IsUserCenterEnable");
			jsondata.put("jsondata",data.toString());
			onCallResult(jsondata.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//get enabled
	public void isSwitchAccountEnable(String json){
		Log.e("LOGTAG", "__1__---isSwitchAccountEnable---------");
		boolean enabled = LTBaseSDK.getInstance(context).isSwitchAccountEnable();

		String isEnabled = "0";
		if(enabled){
			isEnabled = "1";
		}
		JSONObject data = new JSONObject();

		try {
			data.put("platform", "android");
			data.putOpt("isSwitchAccountEnable",isEnabled);

			JSONObject jsondata = new JSONObject();

			jsondata.put("FuncName","IsSwitchAccountEnable");
			jsondata.put("jsondata",data.toString());
			onCallResult(jsondata.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//get enabled
	public void isLogoutEnable(String json){
		Log.e("LOGTAG", "__1__---isLogoutEnable---------");
		boolean enabled = LTBaseSDK.getInstance(context).isLogoutEnable();

		String isEnabled = "0";
		if(enabled){
			isEnabled = "1";
		}
		JSONObject data = new JSONObject();
		try {
			data.put("platform", "android");
			data.putOpt("isLogoutEnable",isEnabled);

			JSONObject jsondata = new JSONObject();
			jsondata.put("FuncName","IsLogoutEnable");
			jsondata.put("jsondata",data.toString());
			onCallResult(jsondata.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//get push token
	public void getPushToken(){
		Log.e("LOGTAG", "__1__---getPushToken---------");
		LTBaseSDK.getInstance(context).LTPushSetPushListener(new LTBaseSDKPushListener() {
			@Override
			public void LTBaseSDKPushToken(int code, String token) {
				// code is not examined; the token is forwarded as given, and a null token leaves
				// googlePushToken out of the payload, because putOpt skips nulls.
				Log.i("LTPush"," GooglePushToken = "+token);
				JSONObject data = new JSONObject();
				try {
					data.put("platform", "android");
					data.putOpt("googlePushToken",token);

					JSONObject jsondata = new JSONObject();
					jsondata.put("FuncName","GetPushToken");
					jsondata.put("jsondata",data.toString());
					onCallResult(jsondata.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	//getPayCurrency
	public void getPayCurrency(){
		Log.e("LOGTAG", "__1__---getPayCurrency---------");
		LTBaseSDK.getInstance(context).LTBaseSDKChannelExtend("getPayCurrency");
	}


	//设置本地推送
	public void SetLocalNotification(String json){

		// The notification channel ID and name are fixed here and are the same for every local
		// notification.
		String channel_id = "ltbase_push_google";
		String channel_name = "pushChannelName";

		try {
			JSONObject mainObj = new JSONObject(json);
			String key = mainObj.getString("KEY");
			String title = mainObj.getString("TITLE");
			String message = mainObj.getString("MESSAGE");
			// TIMEINTERVAL is read as seconds from now, and it may be fractional.
			Double timeInterval = mainObj.getDouble("TIMEINTERVAL");

			LTPushLocalData data = new LTPushLocalData();
			data.setTitle(title);
			data.setContent(message);
			data.setSubtext("");
			// Auto-cancel lets a tap on the notification dismiss it.
			data.setAutocancel(true);
			data.setPushChannelID(channel_id);
			data.setPushChannelName(channel_name);
			// Seconds are scaled to milliseconds and added to the current time, then truncated to
			// long. For example, 90.5 gives now + 90500 ms.
			data.setBroadcastTime((long) (System.currentTimeMillis() + timeInterval *1000));
			// KEY becomes the push ID, and DeleteLocalNotificationWithKey takes the same KEY to
			// remove this notification later.
			data.setPushId(key);
			LTBaseSDK.getInstance(context).LTPushAddLocalNotification(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	//DeleteLocalNotificationWithKey
	public void DeleteLocalNotificationWithKey(String json){
		try {
			JSONObject mainObj = new JSONObject(json);
			// A missing KEY throws, so no removal is attempted; the failure is only printed.
			String key = mainObj.getString("KEY");
			LTBaseSDK.getInstance(context).LTPushRemoveLocalPush(key);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//分享
	public void SendShare(String json){
		// All seven keys must be present, even for fields the chosen flag does not use; a missing
		// one throws JSONException and nothing is shared.
		try {
			JSONObject mainObj = new JSONObject(json);
			String shareType = mainObj.getString("ShareType");
			String shareFlag = mainObj.getString("ShareFlag");
			String shareText = mainObj.getString("ShareText");
			String shareImagePath = mainObj.getString("ShareImagePath");
			String shareThumbImagePath = mainObj.getString("ShareThumbImage");
			String shareUrl = mainObj.getString("ShareURL");
			String shareTitle = mainObj.getString("ShareTitle");

			LTShareParams params = new LTShareParams();
			// Each flag has one required field: text needs ShareText, textimage needs
			// ShareImagePath, and link needs ShareURL. For any other flag, params gets no flag or
			// content and the share call still goes ahead.
			if(shareFlag.equals("text")){//1、文本
				params.setShareFlag("text");
				if(shareText.isEmpty()){
					Log.e("LOGTAG", "__1__---SendShare-text--shareText is null------");
					// Returning here sends no reply to the game, so the game cannot tell an empty
					// required field from a share that was never finished.
					return;
				}
				params.setShareText(shareText);
			}else if(shareFlag.equals("textimage")){//2、图片
				params.setShareFlag("textimage");
				if(shareImagePath.isEmpty()){
					Log.e("LOGTAG", "__1__---SendShare--image-shareImagePath is null------");
					return;
				}
				params.setShareImagepath(shareImagePath);
				if(!shareTitle.isEmpty()){//可选
					params.setShareTitle(shareTitle);
				}
				if(!shareText.isEmpty()){//可选
					params.setShareText(shareText);
				}
			}else if(shareFlag.equals("link")){//3、链接

				params.setShareFlag("link");
				if(shareUrl.isEmpty()){
					Log.e("LOGTAG", "__1__---SendShare--url-shareUrl is null------");
					return;
				}
				params.setShareUrl(shareUrl);
				if(!shareTitle.isEmpty()){//可选
					params.setShareTitle(shareTitle);
				}
				if(!shareText.isEmpty()){//可选
					params.setShareText(shareText);
				}
				if(!shareImagePath.isEmpty()){//可选
					params.setShareImagepath(shareImagePath);
				}
				if(!shareThumbImagePath.isEmpty()){//可选
					params.setShareThumbImage(shareThumbImagePath);
				}
			}
			// ShareType must be a decimal integer. For "" or "a", parseInt throws
			// NumberFormatException, caught below like a missing key: nothing is shared.
			int type = Integer.parseInt(shareType);
			// Type 0 uses the SDK call without a type argument; any other integer is passed to the
			// overload that takes it.
			if(type == 0){//0、弹出分享栏
				LTBaseSDK.getInstance(context).LTBaseSDKSendShare(params, new LTShareCallback() {
					@Override
					public void LTBaseShareSuccess(int shareType) {
						// shareType in the payload comes from the callback argument, not from the
						// ShareType the game sent.
						Log.e("LOGTAG", "__1__---SendShare--success------");
							try {
								JSONObject data = new JSONObject();
								data.put("platform", "android");
								data.putOpt("shareType", shareType);
								JSONObject jsondata = new JSONObject();
								jsondata.put("FuncName", "SendShareSuccess");
								jsondata.put("jsondata", data.toString());
								onCallResult(jsondata.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}

					}

					@Override
					public void LTBaseShareFail(int shareType, int code) {
						// Failure is only logged; the game receives no message about it.
						Log.e("LOGTAG", "__1__---SendShare--fail------");
					}
				});

			}else {
				LTBaseSDK.getInstance(context).LTBaseSDKSendShare(type,params, new LTShareCallback() {
					@Override
					public void LTBaseShareSuccess(int shareType) {
						Log.e("LOGTAG", "__1__---SendShare--success------");

							try {
								JSONObject data = new JSONObject();
								data.put("platform", "android");
								data.putOpt("shareType", shareType);
								JSONObject jsondata = new JSONObject();
								jsondata.put("FuncName", "SendShareSuccess");
								jsondata.put("jsondata", data.toString());
								onCallResult(jsondata.toString());

							} catch (JSONException e) {
								e.printStackTrace();
							}
					}

					@Override
					public void LTBaseShareFail(int shareType, int code) {
						Log.e("LOGTAG", "__1__---SendShare--fail------");
					}
				});
			}

		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The caller picks FuncName, so the game must recognise whatever name is passed; the payload
	 * carries only platform "android".
	 */
	public static void openSDKNoticeCallback(String FuncName){
		Log.e("LOGTAG", "__1__---openSDKNoticeCallback------"+FuncName);
		JSONObject data = new JSONObject();
		try {
			data.put("platform", "android");

			JSONObject jsondata = new JSONObject();
			jsondata.put("FuncName",FuncName);
			jsondata.put("jsondata",data.toString());
			onCallResult(jsondata.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}




    /**
     * Reports that an activity detail view has started, with activityId in the payload; a null
     * activityId is omitted by putOpt.
     */
    public static void openSDKActivityDetilsStart(String activityId){
        JSONObject data = new JSONObject();
        try {
            data.put("platform", "android");
            data.putOpt("activityId",activityId);

            JSONObject jsondata = new JSONObject();
            jsondata.put("FuncName","OpenSDKActivityDetilsStart");
            jsondata.put("jsondata",data.toString());
            onCallResult(jsondata.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors openSDKActivityDetilsStart with FuncName OpenSDKActivityDetilsClose.
     */
    public static void openSDKActivityDetilsClose(String activityId){
        JSONObject data = new JSONObject();
        try {
            data.put("platform", "android");
            data.putOpt("activityId",activityId);

            JSONObject jsondata = new JSONObject();
            jsondata.put("FuncName","OpenSDKActivityDetilsClose");
            jsondata.put("jsondata",data.toString());
            onCallResult(jsondata.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


	/**
	 * Sent with FuncName NoActivityDetils and the activityId that was asked for.
	 */
	public static void noActivityDetils(String activityId){
		JSONObject data = new JSONObject();
		try {
			data.put("platform", "android");
			data.putOpt("activityId",activityId);

			JSONObject jsondata = new JSONObject();
			jsondata.put("FuncName","NoActivityDetils");
			jsondata.put("jsondata",data.toString());
			onCallResult(jsondata.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * The code is sent as a string, so 0 arrives as initCode "0" under FuncName OnSDKInitSuccess.
	 */
	public static void runSDKInitSuccess(int code){
		String codeString = String.valueOf(code);
		JSONObject data = new JSONObject();
		try {
			data.put("platform", "android");
			data.putOpt("initCode",codeString);

			JSONObject jsondata = new JSONObject();
			jsondata.put("FuncName","OnSDKInitSuccess");
			jsondata.put("jsondata",data.toString());

			onCallResult(jsondata.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same shape as runSDKInitSuccess, but under FuncName OnSDKInitFail.
	 */
	public static void runSDKInitFail(int code){
		String codeString = String.valueOf(code);
		JSONObject data = new JSONObject();
		try {
			data.put("platform", "android");
			data.putOpt("initCode",codeString);

			JSONObject jsondata = new JSONObject();
			jsondata.put("FuncName","OnSDKInitFail");
			jsondata.put("jsondata",data.toString());

			onCallResult(jsondata.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds device and session details from LoginDelegate to the token and uid. Any of these that
	 * is null is left out of the payload by putOpt, so the game must treat each key as optional.
	 */
	public static void runLoginFinish(String accesstokenmsg,String accesstoken,String uid,String e){
		String snId = LoginDelegate.getInstance().GetZenmeLinSnId();
		String systemVersion = LoginDelegate.getInstance().GetsystemVersion();
		String deviceID = LoginDelegate.getInstance().GetdeviceID();
		String deviceUDID = LoginDelegate.getInstance().GetdeviceUDID();
		String ip = LoginDelegate.getInstance().Getip();
        String serviceCode = LoginDelegate.getInstance().getServiceCode();
        String serviceId = LoginDelegate.getInstance().getServiceId();

        Log.e("LOGTAG", "__1__--------runLoginFinish--- snID_FromSDK ="+snId);

		JSONObject data = new JSONObject();
		try {
			data.put("platform", "android");
			data.putOpt("accesstokenmsg",accesstokenmsg);
			data.putOpt("accesstoken",accesstoken);
			data.putOpt("uid",uid);
			data.putOpt("systemVersion",systemVersion);
			data.putOpt("deviceID",deviceID);
			data.putOpt("deviceUDID",deviceUDID);
			data.putOpt("snID",snId);
			data.putOpt("ip",ip);
            data.putOpt("serviceCode",serviceCode);
            data.putOpt("serviceId",serviceId);

			JSONObject jsondata = new JSONObject();
			jsondata.put("FuncName","OnLoginSuccess");
			jsondata.put("jsondata",data.toString());

			onCallResult(jsondata.toString());
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
	}

    /**
     * The error code is stringified, so -1 arrives as errorCode "-1".
     */
    public static void runLoginFail(int code){
        String codeString = String.valueOf(code);
        JSONObject data = new JSONObject();
        try {
            data.put("platform", "android");
            data.putOpt("errorCode",codeString);

			JSONObject jsondata = new JSONObject();
			jsondata.put("FuncName","OnLoginFail");
			jsondata.put("jsondata",data.toString());

            onCallResult(jsondata.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

	/**
	 * info must not be null, since only JSONException is caught. The payload matches
	 * runLoginFinish except that it has no accesstokenmsg.
	 */
	public static void runSDKSwitchLoginSuccess(LTGameUserData info){
		JSONObject data = new JSONObject();
		try {
			Log.e("__1__SDK ", "SDKLogoutCallBack切换账号登陆成功 --1 ");
			String accesstoken = info.getToken();
			String uid    = info.getUid();
            String snId = LoginDelegate.getInstance().GetZenmeLinSnId();
            String systemVersion = LoginDelegate.getInstance().GetsystemVersion();
            String deviceID = LoginDelegate.getInstance().GetdeviceID();
            String deviceUDID = LoginDelegate.getInstance().GetdeviceUDID();
            String ip = LoginDelegate.getInstance().Getip();
            String serviceCode = LoginDelegate.getInstance().getServiceCode();
            String serviceId = LoginDelegate.getInstance().getServiceId();
			data.put("platform", "android");
			data.putOpt("accesstoken",accesstoken);
			data.putOpt("uid",uid);
            data.putOpt("systemVersion",systemVersion);
            data.putOpt("deviceID",deviceID);
            data.putOpt("deviceUDID",deviceUDID);
            data.putOpt("snID",snId);
            data.putOpt("ip",ip);
            data.putOpt("serviceCode",serviceCode);
            data.putOpt("serviceId",serviceId);


			JSONObject jsondata = new JSONObject();
			jsondata.put("FuncName","SwitchAccountSuccess");
			jsondata.put("jsondata",data.toString());
			onCallResult(jsondata.toString());

		} catch (JSONException e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Sends FuncName SwitchAccountFail with an empty jsondata, so there is no error code.
	 */
	public static void runSDKSwitchLoginFail(){
		try {
			Log.e("__1__SDK ", "SDKLogoutCallBack切换账号失败 --1 ");
			JSONObject jsondata = new JSONObject();
			jsondata.put("FuncName","SwitchAccountFail");
			jsondata.put("jsondata","");
			onCallResult(jsondata.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends FuncName SDKLogoutSuccess with an empty jsondata.
	 */
	public static void runSDKLogout(){
		try {
			Log.e("__1__SDK ", "SDKLogoutCallBack --1 ");

			JSONObject jsondata = new JSONObject();
			jsondata.put("FuncName","SDKLogoutSuccess");
			jsondata.put("jsondata","");
			onCallResult(jsondata.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Here the variable jsondata holds the inner payload and data holds the envelope, the reverse
	 * of the other helpers. There is no platform key, and a null pbid or orderID is omitted.
	 */
	public static void runSDKPayCallBack(int code,String pbid,String orderID){
		Log.e("__1__SDK ", "SDKPayCallBack --1 ");
		String codeString = String.valueOf(code);
		try {

			JSONObject jsondata = new JSONObject();
			jsondata.putOpt("code",codeString);
			jsondata.putOpt("pbid",pbid);
			jsondata.putOpt("orderID",orderID);

			JSONObject data = new JSONObject();
			data.put("FuncName","SDKPayCallBack");
			data.put("jsondata",jsondata.toString());
			onCallResult(data.toString());
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
	}


	//游戏公告推送通知
    public static void pushGameNotice(String noticeId,String noticeType,String noticeTitle,String noticeContent,String contentType){
        Log.e("__1__SDKLog pushGameNotice", "pushGameNotice begin");

        JSONObject data = new JSONObject();
        try {
            data.putOpt("noticeId",noticeId);
            data.putOpt("noticeType",noticeType);
            data.putOpt("noticeTitle",noticeTitle);
            data.putOpt("noticeContent",noticeContent);
            data.putOpt("contentType",contentType);

            JSONObject jsondata = new JSONObject();

            jsondata.put("FuncName","PushGameNotice");
            jsondata.put("jsondata",data.toString());
            onCallResult(jsondata.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


	//退出游戏
	public static void onClickExitBtn(){
		try {

			JSONObject jsondata = new JSONObject();
			jsondata.put("FuncName", "OnClickExitBtn");
			jsondata.put("jsondata", "");
			onCallResult(jsondata.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Also replies under FuncName SwitchAccountSuccess, but its payload has a fixed channel string
	 * and only token and uid. The game therefore gets two different payload shapes under the same
	 * name.
	 */
	public static void runSwitchAccountFinish(String accesstoken,String uid){
		JSONObject data = new JSONObject();
		try {
			data.put("platform", "android");
			data.put("channel", "kuaifa");
			data.putOpt("accesstoken",accesstoken);
			data.putOpt("uid",uid);

			JSONObject jsondata = new JSONObject();
			jsondata.put("FuncName","SwitchAccountSuccess");
			jsondata.put("jsondata",data.toString());

			onCallResult(jsondata.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


    /**
     * Names are matched with case-sensitive equals against a fixed chain. An unknown name is
     * ignored without any reply, and a null funcName throws NullPointerException. Several names
     * differ from the methods they reach: doChangeAccount, Collections and ImageShare.
     */
    public void jniCall(String funcName,String json)
	{
        Log.d(TAG,"funcName = "+funcName+";json = "+json);
	   if(funcName.equals("initSdk")){
            Log.d(TAG," initSdk :"+"json = "+json);
            this.initSdk(json);
       }else if(funcName.equals("doLogin")){
           this.doLogin(json);
       }else if(funcName.equals("doLogout")){
           this.doLogout(json);
       }
       else if(funcName.equals("doChangeAccount")){
           this.doSwitchAccount(json);
       }else if(funcName.equals("showToolBar")){
           this.showToolBar(json);
       }else if(funcName.equals("exit")){
           this.exit(json);
       }else if(funcName.equals("makePayWithGoodInfo")){
           this.makePayWithGoodInfo(json);
       }else if(funcName.equals("Collections")){
           this.onCollections(json);
       }else if(funcName.equals("doGameNotice")){
           this.doGameNotice(json);
       }else if(funcName.equals("CheckGiftCode")){
           this.CheckGiftCode(json);
       }else if(funcName.equals("UploadPlayerInfo")){
		   this.UploadPlayerInfo(json);
	   }else if(funcName.equals("UpLoadGameInfo")){
		   this.UpLoadGameInfo(json);
	   }else if(funcName.equals("UserCenter")){
		   this.UserCenter(json);
	   }else if(funcName.equals("ImageShare")){
		   Log.e("__1__SDKLog","get ImageShare begin __000");
		   this.SharePhoto(json);
	   }else if(funcName.equals("ModifySuccessShowSDKData")){
		   this.ModifySuccessShowSDKData(json);
	   }else if(funcName.equals("EnterGameSuccessHideSDKData")){
		   this.EnterGameSuccessHideSDKData(json);
	   }else if(funcName.equals("getUpdateCDNPath")){
		   this.getUpdateCDNPath(json);
	   }else if(funcName.equals("openActivityDetils")){
		   this.openActivityDetils(json);
	   }else if(funcName.equals("isUserCenterEnable")){
		   this.isUserCenterEnable(json);
	   }else if(funcName.equals("isSwitchAccountEnable")){
		   this.isSwitchAccountEnable(json);
	   }else if(funcName.equals("isLogoutEnable")){
		   this.isLogoutEnable(json);
	   }else if(funcName.equals("getPushToken")){
		   this.getPushToken();
	   }else if(funcName.equals("SetLocalNotification")){
		   this.SetLocalNotification(json);
	   }else if(funcName.equals("DeleteLocalNotificationWithKey")){
		   this.DeleteLocalNotificationWithKey(json);
	   }else  if(funcName.equals("ClearAllLocalNotification")){
		   // Removes every local notification through the SDK, including those added by
		   // SetLocalNotification; json is not read.
		   LTBaseSDK.getInstance(context).LTPushRemoveAllLocalPush();
	   }else if(funcName.equals("getPayCurrency")){
		   this.getPayCurrency();
	   }else if(funcName.equals("SendShare")){
		   this.SendShare(json);
	   }else if(funcName.equals("OpenActivityNotice")){
		   // Like ClearAllLocalNotification, this branch and the next call the SDK directly and
		   // ignore json.
		   LTBaseSDK.getInstance(context).LTBaseOpenActivityNotice();
	   }else if(funcName.equals("OpenDialogExitGame")){
		   LTBaseSDK.getInstance(context).LTBaseSDKExitGame();
	   }

	}

}

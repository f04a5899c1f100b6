/*
 * The game calls this single object for SDK services. LTBaseSDKInit stores the activity and
 * listener and posts device and local settings to the server's /sdk/init path. Only when that
 * succeeds does it parse the reply and start the channel, share-login, push and analytics
 * managers, plus an optional module loaded by class name. Most other methods either forward to one
 * of those managers or build a JSON body from LTBaseDataCollector's shared state and post it to a
 * URL taken from the parsed init reply. Results reach the game through LTBaseUnionCallBack, not
 * return values. Login, pay, notice and activity calls depend on init having stored the activity
 * and parsed that reply.
 */
package com.bh.sdk.Interface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bh.sdk.LTProduct;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.Listener.LTBaseGiftExchangeListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKPushListener;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNet;
import com.zenmelin.sdk.base.bean.LTPushLocalData;
import com.zenmelin.sdk.base.bean.LTRoleInfo;
import com.zenmelin.sdk.base.channels.LTBaseInterfaceClass;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;
import com.zenmelin.sdk.base.manage.LTAnalyticsManage;
import com.zenmelin.sdk.base.manage.LTPushManage;
import com.zenmelin.sdk.base.share.LTShareCallback;
import com.zenmelin.sdk.base.share.LTShareLoginChannelsManage;
import com.zenmelin.sdk.base.share.LTShareParams;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK facade: keeps the activity in LTBaseDataCollector, runs the init (local settings, net init,
 * channel load) and hands each call to the channel, share, push or analytics manager.
 */
public class LTBaseSDK {
    /**
     * Fully qualified name of an optional module. Init loads it by reflection, so the SDK still
     * starts when this class is not packaged.
     */
    private static final String NAVER_CAFE_CLASS_NAME = "com.zenmelin.android.channels.NaverCafeLibrary.LTBase_NaverCafe_Charging";
    /**
     * Created once by getInstance and shared by every caller.
     */
    private static LTBaseSDK instance;

    /**
     * Stays null until net init succeeds, and stays null if the class is absent or cannot be
     * instantiated, so every lifecycle forward checks it first.
     */
    private LTBaseInterfaceClass mNaverCafe;

    private LTBaseSDK() {
    }

    /**
     * Returns the one shared instance and creates it on the first call; the lock and the second
     * null check keep two threads that both saw null from building two.
     */
    public static LTBaseSDK getInstance(Context context) {
        if (instance == null) {
            synchronized (LTBaseSDK.class) {
                if (instance == null) {
                    instance = new LTBaseSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Every UI or network call after init takes its activity from here, so it returns whatever
     * LTBaseSDKInit last stored.
     */
    private Activity getActivity() {
        return LTBaseDataCollector.getInstance().getmActivity();
    }

    public void LTBaseSDKInit(final Activity activity, LTBaseSDKListener listener) {
        Logs.i("LTBaseSDKLog", " LTBaseSDKInit ");
        // The activity and listener are stored first, so getActivity and the union callbacks work
        // before any server reply arrives.
        LTBaseDataCollector.getInstance().setmActivity(activity);
        LTBaseUnionCallBack.setSDKListener(listener);
        // Local settings must load before the request body is built, because serviceId, channelId,
        // deviceGroupId, localeId, pCode and the server URL all come from them.
        LTBaseDataCollector.getInstance().getLocalInitData().init(activity);
        // Fills the phone-info map read just below; without this step the device fields would come
        // from an unfilled map.
        LTBaseDataCollector.getInstance().initPhoneInfo(activity);

        // If a put throws, the catch only prints the trace, and the body is still posted with the
        // keys added before the failure.
        JSONObject params = new JSONObject();
        try {
            Map<String, Object> phoneInfo = LTBaseDataCollector.getInstance().getMapPhoneInfo();
            JSONObject device = new JSONObject();
            device.put("mac", phoneInfo.get("p_info_mac"));
            device.put("phoneNum", phoneInfo.get("p_info_phonenum"));
            device.put("deviceId", phoneInfo.get("p_info_deviceid"));
            device.put("deviceUniqueId", phoneInfo.get("p_info_udid"));
            device.put("systemVersion", phoneInfo.get("p_info_systemversion"));
            params.put("serviceId", LTBaseDataCollector.getInstance().getLocalInitData().getServiceId());
            params.put("channelId", LTBaseDataCollector.getInstance().getLocalInitData().getChannelId());
            params.put("deviceGroupId", LTBaseDataCollector.getInstance().getLocalInitData().getDeviceGroupId());
            params.put("localeId", LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId());
            params.put("pCode", LTBaseDataCollector.getInstance().getLocalInitData().getPcode());
            params.put("device", device);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new LTBaseAccountNet(activity, new LTBaseAccountNet.OnAccountNetListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // Parsing comes before any manager starts. It fills the net init data that later
                // calls read: the session id and the billing, notice, user-centre and activity
                // page URLs.
                LTBaseDataCollector.getInstance().getNetInitData().prase(json);
                LTChannelsManage.getInstance().init(activity);
                LTShareLoginChannelsManage.getInstance().init(activity);
                LTPushManage.getInstance().init(activity);
                LTAnalyticsManage.getInstance().init(activity);
                try {
                    // Loaded by name, so a build without the module only logs and carries on; once
                    // loaded it receives the same lifecycle events as the managers.
                    mNaverCafe = (LTBaseInterfaceClass) Class.forName(NAVER_CAFE_CLASS_NAME).newInstance();
                    mNaverCafe.Init(activity);
                } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                    Logs.i("LTBaseSDKLog", " LTBaseSDKInit no Naver Cafe module, e = " + e);
                    mNaverCafe = null;
                }
            }

            @Override
            public void onFail(int code, String message) {
                // The server's code is only logged and its message is dropped; the game gets
                // InitFail(-1) whatever the server returned.
                Logs.i("LTBaseSDKLog", " LTBaseSDKInit net init fail code = " + code);
                LTBaseUnionCallBack.InitFail(-1);
            }
        }).post(LTBaseDataCollector.getInstance().getLocalInitData().getServerUrl() + "/sdk/init", params.toString());
    }

    /**
     * Login, switch, logout, user center, the three is*Enable queries and the float-frame calls
     * all go straight to the channel manager.
     */
    public void LTBaseSDKLogin() {
        LTChannelsManage.getInstance().Login();
    }

    public void LTBaseSDKSwitchAccount() {
        LTChannelsManage.getInstance().SwitchAccount();
    }

    public void LTBaseSDKLogout() {
        LTChannelsManage.getInstance().logout();
    }

    public void LTBaseSDKUserCenter() {
        LTChannelsManage.getInstance().Goto_UserCenter();
    }

    public boolean isUserCenterEnable() {
        return LTChannelsManage.getInstance().isUserCenterEnable();
    }

    public boolean isSwitchAccountEnable() {
        return LTChannelsManage.getInstance().isSwitchAccountEnable();
    }

    public boolean isLogoutEnable() {
        return LTChannelsManage.getInstance().isLogoutEnable();
    }

    public void LTBaseSDKShowFloatFrame() {
        LTChannelsManage.getInstance().ShowFloatFrame();
    }

    public void LTBaseSDKCloseFloatFrame() {
        LTChannelsManage.getInstance().CloseFloatFrame();
    }

    /**
     * Copies all five values into the shared role info that later pay requests read. Only status,
     * roleId, roleName and serverId go to the channel; level and server name stay local.
     */
    public void LTBaseSDKRoleInfo(int status, String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        LTRoleInfo roleInfo = LTBaseDataCollector.getInstance().getRoleInfo();
        roleInfo.setRoleId(roleId);
        roleInfo.setRoleName(roleName);
        roleInfo.setRolelevel(roleLevel);
        roleInfo.setServerId(serverId);
        roleInfo.setServerName(serverName);
        LTChannelsManage.getInstance().sendRoleInfo(status, roleId, roleName, serverId);
    }

    /**
     * Updates only the server fields of the shared role info; unlike LTBaseSDKRoleInfo, nothing is
     * sent to the channel.
     */
    public void LTBaseSDKGameInfo(String serverId, String serverName) {
        LTBaseDataCollector.getInstance().getRoleInfo().setServerId(serverId);
        LTBaseDataCollector.getInstance().getRoleInfo().setServerName(serverName);
    }

    /**
     * Posts a createOrder request and starts the channel's Pay only when the server accepts it;
     * otherwise the game hears PaymentFail with the server's code.
     */
    public void LTBaseSDKPay(final LTProduct product) {
        Logs.i("LTBaseSDKLog", " LTBaseSDKPay productId = " + product.getProductId() + " extension = " + product.getExtension());
        JSONObject params = new JSONObject();
        try {
            // Session, user and role values are read at call time, so they reflect the latest
            // login and the latest LTBaseSDKRoleInfo or LTBaseSDKGameInfo call.
            params.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
            params.put("userId", LTBaseDataCollector.getInstance().getUserInfo().getUserID());
            params.put("userToken", LTBaseDataCollector.getInstance().getUserInfo().getUserToken());
            params.put("roleId", LTBaseDataCollector.getInstance().getRoleInfo().getRoleId());
            params.put("roleName", LTBaseDataCollector.getInstance().getRoleInfo().getRoleName());
            params.put("serverId", LTBaseDataCollector.getInstance().getRoleInfo().getServerId());
            params.put("productId", product.getProductId());
            params.put("price", product.getPrice());
            params.put("currencyType", product.getCurrencyType());
            params.put("productName", product.getProductName());
            params.put("buyNum", product.getBuyNum());
            params.put("productDesc", product.getProductDesc());
            params.put("gameDeliverUrl", product.getGamedDeliverUrl());
            params.put("extension", product.getExtension());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new LTBaseAccountNet(getActivity(), new LTBaseAccountNet.OnAccountNetListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // setOrderId runs after prase, so the stored order id is the product's extension
                // whatever the reply held; the channel then reads the reply before Pay starts.
                LTBaseDataCollector.getInstance().getChargeInfo().prase(json);
                LTBaseDataCollector.getInstance().getChargeInfo().setOrderId(product.getExtension());
                LTChannelsManage.getInstance().Analysis_ChargrInfo(json);
                LTChannelsManage.getInstance().Pay();
            }

            @Override
            public void onFail(int code, String message) {
                // On failure the pbid is emptied and the order id is still set to the extension,
                // so the charge info names the game's order with an empty pbid.
                LTBaseDataCollector.getInstance().getChargeInfo().setPbid("");
                LTBaseDataCollector.getInstance().getChargeInfo().setOrderId(product.getExtension());
                LTBaseUnionCallBack.PaymentFail(code);
            }
        }).post(LTBaseDataCollector.getInstance().getNetInitData().getBillingUrl() + "/createOrder.do", params.toString());
    }

    /**
     * When LTSDKUtils.isEmpty reports userId as empty, the logged-in user's id is sent instead;
     * otherwise the given id is used as is.
     */
    public void LTBaseSDKGiftExchange(String code, String userId, String custom, final LTBaseGiftExchangeListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("service", "palm.platform.ucenter.giftExchange");
            params.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
            params.put("userId", LTSDKUtils.isEmpty(userId) ? LTBaseDataCollector.getInstance().getUserInfo().getUserID() : userId);
            params.put("giftCode", code);
            params.put("custom", custom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new LTBaseAccountNet(getActivity(), new LTBaseAccountNet.OnAccountNetListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // optString turns a missing message or url into an empty string, so the listener
                // does not get null from this path.
                listener.Success(json.optString("message"), json.optString("url"));
            }

            @Override
            public void onFail(int code, String message) {
                listener.Fail(code);
            }
        }).post(LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl(), params.toString());
    }

    /**
     * Fires one GameNotice callback per entry of the reply's notices array, in array order. A
     * missing array gives no callback; a failed request is only logged.
     */
    public void LTBaseSDKGameNotice() {
        new LTBaseAccountNet(getActivity(), new LTBaseAccountNet.OnAccountNetListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray notices = json.optJSONArray("notices");
                for (int i = 0; notices != null && i < notices.length(); i++) {
                    JSONObject notice = notices.optJSONObject(i);
                    LTBaseUnionCallBack.GameNotice(notice.optString("noticeId"), notice.optString("noticeType"),
                            notice.optString("noticeTitle"), notice.optString("noticeContent"), notice.optString("contentType"));
                }
            }

            @Override
            public void onFail(int code, String message) {
                Logs.i("LTBaseSDKLog", " LTBaseSDKGameNotice fail code = " + code);
            }
        }).post(LTBaseDataCollector.getInstance().getNetInitData().getNoticeUrl(), noticeParams().toString());
    }

    /**
     * Shared body for the notice and activity-detail requests, both posted to the notice URL:
     * session id plus service and locale ids.
     */
    private JSONObject noticeParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
            params.put("serviceId", LTBaseDataCollector.getInstance().getLocalInitData().getServiceId());
            params.put("localeId", LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public String LTBaseSDKGetCDNPath() {
        return LTBaseDataCollector.getInstance().getNetInitData().getCdnPath();
    }

    /**
     * Looks for activityId in the reply's activities array. For example, "b2" against
     * [{"activityId":"a1"},{"activityId":"b2"}] matches the second entry, reports
     * ActivityDetilsStart and opens the activity page URL with ?activityId=b2 appended.
     */
    public void LTBaseSDKOpenActivityDetils(final String activityId) {
        new LTBaseAccountNet(getActivity(), new LTBaseAccountNet.OnAccountNetListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray activities = json.optJSONArray("activities");
                for (int i = 0; activities != null && i < activities.length(); i++) {
                    JSONObject activity = activities.optJSONObject(i);
                    if (activity != null && activity.optString("activityId").equals(activityId)) {
                        LTBaseUnionCallBack.ActivityDetilsStart(activityId);
                        new LTJsWebviewBase(getActivity(), new LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback() {
                            @Override
                            public void onClose() {
                                LTBaseUnionCallBack.ActivityDetilsClose(activityId);
                            }
                        }).show_webview(LTBaseDataCollector.getInstance().getNetInitData().getActivityPageUrl() + "?activityId=" + activityId);
                        // Returning stops the scan and skips the NoActivityDetils call below, so a
                        // match gives a start callback and never also a not-found one.
                        return;
                    }
                }
                LTBaseUnionCallBack.NoActivityDetils(activityId);
            }

            @Override
            public void onFail(int code, String message) {
                Logs.i("LTBaseSDKLog", " LTBaseSDKOpenActivityDetils fail code = " + code);
                // A failed request is reported to the game the same way as an id that is not in
                // the list.
                LTBaseUnionCallBack.NoActivityDetils(activityId);
            }
        }).post(LTBaseDataCollector.getInstance().getNetInitData().getNoticeUrl(), noticeParams().toString());
    }

    /**
     * Runs on the UI thread because it builds a web view. The game hears OpenSDKNoticeStart before
     * the page opens and OpenSDKNoticeClose when it closes.
     */
    public void LTBaseOpenActivityNotice() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LTBaseUnionCallBack.NoticeCallBack("OpenSDKNoticeStart");
                new LTJsWebviewBase(getActivity(), new LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback() {
                    @Override
                    public void onClose() {
                        LTBaseUnionCallBack.NoticeCallBack("OpenSDKNoticeClose");
                    }
                }).show_webview(LTBaseDataCollector.getInstance().getNetInitData().getNoticePageUrl());
            }
        });
    }

    /**
     * Shows a confirm dialog built from the localized confirm, cancel and exit-message strings;
     * only confirm reaches the game, through ExitGame, and cancel does nothing here.
     */
    public void LTBaseSDKExitGame() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new LTTip(getActivity(), false,
                        LTRhelperUtil.getString(getActivity(), "ltbase_tip_confirm"),
                        LTRhelperUtil.getString(getActivity(), "ltbase_tip_cancel"),
                        LTRhelperUtil.getString(getActivity(), "ltbase_tip_exitgame"),
                        new LTTip.OnTipClickListener() {
                            @Override
                            public void onClickConfirm() {
                                LTBaseUnionCallBack.ExitGame();
                            }

                            @Override
                            public void onClickCancel() {
                            }
                        }).show();
            }
        });
    }

    /**
     * Both share overloads hand off to the share manager on the UI thread; this one passes no
     * shareType, while the overload below passes it through.
     */
    public void LTBaseSDKSendShare(final LTShareParams params, final LTShareCallback callback) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LTShareLoginChannelsManage.getInstance().LTBaseSendShare(params, callback);
            }
        });
    }

    public void LTBaseSDKSendShare(final int shareType, final LTShareParams params, final LTShareCallback callback) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LTShareLoginChannelsManage.getInstance().LTBaseSendShare(shareType, params, callback);
            }
        });
    }

    /**
     * Push calls go straight to the push manager, which is initialised only after a successful net
     * init.
     */
    public void LTPushSetPushListener(LTBaseSDKPushListener listener) {
        LTPushManage.getInstance().LTPushSetPushListener(listener);
    }

    public void LTPushAddLocalNotification(LTPushLocalData data) {
        LTPushManage.getInstance().LTPushAddLocalNotification(data);
    }

    public void LTPushRemoveLocalPush(String pushId) {
        LTPushManage.getInstance().LTPushRemoveLocalPush(pushId);
    }

    public void LTPushRemoveAllLocalPush() {
        LTPushManage.getInstance().LTPushRemoveAllLocalPush();
    }

    public void LTBaseSDKChannelExtend(String funcName) {
        LTChannelsManage.getInstance().Channel_Extend(funcName);
    }

    public void LTBaseSDKSendAnalyticsInfoLog(String logKey, HashMap<String, Object> logValue) {
        LTAnalyticsManage.getInstance().SendAnalyticsInfoLog(logKey, logValue);
    }

    /**
     * Only the share and analytics managers receive onCreate and onNewIntent; the channel manager
     * and the optional module do not.
     */
    public void onCreate(Bundle savedInstanceState) {
        LTShareLoginChannelsManage.getInstance().onCreate(savedInstanceState);
        LTAnalyticsManage.getInstance().onCreate(savedInstanceState);
    }

    /**
     * Each lifecycle method forwards to the channel, share and analytics managers in that order,
     * then to the optional module if it was loaded.
     */
    public void onStart() {
        LTChannelsManage.getInstance().onStart();
        LTShareLoginChannelsManage.getInstance().onStart();
        LTAnalyticsManage.getInstance().onStart();
        if (mNaverCafe != null) mNaverCafe.onStart();
    }

    public void onResume() {
        LTChannelsManage.getInstance().onResume();
        LTShareLoginChannelsManage.getInstance().onResume();
        LTAnalyticsManage.getInstance().onResume();
        if (mNaverCafe != null) mNaverCafe.onResume();
    }

    public void onPause() {
        LTChannelsManage.getInstance().onPause();
        LTShareLoginChannelsManage.getInstance().onPause();
        LTAnalyticsManage.getInstance().onPause();
        if (mNaverCafe != null) mNaverCafe.onPause();
    }

    public void onStop() {
        LTChannelsManage.getInstance().onStop();
        LTShareLoginChannelsManage.getInstance().onStop();
        LTAnalyticsManage.getInstance().onStop();
        if (mNaverCafe != null) mNaverCafe.onStop();
    }

    public void onRestart() {
        LTChannelsManage.getInstance().onRestart();
        LTShareLoginChannelsManage.getInstance().onRestart();
        LTAnalyticsManage.getInstance().onRestart();
        if (mNaverCafe != null) mNaverCafe.onRestart();
    }

    /**
     * The activity's onDestroy maps to each receiver's Destroyed method.
     */
    public void onDestroy() {
        LTChannelsManage.getInstance().Destroyed();
        LTShareLoginChannelsManage.getInstance().Destroyed();
        LTAnalyticsManage.getInstance().Destroyed();
        if (mNaverCafe != null) mNaverCafe.Destroyed();
    }

    public void onNewIntent(Intent intent) {
        LTShareLoginChannelsManage.getInstance().onNewIntent(intent);
        LTAnalyticsManage.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LTChannelsManage.getInstance().onActivityResult(requestCode, resultCode, data);
        LTShareLoginChannelsManage.getInstance().onActivityResult(requestCode, resultCode, data);
        LTAnalyticsManage.getInstance().onActivityResult(requestCode, resultCode, data);
        if (mNaverCafe != null) mNaverCafe.onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        LTChannelsManage.getInstance().onConfigurationChanged(newConfig);
        LTShareLoginChannelsManage.getInstance().ConfigurationChanged(newConfig);
        LTAnalyticsManage.getInstance().onConfigurationChanged(newConfig);
        if (mNaverCafe != null) mNaverCafe.onConfigurationChanged(newConfig);
    }
}

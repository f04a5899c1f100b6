/*
 * Ties the shared SDK channel interface to a Google sign-in component, a Twitter sign-in component
 * and a payment component, and passes the host's calls and activity results on to them. Login and
 * bind requests arrive through Channel_Extend, which saves the caller's listener in a field. When
 * a server verify or bind finishes, the UnionCallBack helpers send that listener a JSON status
 * string. Payment may first go through an age dialog and a server save of the chosen age bracket,
 * and its state codes are turned into LTBaseUnionCallBack results and analytics events. Boolean
 * flags set when a flow starts decide which component gets the next onActivityResult, and
 * sendRoleInfo drives a stored consecutive-day counter that sends milestone events.
 */
package com.zenmelin.android.channels.OverseaJP;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.bh.sdk.Interface.LTBaseSDK;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zenmelin.android.channels.GoogleLibrary.LTBase_GoogleLogin_Charging;
import com.zenmelin.android.channels.GoogleLibrary.LTBase_GooleLogin_Listener;
import com.zenmelin.android.channels.GooglePayLibrary.LTBaseGooglePaymentListener;
import com.zenmelin.android.channels.OverseaJP.View.LTBase_OverseaJP_PaymentAgeDialog;
import com.zenmelin.android.channels.OverseaJP.View.LTBase_OverseaJP_TipDialog;
import com.zenmelin.android.channels.OverseaJP.account.LTBase_OverseaJP_LTAccount;
import com.zenmelin.android.channels.OverseaJP.net.LTBase_OverseaJP_BingAccount;
import com.zenmelin.android.channels.OverseaJP.net.LTBase_OverseaJP_LoginVerify;
import com.zenmelin.android.channels.OverseaJP.net.LTBase_OverseaJP_SaveUserAgeLimit;
import com.zenmelin.android.channels.TwitterLibrary.LTBase_Twitter_Library;
import com.zenmelin.android.channels.TwitterLibrary.LTBase_Twitter_LoginListener;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.base.account.LTAccount;
import com.zenmelin.sdk.base.account.net.LTBaseLoginVerify;
import com.zenmelin.sdk.base.bean.LTUserInfoDatabase;
import com.zenmelin.sdk.base.channels.LTChannelsBaseInterface;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-flow state lives in instance fields: sign-in in progress, pay in progress and the pending
 * verify or bind request. Init must run before the other calls, because until then the component
 * fields are null. Until then the guarded methods do nothing, and the varargs Channel_Extend needs
 * them to be set.
 */
public class LTBase_OverseaJP_Charging extends LTChannelsBaseInterface {

    /**
     * Analytics event names that sendStartAppDayLog sends when the consecutive-day count reaches
     * 3, 7 or 15.
     */
    public static final String LTBASE_CONTINUITY_STARTAPP_LOG_3_LOGKEY = "login_day_3";
    public static final String LTBASE_CONTINUITY_STARTAPP_LOG_7_LOGKEY = "login_day_7";
    public static final String LTBASE_CONTINUITY_STARTAPP_LOG_15_LOGKEY = "login_day_15";

    public static final int SEND_CONTINUITY_STARTAPP_LOG_3 = 1;
    public static final int SEND_CONTINUITY_STARTAPP_LOG_7 = 2;
    public static final int SEND_CONTINUITY_STARTAPP_LOG_15 = 4;


    /**
     * Preference key for the time in milliseconds of the last sendStartAppDayLog call. The default
     * of 0 means there was no earlier call, and then the streak check is skipped.
     */
    private static final String LTBASE_HK_SP_STARTAPP_TIME_KEY = "ltbase_hk_startAppKey";
    /**
     * Preference key for the current consecutive-day count. It reads as 1 when absent, so the
     * first day of any streak counts as day 1.
     */
    private static final String LTBASE_HK_SP_CONTINUITYSTARTAPP_DAY_KEY = "ltbase_hk_continuity_startAppDay_Key";
    /**
     * Platform ids. LoginVerifySuccess and the bind listener compare the user's platform id with
     * these to pick a login-other-type, and the verify helpers pass them on as the login type.
     */
    private final static String userPlatformIdGoogle = "0494";
    private final static String userPlatformIdAppleSign = "0493";
    private final static String userPlatformIdFacebook = "0231";
    private final static String userPlatformIdTwitter = "0507";
    /**
     * Preference key for the highest milestone already reported: 1 after the 3-day event, 3 after
     * the 7-day event and 7 after the 15-day event. Each write is guarded by a less-than check, so
     * the value never decreases and each event is sent at most once.
     */
    private static final String LTBASE_HK_SP_CONTINUITYSTARTAPP_LOG_DAY_KEY = "ltbase_hk_continuitystartApp_LogDay_Key";
    /**
     * Last Google account passed to GoogleLoginVerify, kept so that a later call with a null
     * account can reuse it.
     */
    private GoogleSignInAccount mGoogleSignInAccount;
    private LTBase_Twitter_Library mTwitterLogin;
    /**
     * Listener from the most recent Channel_Extend(funName, map, listener) call. Every login, bind
     * and revoke outcome is reported through it, so a later call changes where a flow still
     * running reports.
     */
    private LTBaseExtendListener mLTBaseExtendListener;
    private int sdkVersion;
    /**
     * Each of these three flags is set when a Google sign-in, Twitter sign-in or payment starts
     * and is cleared in onActivityResult. onActivityResult forwards a result only to a component
     * whose flag is set.
     */
    private boolean isGoogleLogining = false;
    private boolean isTwitterLogining = false;
    private boolean isPaying = false;
    /**
     * In the bind listeners, chooses between verifying the new account with the server here (true)
     * and handing "0" to the extend listener. It starts as true.
     */
    private boolean isNativeLoginVerify = true;

    private LTBase_GoogleLogin_Charging mGoogleLogin_Charging;
    private LTBase_OverseaJP_PaymentAgeDialog mLTBase_OverseaJP_PaymentAgeDialog;
    private LTBase_OverseaJP_Payment mPayment;
    private String SKU;



    /**
     * Manifest meta-data keys read in Init; their values land in AppleRedirectUrl and
     * AppleClentID.
     */
    private final String LTBase_Meta_RedirectUrl_KEY = "LTBase_applesign_RedirectUrl";
    private final String LTBase_Meta_ClientID_KEY = "LTBase_applesig_clientId";

    private boolean isFirstLaunch = true;
    private String AppleRedirectUrl;
    private String AppleClentID;

    /**
     * Reads manifest meta-data, creates the Google sign-in, payment and Twitter components, then
     * reports init success about 1.5 seconds later. If the application has no meta-data bundle,
     * the getString calls throw. The exception is caught, both values stay null, and init still
     * goes on.
     */
    @Override
    public void Init() {
        Logs.i("LTBaseSDKLog", " InitInit Start  ");

        try {
            PackageManager pm = LTBaseDataCollector.getInstance().getmActivity().getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(LTBaseDataCollector.getInstance().getmActivity().getPackageName(), PackageManager.GET_META_DATA);
            AppleRedirectUrl = applicationInfo.metaData.getString(LTBase_Meta_RedirectUrl_KEY);
            AppleClentID = applicationInfo.metaData.getString(LTBase_Meta_ClientID_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LTBaseDataCollector.isZenmeLinOfficial = false;
        sdkVersion = 10529;
        mGoogleLogin_Charging = new LTBase_GoogleLogin_Charging();
        mGoogleLogin_Charging.Init();
        // The payment component gets the shared payment listener declared below, which turns its
        // state codes into union callbacks.
        mPayment = new LTBase_OverseaJP_Payment(mLTBaseGooglePaymentListener);
        mTwitterLogin = new LTBase_Twitter_Library();
        mTwitterLogin.Init();
        // report init success on the UI thread after a short delay
        final Timer initTimer = new Timer();
        // The TimerTask runs on the timer's own thread, so it cancels the timer to make it fire
        // once. It then posts InitSuccess to the UI thread instead of calling it directly.
        initTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                initTimer.cancel();
                LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LTBaseUnionCallBack.InitSuccess();
                    }
                });
            }
        }, 1500);
    }

    private LTBase_OverseaJP_TipDialog  mLTBase_OverseaJP_TipDialog;
    /**
     * Sends purchase analytics after a successful payment. The combined price string is parsed as
     * a float, so a non-numeric price throws here. A payment count of 0 adds a firstPurchase event
     * and a count of 1 adds secondPurchase. The purchase event is always sent, so a first buy
     * produces two events with the same fields. The response argument becomes the order id, and
     * the currency is fixed.
     */
    private void sendPaymentSuccessLog(int code, String message, String response) {
        String str_price = LTBaseDataCollector.getInstance().getChargeInfo().getCombinePrice();
        Logs.fi("LTBaseSDKLog", " sendPaymentSuccessLog price  = " + str_price);
        float price = Float.parseFloat(str_price) ;
        if (LTBaseDataCollector.getInstance().getChargeInfo().getPaymentNum() == 0){
            HashMap<String, Object> paramsFirst = new HashMap<>();
            paramsFirst.put("price",price);
            paramsFirst.put("userId", LTBaseDataCollector.getInstance().getUserInfo().getUserID());
            paramsFirst.put("orderId", response);
            paramsFirst.put("currency", "JPY");
            paramsFirst.put("contentId", LTBaseDataCollector.getInstance().getChargeInfo().getPropId());
            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("firstPurchase",paramsFirst);
        }else if(LTBaseDataCollector.getInstance().getChargeInfo().getPaymentNum() == 1){
            HashMap<String, Object> paramsSecond = new HashMap<>();
            paramsSecond.put("price",price);
            paramsSecond.put("userId", LTBaseDataCollector.getInstance().getUserInfo().getUserID());
            paramsSecond.put("orderId", response);
            paramsSecond.put("currency", "JPY");
            paramsSecond.put("contentId", LTBaseDataCollector.getInstance().getChargeInfo().getPropId());
            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("secondPurchase",paramsSecond);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("price",price);
        params.put("userId", LTBaseDataCollector.getInstance().getUserInfo().getUserID());
        params.put("orderId", response);
        params.put("currency", "JPY");
        params.put("contentId", LTBaseDataCollector.getInstance().getChargeInfo().getPropId());
        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("purchase",params);
    }

    /**
     * Starts a payment and returns true at once; the result arrives later through
     * LTBaseUnionCallBack. When the age setting is shown, the steps are: age dialog, server save
     * of the chosen index, limit check, then payment. Otherwise the payment component starts
     * directly. isPaying is set just before payment() so that the next onActivityResult reaches
     * the payment component.
     */
    @Override
    public boolean Pay() {
        Logs.i("LTBaseSDKLog", " Pay Start  ");
        Logs.i("LTBaseSDKLog", " isShowAgeSetting  " + LTBaseDataCollector.getInstance().getChargeInfo().isShowAgeSetting());
        if(LTBaseDataCollector.getInstance().getChargeInfo().isShowAgeSetting()) {
            mLTBase_OverseaJP_PaymentAgeDialog = new LTBase_OverseaJP_PaymentAgeDialog(LTBaseDataCollector.getInstance().getmActivity(), new LTBase_OverseaJP_PaymentAgeDialog.OnselectAgeListener() {
                @Override
                public void onClickConfirm(final int index) {
                    Logs.i("LTBaseSDKLog", " index == " + index);
                    // The chosen index is sent as a string, and payment only goes on after the
                    // server save succeeds.
                    new LTBase_OverseaJP_SaveUserAgeLimit(LTBaseDataCollector.getInstance().getmActivity(), new LTBase_OverseaJP_SaveUserAgeLimit.OnCompleteListener() {
                        @Override
                        public void onComplete_Success() {
                            Logs.i("LTBaseSDKLog", " Submit_SaveUserAgeLimit Successed ");
                            Logs.i("LTBaseSDKLog", " price1 == " + LTBaseDataCollector.getInstance().getChargeInfo().getCombinePrice() + " price2 == " + LTBaseDataCollector.getInstance().getChargeInfo().getCurrencyPrice());
                            // monthly spending limits per selected age bracket
                            if( (index == 1 && Integer.parseInt(LTBaseDataCollector.getInstance().getChargeInfo().getCurrencyPrice()) > 5000) || (index == 2 && Integer.parseInt(LTBaseDataCollector.getInstance().getChargeInfo().getCurrencyPrice()) > 20000)){
                                    // Worked case: index 1 with a currency price of "6000" exceeds
                                    // 5000 and lands here, while index 2 with "6000" is under
                                    // 20000 and pays. Any other index has no limit. The price must
                                    // be a whole-number string, since parseInt throws otherwise.
                                    // Confirming the tip reports PaymentFail(-4), a code the
                                    // payment listener also passes through unchanged.
                                    LTTip mLTTip = new LTTip(LTBaseDataCollector.getInstance().getmActivity(), true,
                                            LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_backgame"),
                                            "",
                                           "設定年齢の今月の上限金額を超えているため、購入が中断されました。\n※毎月の初回購入の際に年齢確認が表示されます。\n",
                                            new LTTip.OnTipClickListener() {

                                                @Override
                                                public void onClickConfirm() {
                                                    LTBaseUnionCallBack.PaymentFail(-4);
                                                }

                                                @Override
                                                public void onClickCancel() {
                                                }
                                            });
                                    mLTTip.show();

                            }else{
                                // Within the limit, payment starts exactly as in the branch
                                // without the dialog.
                                if (mPayment != null) {
                                    isPaying = true;
                                    mPayment.payment();
                                }
                            }
                        }
                        @Override
                        public void onComplete_Fail(int code, String message) {
                            // If the save fails, payment is not started and the save's failure
                            // code is reported as the payment result.
                            Logs.i("LTBaseSDKLog", " Submit_SaveUserAgeLimit Failed ");
                            LTBaseUnionCallBack.PaymentFail(code);
                        }
                    }).submit_SaveUserAgeLimit(String.valueOf(index));
                }

                // Cancelling the age dialog reports the payment as cancelled (12, as billing does).
                @Override
                public void onClickCancel() {
                    LTBaseUnionCallBack.PaymentFail(12);
                }
            });
            mLTBase_OverseaJP_PaymentAgeDialog.show();
        }else{
            if (mPayment != null) {
                isPaying = true;
                mPayment.payment();
            }
        }
        // Returns true even when mPayment is null and nothing starts.
        return true;
    }

    /**
     * User center, switch account and logout are always offered by this channel.
     */
    @Override
    public boolean isUserCenterEnable() {
        return true;
    }

    @Override
    public boolean isSwitchAccountEnable() {
        return true;
    }

    @Override
    public boolean isLogoutEnable() {
        return true;
    }

    /**
     * Shows a loading view that cannot be cancelled, then starts the channel account login.
     * Returns true without waiting for the result.
     */
    @Override
    public boolean Login() {
        Logs.fi("LTBaseSDKLog", " Login ");
        LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_loading"), false);
        LTBase_OverseaJP_LTAccount.Login(LTBaseDataCollector.getInstance().getmActivity());
        return true;
    }

    /**
     * Switch account, user center and logout go to the shared LTAccount helpers, not to the Google
     * or Twitter components.
     */
    @Override
    public void SwitchAccount() {
        LTAccount.SwitchAccount(LTBaseDataCollector.getInstance().getmActivity());
    }

    @Override
    public void Goto_UserCenter() {
        LTAccount.UserCenter(LTBaseDataCollector.getInstance().getmActivity());
    }

    @Override
    public void logout() {
        LTAccount.logout();
    }


    /**
     * Hands the charge JSON to the payment component. Always returns true, also before Init when
     * mPayment is null.
     */
    @Override
    public boolean Analysis_ChargrInfo(JSONObject jsonObject) {
        Logs.i("LTBaseSDKLog", "Analysis_ChargrInfo  jsonObject = " + jsonObject);
        if (mPayment != null){
            mPayment.Analysis_ChargrInfo(jsonObject);
        }
        return true;
    }

    /**
     * Activity lifecycle events go only to the payment component; the sign-in components receive
     * nothing but onActivityResult. Each call is skipped until Init has created mPayment.
     */
    @Override
    public void onStart() {
        if (mPayment != null){
            mPayment.onStart();
        }
    }

    @Override
    public void onResume() {
        if (mPayment != null){
            mPayment.onResume();
        }

    }

    @Override
    public void onPause() {
        if (mPayment != null){
            mPayment.onPause();
        }
    }

    @Override
    public void onStop() {
        if (mPayment != null){
            mPayment.onStop();
        }
    }

    @Override
    public void onRestart() {
        if (mPayment != null){
            mPayment.onRestart();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mPayment != null){
            mPayment.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Routes one activity result. Each flag is cleared before forwarding, so a component gets only
     * the first result after its flow started. The three checks are independent. If a sign-in and
     * a payment were both pending, the same result goes to each, in the order Google, then
     * payment, then Twitter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logs.fi("LTBaseSDKLog", " onActivityResult requestCode =" + requestCode +",resultCode = " + resultCode + ",data = " + data);
        if (mGoogleLogin_Charging != null && isGoogleLogining) {
            isGoogleLogining = false;
            mGoogleLogin_Charging.onActivityResult(requestCode, resultCode, data);
        }
        if (mPayment != null && isPaying) {
            isPaying = false;
            mPayment.onActivityResult(requestCode, resultCode, data);
        }
        if (mTwitterLogin != null && isTwitterLogining) {
            isTwitterLogining = false;
            mTwitterLogin.onActivityResult(requestCode,resultCode,data);
        }

    }


    /**
     * Dispatches login and bind requests by name and always returns null. The listener is saved
     * first, because every outcome of the started flow is reported to it. Google and Twitter each
     * use one component for both login and bind, and only the installed listener differs. The FB
     * names only log, and unknown names do nothing. funName must not be null.
     */
    @Override
    public String Channel_Extend(String funName, HashMap<String, Object> map, LTBaseExtendListener ltBaseExtendListener) {
        Logs.i("LTBaseSDKLog", " Channel_Extend funName =" + funName);
        mLTBaseExtendListener = ltBaseExtendListener;
        if (funName.equals("GoogleLogin")) {
            GoogleLogin();
        } else if (funName.equals("FBLogin")) {
            Logs.i("LTBaseSDKLog", " FBLogin() ");
        } else if (funName.equals("appleLogin")) {
            // Apple sign-in is not handled by this channel
        } else if (funName.equals("TwitterLogin")) {
            TwitterLogin();
        } else if (funName.equals("GoogleBind")) {
            GoogleBind();
        } else if (funName.equals("FBBind")) {
            Logs.i("LTBaseSDKLog", " FBBind() ");
        } else if (funName.equals("appleBind")) {
            // Apple binding is not handled by this channel
        } else if (funName.equals("TwitterBind")) {
            TwitterBind();
        }
        return null;
    }
    @Override
    public String Channel_Extend(String... data) {
        // Dispatches on the text before the first underscore of data[0], so at least one element
        // is needed. For example, "GLoginMethodName_x" gives the prefix GLoginMethodName and goes
        // to the Google component with the whole array. Any other prefix goes to the payment
        // component.
        String LTBase_SPREADS_PREFIX = data[0].split("_")[0];
        if (!LTSDKUtils.isEmpty(LTBase_SPREADS_PREFIX) && LTBase_SPREADS_PREFIX.equals("GLoginMethodName")) {
            mGoogleLogin_Charging.Channel_Spreads(data);
        }else{
            mPayment.Channel_Extend(data);
        }
        return null;
    }

    /**
     * Called after a login is verified. Sets the login flag to 1 and maps the platform id to a
     * login-other-type: 3 for userPlatformIdGoogle, 4 for userPlatformIdFacebook, 5 for
     * userPlatformIdAppleSign and 6 for userPlatformIdTwitter. An empty or unmatched id leaves the
     * type as it was. The user info is then saved to the local database.
     */
    @Override
    public void LoginVerifySuccess() {
        Logs.i("LTBaseSDKLog", " LoginVerifySuccess");
        LTBaseDataCollector.getInstance().getUserInfo().setUserLoginFlag(1);
        if(!LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID()) && LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID().equals(userPlatformIdGoogle)){
            LTBaseDataCollector.getInstance().getUserInfo().setUserLoginOtherType(3);
        }else if(!LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID()) && LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID().equals(userPlatformIdFacebook)){
            LTBaseDataCollector.getInstance().getUserInfo().setUserLoginOtherType(4);
        }else if(!LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID()) && LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID().equals(userPlatformIdAppleSign)){
            LTBaseDataCollector.getInstance().getUserInfo().setUserLoginOtherType(5);
        }else if(!LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID()) && LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID().equals(userPlatformIdTwitter)){
            LTBaseDataCollector.getInstance().getUserInfo().setUserLoginOtherType(6);
        }
        LTUserInfoDatabase.save(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getUserInfo());
        Logs.i("LTBaseSDKLog", " LTBaseLoginVerify.OnCompleteListener   userinfo = " + LTBaseDataCollector.getInstance().getUserInfo().toString());
    }

    /**
     * After the base class handles the role info, status 1 updates the consecutive-day counter, 2
     * sends a registrationRole event and 0 sends a level event. Other values do nothing more.
     */
    @Override
    public void sendRoleInfo(int status, String roleId, String rolename, String extra) {
        super.sendRoleInfo(status, roleId, rolename, extra);
        if (status == 1) {
            sendStartAppDayLog();
        } else if (status == 2) {
            HashMap<String, Object> paramsFirst = new HashMap<>();
            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("registrationRole",paramsFirst);

        }else if (status == 0){
            // The event name carries the role level, so "12" gives level12. A level that is
            // missing or not an integer throws, the exception is caught, and the value stays 0,
            // giving level0.
            int level = 0;
            try{
                level = Integer.parseInt(LTBaseDataCollector.getInstance().getRoleInfo().getRolelevel());
            }catch (Exception e){

            }
            HashMap<String, Object> paramsFirst = new HashMap<>();
            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("level" + level,paramsFirst);
        }

    }
    /**
     * Sets the routing flag before Login so that the result in onActivityResult reaches the Google
     * component. The login listener then sends the account to server verification.
     */
    private void GoogleLogin() {
        if (mGoogleLogin_Charging != null) {
            isGoogleLogining = true;
            mGoogleLogin_Charging.setGooleLoginListener(mLTBase_GooleLogin_Listener);
            mGoogleLogin_Charging.Login();
        }
    }

    /**
     * Same routing as GoogleLogin for the Twitter component. A successful sign-in goes to login
     * verification.
     */
    private void TwitterLogin() {
        if (mTwitterLogin != null) {
            isTwitterLogining = true;
            mTwitterLogin.setTwitterOnCompleteListener(mLTBase_Twitter_LoginListener);
            mTwitterLogin.Login();
        }
    }
    /**
     * Same as GoogleLogin, but installs the bind listener, so a successful sign-in leads to a
     * server bind instead of a login.
     */
    private void GoogleBind() {
        if (mGoogleLogin_Charging != null) {
            isGoogleLogining = true;
            mGoogleLogin_Charging.setGooleLoginListener(mLTBase_GooleBind_Listener);
            mGoogleLogin_Charging.Login();
        }
    }

    /**
     * Twitter counterpart of GoogleBind: the same component and flag as TwitterLogin, with the
     * bind listener installed.
     */
    private void TwitterBind() {
        if (mTwitterLogin != null) {
            isTwitterLogining = true;
            mTwitterLogin.setTwitterOnCompleteListener(mLTBase_Twitter_BindListener);
            mTwitterLogin.Login();
        }
    }

    /**
     * Translates payment state codes. 11 reports success and then sends purchase analytics. 12 and
     * -4 are passed through as failures. 103 and 13 are both reported as 103, so state 13 reaches
     * the game as PaymentFail(103). Any other code is reported as PaymentOrderSuccess.
     */
    private LTBaseGooglePaymentListener mLTBaseGooglePaymentListener = new LTBaseGooglePaymentListener() {
        @Override
        public void LTBaseSDKPayCallBack(int state, String data, String response) {
            if (11 == state) {
                LTBaseUnionCallBack.PaymentSuccess();
                sendPaymentSuccessLog(state,data,response);
            } else if (12 == state || -4 == state ) {
                LTBaseUnionCallBack.PaymentFail(state);
            } else if(state == 103 || state == 13){
                LTBaseUnionCallBack.PaymentFail(103);
            }else{
                LTBaseUnionCallBack.PaymentOrderSuccess();
            }
        }
    };

    /**
     * The float frame and destroy hooks do nothing in this channel.
     */
    @Override
    public void CloseFloatFrame() {
    }

    @Override
    public void Destroyed() {
    }

    @Override
    public void ShowFloatFrame() {
    }

    private LTBase_OverseaJP_LoginVerify mLTBase_OverseaJP_LoginVerify;
    /**
     * Builds the field map sent for a Google verify or bind. A null account reuses the one stored
     * from an earlier call, so the first call needs a non-null account. A missing photo URL is
     * sent as an empty string, while the other fields are put as returned, including null. isBind
     * picks BindVerify over loginVerify; both get the Google platform id.
     */
    private void GoogleLoginVerify(boolean isBind,GoogleSignInAccount googleSignInAccount){
        if(googleSignInAccount != null){
            this.mGoogleSignInAccount = googleSignInAccount;
        }
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("idToken",this.mGoogleSignInAccount.getIdToken());
        map.put("Email",this.mGoogleSignInAccount.getEmail());
        map.put("DisplayName",this.mGoogleSignInAccount.getDisplayName());
        map.put("Id",this.mGoogleSignInAccount.getId());
        map.put("FamilyName",this.mGoogleSignInAccount.getFamilyName());
        map.put("GivenName",this.mGoogleSignInAccount.getGivenName());
        map.put("ServerAuthCode",this.mGoogleSignInAccount.getServerAuthCode());
        if(this.mGoogleSignInAccount.getPhotoUrl() != null){
            map.put("PhotoUrl",this.mGoogleSignInAccount.getPhotoUrl().toString());
        }else{
            map.put("PhotoUrl","");
        }
        if(isBind){
            BindVerify(userPlatformIdGoogle,map);
        }else{
            loginVerify(userPlatformIdGoogle,map);
        }
    }
    /**
     * Sends the Twitter session's token, secret, user name and numeric user id (as a decimal
     * string) to verify or bind; result.data must be set.
     */
    private void TwitterLoginVerify(boolean isBind,Result<TwitterSession> result){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("accessToken", result.data.getAuthToken().token);
        map.put("accessTokenSecret", result.data.getAuthToken().secret);
        map.put("userName", result.data.getUserName());
        map.put("userId", Long.toString(result.data.getUserId()));
        if(isBind){
            BindVerify(userPlatformIdTwitter,map);
        }else{
            loginVerify(userPlatformIdTwitter,map);
        }
    }

    /**
     * Sends a sign-in code and identity token under userPlatformIdAppleSign, either to bind or to
     * login verify.
     */
    private void AppleLoginVerify(boolean isBind,String code,String identityToken){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("code", code);
        map.put("identityToken", identityToken);
        if(isBind){
            BindVerify(userPlatformIdAppleSign,map);
        }else{
            loginVerify(userPlatformIdAppleSign,map);
        }
    }

    /**
     * Login verify result. The pending request reference is dropped either way. Success or failure
     * is then turned into the JSON status for the extend listener.
     */
    private LTBaseLoginVerify.OnCompleteListener mOnCompleteListener = new LTBaseLoginVerify.OnCompleteListener() {
        @Override
        public void onComplete_Success(String response, String data) {
            mLTBase_OverseaJP_LoginVerify = null;
            Logs.i("LTBaseSDKLog", " LTBaseLoginVerify.OnCompleteListener   userinfo = " + LTBaseDataCollector.getInstance().getUserInfo().toString());
            UnionCallBackLoginSuccess(LTBaseDataCollector.getInstance().getNetInitData().getSessionId(),data);
        }

        @Override
        public void onComplete_Fail(int type, String data) {
            mLTBase_OverseaJP_LoginVerify = null;
            UnionCallBackLoginFail(type,data);
        }
    };

    /**
     * Bind result. On success, the user's platform id selects the login-other-type and is appended
     * to the bound-platform array, which is created if null. JSONArray.put appends, so each
     * success adds one entry. The user type is set to 0 and the user info saved before the success
     * JSON goes to the extend listener.
     */
    private LTBase_OverseaJP_BingAccount.OnCompleteListener BindOnCompleteListener = new LTBase_OverseaJP_BingAccount.OnCompleteListener() {
        @Override
        public void onComplete_Success(String response, String data) {
            mLTBase_OverseaJP_BingAccount = null;
            Logs.i("LTBaseSDKLog", " LTBase_OverseaJP_BingAccount.OnCompleteListener1   userinfo = " + LTBaseDataCollector.getInstance().getUserInfo().toString());
            JSONArray userBindPlatformIdJson = LTBaseDataCollector.getInstance().getUserInfo().getUserBindPlatformId();
            if(userBindPlatformIdJson == null){
                userBindPlatformIdJson = new JSONArray();
            }
            if(!LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID()) && LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID().equals(userPlatformIdGoogle)){
                LTBaseDataCollector.getInstance().getUserInfo().setUserLoginOtherType(3);
                userBindPlatformIdJson.put(userPlatformIdGoogle);
                LTBaseDataCollector.getInstance().getUserInfo().setUserBindPlatformId(userBindPlatformIdJson);
            }else if(!LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID()) && LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID().equals(userPlatformIdFacebook)){
                LTBaseDataCollector.getInstance().getUserInfo().setUserLoginOtherType(4);
                userBindPlatformIdJson.put(userPlatformIdFacebook);
                LTBaseDataCollector.getInstance().getUserInfo().setUserBindPlatformId(userBindPlatformIdJson);
            }else if(!LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID()) && LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID().equals(userPlatformIdAppleSign)){
                LTBaseDataCollector.getInstance().getUserInfo().setUserLoginOtherType(5);
                userBindPlatformIdJson.put(userPlatformIdAppleSign);
                LTBaseDataCollector.getInstance().getUserInfo().setUserBindPlatformId(userBindPlatformIdJson);
            }else if(!LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID()) && LTBaseDataCollector.getInstance().getUserInfo().getUserPlatformID().equals(userPlatformIdTwitter)){
                LTBaseDataCollector.getInstance().getUserInfo().setUserLoginOtherType(6);
                userBindPlatformIdJson.put(userPlatformIdTwitter);
                LTBaseDataCollector.getInstance().getUserInfo().setUserBindPlatformId(userBindPlatformIdJson);
            }
            LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
            LTUserInfoDatabase.save(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getUserInfo());//先一致性更新内存和db
            Logs.i("LTBaseSDKLog", " LTBase_OverseaJP_BingAccount.OnCompleteListener2   userinfo = " + LTBaseDataCollector.getInstance().getUserInfo().toString());

            UnionCallBackBindSuccess(LTBaseDataCollector.getInstance().getNetInitData().getSessionId(),data);
        }

        @Override
        public void onComplete_Fail(int type, String data) {
            mLTBase_OverseaJP_BingAccount = null;
            UnionCallBackBindFail(type,data);
        }
    };


    /**
     * Shows a loading view that cannot be cancelled, which the UnionCallBack helpers stop, then
     * starts the verify request. The field holds the request until its listener clears it.
     */
    private void loginVerify(String loginType, HashMap<String,String> map){
        LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(),LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_net_logincheck_loading"),false);
        mLTBase_OverseaJP_LoginVerify = new LTBase_OverseaJP_LoginVerify(LTBaseDataCollector.getInstance().getmActivity(), loginType, mOnCompleteListener);
        mLTBase_OverseaJP_LoginVerify.start(map);
    }

    private LTBase_OverseaJP_BingAccount mLTBase_OverseaJP_BingAccount;
    /**
     * Starts the bind request with the platform id, a fixed "2" and the field map. Its loading
     * view is likewise stopped by the bind callbacks.
     */
    private void BindVerify(String loginType, HashMap<String,String> map){
        LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(),LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_net_logincheck_loading"),false);
        mLTBase_OverseaJP_BingAccount = new LTBase_OverseaJP_BingAccount(LTBaseDataCollector.getInstance().getmActivity(), BindOnCompleteListener);
        mLTBase_OverseaJP_BingAccount.start(loginType,"2",map);
    }
    /**********************   登录结果回调统一   *****************************/
    private LTBase_GooleLogin_Listener mLTBase_GooleLogin_Listener = new LTBase_GooleLogin_Listener() {
        // Google login listener. Success goes to server verification, failure reports type 10 and
        // cancel reports type 11, each with a localized message.
        @Override
        public void onLoginSuccess(GoogleSignInAccount googleSignInAccount) {
            Logs.fi("LTBaseSDKLog", " mLTBase_GooleLogin_Listener onLoginSuccess googleSignInAccount " );
            Logs.i("LTBaseSDKLog", " mLTBase_GooleLogin_Listener onLoginSuccess googleSignInAccount id =" + googleSignInAccount.getId());
            GoogleLoginVerify(false,googleSignInAccount);
        }

        @Override
        public void onLoginFaile() {
            Logs.fi("LTBaseSDKLog", " mLTBase_GooleLogin_Listener  onLoginFaile " );
            UnionCallBackLoginFail(10,LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_login_login_fail"));
        }

        // Cancel uses type 11, which UnionCallBackLoginFail maps to reset "1" instead of "3".
        public void onLoginCancel() {
            Logs.fi("LTBaseSDKLog", " mLTBase_GooleLogin_Listener  onLoginCancel " );
            UnionCallBackLoginFail(11,LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_LoginFail_Login_Cancel"));
        }

        @Override
        public void onLogoutSuccess() {
            Logs.fi("LTBaseSDKLog", " mLTBase_GooleLogin_Listener  onLogoutSuccess " );
            LTBaseUnionCallBack.LogoutSuccess();
        }

        // On revoke, the extend listener receives "-2" under the name GoogleLogin. With no
        // listener, only a log line is written.
        @Override
        public void onRevokeAccessSuccess() {
            Logs.fi("LTBaseSDKLog", " mLTBase_GooleLogin_Listener  onRevokeAccessSuccess " );
            if(mLTBaseExtendListener != null){
                mLTBaseExtendListener.extendListener("GoogleLogin", "-2");
            }else{
                Logs.fi("LTBaseSDKLog", " mLTBase_GooleLogin_Listener mLTBaseExtendListener  = null 需要自己处理 ");
            }
        }
    };

    /**
     * Twitter login listener with the same shape as the Google one: success goes to login verify,
     * and failure reports type 10 with a localized message.
     */
    private LTBase_Twitter_LoginListener mLTBase_Twitter_LoginListener = new LTBase_Twitter_LoginListener() {
        @Override
        public void onLoginSuccess(Result<TwitterSession> result) {
            Logs.i("LTBaseSDKLog", " mLTBase_Twitter_LoginListener onLoginSuccess  " );
            TwitterLoginVerify(false,result);
        }

        @Override
        public void onLoginFaile(TwitterException e) {
            Logs.i("LTBaseSDKLog", " mLTBase_Twitter_LoginListener onLoginFaile  " );
            Logs.i("LTBaseSDKLog", " mLTBase_Twitter_LoginListener onLoginFaile  getLocalizedMessage = " + e.getLocalizedMessage() +" getMessage = " + e.getMessage());
            UnionCallBackLoginFail(10,LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_login_login_fail"));
        }

        @Override
        public void onLogoutSuccess() {
            Logs.i("LTBaseSDKLog", " mLTBase_Twitter_LoginListener onLogoutSuccess  " );
            LTBaseUnionCallBack.LogoutSuccess();
        }

        @Override
        public void onRevokeAccessSuccess() {
            Logs.i("LTBaseSDKLog", " mLTBase_Twitter_LoginListener onRevokeAccessSuccess  " );
            // Like the Google revoke, this reports "-2" under the name TwitterLogin when a
            // listener is present.
            if(mLTBaseExtendListener != null){
                mLTBaseExtendListener.extendListener("TwitterLogin", "-2");
            }else{
                Logs.fi("LTBaseSDKLog", " mLTBase_Twitter_LoginListener mLTBaseExtendListener  = null 需要自己处理 ");
            }
        }
    };

    /**
     * Google bind listener. Failure and cancel report empty data through UnionCallBackBindFail,
     * and revoke only logs.
     */
    private LTBase_GooleLogin_Listener mLTBase_GooleBind_Listener = new LTBase_GooleLogin_Listener() {
        @Override
        public void onLoginSuccess(GoogleSignInAccount googleSignInAccount) {
            Logs.i("LTBaseSDKLog", " mLTBase_GooleBind_Listener onLoginSuccess googleSignInAccount id =" + googleSignInAccount.getId());
            // When isNativeLoginVerify is false and a listener is present, the listener gets "0"
            // and no bind request is made here. Without a listener, the server bind runs anyway.
            if(isNativeLoginVerify){
                GoogleLoginVerify(true,googleSignInAccount);
            }else{
                if(mLTBaseExtendListener != null){
                    mLTBaseExtendListener.extendListener("GoogleLogin", "0");
                }else{
                    GoogleLoginVerify(true,googleSignInAccount);
                }
            }
        }

        @Override
        public void onLoginFaile() {
            Logs.fi("LTBaseSDKLog", " mLTBase_GooleBind_Listener  onLoginFaile " );
            UnionCallBackBindFail(10,"");
        }

        public void onLoginCancel() {
            Logs.fi("LTBaseSDKLog", " mLTBase_GooleBind_Listener  onLoginCancel " );
            UnionCallBackBindFail(11,"");
        }

        @Override
        public void onLogoutSuccess() {
            Logs.fi("LTBaseSDKLog", " mLTBase_GooleBind_Listener  onLogoutSuccess " );
            LTBaseUnionCallBack.LogoutSuccess();
        }

        @Override
        public void onRevokeAccessSuccess() {
            Logs.fi("LTBaseSDKLog", " mLTBase_GooleBind_Listener  onRevokeAccessSuccess " );
        }
    };

    /**
     * Twitter bind listener. Success follows the same isNativeLoginVerify choice as the Google
     * bind listener, and failure reports type 10 with empty data.
     */
    private LTBase_Twitter_LoginListener mLTBase_Twitter_BindListener = new LTBase_Twitter_LoginListener() {
        @Override
        public void onLoginSuccess(Result<TwitterSession> result) {
            Logs.i("LTBaseSDKLog", " mLTBase_Twitter_BindListener onLoginSuccess  " );
            if(isNativeLoginVerify){
                TwitterLoginVerify(true,result);
            }else{
                if(mLTBaseExtendListener != null){
                    mLTBaseExtendListener.extendListener("TwitterLogin", "0");
                }else{
                    TwitterLoginVerify(true,result);
                }
            }
        }

        @Override
        public void onLoginFaile(TwitterException e) {
            Logs.i("LTBaseSDKLog", " mLTBase_Twitter_BindListener onLoginFaile  " );
            UnionCallBackBindFail(10,"");
        }

        @Override
        public void onLogoutSuccess() {
            Logs.i("LTBaseSDKLog", " mLTBase_Twitter_BindListener onLogoutSuccess  " );
            LTBaseUnionCallBack.LogoutSuccess();
        }

        @Override
        public void onRevokeAccessSuccess() {
            Logs.i("LTBaseSDKLog", " mLTBase_Twitter_BindListener onRevokeAccessSuccess  " );
        }
    };












    /**
     * Stops the loading view and turns a login failure type into the JSON sent to the extend
     * listener. Type 11 gives status "1" and reset "1". Types 10, -2 and 14 give status "1" and
     * reset "3". Any other type gives status "0" and reset "3". For example, a Google cancel sends
     * status "1", the localized cancel message as data, and reset "1". mLTBaseExtendListener must
     * already be set.
     */
    private void UnionCallBackLoginFail(int type,String data){
        JSONObject loginDataJson = new JSONObject();
        try {
            if(type == 11){
                loginDataJson.put("status", "1");
                loginDataJson.put("data", data);
                loginDataJson.put("reset", "1");
            }else if(type == 10 || type == -2 || type == 14){
                loginDataJson.put("status", "1");
                loginDataJson.put("data", data);
                loginDataJson.put("reset", "3");
            }else{
                loginDataJson.put("status", "0");
                loginDataJson.put("data", data);
                loginDataJson.put("reset", "3");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LTLoading.stop_Loading();
        Logs.fi("LTBaseSDKLog", " UnionCallBackLoginFail loginDataJson " + loginDataJson.toString());
        mLTBaseExtendListener.extendListener("",loginDataJson.toString());
    }
    /**
     * Success always sends status "0" and reset "0" along with the data string from the server.
     */
    private void UnionCallBackLoginSuccess(String SessionId,String data){
        JSONObject loginDataJson = new JSONObject();
        try {
            loginDataJson.put("status", "0");
            loginDataJson.put("data", data);
            loginDataJson.put("reset", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LTLoading.stop_Loading();
        mLTBaseExtendListener.extendListener("",loginDataJson.toString());
    }

    /**
     * Bind failures use the same type-to-status mapping as UnionCallBackLoginFail and the same
     * listener call with an empty name. The receiver can only tell login from bind by which
     * request it made.
     */
    private void UnionCallBackBindFail(int type,String data){
        JSONObject loginDataJson = new JSONObject();
        try {
            if(type == 11){
                loginDataJson.put("status", "1");
                loginDataJson.put("data", data);
                loginDataJson.put("reset", "1");
            }else if(type == 10 || type == -2 || type == 14){
                loginDataJson.put("status", "1");
                loginDataJson.put("data", data);
                loginDataJson.put("reset", "3");
            }else{
                loginDataJson.put("status", "0");
                loginDataJson.put("data", data);
                loginDataJson.put("reset", "3");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LTLoading.stop_Loading();
        Logs.fi("LTBaseSDKLog", " UnionCallBackBindFail loginDataJson " + loginDataJson.toString());
        mLTBaseExtendListener.extendListener("",loginDataJson.toString());
    }
    /**
     * Bind success sends the same status "0", reset "0" JSON as a login success.
     */
    private void UnionCallBackBindSuccess(String SessionId,String data){
        JSONObject loginDataJson = new JSONObject();
        try {
            loginDataJson.put("status", "0");
            loginDataJson.put("data", data);
            loginDataJson.put("reset", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LTLoading.stop_Loading();
        Logs.fi("LTBaseSDKLog", " UnionCallBackBindSuccess loginDataJson " + loginDataJson.toString());
        mLTBaseExtendListener.extendListener("",loginDataJson.toString());
    }

    /**
     * Tracks consecutive calendar days on which status-1 role info arrives. A gap of 1 day raises
     * the stored count and may send a milestone event. A gap over 1 resets the count to 1, and a
     * gap of 0 or less changes nothing. The timestamp is saved last in every case, so the next
     * call compares with this one. Example: with no saved time the first call only stores it; the
     * next two days give counts 2 and 3, and day 3 may send login_day_3.
     */
    private void sendStartAppDayLog(){
        long startAppTimeMillis = (long) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), LTBASE_HK_SP_STARTAPP_TIME_KEY, 0L);
        int hkContinuityStartAppDay = (int) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), LTBASE_HK_SP_CONTINUITYSTARTAPP_DAY_KEY, 1);
        Logs.i("LTBaseSDKLog", " sendStartAppDayLog saveTime:"+startAppTimeMillis);
        if(startAppTimeMillis >0 ){
            Date saveDate = new Date(startAppTimeMillis);
            Date currentDate = new Date(System.currentTimeMillis());
            int differentDays = differentDays(saveDate,currentDate);
            Logs.i("LTBaseSDKLog", " sendStartAppDayLog saveDate:"+saveDate.toString() +" currentDate:"+currentDate.toString() +" differentDays:"+differentDays +" 已经连续天数:" + hkContinuityStartAppDay);
            if(differentDays == 1){
                int sendLogDay = (int) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), LTBASE_HK_SP_CONTINUITYSTARTAPP_LOG_DAY_KEY, 0);
                Logs.i("LTBaseSDKLog", " sendContinuityStartApp :" +sendLogDay);
                ++hkContinuityStartAppDay;
                // Each milestone check compares the stored marker, so an event already sent is not
                // sent again even if a later streak reaches the same count. For example, after
                // login_day_7 the marker is 3, which blocks both the 3-day and the 7-day events.
                if(hkContinuityStartAppDay == 3){
                    if(sendLogDay < 1){
                        Logs.fi("LTBaseSDKLog", " 发送连续3天启动登录 ");
                        HashMap<String, Object> paramsFirst = new HashMap<>();
                        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog(LTBASE_CONTINUITY_STARTAPP_LOG_3_LOGKEY,paramsFirst);
                        LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), LTBASE_HK_SP_CONTINUITYSTARTAPP_LOG_DAY_KEY, 1);
                    }
                }else if(hkContinuityStartAppDay == 7){
                    if(sendLogDay < 3){
                        Logs.fi("LTBaseSDKLog", " 发送连续7天启动登录 ");
                        HashMap<String, Object> paramsFirst = new HashMap<>();
                        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog(LTBASE_CONTINUITY_STARTAPP_LOG_7_LOGKEY,paramsFirst);
                        LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), LTBASE_HK_SP_CONTINUITYSTARTAPP_LOG_DAY_KEY, 3);
                    }
                }else if(hkContinuityStartAppDay == 15){
                    if(sendLogDay < 7){
                        Logs.fi("LTBaseSDKLog", " 发送连续15天启动登录 ");
                        HashMap<String, Object> paramsFirst = new HashMap<>();
                        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog(LTBASE_CONTINUITY_STARTAPP_LOG_15_LOGKEY,paramsFirst);
                        LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), LTBASE_HK_SP_CONTINUITYSTARTAPP_LOG_DAY_KEY, 7);
                    }
                }
                // The new count is saved whether or not a milestone matched. Counts past 15 keep
                // growing but send nothing.
                LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), LTBASE_HK_SP_CONTINUITYSTARTAPP_DAY_KEY, hkContinuityStartAppDay);
            }else if(differentDays(saveDate,currentDate) > 1){
                Logs.fi("LTBaseSDKLog", " 相差多天，时间重置 ");
                LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), LTBASE_HK_SP_CONTINUITYSTARTAPP_DAY_KEY, 1);
            }
        }
        LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), LTBASE_HK_SP_STARTAPP_TIME_KEY, System.currentTimeMillis());
    }
    /**
     * Counts calendar-day boundaries between two instants in the default time zone, ignoring the
     * time of day. For example, 23:59 and 00:01 the next morning differ by 1.
     */
    public static int differentDays(Date date1, Date date2) {
        //两个日期相差的天数
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return differDays(cal1, cal2);
    }
    /**
     * Within one year, returns the day-of-year difference. Across years, it adds 366 for each leap
     * year and 365 for each other year from year1 up to but not including year2, then adds the
     * day-of-year difference. Example: the last day of a non-leap year (day 365) to day 1 of the
     * next year gives 365 + (1 − 365) = 1.
     */
    private static int differDays(Calendar cal1, Calendar cal2) {
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) {   //不同年
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                // Leap-year rule: divisible by 4 but not by 100, or divisible by 400. A century
                // year is therefore leap only when it is divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {    //闰年
                    timeDistance += 366;
                } else    //不是闰年
                {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else    //同一年
        {
            return day2 - day1;
        }
    }

}

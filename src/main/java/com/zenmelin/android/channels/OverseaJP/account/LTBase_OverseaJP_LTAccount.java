/*
 * Starts a login from the locally saved account list. With no saved user it runs a tourist login.
 * Otherwise it takes the first saved user and either logs in again with the stored credentials or
 * opens the switch-account web page. Each path first records the current login type on the shared
 * LTBaseDataCollector singleton, which also supplies the activity used to build every
 * LTAccountLogin.
 */
package com.zenmelin.android.channels.OverseaJP.account;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.account.ui.LTAccountLogin;
import com.zenmelin.sdk.base.account.ui.LTAccountLoginWebview;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.bean.LTUserInfoDatabase;
import com.zenmelin.sdk.utils.Log.Logs;

import java.util.List;

public class LTBase_OverseaJP_LTAccount {

    public LTBase_OverseaJP_LTAccount() {

    }

    /**
     * The context argument is used only on the web view path; the user list and every
     * LTAccountLogin come from the collector's activity instead.
     */
    public static void Login(Context context) {
        //新版的数据库中，拿去用户的列表信息
        List<LTUserInfo> mUserList = LTUserInfoDatabase.getUserInfoList(LTBaseDataCollector.getInstance().getmActivity(), false, false);
        Logs.i("LTBaseSDKLog", " mUserList.size = " + mUserList.size());
        //当前本地数据库有无用户
        if (mUserList.size() > 0) {
            //如果上次保存过，就重新登录一次
            LTUserInfo mUserInfo = mUserList.get(0);
            Logs.i("LTBaseSDKLog", " mUserList.getUserLoginFlag = " + mUserInfo.getUserLoginFlag());
            //1. 根据登录标记决定自动登录或网页登录
            if (mUserInfo.getUserLoginFlag() == 0) {

                //设置当前登录方式
                LTAccountLogin ltAccountLogin = new LTAccountLogin(LTBaseDataCollector.getInstance().getmActivity());
                LTBaseDataCollector.getInstance().setCurrentUserLoginType(0);
                // A user type of 1 is re-authenticated as a tourist by user ID alone; any other
                // type goes through one of the token or password auto-logins below.
                if (mUserInfo.getUserType() == 1) {
                    ltAccountLogin.Login_TouristAuth(mUserInfo.getUserID());
                } else {
                    //accessToken 登录或三方隐藏登录，统一走 accessToken 登录接口
                    if (mUserInfo.getUserLoginType().startsWith("accessToken") || mUserInfo.getUserLoginType().equals("thirdHiddenLogin")) {
                        // Both accessToken-prefixed and thirdHiddenLogin records are rewritten to
                        // accessTokenLogin on the same object that is passed in, so the token call
                        // sees a single login type.
                        mUserInfo.setUserLoginType("accessTokenLogin");
                        ltAccountLogin.Login_AutoLogin_accessToken(mUserInfo.getUserName(), mUserInfo.getUserPwd(), mUserInfo);
                    } else {
                        // For a password auto-login the account name depends on currentUserType:
                        // phone uses the phone number, email uses the email address, and anything
                        // else uses the user name.
                        if (mUserInfo.getCurrentUserType().equals("phone")) {
                            ltAccountLogin.Login_AutoLogin(mUserInfo.getUserPhone(), mUserInfo.getUserPwd(), mUserInfo);
                        } else if (mUserInfo.getCurrentUserType().equals("email")) {
                            ltAccountLogin.Login_AutoLogin(mUserInfo.getUserEmail(), mUserInfo.getUserPwd(), mUserInfo);
                        } else {
                            ltAccountLogin.Login_AutoLogin(mUserInfo.getUserName(), mUserInfo.getUserPwd(), mUserInfo);
                        }
                    }
                }
            } else {
                //2. 跳转到网页登录
                LTBaseDataCollector.getInstance().setCurrentUserLoginType(1);
                // The web view comes from LTAccountLoginWebview.getInstance with the caller's
                // context, and the page URL is the switch-login address from the init data.
                LTAccountLoginWebview zenmelin_oversea_webviewlogin = LTAccountLoginWebview.getInstance(context);
                zenmelin_oversea_webviewlogin.show_webview_login(LTBaseDataCollector.getInstance().getNetInitData().getAccountSwittchLoginUrl());
            }
        } else {
            //本地无用户，游客登录
            LTBaseDataCollector.getInstance().setZenmeLinOfficialLogin(false);
            // Only this empty-list path clears the official-login flag before the tourist login;
            // the saved-user paths leave the flag as it was.
            LTAccountLogin ltAccountLogin = new LTAccountLogin(LTBaseDataCollector.getInstance().getmActivity());
            ltAccountLogin.Login_Tourist();
        }
    }
}

/*
 * Process-wide store of SDK state behind a lazily created singleton: the current game activity,
 * server and local init data, the user, role and charge info, and a map of device details. Channel
 * classes read the activity and charge info from here when they open screens or build requests, so
 * setmActivity and the order data must be set first. The init, charge and role objects are created
 * once and handed out by reference, so callers change them in place, while the user info is
 * replaced as a whole.
 */
package com.zenmelin.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zenmelin.sdk.base.bean.LTChargeInfo;
import com.zenmelin.sdk.base.bean.LTLocalInitData;
import com.zenmelin.sdk.base.bean.LTNetInitData;
import com.zenmelin.sdk.base.bean.LTRoleInfo;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Singleton holding the SDK's state: the game's activity, settings, server session, current user,
 * role, order being paid and device information.
 */
public class LTBaseDataCollector {
    /**
     * Shared-preferences key under which the generated udid persists across launches.
     */
    private static final String SP_UDID_KEY = "ltbase_device_udid";

    public static boolean isZenmeLinOfficial;
    public static boolean isExecuteLogin;

    private static LTBaseDataCollector instance;

    private Activity mActivity;
    private final LTNetInitData mNetInitData = new LTNetInitData();
    private final LTLocalInitData mLocalInitData = new LTLocalInitData();
    private final LTChargeInfo mChargeInfo = new LTChargeInfo();
    private final LTRoleInfo mRoleInfo = new LTRoleInfo();
    private final HashMap<String, Object> mMapPhoneInfo = new HashMap<String, Object>();
    private LTUserInfo mUserInfo = new LTUserInfo();
    private int mCurrentUserLoginType;
    private boolean mZenmeLinOfficialLogin;
    private boolean mSwitchAccount;

    private LTBaseDataCollector() {
    }

    /**
     * Lazy creation with a double check: the unlocked test skips the lock once the instance
     * exists, and the locked test stops two first callers from both creating one.
     */
    public static LTBaseDataCollector getInstance() {
        if (instance == null) {
            synchronized (LTBaseDataCollector.class) {
                if (instance == null) {
                    instance = new LTBaseDataCollector();
                }
            }
        }
        return instance;
    }

    public Activity getmActivity() {
        // Null until setmActivity is called.
        return mActivity;
    }

    public void setmActivity(Activity activity) {
        mActivity = activity;
    }

    public LTNetInitData getNetInitData() {
        return mNetInitData;
    }

    public LTLocalInitData getLocalInitData() {
        return mLocalInitData;
    }

    public String getPcode() {
        return mLocalInitData.getPcode();
    }

    public LTUserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(LTUserInfo userInfo) {
        // A null user is replaced by an empty LTUserInfo, so getUserInfo never returns null.
        mUserInfo = userInfo == null ? new LTUserInfo() : userInfo;
    }

    public LTChargeInfo getChargeInfo() {
        return mChargeInfo;
    }

    public LTRoleInfo getRoleInfo() {
        return mRoleInfo;
    }

    public int getCurrentUserLoginType() {
        return mCurrentUserLoginType;
    }

    public void setCurrentUserLoginType(int currentUserLoginType) {
        mCurrentUserLoginType = currentUserLoginType;
    }

    public void setZenmeLinOfficialLogin(boolean zenmeLinOfficialLogin) {
        mZenmeLinOfficialLogin = zenmeLinOfficialLogin;
    }

    /** True while an account switch runs. */
    public boolean isSwitchAccount() {
        return mSwitchAccount;
    }

    public void setSwitchAccount(boolean switchAccount) {
        mSwitchAccount = switchAccount;
    }

    /** The headers sent with every server request. */
    public Map<String, String> getNetHeader() {
        // Builds a new map on each call from the current local and network init data, so a session
        // id set later appears in later requests.
        Map<String, String> header = new HashMap<String, String>();
        header.put("serviceId", LTSDKUtils.getNotNull(mLocalInitData.getServiceId()));
        header.put("channelId", LTSDKUtils.getNotNull(mLocalInitData.getChannelId()));
        header.put("sessionId", LTSDKUtils.getNotNull(mNetInitData.getSessionId()));
        return header;
    }

    /** Keys p_info_mac, p_info_phonenum, p_info_deviceid, p_info_udid, p_info_systemversion, p_info_ip. */
    public HashMap<String, Object> getMapPhoneInfo() {
        return mMapPhoneInfo;
    }

    /**
     * Fills the device information. The MAC address and phone number cannot be read on current
     * Android and stay ""; udid is a random UUID kept for this install.
     */
    public void initPhoneInfo(Context context) {
        // Reuses the stored udid. Only when none is stored is a random UUID made and saved, so the
        // value stays fixed for as long as the stored preferences last.
        String udid = (String) LTSDKSPUtil.get(context, SP_UDID_KEY, "");
        if (LTSDKUtils.isEmpty(udid)) {
            udid = UUID.randomUUID().toString();
            LTSDKSPUtil.put(context, SP_UDID_KEY, udid);
        }
        mMapPhoneInfo.put("p_info_mac", "");
        mMapPhoneInfo.put("p_info_phonenum", "");
        // The device id is the platform's ANDROID_ID setting.
        mMapPhoneInfo.put("p_info_deviceid", LTSDKUtils.getNotNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        mMapPhoneInfo.put("p_info_udid", udid);
        mMapPhoneInfo.put("p_info_systemversion", LTSDKUtils.getNotNull(Build.VERSION.RELEASE));
        // The IP is taken at this moment and is not refreshed when the network changes.
        mMapPhoneInfo.put("p_info_ip", getIpAddress());
        Logs.i("LTBaseSDKLog", " LTBaseDataCollector initPhoneInfo = " + mMapPhoneInfo);
    }

    /**
     * Returns the first non-loopback IPv4 address found while walking the interfaces and their
     * addresses in enumeration order, or "" when there is none or listing fails. Example: the
     * loopback interface is skipped, IPv6 addresses are passed over, and the Wi-Fi interface's
     * IPv4 address is returned.
     */
    private String getIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces returns null when the device reports no interfaces, hence the
            // null check.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Logs.i("LTBaseSDKLog", " LTBaseDataCollector getIpAddress e = " + e);
        }
        return "";
    }
}

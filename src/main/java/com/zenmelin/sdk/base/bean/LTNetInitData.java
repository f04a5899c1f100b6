/*
 * Keeps the session ids and server URLs from the init answer, filled in one step by prase and read
 * through getters by the rest of the SDK. sessionId and activateTokenId go into each user-centre
 * request. The switch-account and user-centre page URLs open the account pages.
 */
package com.zenmelin.sdk.base.bean;

import org.json.JSONObject;

/**
 * What the server's init answer gives: the session and the URLs of the user centre, billing and pages.
 */
public class LTNetInitData {
    /**
     * All fields are null until prase runs.
     */
    private String mSessionId;
    private String mActivateTokenId;
    private String mUserCentreUrl;
    private String mUserCoreUrl;
    private String mBillingUrl;
    private String mAccountSwittchLoginUrl;
    private String mSwitchAccountPageUrl;
    private String mUserCenterPageUrl;
    private String mNoticeUrl;
    private String mNoticePageUrl;
    private String mActivityPageUrl;
    private String mCdnPath;

    /**
     * A key missing from the answer becomes "", so after prase no getter returns null. Calling it
     * again replaces every field.
     */
    public void prase(JSONObject json) {
        mSessionId = json.optString("sessionId");
        mActivateTokenId = json.optString("activateTokenId");
        mUserCentreUrl = json.optString("userCentreUrl");
        mUserCoreUrl = json.optString("userCoreUrl");
        mBillingUrl = json.optString("billingUrl");
        mAccountSwittchLoginUrl = json.optString("accountSwittchLoginUrl");
        mSwitchAccountPageUrl = json.optString("switchAccountPageUrl");
        mUserCenterPageUrl = json.optString("userCenterPageUrl");
        mNoticeUrl = json.optString("noticeUrl");
        mNoticePageUrl = json.optString("noticePageUrl");
        mActivityPageUrl = json.optString("activityPageUrl");
        mCdnPath = json.optString("cdnPath");
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getActivateTokenId() {
        return mActivateTokenId;
    }

    public String getUserCentreUrl() {
        return mUserCentreUrl;
    }

    public String getUserCoreUrl() {
        return mUserCoreUrl;
    }

    public String getBillingUrl() {
        return mBillingUrl;
    }

    public String getAccountSwittchLoginUrl() {
        return mAccountSwittchLoginUrl;
    }

    public String getSwitchAccountPageUrl() {
        return mSwitchAccountPageUrl;
    }

    public String getUserCenterPageUrl() {
        return mUserCenterPageUrl;
    }

    public String getNoticeUrl() {
        return mNoticeUrl;
    }

    public String getNoticePageUrl() {
        return mNoticePageUrl;
    }

    public String getActivityPageUrl() {
        return mActivityPageUrl;
    }

    public String getCdnPath() {
        return mCdnPath;
    }
}

package com.zenmelin.sdk.base.bean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One user of the user centre. userType 1 is a tourist; userLoginFlag 1 means the next start shows
 * the login page instead of signing in again by itself.
 */
public class LTUserInfo {
    private String mUserID = "";
    private String mUserName = "";
    private String mUserPwd = "";
    private String mUserToken = "";
    private int mUserType;
    private String mUserLoginType = "";
    private int mUserLoginFlag;
    private int mUserLoginOtherType;
    private String mUserPlatformID = "";
    private JSONArray mUserBindPlatformId = new JSONArray();
    private String mUserPhone = "";
    private String mUserEmail = "";
    private String mCurrentUserType = "";
    private int mUserIsLTUser;

    /** Takes the user fields of a user-centre answer; a field the answer lacks keeps its value. */
    public void praseToBaseInfo_Server(JSONObject json) {
        mUserID = opt(json, "userId", mUserID);
        mUserName = opt(json, "userName", mUserName);
        mUserToken = opt(json, "userToken", mUserToken);
        mUserPwd = opt(json, "userPwd", mUserPwd);
        mUserType = json.has("userType") ? json.optInt("userType") : mUserType;
        mUserLoginType = opt(json, "userLoginType", mUserLoginType);
        mUserPlatformID = opt(json, "userPlatformId", mUserPlatformID);
        if (json.optJSONArray("userBindPlatformId") != null) {
            mUserBindPlatformId = json.optJSONArray("userBindPlatformId");
        }
        mUserPhone = opt(json, "userPhone", mUserPhone);
        mUserEmail = opt(json, "userEmail", mUserEmail);
        mCurrentUserType = opt(json, "currentUserType", mCurrentUserType);
    }

    private String opt(JSONObject json, String key, String old) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : old;
    }

    public String getUserID() {
        return mUserID;
    }

    public void setUserID(String userID) {
        mUserID = userID;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getUserPwd() {
        return mUserPwd;
    }

    public void setUserPwd(String userPwd) {
        mUserPwd = userPwd;
    }

    public String getUserToken() {
        return mUserToken;
    }

    public void setUserToken(String userToken) {
        mUserToken = userToken;
    }

    public int getUserType() {
        return mUserType;
    }

    public void setUserType(int userType) {
        mUserType = userType;
    }

    public String getUserLoginType() {
        return mUserLoginType;
    }

    public void setUserLoginType(String userLoginType) {
        mUserLoginType = userLoginType;
    }

    public int getUserLoginFlag() {
        return mUserLoginFlag;
    }

    public void setUserLoginFlag(int userLoginFlag) {
        mUserLoginFlag = userLoginFlag;
    }

    public int getUserLoginOtherType() {
        return mUserLoginOtherType;
    }

    public void setUserLoginOtherType(int userLoginOtherType) {
        mUserLoginOtherType = userLoginOtherType;
    }

    public String getUserPlatformID() {
        return mUserPlatformID;
    }

    public void setUserPlatformID(String userPlatformID) {
        mUserPlatformID = userPlatformID;
    }

    public JSONArray getUserBindPlatformId() {
        return mUserBindPlatformId;
    }

    public void setUserBindPlatformId(JSONArray userBindPlatformId) {
        mUserBindPlatformId = userBindPlatformId;
    }

    public String getUserPhone() {
        return mUserPhone;
    }

    public void setUserPhone(String userPhone) {
        mUserPhone = userPhone;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public void setUserEmail(String userEmail) {
        mUserEmail = userEmail;
    }

    public String getCurrentUserType() {
        return mCurrentUserType;
    }

    public void setCurrentUserType(String currentUserType) {
        mCurrentUserType = currentUserType;
    }

    public int getUserIsLTUser() {
        return mUserIsLTUser;
    }

    public void setUserIsLTUser(int userIsLTUser) {
        mUserIsLTUser = userIsLTUser;
    }

    /** Leaves out the password and the token. */
    @Override
    public String toString() {
        return "LTUserInfo = {userID = " + mUserID
                + " ,userName = " + mUserName
                + " ,userType = " + mUserType
                + " ,userLoginType = " + mUserLoginType
                + " ,userLoginFlag = " + mUserLoginFlag
                + " ,userLoginOtherType = " + mUserLoginOtherType
                + " ,userPlatformID = " + mUserPlatformID
                + " ,userBindPlatformId = " + mUserBindPlatformId
                + " ,userPhone = " + mUserPhone
                + " ,userEmail = " + mUserEmail
                + " ,currentUserType = " + mCurrentUserType
                + " ,userIsLTUser = " + mUserIsLTUser + "}";
    }
}

/*
 * A plain carrier for one local notification's settings, filled through setters and read through
 * getters. There is no checking, and no defaults beyond Java's. toString lists all nineteen fields
 * in declaration order for logging.
 */
package com.zenmelin.sdk.base.bean;

/**
 * One local notification: what it shows, its channel and when it fires (epoch milliseconds).
 */
public class LTPushLocalData {
    /**
     * Text fields are null until set; nothing here turns null into "".
     */
    private String mPushId;
    /**
     * Held as a long, unlike the text pushId, and 0 until set.
     */
    private long mNotificationId;
    private String mTitle;
    private String mContent;
    private String mSubtext;
    private String mTicker;
    /**
     * The five boolean flags, autocancel through sound, all start false until set.
     */
    private boolean mAutocancel;
    private boolean mOnlyalertonce;
    /**
     * visibility and priority are stored as given; no range is checked here.
     */
    private int mVisibility;
    private boolean mVibrate;
    private boolean mLights;
    private boolean mSound;
    private int mPriority;
    private String mCommandContent;
    private String mCommand;
    private String mPushChannelID;
    private String mPushChannelName;
    /**
     * 0 until set. The setter stores any long, with no check against the current time.
     */
    private long mBroadcastTime;
    /**
     * Kept as the exact string set, without parsing.
     */
    private String mTransparentData;

    public String getPushId() {
        return mPushId;
    }

    public void setPushId(String pushId) {
        mPushId = pushId;
    }

    public long getNotificationId() {
        return mNotificationId;
    }

    public void setNotificationId(long notificationId) {
        mNotificationId = notificationId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getSubtext() {
        return mSubtext;
    }

    public void setSubtext(String subtext) {
        mSubtext = subtext;
    }

    public String getTicker() {
        return mTicker;
    }

    public void setTicker(String ticker) {
        mTicker = ticker;
    }

    public boolean isAutocancel() {
        return mAutocancel;
    }

    public void setAutocancel(boolean autocancel) {
        mAutocancel = autocancel;
    }

    public boolean isOnlyalertonce() {
        return mOnlyalertonce;
    }

    public void setOnlyalertonce(boolean onlyalertonce) {
        mOnlyalertonce = onlyalertonce;
    }

    public int getVisibility() {
        return mVisibility;
    }

    public void setVisibility(int visibility) {
        mVisibility = visibility;
    }

    public boolean isVibrate() {
        return mVibrate;
    }

    public void setVibrate(boolean vibrate) {
        mVibrate = vibrate;
    }

    public boolean isLights() {
        return mLights;
    }

    public void setLights(boolean lights) {
        mLights = lights;
    }

    public boolean isSound() {
        return mSound;
    }

    public void setSound(boolean sound) {
        mSound = sound;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public String getCommandContent() {
        return mCommandContent;
    }

    public void setCommandContent(String commandContent) {
        mCommandContent = commandContent;
    }

    public String getCommand() {
        return mCommand;
    }

    public void setCommand(String command) {
        mCommand = command;
    }

    public String getPushChannelID() {
        return mPushChannelID;
    }

    public void setPushChannelID(String pushChannelID) {
        mPushChannelID = pushChannelID;
    }

    public String getPushChannelName() {
        return mPushChannelName;
    }

    public void setPushChannelName(String pushChannelName) {
        mPushChannelName = pushChannelName;
    }

    public long getBroadcastTime() {
        return mBroadcastTime;
    }

    public void setBroadcastTime(long broadcastTime) {
        mBroadcastTime = broadcastTime;
    }

    public String getTransparentData() {
        return mTransparentData;
    }

    public void setTransparentData(String transparentData) {
        mTransparentData = transparentData;
    }

    @Override
    public String toString() {
        // Values are joined by string concatenation, so unset text fields show as "null" and unset
        // numbers as 0. A fresh object prints "LTPushLocalData = {pushId = null ,notificationId =
        // 0 ,...".
        return "LTPushLocalData = {pushId = " + mPushId
                + " ,notificationId = " + mNotificationId
                + " ,title = " + mTitle
                + " ,content = " + mContent
                + " ,subtext = " + mSubtext
                + " ,ticker = " + mTicker
                + " ,autocancel = " + mAutocancel
                + " ,onlyalertonce = " + mOnlyalertonce
                + " ,visibility = " + mVisibility
                + " ,vibrate = " + mVibrate
                + " ,lights = " + mLights
                + " ,sound = " + mSound
                + " ,priority = " + mPriority
                + " ,commandContent = " + mCommandContent
                + " ,command = " + mCommand
                + " ,pushChannelID = " + mPushChannelID
                + " ,pushChannelName = " + mPushChannelName
                + " ,broadcastTime = " + mBroadcastTime
                + " ,transparentData = " + mTransparentData + "}";
    }
}

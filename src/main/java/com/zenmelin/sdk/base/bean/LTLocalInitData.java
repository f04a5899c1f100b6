/*
 * Reads the six LTBase_ meta-data values from the application's manifest when init runs and keeps
 * them as text for the getters. A missing package entry or absent meta-data gives an empty bundle,
 * so every value is then "" rather than null.
 */
package com.zenmelin.sdk.base.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zenmelin.sdk.utils.Log.Logs;

/**
 * The game's settings from the application's manifest meta-data.
 */
public class LTLocalInitData {
    /**
     * Fields start as "", so the getters return "" even before init.
     */
    private String mServerUrl = "";
    private String mServiceId = "";
    private String mChannelId = "";
    private String mDeviceGroupId = "";
    private String mLocaleId = "";
    private String mPcode = "";

    public void init(Context context) {
        Bundle metaData = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // Only logged; the empty bundle below then yields "" for all six values.
            Logs.i("LTBaseSDKLog", " LTLocalInitData init e = " + e);
        }
        if (metaData == null) {
            metaData = new Bundle();
        }
        mServerUrl = getMeta(metaData, "LTBase_server_url");
        mServiceId = getMeta(metaData, "LTBase_serviceId");
        mChannelId = getMeta(metaData, "LTBase_channelId");
        mDeviceGroupId = getMeta(metaData, "LTBase_deviceGroupId");
        mLocaleId = getMeta(metaData, "LTBase_localeId");
        mPcode = getMeta(metaData, "LTBase_pcode");
        Logs.i("LTBaseSDKLog", " LTLocalInitData serverUrl = " + mServerUrl + " serviceId = " + mServiceId
                + " channelId = " + mChannelId + " deviceGroupId = " + mDeviceGroupId + " localeId = " + mLocaleId + " pcode = " + mPcode);
    }

    /** The value as text: a meta-data value that looks like a number is kept as a number. */
    private String getMeta(Bundle metaData, String key) {
        Object value = metaData.get(key);
        // An integer value 1001 comes back as "1001", and a boolean true as "true".
        return value == null ? "" : String.valueOf(value);
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public String getDeviceGroupId() {
        return mDeviceGroupId;
    }

    public String getLocaleId() {
        return mLocaleId;
    }

    public String getPcode() {
        return mPcode;
    }
}

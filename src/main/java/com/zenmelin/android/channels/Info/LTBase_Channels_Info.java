/*
 * Holds fixed channel identifiers: a channel version, a package name, a class name, and a second
 * version for other plugins, with getters for the first three. The package name and class name are
 * returned separately and never joined here.
 */
package com.zenmelin.android.channels.Info;

/**
 * 海外JP版本 信息储存类
 **/
public class LTBase_Channels_Info {
    /**
     * 渠道版本号
     */
    public static final String CHANNELS_VER = "10529.005";

    private static final String PackageName = "com.zenmelin.android.channels.OverseaJP";
    private static final String ClassName = "LTBase_OverseaJP_Charging";
    /**
     * 其他插件版本号，必要时使用
     */
    public static final String Other_VER = "v1.0.2";

    public String getChannelsVer() {
        return CHANNELS_VER;
    }

    public String getPackageName() {
        return PackageName;
    }
    public String getClassName() {
        return ClassName;
    }
}

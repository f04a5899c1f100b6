/*
 * Holds the package and class name of the share channel entry point as constants and returns them
 * through two getters.
 */
package com.zenmelin.android.channels.Share.Info;

public class LTBase_Channels_Info {

    private static final String PackageName="com.zenmelin.android.channels.Share";
    private static final String ClassName="LTBaseManage";
    private static final String SHAREBASE_VER="50009.003";


    public String getPackageName() {
        return PackageName;
    }

    public String getClassName() {
        return ClassName;
    }
}

/*
 * Holds the package and class name of the push channel entry point as constants and returns them
 * through two getters.
 */
package com.zenmelin.android.channels.Push.Info;

public class LTBase_Channels_Info {

    private static final String PackageName="com.zenmelin.android.channels.Push";
    private static final String ClassName="LTPushBaseManage";
    private static final String PUSHBASE_VER="50004.002";

    public String getPackageName() {
        return PackageName;
    }

    public String getClassName() {
        return ClassName;
    }
}

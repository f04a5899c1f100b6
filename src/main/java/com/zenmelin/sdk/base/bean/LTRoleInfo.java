package com.zenmelin.sdk.base.bean;

/**
 * The game's current role and server.
 */
public class LTRoleInfo {
    private String mRoleId;
    private String mRoleName;
    private String mRolelevel;
    private String mServerId;
    private String mServerName;

    public String getRoleId() {
        return mRoleId;
    }

    public void setRoleId(String roleId) {
        mRoleId = roleId;
    }

    public String getRoleName() {
        return mRoleName;
    }

    public void setRoleName(String roleName) {
        mRoleName = roleName;
    }

    public String getRolelevel() {
        return mRolelevel;
    }

    public void setRolelevel(String rolelevel) {
        mRolelevel = rolelevel;
    }

    public String getServerId() {
        return mServerId;
    }

    public void setServerId(String serverId) {
        mServerId = serverId;
    }

    public String getServerName() {
        return mServerName;
    }

    public void setServerName(String serverName) {
        mServerName = serverName;
    }
}

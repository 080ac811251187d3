// Stand-in, part of the QuickGame SDK: the game role that pays.
package com.torrora.android.sdk.bean;

public class QGRoleInfo {
    private String roleId;
    private String roleName;
    private String serverName;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}

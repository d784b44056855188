package com.pgame.sdkall.entity;

/**
 * Stand-in for the channel SDK's role report: it keeps what the game sets.
 */
public class RoleInfos {
    public int infoType;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String serverId;
    public String serverName;
    public String createRoleTime;
    public String roleUpLevelTime;
    public String partyName;
    public String vip;
    public String balance;
    public String fightPower;

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setCreateRoleTime(String createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public void setRoleUpLevelTime(String roleUpLevelTime) {
        this.roleUpLevelTime = roleUpLevelTime;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setFightPower(String fightPower) {
        this.fightPower = fightPower;
    }
}

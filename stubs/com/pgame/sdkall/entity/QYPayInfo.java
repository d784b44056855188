package com.pgame.sdkall.entity;

/**
 * Stand-in for the channel SDK's order: it keeps what the game sets.
 */
public class QYPayInfo {
    public String roleId;
    public String roleName;
    public String callBackStr;
    public String productId;
    public int money;
    public int payType;
    public String productName;
    public int rate;
    public String gameGold;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setCallBackStr(String callBackStr) {
        this.callBackStr = callBackStr;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setGameGold(String gameGold) {
        this.gameGold = gameGold;
    }
}

package com.pgame.sdkall;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the channel's sign-in and billing SDK. It answers on the calling thread through
 * the listener that init got: login signs in the account named by the system property
 * qy.account (none: a failure), pay only logs the order and answers unpaid, and sdkExit stands
 * for the player confirming the channel's exit.
 */
public class QYManager {
    private static final String TAG = "QYManager";
    private static final String PLATFORM_ID = "1";
    private static final QYManager instance = new QYManager();

    private SDKListener listener;

    public static QYManager getInstace() {
        return instance;
    }

    public void init(SdkInitInfo info, SDKListener listener) {
        this.listener = listener;
        listener.onInit(info.mCtx != null ? 0 : -1);
    }

    public void login() {
        String account = System.getProperty("qy.account");
        if (account == null || account.isEmpty()) {
            listener.onLogin(null, -1);
            return;
        }
        CallbackInfo info = new CallbackInfo();
        info.userId = account;
        info.platformId = PLATFORM_ID;
        info.timestamp = System.currentTimeMillis() / 1000;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((account + info.timestamp).getBytes(StandardCharsets.UTF_8));
            info.sign = String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        listener.onLogin(info, 0);
    }

    public void logout() {
        listener.onLogout(0);
    }

    public void pay(QYPayInfo info) {
        Log.i(TAG, "pay: product " + info.productId + " " + info.productName + ", amount " + info.money
                + ", rate " + info.rate + " " + info.gameGold + ", role " + info.roleId + " " + info.roleName
                + ", pass-through " + info.callBackStr);
        listener.onPay(-1);
    }

    public void sdkRoleInfo(RoleInfos info) {
        Log.i(TAG, "sdkRoleInfo: type " + info.infoType + ", role " + info.roleId + " " + info.roleName
                + ", level " + info.roleLevel + ", server " + info.serverId + " " + info.serverName
                + ", created " + info.createRoleTime + ", level changed " + info.roleUpLevelTime);
    }

    public void sdkExit() {
        listener.onExit(0);
    }

    public void sdkDestroy() {
        Log.i(TAG, "sdkDestroy");
        listener = null;
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onReStart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}

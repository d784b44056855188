/*
 * Binds the base hooks to the QYManager SDK, forwarding each lifecycle callback to it and turning
 * login, logout, payment, exit and role reports into QYManager calls. SDK results return through
 * one SDKListener, built inside initSDK on the UI thread, which maps result codes to EventsKey
 * events sent through usdk. Because SetUsdk starts init, usdk is set before any listener exists.
 * Role creation times are kept in a private SharedPreferences file so that later info uploads can
 * report them.
 */
package com.velnoria.jianzhong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;

import org.json.JSONObject;

public class LaunchActivity extends BaseActivity {
    Activity mActivity;

    /**
     * Built by SetSDKListener on each initSDK call and handed to QYManager.init; it is null before
     * that.
     */
    SDKListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on, log lines and BuildPlatform use this tag instead of the base one.
        TAG = "JianZhong_QianYou";

        mActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        QYManager.getInstace().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QYManager.getInstace().onPause(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QYManager.getInstace().onReStart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        QYManager.getInstace().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QYManager.getInstace().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        QYManager.getInstace().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QYManager.getInstace().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK when the activity is destroyed; onExit also calls sdkDestroy before it
        // kills the process.
        QYManager.getInstace().sdkDestroy();
    }


    // region 游戏回调函数
    @Override
    public void usdkInit() {
        // runOnUiThread runs initSDK at once when already on the main thread and posts it there
        // otherwise, so init always happens on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //QYSDK初始化
                initSDK();
            }
        });
    }

    private void SetSDKListener() {
        mListener = new SDKListener() {
            @Override
            public void onInit(int code) {
                // Code 0 is success; any other code becomes SDK_INIT_NG, and the code itself is
                // not passed on.
                if (code == 0) {
                    //初始化完成
                    usdk.Send2UnityEmpty(EventsKey.SDK_INIT_OK.ordinal());
                } else {
                    //初始化失败
                    usdk.Send2UnityEmpty(EventsKey.SDK_INIT_NG.ordinal());
                }
            }

            @Override
            public void onLogin(Object info, int code) {
                if (code == 0) {
                    CallbackInfo callbackInfo = (CallbackInfo) info;

                    Log.e(TAG, "onLoginSucceed: " + callbackInfo.toString());

                    try {

                        // Built as "platformId=P&timestamp=T&sign=S", e.g.
                        // "platformId=3&timestamp=42&sign=ab12". The fields are joined as they
                        // are, with no escaping.
                        String extension_platformId = "platformId=" + callbackInfo.platformId;
                        String extension_timestamp = "timestamp=" + callbackInfo.timestamp;
                        String extension_sign = "sign=" + callbackInfo.sign;

                        String extension = extension_platformId + "&" + extension_timestamp + "&" + extension_sign;
                        // userId is the first argument and the extension string the second; if
                        // anything in the try throws, only the log is written and neither LOGIN_OK
                        // nor LOGIN_NG is sent.
                        usdk.Send2UnityTwo(EventsKey.LOGIN_OK.ordinal(), callbackInfo.userId, extension);
                    } catch (Exception e) {
                        Log.e(TAG, "try onLogin: " + code);
                    }

                } else {
                    Log.e(TAG, "onLogin: " + code);

                    usdk.Send2UnityEmpty(EventsKey.LOGIN_NG.ordinal());
                }
            }

            @Override
            public void onPay(int code) {

            }

            @Override
            public void onLogout(int code) {

                // Only a successful logout is reported; other codes send nothing.
                if (code == 0) {
                    usdk.Send2UnityEmpty(EventsKey.LOGOUT_OK.ordinal());
                }
            }

            @Override
            public void onExit(int code) {
                // A non-zero code sends nothing and leaves the game running. Code 0 releases the
                // SDK and then kills this process, so no later lifecycle callback such as
                // onDestroy runs.
                if (code == 0) {
                    QYManager.getInstace().sdkDestroy();
                    // 游戏退出

                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        };
    }

    private void initSDK() {
        Log.e(TAG, "initSDK  Strat");
        // Passing this fresh listener to init is what lets the callbacks above fire; each init
        // replaces the previous one.
        SetSDKListener();
        SdkInitInfo info = new SdkInitInfo();
        info.setmCtx(this);
        QYManager.getInstace().init(info, mListener);
    }
    // endregion 游戏回调函数


    // region SDK上传信息接口

    @Override
    public void usdkLogin() {
        // Returns nothing here; login events reach Unity only from the listener's onLogin.
        QYManager.getInstace().login();
    }

    @Override
    public void usdkLogout() {
        QYManager.getInstace().logout();
    }

    /**
     * arg must be a JSON object holding roleid, rolename, orderId, payId, amount and name. A
     * missing key, or an amount that cannot be read as an int, makes org.json throw; the error is
     * logged, pay is not called and no event is sent.
     */
    @Override
    public void usdkPayment(String arg) {
        //支付弹窗
        try {
            JSONObject dataBean = new JSONObject(arg);

            String roleid = dataBean.getString("roleid");//角色id
            String rolename = dataBean.getString("rolename");//角色名
            String orderId = dataBean.getString("orderId");//透传参数
            String payId = dataBean.getString("payId");//商品Id
            int amount = dataBean.getInt("amount");//商品价格 单位是人民币
            String name = dataBean.getString("name");//商品名字

            QYPayInfo qyPayInfo = new QYPayInfo();
            qyPayInfo.setRoleId(roleid);//角色ID
            qyPayInfo.setRoleName(rolename);//角色名称
            qyPayInfo.setCallBackStr(orderId);//透传参数
            qyPayInfo.setProductId(payId);//当前商品的id
            qyPayInfo.setMoney(amount);// 价格 CNY

            qyPayInfo.setPayType(0);

            qyPayInfo.setProductName(name);//得到商品名称
            qyPayInfo.setRate(10);//比例  人民币 元和 元宝的 比值   例如100元=1000元宝 这里的比例传 10

            qyPayInfo.setGameGold("元宝");//游戏币单位
            QYManager.getInstace().pay(qyPayInfo);

        } catch (Exception e) {
            Log.e(TAG, "usdkPayment  Error: \n" + e.getMessage());
        }
    }

    @Override
    public void usdkQuitGame() {
        // Replaces the base confirmation dialog and sends no event from here; the process ends
        // only in onExit on code 0.
        QYManager.getInstace().sdkExit();
    }

    @Override
    public void usdkCreateRoleUpload(String arg) {
        try {
            // Keys are snake_case here, and any missing one aborts the upload through the catch.
            JSONObject dataBean = new JSONObject(arg);

            String role_id = dataBean.getString("role_id");//角色id
            String role_name = dataBean.getString("role_name");//角色名
            String server_id = dataBean.getString("server_id");//服务器id
            String server_name = dataBean.getString("server_name");//服务器名字

            RoleInfos roleInfos = new RoleInfos();
            roleInfos.setInfoType(0);//创建角色

            roleInfos.setRoleId(role_id);//角色Id
            roleInfos.setRoleName(role_name);//角色名称
            roleInfos.setRoleLevel("1");//角色等级

            roleInfos.setServerId(server_id);//区服id
            roleInfos.setServerName(server_name);//区服名称
            // One decimal millisecond string serves as both creation and level-change time. It is
            // stored under "server_id/role_id", so server "s1" and role "1001" give the key
            // "s1/1001".
            String createRoleTime = System.currentTimeMillis() + "";
            // Kept per server and role, so that later info uploads report this creation time.
            getSharedPreferences("role_create_time", MODE_PRIVATE).edit().putString(server_id + "/" + role_id, createRoleTime).apply();
            roleInfos.setCreateRoleTime(createRoleTime);//角色创建时间
            roleInfos.setRoleUpLevelTime(createRoleTime);//角色等级变化时间

            // Party, VIP, balance and fight power are sent empty because arg supplies none of
            // them.
            roleInfos.setPartyName("");//帮会名字
            roleInfos.setVip("");//VIP等级
            roleInfos.setBalance("");//元宝数
            roleInfos.setFightPower("");//角色战斗力

            //提交角色信息
            QYManager.getInstace().sdkRoleInfo(roleInfos);

        } catch (Exception e) {
            Log.e(TAG, "usdkCreateRoleUpload  Error: \n" + e.getMessage());
        }
    }

    @Override
    public void usdkUserInfoUpload(String arg) {
        try {
            // Uses the same keys as role creation plus role_lv and InfoType, whose capital letters
            // differ from the rest; infoType goes to the SDK exactly as given.
            JSONObject dataBean = new JSONObject(arg);

            String role_id = dataBean.getString("role_id");//角色id
            String role_name = dataBean.getString("role_name");//角色名
            String server_id = dataBean.getString("server_id");//服务器id
            String server_name = dataBean.getString("server_name");//服务器名字
            String role_lv = dataBean.getString("role_lv");//角色等级
            int infoType = dataBean.getInt("InfoType");//信息类型

            RoleInfos roleInfos = new RoleInfos();
            roleInfos.setInfoType(infoType);//信息类型

            roleInfos.setRoleId(role_id);//角色Id
            roleInfos.setRoleName(role_name);//角色名称
            roleInfos.setRoleLevel(role_lv);//角色等级

            roleInfos.setServerId(server_id);//区服id
            roleInfos.setServerName(server_name);//区服名称
            // Each upload stamps the current time as the level-change time, whatever infoType
            // holds.
            roleInfos.setRoleUpLevelTime(System.currentTimeMillis() + "");//角色等级变化时间
            // The creation time is the one kept when the role was created, empty if unknown.
            roleInfos.setCreateRoleTime(getSharedPreferences("role_create_time", MODE_PRIVATE).getString(server_id + "/" + role_id, ""));//角色创建时间

            roleInfos.setPartyName("");//帮会名字
            roleInfos.setVip("");//VIP等级
            roleInfos.setBalance("");//余额(元宝数)
            roleInfos.setFightPower("");//角色战斗力


            //提交角色信息
            QYManager.getInstace().sdkRoleInfo(roleInfos);
        } catch (Exception e) {
            Log.e(TAG, "usdkUserInfoUpload  Error: \n" + e.getMessage());
        }
    }
}

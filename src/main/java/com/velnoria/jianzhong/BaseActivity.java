/*
 * Hosts the Unity player as the base activity that a platform-specific subclass extends, keeps the
 * screen on, and offers helper calls for permissions, free space, toasts, dialogs, links and
 * screen cutouts, plus empty usdk* hooks for a subclass to fill. Results go back through the Usdk
 * object as EventsKey ordinals. SetUsdk has to run first, since it stores that object and starts
 * the permission check. That check reaches usdkInit either at once or from the request-code-1
 * result, and every later event send reads usdk.
 */
package com.velnoria.jianzhong;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends UnityPlayerActivity {
    /**
     * Labels every log line and is what BuildPlatform returns; it is public and non-final so a
     * subclass can replace it, as LaunchActivity does in onCreate.
     */
    public String TAG = "JianZhong";
    /**
     * Null until SetUsdk runs, so any event send before then throws NullPointerException; in the
     * dialog button handlers that exception is caught and logged.
     */
    public Usdk usdk;

    /**
     * Runtime permissions that CheckPermission requires; with no entries the loop adds nothing and
     * usdkInit runs directly.
     */
    private String[] permissions = new String[]{
    };

    /**
     * Reused across CheckPermission calls, hence the clear at its start; it holds only the
     * permissions not yet granted.
     */
    private List<String> mPermissionList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    public void Init() {
        Log.e(TAG, "Init: Start");
    }

    public void SetUsdk(Usdk uSdk) {
        usdk = uSdk;
        // Storing usdk before CheckPermission matters, because the check can end in usdkInit at
        // once and subclass hooks send their results through usdk.
        CheckPermission();
    }

    /**
     * Returns the EmutorUtils verdict; the hardware, brand and model string is built only for the
     * log line.
     */
    public boolean CheckEmutor() {
        boolean isEmulator = EmutorUtils.isEmulator(this);

        String str = "name:" + EmutorUtils.checkFeaturesByHardware(this)
                + "brand:" + EmutorUtils.getPhoneBrand() + "model:" + EmutorUtils.getPhoneModel();
        Log.e(TAG, "是否是模拟器:" + isEmulator + "\n" + str);

        return isEmulator;
    }


    public void CheckPermission() {
        mPermissionList.clear();

        // Runtime permission checks exist from API 23 (M); below that init proceeds with no
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }

            if (mPermissionList.isEmpty()) {
                usdkInit();
            } else {
                // Request code 1 tags this batch so that onRequestPermissionsResult knows to call
                // usdkInit.
                requestPermissions(mPermissionList.toArray(new String[mPermissionList.size()]), 1);
            }
        } else {
            usdkInit();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 1 calls usdkInit whatever the grant results, so a refusal does not block init. Code
        // 2 comes from OpenPermissionByType, which asks for a single permission, so only the first
        // result is read.
        if (requestCode == 1) {
            usdkInit();
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // An ordinal depends on declaration order in EventsKey, so reordering its
                // constants changes the numbers sent.
                usdk.Send2UnityEmpty(EventsKey.RECORD_AUDIO.ordinal());
            } else {
                Log.e(TAG, "onRequestPermissionsResult false");
            }
        }
    }

    public boolean CheckPermissionByType(String type) {
        // Only API 23 and up can return true, because the && stops before checkSelfPermission on
        // older versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(type) == PackageManager.PERMISSION_GRANTED;
    }

    public void OpenPermissionByType(String type) {
        // Below API 23 nothing is requested and no result callback follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(new String[]{type}, 2);
    }

    /**
     * leftSize is in KiB and is compared with the data partition's free bytes divided by 1024,
     * rounded down. For example, 3,221,225,472 free bytes give 3,145,728 KiB: a leftSize of
     * 4,194,304 sends CHECKDEVICELEFTSIZE and a leftSize of 1,048,576 sends nothing. An exactly
     * equal value also sends the event, and any Throwable is swallowed with no event.
     */
    public void CheckDeviceLeftSize(final long leftSize) {
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            Log.e(TAG, "剩余空间:" + (stat.getAvailableBytes() / 1024));
            long availableKiB = stat.getAvailableBytes() / 1024;

            if (availableKiB <= leftSize) {
                usdk.Send2UnityEmpty(EventsKey.CHECKDEVICELEFTSIZE.ordinal());
            }
        } catch (Throwable tr) {
        }
    }

    /**
     * Never ends the activity itself; it only sends one of the two events, depending on which
     * button is pressed.
     */
    public void usdkQuitGame() {
        //退出提示对话框
        ShowDialog("提示", "确认退出剑中吗？",
                "退出游戏", "继续游戏",
                EventsKey.SYSTEM_BACK_BTN_PRESSED.ordinal(),
                EventsKey.SYSTEM_BACK_BTN_PRESSED_CANCELED.ordinal());
    }

    /**
     * Empty hooks that a subclass overrides as its platform needs; usdkInit is where
     * CheckPermission leads.
     */
    public void usdkInit() {
    }

    public void usdkLogin() {
    }

    public void usdkLogout() {
    }

    public void usdkCheckOrder() {
    }

    public void usdkSwitchAccount() {
    }

    public void usdkCreateAccountUpload(String arg) {
    }

    public void usdkAccountLoginUpload(String arg) {
    }

    public void usdkPayment(String arg) {
    }

    public void usdkPaymentUpload(String arg) {
    }

    public void usdkCreateRoleUpload(String arg) {
    }

    public void usdkUserInfoUpload(String arg) {
    }


    /**
     * Opens this app's own store page rather than only checking for a store, and a non-null
     * packagename limits the intent to that store app. Returns true once startActivity succeeds
     * and false when it throws, for example when no activity handles the market scheme.
     */
    public boolean IsAppStoreExist(String packagename) {

        Uri uri = Uri.parse("market://details?id=" + getPackageName());

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (null != packagename) {
            intent.setPackage(packagename);
        }
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * title is the toast text; returns false if makeText or show throws, as it does on a thread
     * without a Looper.
     */
    public boolean ShowToast(String title, boolean longTime) {
        int time = longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        try {
            Toast.makeText(this, title, time).show();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "showToast: " + e.getMessage());
        }
        return false;
    }

    /**
     * okEvent and cancelEvent are the ids passed to Send2UnityEmpty when the matching button is
     * pressed. Returns true once the dialog is shown and false if building or showing it throws.
     */
    public boolean ShowDialog(final String title, final String content, final String okStr, final String cancelStr, final int okEvent, final int cancelEvent) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.icon_jianzhong);
            builder.setTitle(title);
            builder.setMessage(content);
            builder.setPositiveButton(okStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //ok
                    try {
                        usdk.Send2UnityEmpty(okEvent);

                    } catch (Exception e) {
                        Log.e(TAG, "onClick: " + e.getMessage());
                    }
                }
            });
            builder.setNegativeButton(cancelStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //取消
                    try {
                        usdk.Send2UnityEmpty(cancelEvent);
                        dialog.dismiss();
                    } catch (Exception e) {
                        Log.e(TAG, "onClick: " + e.getMessage());
                    }
                }
            });
            builder.show();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "ShowDialog: " + e.getMessage());
        }
        return false;
    }

    public String BuildPlatform() {
        return TAG;
    }

    /**
     * key is appended unchanged to a link that is already URL-encoded. Returns false with a short
     * toast when no installed app handles the link.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"
                        + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ShowToast("未安装手Q或安装的版本不支持", false);
        }
        return false;
    }

    /**
     * Sums the four safe insets into one number; for example, left 0, top 88, right 0 and bottom 0
     * give 88. Returns 0 below API 28 (P), or when the insets or cutout are null, and the root
     * insets are null until the view is attached.
     */
    public int SafeAreaOffset() {
        super.onAttachedToWindow();
        int safeOffset = 0;
        //P以后才有刘海
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    int left = displayCutout.getSafeInsetLeft();
                    int top = displayCutout.getSafeInsetTop();
                    int right = displayCutout.getSafeInsetRight();
                    int bottom = displayCutout.getSafeInsetBottom();

                    safeOffset = left + top + right + bottom;
                } else {
                    Log.e(TAG, "安全区 java -> displayCutout is null");
                }
            } else {
                Log.e(TAG, "安全区 java -> windowInsets is null");
            }
        }
        return safeOffset;
    }
}

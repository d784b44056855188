/*
 * Robolectric tests that launch the app as UnityHost does and call BaseActivity's public methods
 * directly. A recording Usdk appends each event to events as text. Effects on the channel SDK are
 * read back from Android log lines under the tag QYManager, and effects on the device are read
 * from Robolectric's shadows for toasts, dialogs, permissions, started activities, build values
 * and disk space. start() must run first in each test: it checks the startup event and clears the
 * list, so assertions see only what the test's own calls sent.
 */
package com.velnoria.jianzhong;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Toast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * One string per event, in arrival order. Send2UnityEmpty adds the bare name, and
     * Send2UnityTwo adds the name and both arguments separated by spaces.
     */
    private final List<String> events = new ArrayList<String>();

    private final Usdk recorder = new Usdk() {
        @Override
        public void Send2UnityEmpty(int key) {
            events.add(EventsKey.values()[key].name());
        }

        @Override
        public void Send2UnityTwo(int key, String arg1, String arg2) {
            events.add(EventsKey.values()[key] + " " + arg1 + " " + arg2);
        }
    };

    /**
     * Once the looper has idled, the only event present must be SDK_INIT_OK. Clearing the list
     * afterwards keeps that event out of every test's own assertions.
     */
    private BaseActivity start() throws Exception {
        BaseActivity activity = (BaseActivity) UnityHost.launch();
        activity.SetUsdk(recorder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("SDK_INIT_OK"), events);
        events.clear();
        return activity;
    }

    /**
     * Each message logged under QYManager, followed by a newline. The result is the empty string
     * when nothing was logged.
     */
    private static String sdkLog() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QYManager")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    /**
     * Registers a made-up activity for exactly this intent, so the package manager resolves it.
     * The package and class names have no meaning.
     */
    private static void installHandler(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.handler";
        info.activityInfo.name = "Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @After
    public void clearAccount() {
        // The property is JVM-wide and decides whether login succeeds, so it is cleared to keep
        // one test's account from reaching the next.
        System.clearProperty("qy.account");
    }

    @Test
    public void launchKeepsScreenOnAndInitialisesTheSdk() throws Exception {
        BaseActivity activity = start();

        assertTrue(activity instanceof LaunchActivity);
        // The window flag must be set for the screen to stay on, and BuildPlatform reports a fixed
        // name.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("JianZhong_QianYou", activity.BuildPlatform());
    }

    @Test
    public void loginSendsTheAccountOrFailure() throws Exception {
        BaseActivity activity = start();
        activity.usdkLogin();
        // The first login has no account and sends LOGIN_NG. The second one, with player1 set,
        // must succeed.
        System.setProperty("qy.account", "player1");
        activity.usdkLogin();

        assertEquals("LOGIN_NG", events.get(0));
        // The pattern pins platform id 1, a timestamp made of digits, and a sign of exactly 32
        // lowercase hex digits.
        assertTrue(events.get(1), events.get(1).matches("LOGIN_OK player1 platformId=1&timestamp=\\d+&sign=[0-9a-f]{32}"));
        assertEquals(2, events.size());
    }

    @Test
    public void logoutSendsLogoutOk() throws Exception {
        start().usdkLogout();

        assertEquals(Arrays.asList("LOGOUT_OK"), events);
    }

    @Test
    public void paymentHandsTheOrderToTheSdkOnlyWhenComplete() throws Exception {
        BaseActivity activity = start();
        activity.usdkPayment("{\"roleid\":\"r1\",\"rolename\":\"Li\",\"orderId\":\"o9\",\"payId\":\"p1\",\"name\":\"Gold\"}");
        // The first order has no "amount" field, so nothing reaches the SDK.
        assertEquals("", sdkLog());

        activity.usdkPayment("{\"roleid\":\"r1\",\"rolename\":\"Li\",\"orderId\":\"o9\",\"payId\":\"p1\",\"amount\":6,\"name\":\"Gold\"}");
        // Amount 6 comes from the JSON. Rate 10 and the currency name 元宝 are not in the JSON, so
        // they come from the activity.
        assertEquals("pay: product p1 Gold, amount 6, rate 10 元宝, role r1 Li, pass-through o9\n", sdkLog());
        // The SDK answers the payment, but no event goes to Unity.
        assertTrue(events.isEmpty());
    }

    @Test
    public void roleUploadsReachTheSdk() throws Exception {
        BaseActivity activity = start();
        activity.usdkCreateRoleUpload("{\"role_id\":\"r1\",\"role_name\":\"Li\",\"server_id\":\"s1\",\"server_name\":\"One\"}");
        activity.usdkUserInfoUpload("{\"role_id\":\"r1\",\"role_name\":\"Li\",\"server_id\":\"s1\",\"server_name\":\"One\",\"role_lv\":\"12\",\"InfoType\":2}");

        String[] lines = sdkLog().split("\n");
        assertEquals(2, lines.length);
        // Creating a role logs type 0, and with no role_lv the level is 1. The creation time
        // varies, so only the prefix is compared.
        assertTrue(lines[0], lines[0].startsWith("sdkRoleInfo: type 0, role r1 Li, level 1, server s1 One, created "));
        // InfoType 2 and role_lv "12" from the JSON are passed through.
        assertTrue(lines[1], lines[1].startsWith("sdkRoleInfo: type 2, role r1 Li, level 12, server s1 One, created "));
    }

    @Test
    public void quitDestroysTheSdkAndKillsTheProcess() throws Exception {
        start().usdkQuitGame();

        // Quitting must call sdkDestroy exactly once.
        assertEquals("sdkDestroy\n", sdkLog());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void checkEmutorTellsEmulatorFromPhone() throws Exception {
        BaseActivity activity = start();
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:13/TP1A.220624.014/A525FXXS6DWA1:user/release-keys");
        ShadowBuild.setModel("SM-A525F");
        ShadowBuild.setManufacturer("samsung");
        // All four build values look like a phone, so the check gives false.
        assertFalse(activity.CheckEmutor());

        ShadowBuild.setHardware("ranchu");
        // The hardware name ranchu alone is enough.
        assertTrue(activity.CheckEmutor());
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setFingerprint("google/sdk_gphone64_x86_64/emu64xa:14/UE1A.230829.036/10891080:user/release-keys");
        // With phone hardware again, the fingerprint containing "/sdk" decides.
        assertTrue(activity.CheckEmutor());
    }

    @Test
    public void dialogButtonsSendTheirEvents() throws Exception {
        BaseActivity activity = start();
        // The last two arguments are EventsKey ordinals: 5 is SYSTEM_BACK_BTN_PRESSED and 6 is
        // SYSTEM_BACK_BTN_PRESSED_CANCELED, one for each button.
        assertTrue(activity.ShowDialog("Title", "Text", "OK", "Cancel", 5, 6));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.ShowDialog("Title", "Text", "OK", "Cancel", 5, 6);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Button clicks may be delivered through the looper, so it is idled before events are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("SYSTEM_BACK_BTN_PRESSED", "SYSTEM_BACK_BTN_PRESSED_CANCELED"), events);
    }

    @Test
    public void toastShowsTheText() throws Exception {
        // true requests the long duration.
        assertTrue(start().ShowToast("hello", true));

        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void permissionByType() throws Exception {
        BaseActivity activity = start();
        assertFalse(activity.CheckPermissionByType(Manifest.permission.RECORD_AUDIO));
        activity.OpenPermissionByType(Manifest.permission.RECORD_AUDIO);
        // OpenPermissionByType asks with request code 2, which onRequestPermissionsResult must
        // then be given.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

        String[] asked = {Manifest.permission.RECORD_AUDIO};
        activity.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial and an empty result array both send nothing.
        activity.onRequestPermissionsResult(2, asked, new int[0]);
        assertTrue(events.isEmpty());

        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.CheckPermissionByType(Manifest.permission.RECORD_AUDIO));
        // Only an actual grant sends RECORD_AUDIO, whose ordinal is 8.
        assertEquals(Arrays.asList("RECORD_AUDIO"), events);
    }

    @Test
    public void freeSpaceAtOrBelowTheLimitIsReported() throws Exception {
        BaseActivity activity = start();
        // 1000 free blocks of 4 KiB: 4000 KiB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2000, 1000, 1000);
        // The limit is in KiB: 4000 KiB free is above a limit of 3999, so no event. At 4000 the
        // free space equals the limit and the event is sent, so the check is free at or below the
        // limit.
        activity.CheckDeviceLeftSize(3999);
        assertTrue(events.isEmpty());
        activity.CheckDeviceLeftSize(4000);

        assertEquals(Arrays.asList("CHECKDEVICELEFTSIZE"), events);
    }

    @Test
    public void appStoreOpensOwnPageInTheGivenStore() throws Exception {
        BaseActivity activity = start();
        // With activity checks on, starting an intent that nothing resolves throws, so the store
        // call must report false instead of failing.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(activity.IsAppStoreExist("com.android.vending"));

        Intent market = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.velnoria.jianzhong"));
        market.setPackage("com.android.vending");
        installHandler(market);
        assertTrue(activity.IsAppStoreExist("com.android.vending"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started intent points to this app's own details page and is limited to the requested
        // store package.
        assertEquals("market://details?id=com.velnoria.jianzhong", started.getDataString());
        assertEquals("com.android.vending", started.getPackage());
    }

    @Test
    public void qqGroupOpensQqOrToastsWhenMissing() throws Exception {
        BaseActivity activity = start();
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(activity.joinQQGroup("k1"));
        // Without a QQ handler the call returns false and shows this toast.
        assertEquals("未安装手Q或安装的版本不支持", ShadowToast.getTextOfLatestToast());

        Intent qq = new Intent();
        // The group key k1 appears URL-encoded inside the query, as k%3Dk1.
        qq.setData(android.net.Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3Dk1"));
        installHandler(qq);
        assertTrue(activity.joinQQGroup("k1"));
        assertEquals(qq.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void safeAreaIsZeroWithoutCutout() throws Exception {
        // Robolectric's default window has no display cutout, so the offset is 0.
        assertEquals(0, start().SafeAreaOffset());
    }
}

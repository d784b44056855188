/*
 * Runs as a command-line tool: main hands this class to JUnit, and the single test launches the
 * app's launcher activity under Robolectric, installs a Usdk that prints each event, then executes
 * one typed command per input line until input ends or the app kills its process. Each command is
 * resolved by reflection from its method name and argument count, its text arguments are converted
 * to the parameter types, and the method is invoked. The main looper is then idled and report
 * prints any activity starts, toasts and dialogs that resulted. shownToast and shownDialog carry
 * state between reports, so each toast and each dialog is printed only once.
 */
package com.velnoria.jianzhong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Unity scripts' part: starts the manifest's launcher activity under Robolectric, hands
 * in a Usdk that prints each event, then calls the activity's public methods as typed on standard
 * input, one a line: the method's name and its arguments, separated by '|'.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    /**
     * Last toast and dialog already printed. report compares them by identity, so a new one with
     * the same text is still printed.
     */
    private Toast shownToast;
    private AlertDialog shownDialog;

    /**
     * Going through JUnitCore lets RobolectricTestRunner set up the Android environment. Each
     * failure's trace is printed, and the exit status is 0 if the test passed, 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(UnityHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Starts the activity that the manifest names as the launcher, as Android does.
     */
    static Activity launch() throws ClassNotFoundException {
        // The manifest's launcher entry is resolved here. If the package has none,
        // getLaunchIntentForPackage gives null and the next line throws NullPointerException.
        // setup() takes the activity through create, start, resume and visible. LaunchActivityTest
        // uses this method too.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void run() throws Exception {
        // Sends Android Log output, such as the channel SDK's messages, to standard output
        // alongside the events.
        ShadowLog.stream = System.out;
        BaseActivity activity = (BaseActivity) launch();
        // The key is an EventsKey ordinal: key 2 prints "event LOGIN_OK". A key outside the enum's
        // range throws ArrayIndexOutOfBoundsException.
        activity.SetUsdk(new Usdk() {
            @Override
            public void Send2UnityEmpty(int key) {
                System.out.println("event " + EventsKey.values()[key]);
            }

            @Override
            public void Send2UnityTwo(int key, String arg1, String arg2) {
                System.out.println("event " + EventsKey.values()[key] + " " + arg1 + " " + arg2);
            }
        });
        // Runs the tasks that launch queued on the main looper, so startup events such as
        // SDK_INIT_OK are printed before the first command is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The data partition's free space is this machine's.
        File disk = new File(".").getAbsoluteFile();
        // registerStats takes block counts, so each byte count is divided by BLOCK_SIZE. For
        // example, 8 GiB free at 4 KiB blocks is 2097152 blocks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (disk.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (disk.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (disk.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));

        // Reads UTF-8, so Chinese text arguments arrive intact. The loop ends at end of input.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // The -1 limit keeps trailing empty fields. "usdkLogin" gives no values,
            // "ShowToast|hello|true" gives two, and "ShowToast|hello|" also gives two, the last
            // one empty. Only the method name is trimmed.
            String[] parts = line.split("\\|", -1);
            String[] values = Arrays.copyOfRange(parts, 1, parts.length);
            // Only the name and the number of arguments are matched, so an overload with the same
            // count but different types cannot be chosen.
            Method method = find(activity, parts[0].trim(), values.length);
            if (method == null) {
                System.out.println("no public method " + parts[0] + " with " + values.length + " arguments");
                continue;
            }
            try {
                // There is one parameter type for each value, because find matched on the count.
                Class<?>[] types = method.getParameterTypes();
                Object[] arguments = new Object[values.length];
                for (int i = 0; i < values.length; i++) {
                    arguments[i] = convert(values[i], types[i]);
                }
                Object result = method.invoke(activity, arguments);
                // A void method prints "done", and any other prints its result, e.g. "ShowToast ->
                // true".
                System.out.println(method.getName() + " -> " + (method.getReturnType() == void.class ? "done" : result));
            } catch (Exception e) {
                // When the method itself throws, invoke wraps the exception, so the cause is
                // printed. A NumberFormatException from convert has no cause and is printed
                // itself.
                System.out.println(method.getName() + " failed: " + (e.getCause() != null ? e.getCause() : e));
            }
            // Idling after each call lets work the call posted, such as dialog clicks or events,
            // finish before report looks.
            shadowOf(Looper.getMainLooper()).idle();
            report(activity);
            // A killed process leaves the Robolectric JVM running (LaunchActivityTest checks this
            // after usdkQuitGame), so the loop stops by itself and the test ends as passed.
            if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
                System.out.println("process killed");
                return;
            }
        }
    }

    /**
     * Prints what the last call showed or started, as a person at the device would see it.
     */
    private void report(Activity activity) {
        // getNextStartedActivity removes each intent it returns, so each start is printed once and
        // the queue is left empty.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started " + intent.toUri(0));
        }
        // getLatestToast is null until some toast is shown, and shownToast also starts null, so
        // nothing is printed before the first toast.
        if (ShadowToast.getLatestToast() != shownToast) {
            shownToast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The null check covers the time before any dialog has been shown.
        if (dialog != null && dialog != shownDialog) {
            shownDialog = dialog;
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + " ["
                    + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                    + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
    }

    /**
     * getMethods includes public methods inherited from Activity and its bases. The name
     * comparison is case-sensitive, the first match is returned, and null means none.
     */
    private static Method find(Object target, String name, int count) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == count) {
                return method;
            }
        }
        return null;
    }

    /**
     * Only int, long and boolean are parsed, each after trimming. Any other type, String included,
     * gets the raw text. parseBoolean gives false for anything other than "true" in any case, and
     * parseInt throws on "abc", which run catches and prints.
     */
    private static Object convert(String value, Class<?> type) {
        if (type == int.class) {
            return Integer.parseInt(value.trim());
        } else if (type == long.class) {
            return Long.parseLong(value.trim());
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(value.trim());
        }
        return value;
    }
}

package com.velnoria.jianzhong;

import android.content.Context;
import android.os.Build;

/**
 * Tells an emulator from a phone by the device's build values.
 */
public class EmutorUtils {

    public static boolean isEmulator(Context context) {
        String hardware = checkFeaturesByHardware(context);
        return hardware.equals("goldfish") || hardware.equals("ranchu") || hardware.equals("vbox86")
                || Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("/sdk")
                || Build.MODEL.startsWith("generic") || Build.MODEL.toLowerCase().contains("sdk")
                || Build.MODEL.contains("Emulator") || Build.MANUFACTURER.contains("Genymotion");
    }

    /**
     * The device's hardware name, e.g. "ranchu" on the emulator.
     */
    public static String checkFeaturesByHardware(Context context) {
        return Build.HARDWARE;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}

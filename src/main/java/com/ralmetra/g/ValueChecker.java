package com.ralmetra.g;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fort.andJni.JniLib1705028153;

/**
 * 参数验证
 */
public class ValueChecker {

    public ValueChecker() {
        JniLib1705028153.cV(this, 178);
    }

    public static boolean isInvalid(Object object) {
        return JniLib1705028153.cZ(object, 179);
    }

    public static boolean isInvalid(String para) {
        return JniLib1705028153.cZ(para, 180);
    }

    /**
     * Only calls with zero or several Strings bind here; one String goes to isInvalid(String). No
     * arguments returns false, and a null array throws NullPointerException.
     */
    public static boolean isInvalid(String... values) {
        for (String value : values) {
            // The first value that is null, "", "[]", "null" or contains "异常" makes the whole call
            // true.
            if (value == null || value.equals("") || value.equals("[]") || value.contains("异常") || value.equals("null")) {
                return true;
            }
        }
        return false;
    }

    public static int getVersionCode(Context context) {
        // -1 is returned for a null context or a package that is not found.
        int versionCode = -1;
        if (context == null)
            return versionCode;
        PackageManager mPackageManager = context.getPackageManager();

        try {
            PackageInfo packageInfo = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = mPackageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0));
            } else {
                packageInfo = mPackageManager.getPackageInfo(context.getPackageName(), 0);
            }
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}

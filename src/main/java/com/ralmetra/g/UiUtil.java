package com.ralmetra.g;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.fort.andJni.JniLib1705028153;

public class UiUtil {

    public static Toast toast;

    public UiUtil() {
        JniLib1705028153.cV(this, 189);
    }

    public static int dpToPx(Context context, float dps) {
        return JniLib1705028153.cI(context, dps, 190);
    }

    public static int spToPx(Context context, float sps) {
        return JniLib1705028153.cI(context, sps, 194);
    }

    public static void showToast(Context context, String msg) {
        JniLib1705028153.cV(context, msg, 191);
    }

    @SuppressLint("NewApi")
    public static boolean checkPermissions(Context context) {
        return JniLib1705028153.cZ(context, 192);
    }

    public static boolean isValid(String para) {
        return JniLib1705028153.cZ(para, 193);
    }

    /**
     * A new array is built on every call, so callers may modify it.
     */
    public static String[] getPermissions() {
        // From API 33 the three READ_MEDIA permissions replace external storage read and write;
        // CAMERA is requested on every version.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA} :
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    }

}

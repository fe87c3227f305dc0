package com.ralmetra.g;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ralmetra.contact.ContextHolder;
import com.ralmetra.contact.SDKConfig;
import com.fort.andJni.JniLib1705028153;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名工具
 */
public class SignatureUtil {
    public static final String SHA1_ALGORITHM = "SHA1";

    public SignatureUtil() {
        JniLib1705028153.cV(this, 169);
    }

    /**
     * 包名
     */
    public static String getPackageName() {
        return ContextHolder.getContext().getPackageName();
    }

    /**
     * Sha1签名
     */
    public static String getSignatureHash(Context context, String packageName, String algorithm) {
        // Null when the package is not found.
        Signature[] signatures = getSignatures(context, packageName);
        if (signatures == null)
            return null;
        // Only the first signature is hashed. Any algorithm other than SHA1 gives null, as does an
        // empty signature array.
        for (Signature signature : signatures) {
            if (SHA1_ALGORITHM.equals(algorithm)) {
                return hashSignature(signature, SHA1_ALGORITHM);
            }
        }
        return null;
    }

    public static String hashSignature(Signature signature, String algorithm) {
        byte[] signatureBytes = signature.toByteArray();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            if (messageDigest != null) {
                byte[] digest = messageDigest.digest(signatureBytes);
                StringBuilder hexString = new StringBuilder();
                for (byte b : digest) {
                    // OR-ing 0x100 forces three hex digits so substring keeps two, e.g. 0x0A gives
                    // "10a", kept as "0a". A SHA1 digest of 20 bytes gives 40 characters.
                    hexString.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3)); // 转换为两位的16进制
                }
                return hexString.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Callers see the literal "error!", not null, when the algorithm is unknown.
        return "error!";
    }

    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // API 33 and later take the PackageInfoFlags overload; older versions take the int
            // flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = context.getPackageManager()
                        .getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNATURES));
            } else {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            }
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId() {
        String deviceId = "";
        // A cached non-empty value wins. An empty result is stored too, but it fails this check,
        // so lookup repeats on each call.
        if (!TextUtils.isEmpty(SDKConfig.deviceId))
            return SDKConfig.deviceId;
        try {
            TelephonyManager tm = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // API 29 and later read ANDROID_ID. API 26 to 28 read IMEI, then MEID, only with
            // READ_PHONE_STATE. Older versions call getDeviceId unchecked, and any exception
            // leaves the value empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceId = Settings.Secure.getString(ContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (PackageManager.PERMISSION_GRANTED == ContextHolder.getContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
                    deviceId = tm.getImei();
                    if (TextUtils.isEmpty(deviceId))
                        deviceId = tm.getMeid();
                }
            } else {
                deviceId = tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never returns null; a missing value becomes "".
        deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
        // 缓存设备标识
        SDKConfig.deviceId = deviceId;
        return deviceId;

    }

}

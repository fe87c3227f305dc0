/*
 * Decrypts hex-encoded SM4 ciphertext with a hex key through the BouncyCastle provider, which the
 * static block registers when the class loads.
 */
package com.sydaria.fcez;

import android.util.Log;

import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

public class SM4Utils {
    static {
        // After the removal the BC lookup returns null, so the bundled BouncyCastleProvider is
        // registered under BC.
        Security.removeProvider("BC");
        if (null == Security.getProvider("BC")) {
            Log.i("sys", "运行环境没有BouncyCastleProvider");
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    public static String decrypt(String cipherStr, String key) throws Exception {
        byte[] keyBytes = Hex.decode(key);
        byte[] cipherBytes = Hex.decode(cipherStr);
        // ECB with NoPadding needs whole 16-byte blocks: 64 hex digits decode to 32 bytes, which
        // is two blocks. Other lengths make doFinal throw, and any padding stays in the output.
        Cipher cipher = Cipher.getInstance("SM4/ECB/NoPadding", "BC");
        SecretKeySpec sm4Key = new SecretKeySpec(keyBytes, "SM4");
        cipher.init(Cipher.DECRYPT_MODE, sm4Key);
        byte[] plainBytes = cipher.doFinal(cipherBytes);
        return new String(plainBytes);
    }

}

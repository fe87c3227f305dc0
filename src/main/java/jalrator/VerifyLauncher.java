package jalrator;

import android.app.Activity;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

public final class VerifyLauncher {

    /**
     * Starts the net verify through the verification service: the token as certifyId, the key
     * bytes with it (null when the session holds no key material).
     */
    public static void launch(Activity activity, String token, byte[] keyX, byte[] keyY, ICallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("certifyId", token);
        params.put("keyX", keyX);
        params.put("keyY", keyY);
        ServiceFactory.create(activity).build().startService(params, callback);
    }
}

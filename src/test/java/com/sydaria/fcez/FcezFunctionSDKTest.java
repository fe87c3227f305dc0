/*
 * Robolectric tests of the FcezFunctionSDK module against a local FcezGateway that is started
 * before and stopped after each test. The init and sign methods take JSON params, go through the
 * gateway and, on success, open H5Activity. The callback carries code 0 or -1 and a message.
 * Failure cases cover missing keys, invalid values, a gateway using another key and a stopped
 * gateway. The last test checks that gateway traffic is printed only for debug builds.
 */
package com.sydaria.fcez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.ralmetra.ui.h5.H5Activity;
import com.sydaria.fcez.net.FcezSdk;
import com.sydaria.lqt.Start;

import gateway.FcezGateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class FcezFunctionSDKTest {

    private static final String INIT = "initSDKSuccessIntoH5Activity";
    private static final String SIGN = "inSignForApproveDevIntoH5Activity";

    private FcezGateway gateway;

    @Before
    public void startGateway() throws Exception {
        // Each test starts as a release build, so traffic stays unlogged unless traffic() switches
        // the type.
        FcezSdk.init(FcezSdk.BuildType.RELEASE);
        gateway = FcezGateway.start(FcezGateway.DEV_KEY);
        Start.useGateway(gateway.url());
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    /**
     * Each key gets the value key-v so that it is valid and easy to find in the URL, and
     * sPublicUrl is a real URL because it becomes the page's base.
     */
    private static JSONObject params() {
        JSONObject p = new JSONObject();
        for (String key : new String[]{"productID", "sceneID", "token", "source", "usertype", "appKey",
                "bPublicUrl", "bPublicKey", "sPublicKey", "randomNum", "signString"}) {
            p.put(key, key + "-v");
        }
        p.put("sPublicUrl", "https://h5.example/page");
        return p;
    }

    private static JSONObject callback(String method, JSONObject params) throws Exception {
        Start.Host host = Start.call("FcezFunctionSDK", method, params.toJSONString(), 10_000);
        assertEquals(1, host.callbacks.size());
        return (JSONObject) host.callbacks.get(0);
    }

    private static Intent openedPage(Start.Host host) {
        Intent page = shadowOf(host.page).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        return page;
    }

    @Test
    public void initOpensH5PageAndSucceeds() throws Exception {
        JSONObject params = params();
        // isUseCloseButton true becomes the close style Default; without it, the sign test gets an
        // empty style.
        params.put("isUseCloseButton", "true");
        Start.Host host = Start.call("FcezFunctionSDK", INIT, params.toJSONString(), 10_000);
        assertEquals(0, ((JSONObject) host.callbacks.get(0)).getIntValue("code"));
        Intent page = openedPage(host);
        String url = page.getStringExtra(H5Activity.EXTRA_URL);
        // productId and sceneId come first and are taken from productID and sceneID; token, source
        // and usertype may follow in any order.
        assertTrue(url, url.startsWith("https://h5.example/page?productId=productID-v&sceneId=sceneID-v"));
        assertTrue(url, url.contains("token=token-v") && url.contains("source=source-v") && url.contains("usertype=usertype-v"));
        assertEquals("Default", page.getStringExtra(H5Activity.EXTRA_CLOSE_BUTTON_STYLE));
    }

    @Test
    public void signWithCustTokenOpensH5PageAndSucceeds() throws Exception {
        JSONObject params = params();
        params.put("custToken", "ct");
        params.put("sPublicUrl", "https://h5.example/sign");
        Start.Host host = Start.call("FcezFunctionSDK", SIGN, params.toJSONString(), 10_000);
        assertEquals(0, ((JSONObject) host.callbacks.get(0)).getIntValue("code"));
        Intent page = openedPage(host);
        assertTrue(page.getStringExtra(H5Activity.EXTRA_URL).startsWith("https://h5.example/sign?productId="));
        assertEquals("", page.getStringExtra(H5Activity.EXTRA_CLOSE_BUTTON_STYLE));
    }

    @Test
    public void failuresReachTheCallback() throws Exception {
        JSONObject missing = params();
        missing.remove("bPublicKey");
        missing.remove("token");
        JSONObject failed = callback(INIT, missing);
        assertEquals(-1, failed.getIntValue("code"));
        // Missing keys are listed in a fixed order, token before bPublicKey, whatever the removal
        // order.
        assertEquals("token，bPublicKey 参数缺失，请检查后再试", failed.getString("message"));
        JSONObject signMissing = params();
        signMissing.remove("signString");
        assertEquals("signString 参数缺失，请检查后再试", callback(SIGN, signMissing).getString("message"));

        JSONObject invalid = params();
        // An empty appKey passes the presence check but fails validation, so each method reports
        // its own failure reason from start.
        invalid.put("appKey", "");
        failed = callback(INIT, invalid);
        assertEquals(-1, failed.getIntValue("code"));
        assertEquals("SDK初始化参数无效", failed.getString("message"));
        assertEquals("签署参数无效", callback(SIGN, invalid).getString("message"));

        // A gateway with a different key produces a reply that cannot be decrypted, so the message
        // reports a decryption failure.
        FcezGateway otherKey = FcezGateway.start("00112233445566778899aabbccddeeff");
        Start.useGateway(otherKey.url());
        assertEquals("解密失败", callback(INIT, params()).getString("message"));
        otherKey.stop();

        // The stopped gateway's URL no longer answers, so the request itself fails.
        Start.useGateway(otherKey.url());
        assertTrue(callback(INIT, params()).getString("message").startsWith("请求加密数据失败"));
    }

    @Test
    public void cleanupDropsPendingRequest() throws Exception {
        // cleanup, listed after init, drops the pending request: no callback comes and no page
        // opens.
        Start.Host host = Start.call("FcezFunctionSDK", INIT + ",cleanup", params().toJSONString(), 1_500);
        assertTrue(host.callbacks.isEmpty());
        assertNull(shadowOf(host.page).getNextStartedActivity());
    }

    @Test
    public void onlyDebugLogsGatewayTraffic() throws Exception {
        // A debug build prints the POST to the fits/decrypt path, and a release build prints
        // nothing.
        assertTrue(traffic(FcezSdk.BuildType.DEBUG).contains("--> POST " + gateway.url() + "fits/decrypt"));
        assertEquals("", traffic(FcezSdk.BuildType.RELEASE));
    }

    private String traffic(FcezSdk.BuildType type) throws Exception {
        FcezSdk.init(type);
        Start.useGateway(gateway.url());
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Standard output is captured as UTF-8 and restored in finally, so a failing call cannot
        // leave it redirected.
        System.setOut(new PrintStream(captured, true, "UTF-8"));
        try {
            callback(INIT, params());
        } finally {
            System.setOut(out);
        }
        return captured.toString("UTF-8");
    }
}

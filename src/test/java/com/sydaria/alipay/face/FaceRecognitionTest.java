/*
 * Robolectric tests of the FaceRecognition module and of the net verify flow. Start.call is given
 * the module name, a comma-separated list of methods, JSON options and a duration, and returns a
 * Host that collects callbacks. Start.runTask drives a ToygerActivity through the net verify; its
 * recorded events, the VerifySession video and the activity result are checked. VerifySession is a
 * single shared instance, so tests that depend on its video reset it.
 */
package com.sydaria.alipay.face;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.face.ui.ToygerActivity;
import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.sydaria.lqt.Start;

import jalrator.VerifySession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionTest {

    private static JSONObject verify(String methods, String options) throws Exception {
        // Exactly one callback is expected, and it is parsed as JSON text.
        Start.Host host = Start.call("FaceRecognition", methods, options, 5_000);
        assertEquals(1, host.callbacks.size());
        return JSON.parseObject((String) host.callbacks.get(0));
    }

    @Test
    public void faceVerifyNeedsConsentAndCertifyId() throws Exception {
        // Without prior consent the verify is refused with status 4000.
        JSONObject refused = verify("realStartFaceVerify", "{\"certifyId\":\"c-1\"}");
        assertEquals("4000", refused.getString("resultStatus"));
        assertEquals("user has not agreed to the privacy policy", refused.getString("reason"));

        // Listing consent before the verify in the same call lets it through with 9001, and
        // certifyId is echoed back.
        JSONObject passed = verify("initializeUserAgreedPrivacyPolicy,realStartFaceVerify", "{\"certifyId\":\"c-1\"}");
        assertEquals("9001", passed.getString("resultStatus"));
        assertEquals("c-1", passed.getString("certifyId"));

        assertEquals("certifyId missing", verify("realStartFaceVerify", "{}").getString("reason"));
    }

    @Test
    public void logsAtEachLevel() throws Exception {
        // Each log method takes its message from the options key of the same name.
        Start.call("FaceRecognition", "log_i,log_d,log_e,log_w",
                "{\"log_i\":\"i-msg\",\"log_d\":\"d-msg\",\"log_e\":\"e-msg\",\"log_w\":\"w-msg\"}", 0);
        String[][] expected = {{"I", "i-msg"}, {"D", "d-msg"}, {"E", "e-msg"}, {"W", "w-msg"}};
        int[] levels = {Log.INFO, Log.DEBUG, Log.ERROR, Log.WARN};
        for (int i = 0; i < levels.length; i++) {
            // The tag is LOG- plus the level letter plus a trailing space, for example LQT UNI_APP
            // LOG-I for info.
            ShadowLog.LogItem item = ShadowLog.getLogsForTag("LQT UNI_APP LOG-" + expected[i][0] + " ").get(0);
            assertEquals(levels[i], item.type);
            assertEquals(expected[i][1], item.msg);
        }
    }

    @Test
    public void netVerifyWithKeysAndVideoEndsWithServiceResult() {
        MPVerifyService.markUserAgreedPrivacyPolicy(RuntimeEnvironment.getApplication());
        ToygerActivity activity = Start.runTask("t-9", true, "0a0b", "0c0d", "f1", "f2");
        // Events arrive in order: start, video made, then the service result 9001.
        assertEquals(Arrays.asList("LOG_INFO startJalraTor status start net verify",
                "LOG_INFO makeVideo status true", "LOG_INFO verifyResult resultStatus 9001"), activity.j.events);
        // The video is the two frames joined one after the other, so f1 and f2 give the bytes of
        // f1f2.
        assertArrayEquals("f1f2".getBytes(), VerifySession.INSTANCE.video);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // VerifyCallback copies every result entry, so the token comes back as the certifyId
        // extra.
        assertEquals("t-9", shadowOf(activity).getResultIntent().getStringExtra("certifyId"));
    }

    @Test
    public void netVerifyWithoutKeysOrFramesStillLaunches() {
        // Without key material the keys are never decoded (this is no hex), so launch gets null.
        VerifySession.INSTANCE.video = null;
        ToygerActivity activity = Start.runTask("t-9", true, "not hex", null);
        // With no frames, makeVideo returns false, and this is recorded at error level.
        assertEquals("LOG_ERROR makeVideo status false", activity.j.events.get(1));
        assertNull(VerifySession.INSTANCE.video);
        assertTrue(activity.isFinishing());
        // The activity still finishes with the service's resultStatus, here 4000.
        assertEquals("4000", shadowOf(activity).getResultIntent().getStringExtra("resultStatus"));
    }
}

/*
 * Robolectric tests of app startup. They check that the manifest's application class is
 * LqtApplication and that it registers FcezFunctionSDK and FaceRecognition to their class names in
 * DCloudApplication.modules. They also check that WXEntryActivity finishes at once when started
 * with command type 2.
 */
package com.sydaria.lqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import io.dcloud.application.DCloudApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsFromManifestAndRegistersModules() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LqtApplication);
        assertEquals("com.sydaria.fcez.FcezFunctionSDK", DCloudApplication.modules.get("FcezFunctionSDK"));
        assertEquals("com.sydaria.alipay.face.FaceRecognition", DCloudApplication.modules.get("FaceRecognition"));
    }

    @Test
    public void weChatCallbackEntryCloses() {
        Intent callback = new Intent().putExtra("_wxapi_command_type", 2);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get().isFinishing());
    }
}

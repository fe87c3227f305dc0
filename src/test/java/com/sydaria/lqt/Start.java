package com.sydaria.lqt;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alipay.face.ui.ToygerActivity;
import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.sydaria.fcez.net.Addresses;
import com.sydaria.fcez.net.FcezDataApi;
import com.sydaria.fcez.net.FcezSdk;

import gateway.FcezGateway;
import io.dcloud.application.DCloudApplication;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.common.UniSDKInstance;
import jalrator.JalraTorTask;
import jalrator.VerifySession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the app comes up under Robolectric from the manifest, the gateway stand-in runs on
 * loopback, and this class plays the uni-app host's part. Not named *Test, so only
 * {@code mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -D...} runs it:
 * -Dmodule=NAME -Dmethod=M1[,M2...] [-Darg=JSON] [-DbuildType=RELEASE], or -Dmodule=JalraTorTask
 * [-Dtoken=T] [-Dvideo=true] [-Dframes=A,B] [-DkeyX=HEX -DkeyY=HEX] [-Dconsent=true].
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** A page of the host, with the module it created and what came back to it. */
    public static final class Host {
        public final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        public final List<Object> callbacks = new ArrayList<>();
        public UniModule module;
    }

    /**
     * Creates the module registered as moduleName, hands it the page, calls each named method
     * with arg where it takes one, and runs the main looper until each callback came or
     * waitMillis passed.
     */
    public static Host call(String moduleName, String methods, String arg, long waitMillis) throws Exception {
        Host host = new Host();
        host.module = (UniModule) Class.forName(DCloudApplication.modules.get(moduleName))
                .getConstructor().newInstance();
        host.module.mUniSDKInstance = new UniSDKInstance(host.page);
        int expected = 0;
        for (String name : methods.split(",")) {
            Method method = null;
            for (Method m : host.module.getClass().getMethods()) {
                if (m.getName().equals(name)) {
                    method = m;
                }
            }
            if (method == null) {
                throw new IllegalArgumentException(moduleName + " has no method " + name);
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i] == UniJSCallback.class) {
                    args[i] = (UniJSCallback) host.callbacks::add;
                    expected++;
                } else {
                    args[i] = types[i] == String.class ? arg : JSON.parseObject(arg);
                }
            }
            method.invoke(host.module, args);
        }
        long deadline = System.currentTimeMillis() + waitMillis;
        do {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        } while (host.callbacks.size() < expected && System.currentTimeMillis() < deadline);
        return host;
    }

    /** Points Addresses.httpUrl at url for the next request. */
    public static void useGateway(String url) throws Exception {
        Addresses.httpUrl = url;
        Field instance = FcezDataApi.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the net verify step on a ToygerActivity with the session as given. */
    public static ToygerActivity runTask(String token, boolean video, String keyX, String keyY, String... frames) {
        VerifySession session = VerifySession.INSTANCE;
        session.token = token;
        session.recordVideo = video;
        session.keyX = keyX;
        session.keyY = keyY;
        session.hasKeyMaterial = keyX != null && keyY != null;
        session.frames.clear();
        for (String frame : frames) {
            session.frames.add(frame.getBytes());
        }
        ToygerActivity activity = Robolectric.buildActivity(ToygerActivity.class).setup().get();
        new JalraTorTask(activity).run();
        return activity;
    }

    @Test
    public void run() throws Exception {
        String module = System.getProperty("module", "");
        if (module.equals("JalraTorTask")) {
            if (Boolean.getBoolean("consent")) {
                MPVerifyService.markUserAgreedPrivacyPolicy(RuntimeEnvironment.getApplication());
            }
            String frames = System.getProperty("frames", "");
            ToygerActivity activity = runTask(System.getProperty("token"), Boolean.getBoolean("video"),
                    System.getProperty("keyX"), System.getProperty("keyY"),
                    frames.isEmpty() ? new String[0] : frames.split(","));
            activity.j.events.forEach(event -> System.out.println("event: " + event));
            System.out.println("video bytes: " + (VerifySession.INSTANCE.video == null ? "none" : VerifySession.INSTANCE.video.length));
            Intent result = shadowOf(activity).getResultIntent();
            System.out.println("result: code " + shadowOf(activity).getResultCode() + " "
                    + (result == null ? null : result.getExtras()) + ", finishing " + activity.isFinishing());
            return;
        }
        FcezSdk.init(FcezSdk.BuildType.valueOf(System.getProperty("buildType", "DEBUG")));
        FcezGateway gateway = FcezGateway.start(FcezGateway.DEV_KEY);
        useGateway(gateway.url());
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", gateway: " + gateway.url());
        Host host = call(module, System.getProperty("method", ""), System.getProperty("arg"), 10_000);
        host.callbacks.forEach(data -> System.out.println("callback: " + data));
        if (host.callbacks.isEmpty()) {
            System.out.println("no callback");
        }
        ShadowLog.getLogs().stream().filter(log -> log.tag.startsWith("LQT"))
                .forEach(log -> System.out.println("log " + log.type + " " + log.tag + ": " + log.msg));
        Intent started;
        while ((started = shadowOf(host.page).getNextStartedActivity()) != null) {
            System.out.println("opened: " + started.getComponent().getClassName() + " " + started.getExtras());
            Activity opened = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            WebView web = findWebView(opened.getWindow().getDecorView());
            if (web != null) {
                System.out.println("shows " + web.getClass().getSimpleName() + " on " + shadowOf(web).getLastLoadedUrl());
            }
        }
        gateway.stop();
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

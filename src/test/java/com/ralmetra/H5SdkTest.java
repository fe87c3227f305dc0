/*
 * Robolectric tests of the H5 SDK helpers and of H5Activity. Helpers are called directly. page()
 * builds H5Activity from an Intent shaped like the one intoH5Activity sends, and webView() picks
 * the CloudWebView out of the activity's content root. Each H5 test then drives the web view's
 * settings, download listener, chrome client, file chooser and action mode through Robolectric
 * shadows.
 */
package com.ralmetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.provider.Settings;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.ralmetra.contact.ContextHolder;
import com.ralmetra.contact.SDKConfig;
import com.ralmetra.f.b.DownloadHandler;
import com.ralmetra.g.SharedPrefsHelper;
import com.ralmetra.g.SignatureUtil;
import com.ralmetra.g.StringConverter;
import com.ralmetra.g.UiUtil;
import com.ralmetra.g.ValueChecker;
import com.ralmetra.ui.h5.H5Activity;
import com.ralmetra.ui.h5.js.CloudObject;
import com.ralmetra.ui.views.CloudWebView;
import com.ralmetra.ui.views.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class H5SdkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesRoundTrip() {
        // Values written are read back after apply. Both remove and delete clear a key, and a
        // missing boolean reads as false.
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(app);
        prefs.putString("name", "value");
        prefs.putBoolean("flag", true);
        prefs.apply();
        assertEquals("value", prefs.getString("name"));
        assertTrue(prefs.getBoolean("flag"));
        prefs.remove("name");
        prefs.delete("flag");
        assertNull(prefs.getString("name"));
        assertFalse(prefs.getBoolean("flag"));
    }

    @Test
    public void valueCheckerRules() {
        // null and an empty collection count as invalid, while a number counts as valid.
        assertTrue(ValueChecker.isInvalid((Object) null));
        assertTrue(ValueChecker.isInvalid((Object) new ArrayList<>()));
        assertFalse(ValueChecker.isInvalid((Object) 7));
        // Both checks must agree on every rejected string, which includes the text null and an
        // empty JSON array as well as an empty string.
        for (String bad : new String[]{null, "", "[]", "null", "网络异常"}) {
            assertTrue(bad, ValueChecker.isInvalid(bad));
            assertFalse(bad, UiUtil.isValid(bad));
        }
        assertFalse(ValueChecker.isInvalid("ok"));
        // The varargs form fails if any single argument is invalid; here the empty middle value
        // alone causes the failure.
        assertTrue(ValueChecker.isInvalid("a", "", "b"));
        assertFalse(ValueChecker.isInvalid("a", "b"));
        // The test app's version code is 127, and a null context yields -1 rather than an
        // exception.
        assertEquals(127, ValueChecker.getVersionCode(app));
        assertEquals(-1, ValueChecker.getVersionCode(null));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void uiUtilConvertsTellsAndChecksPermissions() {
        // xhdpi means density 2, so 10 dp becomes 20 px.
        assertEquals(20, UiUtil.dpToPx(app, 10f));
        // scaledDensity is set to 3, so 10 sp becomes 30 px.
        app.getResources().getDisplayMetrics().scaledDensity = 3f;
        assertEquals(30, UiUtil.spToPx(app, 10f));
        UiUtil.showToast(app, "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        // No permission is granted at the start. Granting the whole getPermissions list passes the
        // check. Denying CAMERA alone fails it again, so every listed permission must be held.
        assertFalse(UiUtil.checkPermissions(app));
        shadowOf(app).grantPermissions(UiUtil.getPermissions());
        assertTrue(UiUtil.checkPermissions(app));
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        assertFalse(UiUtil.checkPermissions(app));
    }

    @Test
    public void stringConverterDecodesHexText() {
        // The expected text holds multi-byte characters, so the hex pairs must become bytes that
        // are read as UTF-8.
        assertEquals("H5 你好", StringConverter.convert("483520e4bda0e5a5bd"));
    }

    @Test
    public void signatureUtilHashesPackageAndDevice() throws Exception {
        // getPackageName takes no context argument, so it reads the one stored in ContextHolder.
        ContextHolder.setContext(app);
        assertEquals("com.sydaria.lqt", SignatureUtil.getPackageName());
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // A signature with bytes 10, 11, 12 is installed so that getSignatureHash has known input.
        info.signatures = new Signature[]{new Signature("0a0b0c")};
        shadowOf(app.getPackageManager()).installPackage(info);
        StringBuilder sha1 = new StringBuilder();
        // The expected value is computed separately as lowercase two-digit hex of the SHA1 digest.
        for (byte b : MessageDigest.getInstance("SHA1").digest(new byte[]{10, 11, 12})) {
            sha1.append(String.format("%02x", b));
        }
        assertEquals(sha1.toString(), SignatureUtil.getSignatureHash(app, app.getPackageName(), "SHA1"));
        // Both MD5 and an unknown package give null rather than a hash.
        assertNull(SignatureUtil.getSignatureHash(app, app.getPackageName(), "MD5"));
        assertNull(SignatureUtil.getSignatureHash(app, "no.such.package", "SHA1"));

        // The cache is reset so that the first read comes from ANDROID_ID.
        SDKConfig.deviceId = null;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", SignatureUtil.getDeviceId());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "other");
        // ANDROID_ID changed, yet a1b2 comes back, which shows the value is cached in
        // SDKConfig.deviceId.
        assertEquals("a1b2", SignatureUtil.getDeviceId());
    }

    @Test
    public void loadingDialogShowsAndGoes() {
        // Showing the dialog needs a real Activity that has been set up.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog();
        assertFalse(dialog.isShowing());
        dialog.show(activity);
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    private static H5Activity page(String closeButtonStyle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra(H5Activity.EXTRA_URL, "https://h5.example/page?productId=p")
                .putExtra(H5Activity.EXTRA_CLOSE_BUTTON_STYLE, closeButtonStyle);
        // setup() runs onCreate, so the URL is already loaded when this returns.
        return Robolectric.buildActivity(H5Activity.class, intent).setup().get();
    }

    private static CloudWebView webView(Activity page) {
        // The content view's first child is the layout made in onCreate, and the web view is
        // always its last child, after any close button.
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return (CloudWebView) root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void h5PageShowsConfiguredCloudWebView() {
        H5Activity page = page("");
        CloudWebView web = webView(page);
        // With an empty style the layout holds only the web view.
        assertEquals(1, ((ViewGroup) web.getParent()).getChildCount());
        assertEquals("https://h5.example/page?productId=p", shadowOf(web).getLastLoadedUrl());
        WebSettings settings = web.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getUserAgentString().endsWith("/ccbcsdk"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        assertEquals(WebSettings.LOAD_DEFAULT, settings.getCacheMode());
        // The settings checked are JavaScript on, a user agent ending in /ccbcsdk, mixed content
        // never allowed, default caching and file access off.
        assertFalse(settings.getAllowFileAccess());
        // The bridge object is registered under its class name, as setDefaultHandler does.
        assertTrue(shadowOf(web).getJavascriptInterface("CloudObject") instanceof CloudObject);

        DownloadHandler downloads = (DownloadHandler) shadowOf(web).getDownloadListener();
        // The download listener opens the file URL with an ACTION_VIEW Intent instead of loading
        // it in the page.
        downloads.onDownloadStart("https://h5.example/file.pdf", "ua", "", "application/pdf", 10);
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://h5.example/file.pdf"), view.getData());

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // The page's title becomes the activity title.
        chrome.onReceivedTitle(web, "合同签署");
        assertEquals("合同签署", page.getTitle());
    }

    @Test
    public void closeButtonEndsPage() {
        H5Activity page = page("Default");
        ViewGroup root = (ViewGroup) webView(page).getParent();
        // With style Default the close button is at index 0, and clicking it finishes the page.
        assertTrue(root.getChildAt(0).performClick());
        assertTrue(page.isFinishing());
    }

    @Test
    public void fileChooserResultReachesPage() {
        H5Activity page = page("");
        CloudWebView web = webView(page);
        List<Uri[]> chosen = new ArrayList<>();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // onShowFileChooser must return true, start the chooser's own Intent and keep the callback
        // for the result.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, chosen::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return pick; }
        }));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(pick, started);
        Uri file = Uri.parse("content://media/1");
        // receiveResult runs H5Activity.onActivityResult, which passes the single Uri on and
        // clears the callback.
        shadowOf(page).receiveResult(started, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(1, chosen.size());
        assertEquals(file, chosen.get(0)[0]);
        assertNull(web.filePathCallback);
    }

    @Test
    public void actionModeMenuClickFinishesMode() {
        CloudWebView web = webView(page(""));
        boolean[] destroyed = {false};
        ActionMode mode = web.startActionMode(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode m, Menu menu) { menu.add(0, 1, 0, "复制"); return true; }
            public boolean onPrepareActionMode(ActionMode m, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode m, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode m) { destroyed[0] = true; }
        });
        // Clicking item id 1 is handled and ends the mode even though the callback's own
        // onActionItemClicked returns false.
        assertTrue(mode.getMenu().performIdentifierAction(1, 0));
        assertTrue(destroyed[0]);
    }
}

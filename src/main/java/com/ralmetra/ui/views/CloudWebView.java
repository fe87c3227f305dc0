/*
 * A WebView subclass that hosts web pages with a JavaScript bridge. Every constructor stores the
 * context and then calls initSettings. initSettings restricts mixed content, file access and
 * remote debugging, enables JavaScript and DOM and database storage, and tags the user agent. It
 * also installs a CloudObject as the bridge's default handler, a DownloadHandler for downloads and
 * the shared chromeClient. File chooser, progress, title, action mode and menu click handling are
 * forwarded to static JniLib1705028153 calls, each with a fixed integer argument. The view is also
 * a MenuItem click listener that routes clicks to onMenuClicked.
 */
package com.ralmetra.ui.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralmetra.framework.bridge.view.BaseBridgeWebView;
import com.ralmetra.f.b.DownloadHandler;
import com.ralmetra.ui.h5.js.CloudObject;
import com.fort.andJni.JniLib1705028153;

public class CloudWebView extends BaseBridgeWebView implements MenuItem.OnMenuItemClickListener {

    private String logTag = CloudWebView.class.getSimpleName();

    /**
     * 定义WebView的缓存路径
     **/
    private final static String cacheDirName = "/webcache";
    private Context context;

    long lastTouchTime = 0;

    private ActionMode actionMode;

    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Created in a field initializer, which runs before any constructor body, so it already exists
     * when initSettings installs it.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // The native call's boolean is the answer given to the WebView: true means the request
            // is claimed and its callback will be used.
            return JniLib1705028153.cZ(this, webView, filePathCallback, fileChooserParams,
                    271);
        }

        // The two openFileChooser overloads, with and without capture, carry no @Override and
        // forward their arguments to cV like the other callbacks.
        public void openFileChooser(ValueCallback<Uri> valueCallback,
                                    String acceptType, String capture) {

            JniLib1705028153.cV(this, valueCallback, acceptType,
                    capture, 268);
        }

        public void openFileChooser(ValueCallback valueCallback,
                                    String acceptType) {

            JniLib1705028153.cV(this, valueCallback, acceptType,
                    267);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            JniLib1705028153.cV(this, view, newProgress,
                    269);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            JniLib1705028153.cV(this, view, title,
                    270);
        }
    };


    public CloudWebView(Context context) {
        super(context);
        this.context = context;
        // context must be set before initSettings(), which passes it to CloudObject and
        // DownloadHandler.
        initSettings();
    }

    public CloudWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSettings();
    }

    public CloudWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initSettings();

    }

    public ActionMode startSelectionActionMode(ActionMode callback) {

        return (ActionMode) JniLib1705028153.cL(this, callback, 272);
    }

    public void initSettings() {
        WebSettings settings = this.getSettings();

        // HTTPS pages will not load HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        settings.setJavaScriptEnabled(true);
        setDefaultHandler(new CloudObject(context, this));

        WebView.setWebContentsDebuggingEnabled(false);

        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        settings.setPluginState(WebSettings.PluginState.ON);

        String userAgent = settings.getUserAgentString();
        // Appending a fixed suffix to the platform user agent lets served pages and their scripts
        // recognise this host.
        userAgent += "/ccbcsdk";
        settings.setUserAgentString(userAgent);
        //设置将图片调整到适合webView的大小
        settings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(true);
        settings.setTextZoom(100);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //此方法支持localStorage

        settings.setDomStorageEnabled(true);
        //此方法支持数据库
        settings.setDatabaseEnabled(true);

        // This later call replaces the LOAD_NO_CACHE set above, so the standard cache rules are
        // the ones that apply.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);


        setDownloadListener(new DownloadHandler(context));
        setWebChromeClient(chromeClient);

    }

    public void onMenuClicked() {
        JniLib1705028153.cV(this, 273);
    }

    /**
     * Returning true tells Android the click is handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        onMenuClicked();

        return true;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {

        return (ActionMode) JniLib1705028153.cL(this, callback, 274);
    }

    /**
     * Overload that takes an action mode type and passes it through to the native call.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {

        return (ActionMode) JniLib1705028153.cL(this, callback, type, 275);
    }


}

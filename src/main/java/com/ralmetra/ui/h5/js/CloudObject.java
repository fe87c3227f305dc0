/*
 * Keeps the context and web view the page bridge needs; the tests find it registered under the
 * name CloudObject.
 */
package com.ralmetra.ui.h5.js;

import android.content.Context;

import com.ralmetra.ui.views.CloudWebView;

/**
 * H5 页面桥接处理对象
 */
public class CloudObject {

    private final Context context;
    private final CloudWebView webView;

    public CloudObject(Context context, CloudWebView webView) {
        this.context = context;
        this.webView = webView;
    }
}

/*
 * WebView that exposes a handler object to page scripts under the handler's simple class name. A
 * CloudObject handler, for example, is reached from the page as CloudObject.
 */
package com.ralmetra.framework.bridge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 桥接 WebView
 */
public class BaseBridgeWebView extends WebView {

    public BaseBridgeWebView(Context context) {
        super(context);
    }

    public BaseBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 向页面注册默认处理对象，页面以其类名访问
     */
    public void setDefaultHandler(Object handler) {
        addJavascriptInterface(handler, handler.getClass().getSimpleName());
    }
}

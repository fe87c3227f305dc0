package com.ralmetra.f.b;

import android.content.Context;
import android.webkit.DownloadListener;

import com.fort.andJni.JniLib1705028153;

/**
 * 下载监听
 */
public class DownloadHandler implements DownloadListener {

    private Context context;

    /**
     * Nothing in Java assigns context here; the constructor only hands this and context to
     * JniLib1705028153.cV.
     */
    public DownloadHandler(Context context) {
        JniLib1705028153.cV(this, context, 168);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        JniLib1705028153.cV(this, url, userAgent, contentDisposition, mimetype, contentLength, 167);
    }
}

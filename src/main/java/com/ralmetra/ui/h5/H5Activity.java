/*
 * Screen that hosts a CloudWebView. onCreate builds a vertical layout, adds a close button only
 * when the close style extra is exactly Default, gives the web view the remaining height and loads
 * the URL extra. onActivityResult hands a picked file back to the web view's pending file chooser
 * callback.
 */
package com.ralmetra.ui.h5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralmetra.ui.views.CloudWebView;

/**
 * H5 页面
 */
public class H5Activity extends Activity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_CLOSE_BUTTON_STYLE = "closeButtonStyle";

    private CloudWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The literal comes first, so a missing extra (null) simply means no button.
        if ("Default".equals(getIntent().getStringExtra(EXTRA_CLOSE_BUTTON_STYLE))) {
            Button close = new Button(this);
            close.setText("关闭");
            close.setOnClickListener(v -> finish());
            root.addView(close);
        }
        webView = new CloudWebView(this);
        // A height of 0 with weight 1 makes the web view fill all the space below the optional
        // button.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 文件选择结果交给页面
        if (webView.filePathCallback != null) {
            // A cancel or a missing Intent gives null, which tells the page that nothing was
            // picked.
            Uri chosen = resultCode == RESULT_OK && data != null ? data.getData() : null;
            webView.filePathCallback.onReceiveValue(chosen == null ? null : new Uri[]{chosen});
            // Cleared so that each chooser callback is answered only once.
            webView.filePathCallback = null;
        }
    }
}

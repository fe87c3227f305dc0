/*
 * Stand-in for the uni-app runtime's WeChat share callback screen (not served by any registry).
 * The real one hands the intent that WeChat opened it with to the share SDK; this one has no
 * share SDK behind it, so it only closes.
 */
package io.dcloud.share.mm;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

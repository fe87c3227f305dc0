/*
 * Answers the verification service. onResponse copies every result entry into an Intent as string
 * extras and records a verifyResult event carrying resultStatus. It then finishes the activity
 * with RESULT_OK and that Intent. The code is RESULT_OK even for a failing status such as 4000, so
 * callers must read the resultStatus extra.
 */
package jalrator;

import android.app.Activity;
import android.content.Intent;

import com.alipay.face.log.RecordLevel;
import com.alipay.face.ui.ToygerActivity;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.Map;

/**
 * Records the verification's result and ends the activity with it as its result.
 */
public final class VerifyCallback implements ICallback {

    private final ToygerActivity activity;

    public VerifyCallback(ToygerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Map<String, String> result) {
        Intent data = new Intent();
        for (Map.Entry<String, String> entry : result.entrySet()) {
            data.putExtra(entry.getKey(), entry.getValue());
        }
        activity.j.recordEvent(RecordLevel.LOG_INFO, "verifyResult", "resultStatus", result.get("resultStatus"));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}

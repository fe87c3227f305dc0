/*
 * Stand-in for the face SDK's camera screen (not served by any registry): an Activity with no
 * camera, holding the recorder of its events in j.
 */
package com.alipay.face.ui;

import android.app.Activity;

import com.alipay.face.log.EventRecorder;

public class ToygerActivity extends Activity {

    public final EventRecorder j = new EventRecorder();
}

/*
 * Runs one network verification step for a ToygerActivity. It reads the token and key material
 * from the shared VerifySession, records a start event, and optionally makes a video and records
 * whether that succeeded. It then hands everything to VerifyLauncher with a VerifyCallback bound
 * to the same activity.
 */
package jalrator;

import com.alipay.face.log.RecordLevel;
import com.alipay.face.ui.ToygerActivity;

import java.util.Iterator;

public final class JalraTorTask implements Runnable {

    public final  ToygerActivity activity;

    public JalraTorTask(ToygerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VerifySession session = VerifySession.INSTANCE;
        String token = session.token;
        activity.j.recordEvent(RecordLevel.LOG_INFO, "startJalraTor", "status", "start net verify");
        if (session.recordVideo) {
            if (!session.makeVideo()) {
                activity.j.recordEvent(RecordLevel.LOG_ERROR, "makeVideo", "status", "false");
            } else {
                activity.j.recordEvent(RecordLevel.LOG_INFO, "makeVideo", "status", "true");
            }
        }
        ListenerRegistry registry = ListenerRegistry.INSTANCE;
        synchronized (registry.lock) {
            Iterator<ListenerRegistry.Callback> itr = registry.callbacks.iterator();
            if (itr.hasNext()) {
                itr.next();
            }
        }
        byte[] keyX = null;
        byte[] keyY = null;

        // Without key material, both keys stay null and are passed to launch as null.
        if (session.hasKeyMaterial) {
            keyX = ByteUtils.toBytes(session.keyX);
            keyY = ByteUtils.toBytes(session.keyY);
        }
        VerifyLauncher.launch(activity, token, keyX, keyY, new VerifyCallback(activity));
    }
}

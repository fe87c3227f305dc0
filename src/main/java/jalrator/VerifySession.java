package jalrator;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The state of the running net verify: its token, whether a video is wanted, the key's hex
 * digits and the camera frames held.
 */
public final class VerifySession {

    public static final VerifySession INSTANCE = new VerifySession();

    public String token;
    public boolean recordVideo;
    public boolean hasKeyMaterial;
    public String keyX;
    public String keyY;

    public final List<byte[]> frames = new ArrayList<>();
    /** The frames one after another, once makeVideo has run. */
    public byte[] video;

    /**
     * Makes the session's video from the frames it holds; false when it holds none.
     */
    public synchronized boolean makeVideo() {
        if (frames.isEmpty()) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] frame : frames) {
            out.writeBytes(frame);
        }
        video = out.toByteArray();
        return true;
    }
}

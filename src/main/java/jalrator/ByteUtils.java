package jalrator;

import org.bouncycastle.util.encoders.Hex;

public final class ByteUtils {

    /** A key's hex digits to bytes. */
    public static byte[] toBytes(String hex) {
        return Hex.decode(hex);
    }
}

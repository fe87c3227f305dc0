package jalrator;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of the net verify, guarded by lock.
 */
public final class ListenerRegistry {

    public static final ListenerRegistry INSTANCE = new ListenerRegistry();

    public final Object lock = new Object();
    public final List<Callback> callbacks = new ArrayList<>();

    public interface Callback {
    }
}

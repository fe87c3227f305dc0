/*
 * Stand-in for the face SDK (not served by any registry): records the events of a verification.
 */
package com.alipay.face.log;

import java.util.ArrayList;
import java.util.List;

public class EventRecorder {

    /** Each event as "LEVEL name key value ...". */
    public final List<String> events = new ArrayList<>();

    public void recordEvent(RecordLevel level, String name, String... keysAndValues) {
        events.add(level + " " + name + " " + String.join(" ", keysAndValues));
    }
}

package com.privetix.hostsdk;

import com.privetix.hostsdk.listener.DispatchListener;

import java.util.HashMap;

/**
 * Keeps the listeners of started add-on activities and invokes by id; ids start at 1, so 0 means
 * none.
 */
public class ActivityCallbackManager {
    /**
     * A listener stays here until removed by its id; one never removed is held as long as the
     * class is loaded.
     */
    private static final HashMap<Long, DispatchListener> sCallbacks = new HashMap<Long, DispatchListener>();
    private static long sLastId = 0;

    public static synchronized long addCallback(DispatchListener listener) {
        if (listener == null) {
            // 0 stands for no listener; no stored entry ever has this id.
            return 0;
        }
        // Pre-increment, so the first id is 1.
        sCallbacks.put(++sLastId, listener);
        return sLastId;
    }

    /**
     * The listener is handed out once; a second call with the same id returns null.
     */
    public static synchronized DispatchListener removeCallback(long id) {
        // An unknown id, including 0, also gives null.
        return sCallbacks.remove(id);
    }
}

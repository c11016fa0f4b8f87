/*
 * Stand-in for gomobile's go.Seq, the runtime that binds Java to the native core (which can't be
 * had here): it keeps the Java wrappers of native objects by reference number.
 */
package go;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Seq {
    private static final Map<Integer, Object> refs = new ConcurrentHashMap<>();
    private static final Map<Integer, Integer> counts = new ConcurrentHashMap<>();

    private Seq() {
    }

    /** Loads the runtime; there is no native library to load here. */
    public static void touch() {
    }

    public static void trackGoRef(int refnum, Object obj) {
        refs.put(refnum, obj);
    }

    public static void incGoRef(int refnum, Object obj) {
        refs.put(refnum, obj);
        counts.merge(refnum, 1, Integer::sum);
    }

    /** A Java wrapper of an object that native code holds. */
    public interface Proxy {
        int incRefnum();
    }
}

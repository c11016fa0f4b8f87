/*
 * Stand-in for gomobile's go.Seq, the runtime that binds Java to the native core (which can't be
 * had here). It would count the references that native code holds to Java wrappers; with no native
 * side there is nothing to count, so tracking a reference does nothing.
 */
package go;

public final class Seq {
    private Seq() {
    }

    /** Loads the runtime; there is no native library to load here. */
    public static void touch() {
    }

    public static void trackGoRef(int refnum, Object obj) {
    }

    public static void incGoRef(int refnum, Object obj) {
    }

    /** A Java wrapper of an object that native code holds. */
    public interface Proxy {
        int incRefnum();
    }
}

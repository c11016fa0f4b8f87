/*
 * Java handle for a Go-side Auth object, identified by a reference number that ties the proxy's
 * lifetime to the Go object.
 */
package libcore;

import go.Seq;

import java.util.Arrays;

public final class Auth implements go.Seq.Proxy {
    static {
        // Forces Libcore's class setup, which loads the Go bridge, before any Auth is built.
        Libcore.touch();
    }

    private final int refnum;

    public Auth(final int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public Auth() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Auth)) return false;
        Auth that = (Auth)o;

        return true;
    }

    @Override
    public int hashCode() {
        // Gives the same constant for every instance, consistent with equals accepting any Auth.
        return Arrays.hashCode(new Object[]{});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Auth").append("{");
        return b.append("}").toString();
    }

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}

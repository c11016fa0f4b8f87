package libcore;

/**
 * A running instance of the native core, held by native code.
 */
public final class BoxInstance {
}

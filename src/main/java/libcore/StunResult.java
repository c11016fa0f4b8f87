package libcore;

/**
 * The result of a STUN test, held by native code.
 */
public final class StunResult {
}

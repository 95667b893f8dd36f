/*
 * Maps a stored 1-based mode to the 0-based order, so 1 gives 0 and 0 gives -1.
 */
package mode;

public final class ModeUtil {
    /**
     * Settings store modes 1-based; the callers branch on the 0-based order, so effect 1 (the
     * default) falls to their no-effect branch and sky mode 1 to preset 0.
     */
    public static int typeOf(int mode) {
        return mode - 1;
    }
}

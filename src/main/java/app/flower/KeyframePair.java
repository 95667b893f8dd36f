/*
 * Names the route kind of Pair; its id goes to Pair, which keeps nothing.
 */
package app.flower;

/**
 * A camera route: a holds the first Keyframe, b the second.
 */
public final class KeyframePair extends Pair {
    public KeyframePair(int id) {
        super(id);
    }
}

/*
 * Two public untyped references, null until set; a wrong cast on reading throws
 * ClassCastException.
 */
package app.flower;

/**
 * Two untyped slots, read by casting: a keyframe's position and angles, or a route's two
 * keyframes.
 */
public class Pair {
    public Object a;
    public Object b;

    public Pair() {
    }

    // The id tells what the pair is for; nothing here reads it.
    public Pair(int id) {
    }
}

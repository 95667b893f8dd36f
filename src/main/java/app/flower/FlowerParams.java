/*
 * Mutable holder of public per-flower settings: floats, flags, a label and float arrays, with no
 * constructor or checks, so fields keep Java defaults (0, false, null) until set.
 */
package app.flower;

public final class FlowerParams {
    public float alpha;
    public float drift;
    public float bloom;
    public float fade;
    public float sway;
    public boolean animated, visible, flipped;
    public String label;

    /**
     * Arrays start null; callers must allocate them before indexing.
     */
    public float[] masses, sizes;

    public float wind;

    public float mass;

    public float pulse, elasticity;

    public float spin, lift, friction;

    public float cool, force, heat;

    public float[] trails;

    public float scale;

    public float[] weights;
    public boolean mirrored;

    public float gravity;
    public float speedY;

    public float[] colors;

    public float speedX;


    public float stemLength;
    public float[] rates;
    public float[] jitters;
    public float[] tints;
    public float[] offsets;

    public float[] leafAngles;
    public float[] petalAngles;
    public float[] pathX, pathY;
}

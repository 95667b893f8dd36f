package app.flower;

/**
 * A camera keyframe: a holds the position Vec3, b the angles Vec3 (pitch, yaw, 0) in radians.
 */
public final class Keyframe extends Pair {
}

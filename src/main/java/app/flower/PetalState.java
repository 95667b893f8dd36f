/*
 * Plain mutable petal record: type, angle, corner vectors, width, height, depth.
 */
package app.flower;

import app.wallpaper.gl.Vec3;

public final class PetalState {
    public int type;
    public float angle;

    public Vec3 minCorner;
    public Vec3 maxCorner;
    public float width, height;
    public float depth;
}

/*
 * Positions a view matrix between the two keyframes of a route. update() reads only route,
 * reversed and fraction, and writes position and viewMatrix.
 */
package camera;

import android.opengl.Matrix;

import app.flower.Pair;
import app.wallpaper.gl.Vec3;

/**
 * The camera's flight along a route (a pair of keyframes, each a position and angles).
 */
public final class FlightPath {
    public float speed;
    public float minDuration;
    public boolean reversed;
    public Pair route;
    public float duration;
    public long lastMillis;
    public double progress;
    public float fraction;
    public final Vec3 position = new Vec3(0.0f, 0.0f, 0.0f);
    public final float[] viewMatrix = new float[16];

    /**
     * Puts the camera at fraction of the way from the first keyframe to the second (the other way
     * when reversed). Pitch tilts the view down from level and yaw turns it about +Z, which is up:
     * at yaw 0 the camera looks along +Y.
     */
    public final void update() {
        // reversed swaps the ends, so fraction 0 starts at route.b.
        Pair from = (Pair) (reversed ? route.b : route.a);
        Pair to = (Pair) (reversed ? route.a : route.b);
        Vec3 p0 = (Vec3) from.a;
        Vec3 p1 = (Vec3) to.a;
        Vec3 a0 = (Vec3) from.b;
        Vec3 a1 = (Vec3) to.b;
        // fraction is used as given, without clamping: with p0.x 0, p1.x 10 and t 0.25 the camera
        // is at x 2.5, and t 1.5 overshoots to 15.
        float t = fraction;
        position.x = p0.x + (p1.x - p0.x) * t;
        position.y = p0.y + (p1.y - p0.y) * t;
        position.z = p0.z + (p1.z - p0.z) * t;
        // Angles blend linearly with no wrap, so a yaw going from 3.0 to -3.0 sweeps through 0.
        float pitch = a0.x + (a1.x - a0.x) * t;
        float yaw = a0.y + (a1.y - a0.y) * t;
        Matrix.setIdentityM(viewMatrix, 0);
        // -90 degrees about X turns +Z up into the view's up and +Y into its forward.
        Matrix.rotateM(viewMatrix, 0, (float) Math.toDegrees(pitch) - 90.0f, 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(viewMatrix, 0, (float) Math.toDegrees(yaw), 0.0f, 0.0f, 1.0f);
        // Translating last moves the world by minus the camera position before it is turned, which
        // gives a world-to-view matrix.
        Matrix.translateM(viewMatrix, 0, -position.x, -position.y, -position.z);
    }
}

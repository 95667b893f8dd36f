/*
 * Groups the overlay's texture id, vertex quad, renderer and a 16-float matrix.
 */
package app.flower;

import java.nio.FloatBuffer;

/**
 * The preview overlay: its texture, the quad (x, y, z, u, v per vertex), the renderer and the
 * ortho matrix.
 */
public final class PreviewOverlay {
    public int texture;
    public FloatBuffer quad;
    public WallpaperRenderer renderer;
    public float[] matrix;

    public PreviewOverlay(WallpaperRenderer renderer, FloatBuffer quad) {
        this.renderer = renderer;
        this.quad = quad;
        // The matrix starts as sixteen zeros, not an identity, and texture stays 0 until assigned.
        matrix = new float[16];
    }
}

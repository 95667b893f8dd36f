/*
 * Drives DustModel from one config. Two frame clocks built from the config's periods give the turn
 * and swell phases, and render() sets the uniforms, binds the mesh as three floats per point and
 * draws config.type points.
 */
package effect;

import android.opengl.GLES20;

import app.flower.PetalState;
import app.wallpaper.gl.FrameClock;
import app.wallpaper.gl.GlMesh;
import app.wallpaper.gl.SceneRenderer;
import app.wallpaper.gl.TextureLoader;

import dust.DustModel;

/**
 * A drifting dust effect. Its config gives the point count (type), the box the points keep to
 * (minCorner), their colour gain (maxCorner) and opacity (width), and the periods of the turn
 * (height) and of the swell (angle); size is the point size before distance.
 */
public final class EffectTrail {
    public final SceneRenderer renderer;
    public final PetalState config;
    public float size;
    public final FrameClock clockA;
    public final FrameClock clockB;

    public EffectTrail(SceneRenderer renderer, PetalState config) {
        this.renderer = renderer;
        this.config = config;
        clockA = new FrameClock(config.height);
        clockB = new FrameClock(config.angle);
    }

    public final void render(DustModel program, GlMesh mesh) {
        program.useProgram();
        GLES20.glUniform1f(program.sizeHandle, size);
        GLES20.glUniform3f(program.extentHandle, config.minCorner.x, config.minCorner.y, config.minCorner.z);
        GLES20.glUniform2f(program.phaseHandle, (float) clockA.phase, (float) clockB.phase);
        // Gains run up to about 40, full colour.
        GLES20.glUniform4f(program.tintHandle, config.maxCorner.x / 40.0f, config.maxCorner.y / 40.0f, config.maxCorner.z / 40.0f, config.width);
        mesh.bind();
        GLES20.glEnableVertexAttribArray(program.positionIndex);
        // A stride of 12 bytes carries the three seeds per point; rm_Vertex.w is not supplied and
        // reads as 1.
        GLES20.glVertexAttribPointer(program.positionIndex, 3, GLES20.GL_FLOAT, false, 12, 0);
        // An identity model makes mvpMatrix equal to projection × view.
        renderer.calculateMvp(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glUniformMatrix4fv(program.mvpHandle, 1, false, renderer.mvpMatrix, 0);
        // The mesh must hold at least config.type points from vertex 0; glDrawArrays does not use
        // the bound index buffer.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, config.type);
        TextureLoader.checkGlError("glDrawArrays");
    }
}

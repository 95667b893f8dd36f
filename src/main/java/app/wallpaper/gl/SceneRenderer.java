/*
 * Base GLSurfaceView renderer. It records the GL version and extensions when a surface is created,
 * tracks the viewport size and aspect, builds a texture cache lazily for each surface and gives
 * subclasses matrix and texture-binding helpers. calculateMvp needs modelMatrix, viewMatrix,
 * projectionMatrix, tempMatrices and mvpMatrix to hold 16 floats each, and this class never
 * allocates them.
 */
package app.wallpaper.gl;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.service.wallpaper.WallpaperService;

import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL surface's renderer: the matrices, sizes, timers and texture cache a scene draws with.
 */
public abstract class SceneRenderer implements GLSurfaceView.Renderer {
    public long timeOffset;
    public boolean debug;
    public boolean renderPaused;
    public float renderScale;
    public float[] mvpMatrix;
    public float[] projectionMatrix;
    public float[] modelMatrix;
    public float[] rotationMatrix;
    public float[] viewMatrix;
    public float[] tempMatrices;
    public boolean ready;
    public boolean visible;
    public float fovOffset;
    public ContextHolder host;
    public boolean androidExtensionPack;
    public float orbitAngle;
    public int width;
    public int height;
    public float aspect;
    public WallpaperService.Engine engine;
    public TextureLoader textureCache;
    public String glVersion;
    public String glExtensions;
    public long frameTimeMillis;
    public long fps;
    public long startMillis;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        glVersion = GLES20.glGetString(GLES20.GL_VERSION);
        String extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
        // A driver that answers nothing has no extensions.
        glExtensions = extensions == null ? "" : extensions;
        // A new surface has lost every GL object, so no cached texture id is valid in it.
        textureCache = null;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // This runs on every size change. The aspect for 1080 × 1920 is 0.5625, and a zero height
        // gives 1 instead of dividing by zero.
        GLES20.glViewport(0, 0, width, height);
        this.width = width;
        this.height = height;
        aspect = height > 0 ? (float) width / height : 1.0f;
    }

    // The version string reads "OpenGL ES 3.x ..." on a GLES 3 context.
    public final boolean supportsGles3() {
        // Returns false until onSurfaceCreated has run, since glVersion starts null.
        return glVersion != null && glVersion.startsWith("OpenGL ES 3");
    }

    public final TextureLoader getTextureCache() {
        // The cache is built on first use after each new surface, so this must run on the GL
        // thread with host already set; maxSize comes from the new context.
        if (textureCache == null) {
            TextureLoader loader = new TextureLoader();
            loader.context = host.getContext();
            loader.entries = new HashMap();
            loader.textureIds = new HashMap();
            loader.streamCache = new HashMap();
            int[] maxSize = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
            loader.maxSize = maxSize[0];
            textureCache = loader;
        }
        return textureCache;
    }

    public final void setPerspective(float[] matrix, float fovDegrees, float aspect) {
        // With a near plane of 1 and a far plane of 3000, geometry nearer than 1 unit or beyond
        // 3000 units is clipped.
        Matrix.perspectiveM(matrix, 0, fovDegrees, aspect, 1.0f, 3000.0f);
    }

    /**
     * Model matrix from translate, rotate (degrees about X, Y, Z) and scale; then mvpMatrix is
     * projection x view x model.
     */
    public final void calculateMvp(float tx, float ty, float tz, float rx, float ry, float rz, float sx, float sy, float sz) {
        // Each Matrix call multiplies on the right, so vertices are scaled first, then turned
        // about Z, Y and X, then translated: with sx 2 and tx 5, (1, 0, 0) lands at (7, 0, 0).
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.translateM(modelMatrix, 0, tx, ty, tz);
        Matrix.rotateM(modelMatrix, 0, rx, 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(modelMatrix, 0, ry, 0.0f, 1.0f, 0.0f);
        Matrix.rotateM(modelMatrix, 0, rz, 0.0f, 0.0f, 1.0f);
        Matrix.scaleM(modelMatrix, 0, sx, sy, sz);
        // tempMatrices is scratch space for view × model, and the result overwrites mvpMatrix.
        Matrix.multiplyMM(tempMatrices, 0, viewMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, tempMatrices, 0);
    }

    public final void bindTexture2D(int unit, int texture, int samplerHandle) {
        // The sampler uniform takes the unit number, not the texture id, and it applies to the
        // program in use, so useProgram() must come first.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(samplerHandle, unit);
    }
}

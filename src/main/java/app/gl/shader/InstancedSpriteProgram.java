/*
 * Base for instanced sprite shaders. It adds the uScale, sPositions and uPositionOffset uniform
 * locations to the parent's, and drawInstanced binds a mesh, points the parent's position and UV
 * attributes at packed vertex data, sets the matrix and the offset, and issues one instanced
 * indexed draw.
 */
package app.gl.shader;

import app.wallpaper.gl.ShaderInjection;

import app.wallpaper.gl.GlMesh;
import app.wallpaper.gl.ShaderProgram;
import app.flower.WallpaperRenderer;

public abstract class InstancedSpriteProgram extends program.GlProgramBase {
    public int positionOffsetHandle;
    public int positionsHandle;
    public int scaleHandle;

    @Override
    public void bindLocations() {
        super.bindLocations();
        this.scaleHandle = getUniformLocation("uScale");
        this.positionsHandle = getUniformLocation("sPositions");
        this.positionOffsetHandle = getUniformLocation("uPositionOffset");
    }

    public void drawInstanced(WallpaperRenderer wallpaperRenderer, GlMesh glMesh, int positionOffset, int instanceCount) {
        // The pointer offsets below are byte offsets into the array buffer bound at that moment,
        // so glMesh.bind() runs before them.
        glMesh.bind();
        int vertexAttrib = this.positionIndex;
        android.opengl.GLES20.glEnableVertexAttribArray(vertexAttrib);
        int texCoordAttrib = this.uvIndex;
        android.opengl.GLES20.glEnableVertexAttribArray(texCoordAttrib);
        // Packed 2_10_10_10 positions and half-float texture coordinates share an 8-byte stride.
        android.opengl.GLES20.glVertexAttribPointer(vertexAttrib, 4, android.opengl.GLES30.GL_INT_2_10_10_10_REV, false, 8, 0);
        // The packed position fills bytes 0 to 3, so the two 16-bit half floats start at byte 4
        // and complete the 8-byte stride.
        android.opengl.GLES20.glVertexAttribPointer(texCoordAttrib, 2, android.opengl.GLES30.GL_HALF_FLOAT, false, 8, 4);
        // The matrix is computed with zero offsets and unit scale, then uploaded to the parent's
        // mvp uniform.
        wallpaperRenderer.calculateMvp(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
        android.opengl.GLES20.glUniformMatrix4fv(this.mvpHandle, 1, false, wallpaperRenderer.mvpMatrix, 0);
        android.opengl.GLES20.glUniform1i(this.positionOffsetHandle, positionOffset);
        // Each triangle has three unsigned short indices: a mesh with 2 triangles draws 6 indices,
        // starting at offset 0, instanceCount times. glDrawElementsInstanced needs an OpenGL ES
        // 3.0 context.
        android.opengl.GLES30.glDrawElementsInstanced(android.opengl.GLES20.GL_TRIANGLES, glMesh.triangleCount * 3, android.opengl.GLES20.GL_UNSIGNED_SHORT, 0, instanceCount);
        app.wallpaper.gl.TextureLoader.checkGlError("glDrawElementsInstanced");
    }

    public InstancedSpriteProgram(ShaderInjection[] primaryEntries, ShaderInjection[] secondaryEntries) {
        super(primaryEntries, secondaryEntries);
    }
}

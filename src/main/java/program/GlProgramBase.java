/*
 * Holds the shader text for a textured draw and the locations found in it. bindLocations reads
 * those locations by the names the sources declare. drawPass binds a mesh, points both attributes
 * into its interleaved vertices, sets the matrix and issues one instanced indexed draw.
 */
package program;

import android.opengl.GLES20;
import android.opengl.GLES30;

import app.wallpaper.gl.ShaderInjection;

import app.wallpaper.gl.GlMesh;
import app.wallpaper.gl.SceneRenderer;
import app.wallpaper.gl.ShaderProgram;
import app.wallpaper.gl.TextureLoader;

/**
 * A textured program: position, texture coordinate, matrix, sampler and tint. On its own it draws
 * a plain textured quad, as the preview overlay does.
 */
public class GlProgramBase extends ShaderProgram {
    public int positionIndex;
    public int uvIndex;
    public int mvpHandle;
    public int textureHandle;
    public int tintHandle;

    public GlProgramBase(ShaderInjection[] primaryEntries, ShaderInjection[] secondaryEntries) {
        super(primaryEntries, secondaryEntries);
    }

    @Override
    public void setShaderSources() {
        // The attribute and uniform names here must stay in step with the strings bindLocations
        // looks up.
        this.vertexSource = "uniform mat4 view_proj_matrix;\nattribute vec4 rm_Vertex;\nattribute vec2 rm_TexCoord0;\nvarying mediump vec2 vTextureCoord;\n/*UNIFORMS*/\n\nvoid main() {\n  gl_Position = view_proj_matrix * rm_Vertex;\n  vTextureCoord = rm_TexCoord0;\n  /*POST_VERTEX*/;\n}";
        this.fragmentSource = "precision mediump float;\nvarying mediump vec2 vTextureCoord;\nuniform sampler2D sTexture;\n/*UNIFORMS*/\n\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n  /*POST_FRAGMENT*/;\n}";
    }

    @Override
    public void bindLocations() {
        this.positionIndex = getAttribLocation("rm_Vertex");
        this.uvIndex = getAttribLocation("rm_TexCoord0");
        this.mvpHandle = getUniformLocation("view_proj_matrix");
        this.textureHandle = getUniformLocation("sTexture");
        // The base sources declare no color uniform, so this lookup finds one only in a subclass
        // such as ButterflyModel.
        this.tintHandle = getUniformLocation("color");
    }

    /**
     * Draws instanceCount instances of a mesh of 20-byte vertices (three position floats, two
     * texture coordinate floats) moved to (x, y, z); the program's source places each instance.
     */
    public final void drawPass(SceneRenderer renderer, GlMesh mesh, float x, float y, float z, int instanceCount) {
        // Binding comes first because the attribute offsets below are offsets into the mesh's
        // bound buffer.
        mesh.bind();
        GLES20.glEnableVertexAttribArray(positionIndex);
        GLES20.glEnableVertexAttribArray(uvIndex);
        GLES20.glVertexAttribPointer(positionIndex, 3, GLES20.GL_FLOAT, false, 20, 0);
        // A stride of 20 is five 4-byte floats, and texture coordinates start at byte 12, after
        // the three position floats.
        GLES20.glVertexAttribPointer(uvIndex, 2, GLES20.GL_FLOAT, false, 20, 12);
        renderer.calculateMvp(x, y, z, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, renderer.mvpMatrix, 0);
        // There are three 16-bit indices per triangle, so one mesh can address at most 65,536
        // vertices.
        GLES30.glDrawElementsInstanced(GLES20.GL_TRIANGLES, mesh.triangleCount * 3, GLES20.GL_UNSIGNED_SHORT, 0, instanceCount);
        TextureLoader.checkGlError("glDrawElementsInstanced");
    }
}

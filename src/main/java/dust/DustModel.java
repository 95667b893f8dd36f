/*
 * Builds a GLSL ES 1.0 point-sprite program, with no version line, and stores the size, extent and
 * phase locations alongside the base ones.
 */
package dust;

import app.wallpaper.gl.ShaderInjection;

/**
 * Soft round points: a vertex holds a point's seeds in 0..1 (its angle, its distance out in the
 * extent box, its height); phase turns them and swells their size.
 */
public final class DustModel extends program.GlProgramBase {
    public int sizeHandle;
    public int extentHandle;
    public int phaseHandle;

    public DustModel(ShaderInjection[] primaryEntries, ShaderInjection[] secondaryEntries) {
        super(primaryEntries, secondaryEntries);
    }

    @Override
    public final void setShaderSources() {
        // A point with angle seed 0.25 and phase.x 0 sits at a = π/2, on the y axis at extent.y
        // times its distance seed, and phase.x 1 is a full turn. Its size swings between 0.5 and
        // 1.0 of size × 10 with phase.y and is divided by clip w, so farther points are smaller.
        this.vertexSource = "uniform mat4 view_proj_matrix;\nuniform float size;\nuniform vec3 extent;\nuniform vec2 phase;\nattribute vec4 rm_Vertex;\n/*UNIFORMS*/\n\nvoid main() {\n  float a = (phase.x + rm_Vertex.x) * 6.2831855;\n  gl_Position = view_proj_matrix * vec4(cos(a) * extent.x * rm_Vertex.y, sin(a) * extent.y * rm_Vertex.y, extent.z * rm_Vertex.z, 1.0);\n  gl_PointSize = size * 10.0 * (0.75 + 0.25 * sin((phase.y + rm_Vertex.x) * 6.2831855)) / gl_Position.w;\n  /*POST_VERTEX*/;\n}";
        // The whole colour scales from 1 at the sprite centre down to 0 at radius 0.5 and beyond.
        this.fragmentSource = "precision mediump float;\nuniform vec4 color;\n/*UNIFORMS*/\n\nvoid main() {\n  gl_FragColor = color * max(1.0 - length(gl_PointCoord - vec2(0.5)) * 2.0, 0.0);\n  /*POST_FRAGMENT*/;\n}";
    }

    @Override
    public final void bindLocations() {
        super.bindLocations();
        this.sizeHandle = getUniformLocation("size");
        this.extentHandle = getUniformLocation("extent");
        this.phaseHandle = getUniformLocation("phase");
    }
}

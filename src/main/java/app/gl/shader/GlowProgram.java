/*
 * Builds a GLSL ES 3.0 program for instanced glow quads; the fragment stage multiplies the sampled
 * texel by the color uniform.
 */
package app.gl.shader;

import app.wallpaper.gl.ShaderInjection;

/**
 * A rosette of glow quads about the Z axis: instance i is turned by orbit plus i steps, tilt leans
 * each quad out of the plane, texelScale / resolution sizes it.
 */
public final class GlowProgram extends program.GlProgramBase {
    public int resolutionHandle;
    public int texelScaleHandle;
    public int colorHandle;
    public int orbitHandle;
    public int tiltHandle;

    public GlowProgram(ShaderInjection[] primaryEntries, ShaderInjection[] secondaryEntries) {
        super(primaryEntries, secondaryEntries);
    }

    @Override
    public final void setShaderSources() {
        // With resolution (1000, 1000) and texelScale (2, 2), a vertex at (1, 0) gives q = (0.2,
        // 0). Instance i adds i × 0.1848 radians to orbit, so the instance count sets how far the
        // rosette reaches around.
        this.vertexSource = "#version 300 es\nuniform mat4 view_proj_matrix;\nuniform vec2 resolution;\nuniform vec2 texelScale;\nuniform float orbit;\nuniform float tilt;\nin vec4 rm_Vertex;\nin vec2 rm_TexCoord0;\nout vec2 vTextureCoord;\n/*UNIFORMS*/\n\nvoid main() {\n  vec2 q = rm_Vertex.xy * texelScale / resolution * 100.0;\n  vec3 p = vec3(q.x, q.y * cos(tilt), q.y * sin(tilt));\n  float a = orbit + float(gl_InstanceID) * 0.1848;\n  gl_Position = view_proj_matrix * vec4(cos(a) * p.x - sin(a) * p.y, sin(a) * p.x + cos(a) * p.y, p.z, 1.0);\n  vTextureCoord = rm_TexCoord0;\n  /*POST_VERTEX*/;\n}";
        this.fragmentSource = "#version 300 es\nprecision mediump float;\nuniform sampler2D sTexture;\nuniform vec4 color;\nin vec2 vTextureCoord;\nout vec4 fragColor;\n/*UNIFORMS*/\n\nvoid main() {\n  fragColor = texture(sTexture, vTextureCoord) * color;\n  /*POST_FRAGMENT*/;\n}";
    }

    @Override
    public final void bindLocations() {
        super.bindLocations();
        this.resolutionHandle = getUniformLocation("resolution");
        this.texelScaleHandle = getUniformLocation("texelScale");
        // colorHandle copies whatever the base lookup stored in tintHandle, so it must follow
        // super.bindLocations(). Placed earlier, it would read the default 0, which is a valid
        // location for another uniform.
        this.colorHandle = this.tintHandle;
        this.orbitHandle = getUniformLocation("orbit");
        this.tiltHandle = getUniformLocation("tilt");
    }
}

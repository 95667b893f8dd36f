/*
 * Builds a GLSL ES 3.0 program that draws instanced textured quads, and keeps the location of each
 * uniform the vertex shader declares so callers can set them before drawing.
 */
package app.gl.shader;

import app.wallpaper.gl.ShaderInjection;

/**
 * Cloud quads a quarter turn apart at params.y from the centre, turned by sway, their texture
 * scrolled by drift; sunScale / resolution * params.x sizes them and params.w is their alpha.
 */
public final class AtmosphereProgram extends program.GlProgramBase {
    public int resolutionHandle;
    public int sunScaleHandle;
    public int paramsHandle;
    public int driftHandle;
    public int swayHandle;
    public int tiltHandle;

    public AtmosphereProgram(ShaderInjection[] primaryEntries, ShaderInjection[] secondaryEntries) {
        super(primaryEntries, secondaryEntries);
    }

    @Override
    public final void setShaderSources() {
        // With resolution (1080, 1920), sunScale (540, 960) and params.x 2, a vertex at (1, 1)
        // gives q = (1, 1). Tilt then lays its y along (cos, sin), params.y pushes it out along x,
        // and instance i turns by sway plus i quarter turns. A drift of 2π shifts u by exactly one
        // texture width.
        this.vertexSource = "#version 300 es\nuniform mat4 view_proj_matrix;\nuniform vec2 resolution;\nuniform vec2 sunScale;\nuniform vec4 params;\nuniform float drift;\nuniform float sway;\nuniform float tilt;\nin vec4 rm_Vertex;\nin vec2 rm_TexCoord0;\nout vec2 vTextureCoord;\nout float vAlpha;\n/*UNIFORMS*/\n\nvoid main() {\n  vec2 q = rm_Vertex.xy * sunScale / resolution * params.x;\n  vec3 p = vec3(q.x + params.y, q.y * cos(tilt), q.y * sin(tilt));\n  float a = sway + float(gl_InstanceID) * 1.5707964;\n  gl_Position = view_proj_matrix * vec4(cos(a) * p.x - sin(a) * p.y, sin(a) * p.x + cos(a) * p.y, p.z, 1.0);\n  vTextureCoord = rm_TexCoord0 + vec2(drift / 6.2831855, 0.0);\n  vAlpha = params.w;\n  /*POST_VERTEX*/;\n}";
        this.fragmentSource = "#version 300 es\nprecision mediump float;\nuniform sampler2D sTexture;\nin vec2 vTextureCoord;\nin float vAlpha;\nout vec4 fragColor;\n/*UNIFORMS*/\n\nvoid main() {\n  fragColor = texture(sTexture, vTextureCoord);\n  fragColor.a *= vAlpha;\n  /*POST_FRAGMENT*/;\n}";
    }

    @Override
    public final void bindLocations() {
        super.bindLocations();
        // A uniform the linker finds unused gets location -1, and glUniform calls on -1 are
        // ignored.
        this.resolutionHandle = getUniformLocation("resolution");
        this.sunScaleHandle = getUniformLocation("sunScale");
        this.paramsHandle = getUniformLocation("params");
        this.driftHandle = getUniformLocation("drift");
        this.swayHandle = getUniformLocation("sway");
        this.tiltHandle = getUniformLocation("tilt");
    }
}

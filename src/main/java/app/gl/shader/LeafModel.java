/*
 * Builds a GLSL ES 3.0 program for unlit instances placed like GrassModel's, without lighting or a
 * sway marker.
 */
package app.gl.shader;

import app.wallpaper.gl.ShaderInjection;

/**
 * Unlit instances placed from the instance-data texture, tinted by color; uvOffset moves each
 * instance's texture coordinates with its position.
 */
public final class LeafModel extends InstancedSpriteProgram {
    public int baseSamplerHandle;
    public int detailSamplerHandle;
    public int uvOffsetHandle;

    public LeafModel(ShaderInjection[] primaryEntries, ShaderInjection[] secondaryEntries) {
        super(primaryEntries, secondaryEntries);
    }

    @Override
    public final void setShaderSources() {
        // A vertex at (0, 10, 0) with turn (π, 1) gives p = (0, 0.5, 0), is turned to (0, -0.5,
        // 0), then offset. A uvOffset of (0.1, 0) moves u by 0.1 per unit of offset x, so
        // instances sample different parts of the texture.
        this.vertexSource = "#version 300 es\nuniform mat4 view_proj_matrix;\nuniform highp sampler2D sPositions;\nuniform int uPositionOffset;\nuniform vec2 uvOffset;\nin vec4 rm_Vertex;\nin vec2 rm_TexCoord0;\nout vec2 vTexCoord;\n/*UNIFORMS*/\n\nvoid main() {\n  int id = gl_InstanceID + uPositionOffset;\n  vec3 offset = texelFetch(sPositions, ivec2(id, 0), 0).xyz;\n  vec3 turn = texelFetch(sPositions, ivec2(id, 1), 0).xyz;\n  vec3 p = rm_Vertex.xyz * 0.05 * turn.y;\n  float c = cos(turn.x);\n  float s = sin(turn.x);\n  gl_Position = view_proj_matrix * vec4(vec3(c * p.x - s * p.y, s * p.x + c * p.y, p.z) + offset, 1.0);\n  vTexCoord = rm_TexCoord0 + uvOffset * offset.xy;\n  /*POST_VERTEX*/;\n}";
        this.fragmentSource = "#version 300 es\nprecision mediump float;\nuniform sampler2D sTexture;\nuniform vec4 color;\n/*UNIFORMS*/\n\nin vec2 vTexCoord;\nout vec4 fragColor;\n\nvoid main(void)\n{\n    fragColor = color * texture(sTexture, vTexCoord);\n    /*POST_FRAGMENT*/;\n}";
    }

    @Override
    public final void bindLocations() {
        super.bindLocations();
        // These are aliases of base handles and are valid only after super.bindLocations() has
        // run.
        this.baseSamplerHandle = this.positionsHandle;
        this.detailSamplerHandle = this.textureHandle;
        this.uvOffsetHandle = getUniformLocation("uvOffset");
    }
}

/*
 * Samples a texture and tints it by the color uniform, then overwrites the output alpha with the
 * per-vertex rm_AO value. Transparency therefore comes from vertex data, not from the texture's
 * alpha.
 */
package app.gl.shader;

import app.wallpaper.gl.ShaderInjection;

public final class AlphaTextureProgram extends program.GlProgramBase {
    public int alphaIndex;

    @Override
    public final void bindLocations() {
        super.bindLocations();
        // The parent's locations are bound first; this adds the rm_AO attribute location, which
        // draws use as the alpha input.
        this.alphaIndex = getAttribLocation("rm_AO");
    }

    @Override
    public final void setShaderSources() {
        this.vertexSource = "uniform mat4 view_proj_matrix;\nattribute vec4 rm_Vertex;\nattribute vec2 rm_TexCoord0;\nattribute float rm_AO;\nvarying mediump vec2 vTextureCoord;\nvarying mediump float vAlpha;\n/*UNIFORMS*/\n\nvoid main() {\n  gl_Position = view_proj_matrix * rm_Vertex;\n  vTextureCoord = rm_TexCoord0;\n  vAlpha = rm_AO;\n  /*POST_VERTEX*/;\n}";
        this.fragmentSource = "precision mediump float;\nvarying mediump vec2 vTextureCoord;\nvarying mediump float vAlpha;\nuniform sampler2D sTexture;\nuniform vec4 color;\n/*UNIFORMS*/\n\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord) * color;\n  /*POST_FRAGMENT*/;\n  gl_FragColor.a = vAlpha;\n}";
    }

    public AlphaTextureProgram(ShaderInjection[] primaryEntries, ShaderInjection[] secondaryEntries) {
        super(primaryEntries, secondaryEntries);
    }
}

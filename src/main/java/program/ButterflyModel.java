/*
 * Keeps the base vertex shader but swaps in a fragment shader that multiplies the sampled texel by
 * the color uniform, so the base class's tintHandle lookup finds a uniform.
 */
package program;

import app.wallpaper.gl.ShaderInjection;

/**
 * The sky: the textured program with its texture tinted by the preset's colour.
 */
public final class ButterflyModel extends GlProgramBase {
    public ButterflyModel(ShaderInjection[] primaryEntries, ShaderInjection[] secondaryEntries) {
        super(primaryEntries, secondaryEntries);
    }

    @Override
    public final void setShaderSources() {
        // The super call sets the vertex source, and only the fragment source is then replaced.
        super.setShaderSources();
        this.fragmentSource = "precision mediump float;\nvarying mediump vec2 vTextureCoord;\nuniform sampler2D sTexture;\nuniform vec4 color;\n/*UNIFORMS*/\n\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord) * color;\n  /*POST_FRAGMENT*/;\n}";
    }
}

/*
 * Reuses GrassModel's shaders but swaps in a GLSL ES 3.00 fragment stage. That stage discards
 * texels with alpha below 0.3 and otherwise multiplies the texture by the interpolated diffuse
 * color.
 */
package app.gl.shader;

import app.wallpaper.gl.ShaderInjection;

public final class CutoutTextureProgram extends GrassModel {
    @Override
    public final void setShaderSources() {
        // super runs first so the fragmentSource assigned next overrides whatever the parent set.
        super.setShaderSources();
        this.fragmentSource = "#version 300 es\nprecision mediump float;\nuniform sampler2D sTexture;\n/*UNIFORMS*/\n\nin vec2 vTexCoord;\nin vec4 vDiffuseColor;\nout vec4 fragColor;\n\nvoid main(void)\n{\n    vec4 base = texture(sTexture, vTexCoord);\n    if (base.a < 0.3) {\n        discard;\n    } else {\n        fragColor = vDiffuseColor * base;\n    }\n    /*POST_FRAGMENT*/;\n}";
    }

    public CutoutTextureProgram(ShaderInjection[] primaryEntries, ShaderInjection[] secondaryEntries) {
        super(primaryEntries, secondaryEntries);
    }
}

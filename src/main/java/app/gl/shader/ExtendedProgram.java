/*
 * Reuses GrassModel's shader, swaps its sway marker for a wind displacement along world x, and
 * adds four uniforms whose locations bindLocations stores.
 */
package app.gl.shader;

import app.wallpaper.gl.ShaderInjection;

/**
 * GrassModel with a wind wave: pulseVec is (sin, cos) of the wave's phase, pulseCount and
 * driftScale its spatial frequency, scale how far an instance's top sways.
 */
public final class ExtendedProgram extends GrassModel {
    public int pulseVecHandle;
    public int scaleHandle;
    public int driftScaleHandle;
    public int pulseCountHandle;

    public ExtendedProgram(ShaderInjection[] primaryEntries, ShaderInjection[] secondaryEntries) {
        super(primaryEntries, secondaryEntries);
    }

    @Override
    public final void setShaderSources() {
        super.setShaderSources();
        // sin(k + phase) from the phase's sin and cos.
        this.vertexSource = this.vertexSource.replace("/*UNIFORMS*/", "uniform vec2 pulseVec;\nuniform float uScale;\nuniform float driftScale;\nuniform float pulseCount;\n/*UNIFORMS*/")
                .replace("/*SWAY*/", "float k = (offset.x + offset.y) * driftScale * pulseCount;\n  world.x += (sin(k) * pulseVec.y + cos(k) * pulseVec.x) * uScale * max(p.z, 0.0);");
    }

    @Override
    public final void bindLocations() {
        super.bindLocations();
        this.pulseVecHandle = getUniformLocation("pulseVec");
        this.scaleHandle = getUniformLocation("uScale");
        this.driftScaleHandle = getUniformLocation("driftScale");
        this.pulseCountHandle = getUniformLocation("pulseCount");
    }
}

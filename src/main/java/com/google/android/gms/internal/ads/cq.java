/*
 * A tagged record of two untyped slots, where kind says how to cast f and g; k() treats them as a
 * layout and draws its visible cells.
 */
package com.google.android.gms.internal.ads;

import app.flower.SkyState;
import app.flower.WallpaperRenderer;
import app.gl.shader.InstancedSpriteProgram;
import app.wallpaper.gl.GlMesh;

/**
 * Kind 22 is a bounding box (f = min, g = max Vec3); kind 25 a layout (f = its SkyState cells,
 * g = the hidden flags it shares with the other layouts).
 */
public final class cq {
    public final int kind;
    public Object f;
    public Object g;

    public cq(int kind, Object f, Object g) {
        this.kind = kind;
        this.f = f;
        this.g = g;
    }

    /**
     * Draws every cell whose flag is clear: a cell's width is its first instance and its height
     * its count, which scale cuts down in reduced quality.
     */
    public final void k(InstancedSpriteProgram program, GlMesh mesh, WallpaperRenderer renderer, float scale) {
        SkyState[] cells = (SkyState[]) f;
        boolean[] hidden = (boolean[]) g;
        for (int i = 0; i < cells.length; i++) {
            // hidden needs at least as many flags as there are cells.
            if (!hidden[i]) {
                // The instance count truncates toward zero: height 7 at scale 0.3 draws 2
                // instances, and height 100 at scale 0.5 draws 50.
                program.drawInstanced(renderer, mesh, cells[i].width, (int) (cells[i].height * scale));
            }
        }
    }
}

/*
 * Four public untyped slots. The one-argument constructor sets up frustum scratch data, and the
 * two-argument one fills only f and g, leaving h and i null.
 */
package com.google.android.gms.internal.ads;

import android.opengl.Matrix;

/**
 * Four untyped slots, read by casting. The renderer's frustum helper fills them with the renderer,
 * the eight box corners, the clip matrix and the layouts' model matrix; the work database's
 * progress store with its database and insert adapter.
 */
public final class Id {
    public Object f;
    public Object g;
    public Object h;
    public Object i;

    public Id(Object renderer) {
        f = renderer;
        // Eight corners of four floats each and a 16-float clip matrix, all zero until filled.
        g = new float[8][4];
        h = new float[16];
        float[] model = new float[16];
        // The layouts are drawn where they are modelled, so their model matrix is the identity.
        Matrix.setIdentityM(model, 0);
        i = model;
    }

    public Id(Object first, Object second) {
        f = first;
        g = second;
    }
}

package com.google.android.gms.internal.ads;

import java.nio.FloatBuffer;

/**
 * The preview overlay: b its texture, c the quad (x, y, z, u, v per vertex), d the renderer,
 * e the ortho matrix.
 */
public final class wc {
    public int b;
    public Object c;
    public Object d;
    public Object e;

    public wc(Object renderer, FloatBuffer quad) {
        d = renderer;
        c = quad;
        e = new float[16];
    }
}

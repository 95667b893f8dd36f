package com.google.android.gms.internal.ads;

import java.io.InputStream;

/** Stand-in for the ads SDK's cache read result: the stream and the entry's flags and length. */
public final class M6 {
    public final InputStream stream;
    public final boolean f;
    public final boolean i;
    public final long h;
    public final boolean g;

    public M6(InputStream stream, boolean f, boolean i, long h, boolean g) {
        this.stream = stream;
        this.f = f;
        this.i = i;
        this.h = h;
        this.g = g;
    }
}

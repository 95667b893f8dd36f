package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/** Stand-in for the ads SDK's cache stream: a pushback stream that releases the connection on close. */
public final class L6 extends PushbackInputStream {
    final Bt owner;

    public L6(Bt owner, InputStream in) {
        super(in);
        this.owner = owner;
    }

    @Override
    public void close() throws IOException {
        super.close();
        k6.i((k6) owner.h);
    }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's task context: h its owner (the cache connection or the click reporters). */
public final class Bt {
    public final Object h;

    public Bt(Object h) {
        this.h = h;
    }
}

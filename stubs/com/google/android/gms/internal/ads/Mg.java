package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the ads SDK's click handler state: a its context, h and i the sampled and full reporters. */
public final class Mg {
    public final Context a;
    public zc h;
    public zc i;

    public Mg(Context a) {
        this.a = a;
    }
}

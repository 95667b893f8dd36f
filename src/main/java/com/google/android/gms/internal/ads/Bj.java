package com.google.android.gms.internal.ads;

/**
 * A post-shader entry: code that a program puts in at marker before it builds.
 */
public final class Bj {
    public final String marker;
    public final String code;

    public Bj(String marker, String code) {
        this.marker = marker;
        this.code = code;
    }
}

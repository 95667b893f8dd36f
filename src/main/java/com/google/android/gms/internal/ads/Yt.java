package com.google.android.gms.internal.ads;

/**
 * FrameLimiter's ring of measured durations in nanoseconds: a holds the samples, b the next index.
 * The constructor's int is the shrunk merged class's kind; 1, the only one the app makes, is this
 * ring. It holds more than one sample (FrameLimiter scales "all" of them), ten here.
 */
public final class Yt {

    public final long[] a;
    public int b;

    public Yt(int kind) {
        a = new long[10];
    }

    /** The mean of the samples. */
    public long a() {
        long sum = 0;
        for (long sample : a) sum += sample;
        return sum / a.length;
    }

}

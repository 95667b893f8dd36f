package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's cache service connection: i releases it. */
public final class k6 {
    public H6 client;

    public k6(H6 client) {
        this.client = client;
    }

    public static void i(k6 connection) {
        synchronized (connection) {
            connection.client = null;
        }
    }
}

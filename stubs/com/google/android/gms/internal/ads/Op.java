package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's mediation step: hands the listener and its configuration to the adapter. */
public final class Op {
    public static void c(rt adapter, lt listener, So configuration) {
        synchronized (adapter) {
            adapter.listener = listener;
            adapter.configuration = configuration;
        }
    }
}

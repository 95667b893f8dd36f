package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ads SDK's crash reporter: a(context) the sampled one, e(context) the full one.
 * No report server is here, so b logs each report and keeps it as {label, throwable}.
 */
public final class zc {
    static zc sampled;
    static zc full;
    public final List<Object[]> reports = new ArrayList<>();

    public static synchronized zc a(Context context) {
        if (sampled == null) {
            sampled = new zc();
        }
        return sampled;
    }

    public static synchronized zc e(Context context) {
        if (full == null) {
            full = new zc();
        }
        return full;
    }

    public synchronized void b(String label, Throwable throwable) {
        Log.w("Ads", label, throwable);
        reports.add(new Object[] {label, throwable});
    }
}

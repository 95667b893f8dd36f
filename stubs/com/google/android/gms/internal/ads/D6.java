package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's ad load task. No ad server is here, so a load answers its callback
 * with "no ad"; a load without an ad unit id can't start.
 */
public final class D6 {
    final Context context;
    final String adUnitId;
    final Object request;
    final in callback;

    public D6(Context context, String adUnitId, Object request, in callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    public void a() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID must not be empty.");
        }
        callback.a("No ad");
    }
}

package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the ads SDK's interstitial ad loader: loads through the D6 task. */
public final class za {
    final Context context;
    final String adUnitId;

    public za(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void c(Object request, in callback) {
        new D6(context, adUnitId, request, callback).a();
    }
}

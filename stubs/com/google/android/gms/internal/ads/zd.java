package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the ads SDK's rewarded-interstitial ad loader: loads through the D6 task. */
public final class zd {
    final Context context;
    final String adUnitId;

    public zd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void b(Object request, in callback) {
        new D6(context, adUnitId, request, callback).a();
    }
}

package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the ads SDK's rewarded ad loader: loads through the D6 task. */
public final class ud {
    final Context context;
    final String adUnitId;

    public ud(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void b(Object request, in callback) {
        new D6(context, adUnitId, request, callback).a();
    }
}

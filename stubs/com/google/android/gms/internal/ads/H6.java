package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's cache service client: t() the service, z() whether to use lookup 2. */
public final class H6 {
    final J6 service;
    final boolean secondaryLookup;

    public H6(J6 service, boolean secondaryLookup) {
        this.service = service;
        this.secondaryLookup = secondaryLookup;
    }

    public Object t() {
        return service;
    }

    public boolean z() {
        return secondaryLookup;
    }
}

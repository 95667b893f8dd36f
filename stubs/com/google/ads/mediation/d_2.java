package com.google.ads.mediation;

/**
 * Stand-in for the ads SDK's shrunk listener that holds a consent form callback and, for the menu
 * popup, its host (e). Only the members the app calls.
 */
public final class d_2 {
    public final Object d;
    public Object e;

    public d_2(Object callback) {
        d = callback;
    }

    /** A failed consent form: the failure goes to the callback. */
    public void c(consent.FormError error) {
        ((consent.FormResultListener) d).onResult(error);
    }
}

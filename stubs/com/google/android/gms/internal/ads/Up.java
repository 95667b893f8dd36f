package com.google.android.gms.internal.ads;

import android.app.Activity;

import consent.ConsentForm;
import consent.FormResultListener;

/**
 * Stand-in for the ads SDK's shrunk listener; the app makes only kind 19, a consent form's load
 * success: it shows the loaded form over the activity, answering the callback.
 */
public final class Up {
    public final Object activity;
    public final Object callback;

    public Up(int kind, Object activity, Object callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onLoaded(ConsentForm form) {
        form.show((Activity) activity, (FormResultListener) callback);
    }
}

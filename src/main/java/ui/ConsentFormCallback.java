/*
 * Logs a failed consent result under the Prefs tag, for example "Consent form failed (3): No
 * available form can be built."; a null error means success and logs nothing.
 */
package ui;

import android.app.Activity;
import android.util.Log;

import consent.FormError;
import consent.FormResultListener;

/** Prefs' answer to the consent check: a failure is logged, the settings stay usable either way. */
public final class ConsentFormCallback implements FormResultListener {

    public ConsentFormCallback(Activity prefs) {
    }

    @Override
    public void onResult(FormError error) {
        if (error != null) {
            Log.w("Prefs", "Consent form failed (" + error.code + "): " + error.message);
        }
    }
}

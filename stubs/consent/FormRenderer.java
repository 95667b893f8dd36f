package consent;

import android.app.Activity;

/**
 * Stand-in for the consent SDK's form renderer (a web page there). The local form asks nothing:
 * showing it records consent and dismisses it with no error.
 */
public final class FormRenderer {
    private final ConsentStore store;

    // the other providers are the SDK's web page wiring, which the local form has no use for
    public FormRenderer(Object contextFactory, Object context, Object settings, ConsentStore store, LinkedProvider form, Object executor) {
        this.store = store;
    }

    public void show(Activity activity, FormResultListener listener) {
        store.recordConsent();
        listener.onResult(null);
    }
}

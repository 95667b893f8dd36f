package consent;

import android.app.Activity;
import android.os.Handler;

import com.google.ads.mediation.d_2;
import com.google.android.gms.internal.ads.Up;

/** Stand-in for the consent SDK's consent form, a local one: loading it can't fail. */
public final class ConsentForm {
    private final Handler handler;
    private final FormRenderer renderer;

    public ConsentForm(Handler handler, FormRenderer renderer) {
        this.handler = handler;
        this.renderer = renderer;
    }

    // the load result reaches its listener on the main thread, as the SDK's does
    public void load(Up onLoaded, d_2 onFailed) {
        handler.post(() -> onLoaded.onLoaded(this));
    }

    public void show(Activity activity, FormResultListener listener) {
        renderer.show(activity, listener);
    }
}

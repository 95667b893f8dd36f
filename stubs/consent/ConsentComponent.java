package consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import provider.InstanceProvider;

import java.util.concurrent.Executors;

/**
 * Stand-in for the consent SDK's per-app object graph: the providers the consent check wires
 * together. The form source comes with a local form config, as no consent server is asked.
 */
public final class ConsentComponent {
    private static ConsentComponent current;

    public final InstanceProvider contextFactory;
    public final CachedProvider settingsProvider;
    public final ConsentStore store;
    public final CachedProvider statusProvider;
    public final CachedProvider formSourceProvider;
    public final CachedProvider handlerProvider;
    // the SDK loads its form page on this; the local form has no page, so it is never asked
    public final CachedProvider executorProvider = CachedProvider.of(Executors::newSingleThreadExecutor);

    private ConsentComponent(Context app) {
        contextFactory = new InstanceProvider(app);
        settingsProvider = CachedProvider.of(() -> app.getSharedPreferences("consent", Context.MODE_PRIVATE));
        store = new ConsentStore(settingsProvider);
        statusProvider = CachedProvider.of(() -> new ConsentStatus(store));
        formSourceProvider = CachedProvider.of(() -> new ConsentFormSource(new FormConfig(), new ComponentHolder(this)));
        handlerProvider = CachedProvider.of(() -> new Handler(Looper.getMainLooper()));
    }

    /** One component per application. */
    public static synchronized ConsentComponent get(Context context) {
        Context app = context.getApplicationContext();
        if (current == null || current.contextFactory.get() != app) {
            current = new ConsentComponent(app);
        }
        return current;
    }
}

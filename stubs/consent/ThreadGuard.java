package consent;

import android.os.Looper;

/** Stand-in for the consent SDK's thread check: its forms are made on the main thread only. */
public final class ThreadGuard {
    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread.");
        }
    }
}

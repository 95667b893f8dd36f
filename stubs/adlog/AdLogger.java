package adlog;

import android.util.Log;

/** Stand-in for the ads SDK's logger: writes to android.util.Log. */
public final class AdLogger {
    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}

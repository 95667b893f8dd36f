package workapi;

import android.util.Log;

/** Stand-in for the background-work library's logger: writes to android.util.Log. */
public final class Logger {
    static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    /**
     * This always writes to the log, while the library's logger drops messages below its set
     * minimum level.
     */
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}

/*
 * Carries the settings the renderer reads; hasChanged reports each new mode once.
 */
package settings;

import android.text.format.Time;

/**
 * The running wallpaper's settings: mode is the sky mode that Prefs stores.
 */
public final class SettingsHolder {
    public int version;
    public Time time;
    public int mode;
    public int seenMode;

    // True once after mode changed, so the renderer reloads the sky texture once.
    public final boolean hasChanged() {
        // Example: mode 1 with seenMode 0 returns true and records 1, and the next call returns
        // false.
        if (mode == seenMode) return false;
        seenMode = mode;
        return true;
    }
}

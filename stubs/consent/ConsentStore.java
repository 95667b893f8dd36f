package consent;

import android.content.SharedPreferences;

/** Stand-in for the consent SDK's store: whether consent was given, kept in SharedPreferences. */
public final class ConsentStore {
    private final CachedProvider settings;

    public ConsentStore(CachedProvider settings) {
        this.settings = settings;
    }

    public boolean hasConsent() {
        return ((SharedPreferences) settings.get()).getBoolean("consent_given", false);
    }

    public void recordConsent() {
        ((SharedPreferences) settings.get()).edit().putBoolean("consent_given", true).apply();
    }
}

package consent;

/** Stand-in for the consent SDK's status: ready once consent is in the store. */
public final class ConsentStatus {
    private final ConsentStore store;

    public ConsentStatus(ConsentStore store) {
        this.store = store;
    }

    public boolean isReady() {
        return store.hasConsent();
    }
}

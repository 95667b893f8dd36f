package adapters;

/** Stand-in for the ads SDK's mediation adapter holder: value the adapter. */
public final class AdapterHolder {
    public final Object value;

    public AdapterHolder(Object value) {
        this.value = value;
    }
}

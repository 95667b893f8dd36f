package consent;

/** Stand-in for the consent SDK's holder of its component. */
public final class ComponentHolder {
    public final ConsentComponent component;

    public ComponentHolder(ConsentComponent component) {
        this.component = component;
    }
}

package adrequest;

/** Stand-in for the ads SDK's AdRequest: request the inner request the loaders take. */
public final class AdRequestWrapper {
    public final Object request;

    public AdRequestWrapper(Object request) {
        this.request = request;
    }
}

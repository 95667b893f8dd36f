package consent;

import java.util.function.Supplier;

/**
 * Stand-in for the consent SDK's caching provider: asks its source once, then hands out that
 * same instance.
 */
public final class CachedProvider implements Supplier<Object> {
    private final Supplier<?> source;
    private Object value;

    private CachedProvider(Supplier<?> source) {
        this.source = source;
    }

    public static CachedProvider of(Supplier<?> source) {
        return new CachedProvider(source);
    }

    @Override
    public synchronized Object get() {
        if (value == null) {
            value = source.get();
        }
        return value;
    }
}

package consent;

import java.util.function.Supplier;

/**
 * Stand-in for the consent SDK's forwarding provider: it can be made before what it forwards to
 * (delegate), which its maker links in later.
 */
public final class LinkedProvider implements Supplier<Object> {
    public Supplier<?> delegate;

    public LinkedProvider() {
    }

    // kind names the SDK's binding; here the source given already is that binding
    public LinkedProvider(Supplier<?> source, int kind) {
        delegate = source;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}

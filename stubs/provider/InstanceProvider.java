package provider;

import java.util.function.Supplier;

/** Stand-in for the consent SDK's provider of one instance it is given. */
public class InstanceProvider implements Supplier<Object> {
    private final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}

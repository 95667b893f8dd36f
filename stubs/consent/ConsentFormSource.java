package consent;

import provider.InstanceProvider;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the consent SDK's form source: the form config (none: no form can be built) and the component. */
public final class ConsentFormSource {
    public final AtomicReference<FormConfig> configRef;
    public final InstanceProvider holderProvider;

    public ConsentFormSource(FormConfig config, ComponentHolder holder) {
        configRef = new AtomicReference<>(config);
        holderProvider = new InstanceProvider(holder);
    }
}

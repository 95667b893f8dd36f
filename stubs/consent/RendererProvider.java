package consent;

import provider.InstanceProvider;

/** Stand-in for the consent SDK's provider of the form renderer. */
public final class RendererProvider extends InstanceProvider {
    public RendererProvider(Object context, FormRenderer renderer) {
        super(renderer);
    }
}

package di;

import android.os.Handler;

import consent.CachedProvider;
import consent.ConsentForm;
import consent.FormRenderer;

import java.util.function.Supplier;

/** Stand-in for the consent SDK's factory of the consent form. */
public final class FormAssembly implements Supplier<Object> {
    private final CachedProvider handler;
    private final Supplier<?> renderer;

    // context, executor and config feed the SDK's web page, which the local form has not
    public FormAssembly(Object contextFactory, CachedProvider handler, Object context, Object executor, Object config, Supplier<?> renderer) {
        this.handler = handler;
        this.renderer = renderer;
    }

    @Override
    public Object get() {
        return new ConsentForm((Handler) handler.get(), (FormRenderer) renderer.get());
    }
}

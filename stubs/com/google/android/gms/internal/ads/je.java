package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

/** Stand-in for the ads SDK's settable future: b the result, c the failure. */
public final class je extends CompletableFuture<Object> {
    public boolean b(Object result) {
        return complete(result);
    }

    public boolean c(Throwable throwable) {
        return completeExceptionally(throwable);
    }
}

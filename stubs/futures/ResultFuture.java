package futures;

import java.util.concurrent.CompletableFuture;

/** Stand-in for the futures library's settable future: a future a caller can wait on. */
public final class ResultFuture extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }
}

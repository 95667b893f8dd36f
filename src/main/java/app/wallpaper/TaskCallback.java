/*
 * Wraps one Handler, which holds a result and the consumer that receives it.
 */
package app.wallpaper;

import java.util.function.Consumer;

/** A pending task's callback: its handler delivers the task's result. */
public final class TaskCallback {

    public static final class Handler {
        public final Object result;
        public final Consumer<Object> receiver;

        public Handler(Object result, Consumer<Object> receiver) {
            this.result = result;
            this.receiver = receiver;
        }

        /**
         * Calls the receiver on the calling thread with the stored result; a null receiver throws
         * NullPointerException, and each call delivers the result again.
         */
        public void dispatch() {
            receiver.accept(result);
        }
    }

    public final Handler handler;

    public TaskCallback(Handler handler) {
        this.handler = handler;
    }
}

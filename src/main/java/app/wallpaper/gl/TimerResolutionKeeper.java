/*
 * A Runnable whose run() returns at once unless kind is 1, in which case it sleeps without end.
 */
package app.wallpaper.gl;

/**
 * A Runnable picked by kind. Kind 1 is FrameLimiter's "LWJGL Timer": a thread that sleeps for
 * good, because on Windows a thread in a long sleep keeps the system timer at its fine resolution,
 * so the frame limiter's 1 ms sleeps stay close to 1 ms.
 */
public final class TimerResolutionKeeper implements Runnable {

    public final int kind;

    public TimerResolutionKeeper(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        while (kind == 1) {
            try {
                // An interrupt is swallowed and the sleep restarts, so while kind is 1 the thread
                // never ends on its own.
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException ignored) {
            }
        }
    }

}

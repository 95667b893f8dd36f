package androidx.emoji2.text;

/**
 * The app's Runnable under a shrunk name, picked by kind. Kind 1 is FrameLimiter's "LWJGL Timer":
 * a thread that sleeps for good, because on Windows a thread in a long sleep keeps the system timer
 * at its fine resolution, so the frame limiter's 1 ms sleeps stay close to 1 ms.
 */
public final class n_2 implements Runnable {

    public final int a;

    public n_2(int kind) {
        a = kind;
    }

    @Override
    public void run() {
        while (a == 1) {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException ignored) {
            }
        }
    }

}

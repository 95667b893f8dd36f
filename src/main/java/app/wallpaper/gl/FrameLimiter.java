package app.wallpaper.gl;

import com.google.android.gms.internal.ads.Yt;

/**
 * Paces frames by sleeping in 1 ms steps, then yielding, until lastTick. Sleep and yield durations
 * are measured into two rings.
 */
public abstract class FrameLimiter {

    public static boolean started;
    public static final Yt yieldSamples = new Yt(1);
    public static long lastTick;
    public static final Yt sleepSamples = new Yt(1);

    public static void limitFps(int targetFps) {
        // Zero or negative targets disable limiting.
        if (targetFps <= 0) return;
        if (!started) {
            started = true;

            // seed the sleep and yield duration estimates
            while (sleepSamples.b < sleepSamples.a.length) {
                sleepSamples.a[sleepSamples.b++] = 1000 * 1000;
            }

            {
                // First minus second nanoTime is not positive, so negating gives the call gap,
                // scaled up by a third.
                long overhead = (int) -((System.nanoTime() - System.nanoTime()) * 1.333);
                while (yieldSamples.b < yieldSamples.a.length) {
                    yieldSamples.a[yieldSamples.b++] = overhead;
                }
            }

            lastTick = System.nanoTime();

            // The daemon thread never keeps the process alive. It starts only when os.name begins
            // with "Win".
            if (System.getProperty("os.name").startsWith("Win")) {
                Thread thread = new Thread(new androidx.emoji2.text.n_2(1));

                thread.setName("LWJGL Timer");
                thread.setDaemon(true);
                thread.start();
            }
        }
        try {
            long before = System.nanoTime();
            // Sleep while the gap to lastTick exceeds sleepSamples.a(). Each measured sleep goes
            // into the ring, and b wraps to stay in range.
            while (lastTick - before > sleepSamples.a()) {
                Thread.sleep(1);
                long t = System.nanoTime();

                sleepSamples.a[sleepSamples.b++ % sleepSamples.a.length] = t - before;

                sleepSamples.b = (sleepSamples.b % sleepSamples.a.length);
                before = t;
            }

            // Above 10 ms, all sleep samples shrink by 10% so later frames stop sleeping sooner.
            if (sleepSamples.a() > 10 * 1000 * 1000) {
                for (int i = 0; i < sleepSamples.a.length; i++)
                    sleepSamples.a[i] *= 0.9f;
            }

            before = System.nanoTime();
            while (lastTick - before > yieldSamples.a()) {
                Thread.yield();
                long t = System.nanoTime();

                yieldSamples.a[yieldSamples.b++ % yieldSamples.a.length] = t - before;

                yieldSamples.b = (yieldSamples.b % yieldSamples.a.length);
                before = t;
            }
        } catch (InterruptedException ignored) {
        }

        // Next deadline is one frame after the last, but never before now. A late frame does not
        // cause a catch-up burst. Example: 60 fps adds 16,666,666 ns.
        lastTick = Math.max(lastTick + (1000 * 1000 * 1000) / targetFps, System.nanoTime());
    }

}

/*
 * Throttles the calling loop to a target frame rate using static state that every caller shares.
 * Each call waits until lastTick, first by sleeping 1 ms at a time while the remaining gap exceeds
 * the average measured sleep, then by yielding while the gap exceeds the average measured yield.
 * It then moves lastTick one frame period ahead. The first call seeds both estimates and starts
 * the clock, so calls from several threads share one schedule.
 */
package app.wallpaper.gl;


public abstract class FrameLimiter {

    public static boolean started;
    public static final RunningAverage yieldSamples = new RunningAverage(1);
    public static long lastTick;
    public static final RunningAverage sleepSamples = new RunningAverage(1);

    public static void limitFps(int targetFps) {
        // A target of zero or below skips limiting entirely and leaves all state untouched.
        if (targetFps <= 0) return;
        if (!started) {
            started = true;

            // seed the sleep and yield duration estimates
            while (sleepSamples.index < sleepSamples.samples.length) {
                sleepSamples.samples[sleepSamples.index++] = 1000 * 1000;
            }

            {
                // Two back-to-back nanoTime calls give a negative difference; negating it and
                // scaling by 1.333 seeds the yield estimate with about four thirds of the cost of
                // one timer read.
                long overhead = (int) -((System.nanoTime() - System.nanoTime()) * 1.333);
                while (yieldSamples.index < yieldSamples.samples.length) {
                    yieldSamples.samples[yieldSamples.index++] = overhead;
                }
            }

            lastTick = System.nanoTime();

            // On Windows a helper thread is started as a daemon, so it cannot keep the process
            // alive once other threads end.
            if (System.getProperty("os.name").startsWith("Win")) {
                Thread thread = new Thread(new TimerResolutionKeeper(1));

                thread.setName("LWJGL Timer");
                thread.setDaemon(true);
                thread.start();
            }
        }
        try {
            long before = System.nanoTime();
            // Sleep while the gap to lastTick exceeds sleepSamples.average(). Each measured sleep
            // goes into the ring, and index wraps to stay in range.
            while (lastTick - before > sleepSamples.average()) {
                Thread.sleep(1);
                long t = System.nanoTime();

                // Each sample is the real duration of one sleep, including any oversleep, so the
                // average tracks how long Thread.sleep(1) actually takes here.
                sleepSamples.samples[sleepSamples.index++ % sleepSamples.samples.length] = t - before;

                // The post-increment can leave index equal to the array length; folding it back
                // keeps the next write in range.
                sleepSamples.index = (sleepSamples.index % sleepSamples.samples.length);
                before = t;
            }

            // An average above 10 ms is scaled by 0.9 on every call until it drops, so one long
            // oversleep does not keep cutting the sleep phase short.
            if (sleepSamples.average() > 10 * 1000 * 1000) {
                for (int i = 0; i < sleepSamples.samples.length; i++)
                    sleepSamples.samples[i] *= 0.9f;
            }

            before = System.nanoTime();
            while (lastTick - before > yieldSamples.average()) {
                Thread.yield();
                long t = System.nanoTime();

                // Yield samples use the same ring scheme as the sleep samples, so the spin phase
                // learns how long one yield takes.
                yieldSamples.samples[yieldSamples.index++ % yieldSamples.samples.length] = t - before;

                yieldSamples.index = (yieldSamples.index % yieldSamples.samples.length);
                before = t;
            }
        } catch (InterruptedException ignored) {
        }

        // At 60 fps the period is 16,666,666 ns. If the frame has already run past that, max moves
        // lastTick to now, so time that was missed is not made up by skipping later waits.
        lastTick = Math.max(lastTick + (1000 * 1000 * 1000) / targetFps, System.nanoTime());
    }

}

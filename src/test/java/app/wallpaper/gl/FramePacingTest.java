/*
 * Tests frame pacing. FrameLimiter.limitFps sleeps out the rest of a frame interval and ignores a
 * rate that is not positive. DelayedQueueRunner runs queued tasks due by a given time until it
 * meets one that is not due.
 */
package app.wallpaper.gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FramePacingTest {

    @Test
    public void limitFpsWaitsAboutOneFrameInterval() {
        long tick = FrameLimiter.lastTick;
        FrameLimiter.limitFps(0);
        FrameLimiter.limitFps(-1);
        // Zero and negative rates return without touching lastTick.
        assertEquals(tick, FrameLimiter.lastTick);

        FrameLimiter.limitFps(20);
        long t1 = System.nanoTime();
        FrameLimiter.limitFps(20);
        long waited = (System.nanoTime() - t1) / 1_000_000;
        // At 20 fps one interval is 50 ms; the lower bound of 25 allows timing slack and the upper
        // bound of 1000 catches a hang.
        assertTrue("waited " + waited + " ms", waited >= 25 && waited < 1000);
    }

    @Test
    public void delayedQueueRunsDueTasksInOrderUntilALaterOne() {
        List<Integer> ran = new ArrayList<>();
        DelayedQueue queue = new DelayedQueue();
        for (int due : new int[]{1, 2, 5, 3}) queue.tasks.add(new DelayedRunnable(() -> ran.add(due), due));
        new DelayedQueueRunner(queue, 3).run();
        // The runner stops at due 5 even though 3 follows, so list order decides, and 5 and 3
        // remain.
        assertEquals(List.of(1, 2), ran);
        assertEquals(5, queue.tasks.get(0).dueTime);
        assertEquals(2, queue.tasks.size());
    }
}

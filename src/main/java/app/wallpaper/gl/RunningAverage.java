/*
 * Holds ten long samples and a write index that the caller advances.
 */
package app.wallpaper.gl;

/**
 * FrameLimiter's ring of measured durations in nanoseconds, and the next index into it. The
 * constructor's int is a kind; 1, the only one the app makes, is this ring. It holds more than one
 * sample (FrameLimiter scales "all" of them), ten here.
 */
public final class RunningAverage {

    public final long[] samples;
    public int index;

    public RunningAverage(int kind) {
        // kind is not stored; every instance has ten slots.
        samples = new long[10];
    }

    /** The mean of the samples. */
    public long average() {
        long sum = 0;
        for (long sample : samples) sum += sample;
        // The mean truncates, and unwritten slots count as zero: one sample of 16,000,000 on its
        // own averages 1,600,000.
        return sum / samples.length;
    }

}

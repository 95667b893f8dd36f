/*
 * Keeps a phase wrapped by % 1.0. Each advance adds the elapsed time divided by frequency: 250
 * elapsed with frequency 1000 adds 0.25.
 */
package app.wallpaper.gl;

public final class FrameClock {

    public final float frequency;
    public double phase;

    public FrameClock(float frequency) {
        this.frequency = frequency;
        this.phase = 0.0;
    }

    public final void advance(long now, long prev) {
        phase = (phase + (((double) now - prev) / frequency)) % 1.0;
    }

}

/*
 * Abstract holder of public width and height ints and a cq reference.
 */
package app.flower;

import com.google.android.gms.internal.ads.cq;

public abstract class SkyState {


    public int width;

    public cq surface;

    public int height;

}

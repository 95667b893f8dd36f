/*
 * Runs the same start-up as the tests and then draws 300 frames in a row without any assertions,
 * so the run fails only if a call throws.
 */
package org.androidworks.livewallpaper.flowers;

import app.flower.WallpaperRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the wallpaper as Android would and plays the GL
 * thread's part, which never gets a surface here. -Dpreview=true starts it as a preview.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {
    @Test
    public void run() throws Exception {
        // Boolean.getBoolean reads the system property "preview"; it gives true only for "true" in
        // any letter case, and false when the property is unset or holds anything else.
        WallpaperRenderer renderer = Host.start(Boolean.getBoolean("preview")).renderer;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 2340);
        for (int i = 0; i < 300; i++) {
            renderer.onDrawFrame(null);
        }
    }
}

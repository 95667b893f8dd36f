/*
 * Starts the wallpaper engine through Host.start and then calls the renderer's surface and frame
 * callbacks by hand, with null GL arguments, in the order the GL thread would: surface created,
 * surface changed to 1080x2340, then frames. The tests check that creating the surface fills every
 * renderer field and uploads every mesh and texture. They also check that the overlay is drawn
 * only when the engine is a preview, and that choices made in the Prefs activity reach a renderer
 * that is already running.
 */
package org.androidworks.livewallpaper.flowers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;

import app.flower.SkyPresets;
import app.flower.WallpaperRenderer;
import app.wallpaper.gl.GlMesh;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowersWallpaperServiceTest {

    /**
     * Shared setup: after this returns, the renderer has a surface and a size, so onDrawFrame can
     * be called at once; preview sets what the engine's isPreview() answers.
     */
    static WallpaperRenderer startRenderer(boolean preview) throws Exception {
        WallpaperRenderer renderer = Host.start(preview).renderer;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 2340);
        return renderer;
    }

    @Test
    public void engineLoadsTheSceneFromTheAssetsAndDrawsAFrame() throws Exception {
        FlowersWallpaperService.FlowersEngine engine = Host.start(false);
        WallpaperRenderer renderer = engine.renderer;
        // The renderer keeps a reference to the very engine that built it, not a copy.
        assertSame(engine, renderer.engine);
        renderer.onSurfaceCreated(null, null);
        // The test sits in another package and never calls setAccessible, so a non-public field in
        // WallpaperRenderer would make field.get throw IllegalAccessException. Primitive fields
        // come back boxed, so assertNotNull always passes for them.
        for (Field field : WallpaperRenderer.class.getDeclaredFields()) {
            assertNotNull(field.getName(), field.get(renderer));
            // Only fields declared exactly as GlMesh get the extra check; a subclass type would
            // not match ==.
            if (field.getType() == GlMesh.class) {
                GlMesh mesh = (GlMesh) field.get(renderer);
                assertTrue(field.getName(), mesh.triangleCount > 0 && mesh.colorTexture > 0);
            }
        }
        // A handle above zero shows the texture was uploaded during onSurfaceCreated, before any
        // size or frame was set.
        assertTrue(renderer.planetTexture > 0 && renderer.ringTexture > 0 && renderer.shipTexture > 0);
        assertTrue(renderer.overlayHelper.texture > 0);
        renderer.onSurfaceChanged(null, 1080, 2340);
        renderer.onDrawFrame(null);
        assertEquals(1L, renderer.frameTimeMillis);
        // a new surface (the view paused and resumed) uploads the sky's texture again
        int sky = renderer.skyMesh.colorTexture;
        renderer.onSurfaceCreated(null, null);
        assertNotEquals(sky, renderer.skyMesh.colorTexture);
    }

    @Test
    public void overlayIsDrawnOnlyInAPreview() throws Exception {
        // the overlay's ortho matrix is filled when it is drawn
        WallpaperRenderer preview = startRenderer(true);
        preview.onDrawFrame(null);
        // A zero delta means any nonzero first element passes, which shows the overlay draw wrote
        // the matrix.
        assertNotEquals(0.0f, preview.overlayHelper.matrix[0], 0.0f);
        WallpaperRenderer plain = startRenderer(false);
        plain.onDrawFrame(null);
        // A matrix never written keeps the 16 zeros a new float[16] holds.
        assertTrue(Arrays.equals(new float[16], plain.overlayHelper.matrix));
    }

    @Test
    public void prefsChoicesReachTheRunningRenderer() throws Exception {
        WallpaperRenderer renderer = startRenderer(false);
        renderer.onDrawFrame(null);
        int sky = renderer.skyMesh.colorTexture;
        // setup() takes the activity through create, start and resume, so its preferences exist
        // and findPreference can find their keys.
        Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
        ((ListPreference) prefs.findPreference("sky_mode")).setValue("5");
        // The preset changes as soon as setValue returns, before any frame is drawn.
        assertSame(SkyPresets.presets[1], renderer.currentPreset());
        // The sky texture is reloaded on the first frame after the change, which gives it a new
        // handle; the frame after that keeps the same handle, so one change causes one reload.
        renderer.onDrawFrame(null);
        int reloaded = renderer.skyMesh.colorTexture;
        assertNotEquals(sky, reloaded);
        renderer.onDrawFrame(null);
        assertEquals(reloaded, renderer.skyMesh.colorTexture);

        ((ListPreference) prefs.findPreference("color_effect")).setValue("9");
        // A colour effect is not applied straight away: it only sets needsReload, and the next
        // onSurfaceCreated rebuilds the programs and clears the flag.
        assertTrue(renderer.needsReload);
        renderer.onSurfaceCreated(null, null);
        assertFalse(renderer.needsReload);
        assertTrue(renderer.moonProgram.fragmentSource.contains("fragColor = reduceColors(brightnessContrast(fragColor, 0.15, 1.5), 2.0);"));
    }
}

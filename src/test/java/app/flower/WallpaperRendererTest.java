/*
 * Exercises a running WallpaperRenderer: camera flight along keyframe routes and in orbit mode,
 * frustum flags on the flower grid, and a layout's scaled instanced draws. It also covers the sky
 * preset chosen by mode, the colour effect written into program sources when the surface is
 * created, and the overlay quad. Each test starts from a renderer whose surface was created and
 * sized, then sets public fields and runs frames.
 */
package app.flower;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.gl.shader.InstancedSpriteProgram;
import app.wallpaper.gl.GlMesh;
import app.wallpaper.gl.Vec3;

import app.wallpaper.gl.ShaderInjection;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.androidworks.livewallpaper.flowers.Host;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperRendererTest {
    WallpaperRenderer renderer;

    @Before
    public void setUp() throws Exception {
        // Null GL arguments are passed, and the surface is sized 1080 by 2340.
        renderer = Host.start(false).renderer;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 2340);
    }

    /**
     * Builds a two-keyframe route whose ends share the same angles, so only the position changes
     * along it.
     */
    static Pair route(Vec3 from, Vec3 to, Vec3 angles) {
        Pair a = new Keyframe();
        a.a = from;
        a.b = angles;
        Pair b = new Keyframe();
        b.a = to;
        b.b = angles;
        Pair pair = new KeyframePair(5);
        pair.a = a;
        pair.b = b;
        return pair;
    }

    @Test
    public void cameraFliesAlongTheRouteAndTakesAnotherAtItsEnd() {
        renderer.flightPath.route = route(new Vec3(0, 0, 10), new Vec3(100, 40, 30), new Vec3(0, 0, 0));
        renderer.flightPath.reversed = true;
        renderer.flightPath.progress = 0.25;
        // With lastMillis at 0, the frame keeps the progress set here, as the asserted position
        // shows.
        renderer.flightPath.lastMillis = 0L;
        renderer.onDrawFrame(null);
        // reversed: a quarter of the way from the second keyframe back to the first
        assertEquals(75.0f, renderer.cameraPosition.x, 1e-3f);
        assertEquals(30.0f, renderer.cameraPosition.y, 1e-3f);
        assertEquals(25.0f, renderer.cameraPosition.z, 1e-3f);

        int index = renderer.routeIndex;
        // Two durations have passed since lastMillis, so the route is finished. A new one is taken
        // from cameraRoutes at the new routeIndex, and fraction restarts at 0.
        renderer.flightPath.lastMillis = System.currentTimeMillis() - (long) renderer.flightPath.duration * 2;
        renderer.onDrawFrame(null);
        assertNotSame(SkyPresets.cameraRoutes[index], renderer.flightPath.route);
        assertSame(SkyPresets.cameraRoutes[renderer.routeIndex], renderer.flightPath.route);
        assertEquals(0.0f, renderer.flightPath.fraction, 0.0f);

        renderer.cameraMode = 1;
        renderer.orbitAngle = 0.0f;
        renderer.speedMultiplier = 0.0f;
        renderer.onDrawFrame(null);
        // A speed of 0 keeps the orbit angle at 0, so the position is the orbit's starting point.
        assertEquals(29.0f, renderer.cameraPosition.x, 1e-3f);
        assertEquals(66.0f, renderer.cameraPosition.y, 1e-3f);
        assertEquals(60.0f, renderer.cameraPosition.z, 1e-3f);
    }

    @Test
    public void frustumFlagsHideCellsBehindTheCamera() {
        // level at the grid's centre, looking along +Y: cell 0 (y -225..-75) is behind, cell 7
        // (x -125..25, y 75..225) straight ahead
        renderer.flightPath.route = route(new Vec3(0, 0, 15), new Vec3(0, 0, 15), new Vec3(0, 0, 0));
        renderer.flightPath.progress = 0.0;
        renderer.flightPath.lastMillis = 0L;
        renderer.onDrawFrame(null);
        // A flag set to true marks a cell as hidden for this frame.
        assertTrue(FlowerLayouts.flags[0]);
        assertFalse(FlowerLayouts.flags[7]);
    }

    @Test
    public void layoutDrawsOnlyUnflaggedCellsWithScaledCounts() {
        List<int[]> draws = new ArrayList<>();
        // The stub has empty sources and records each draw's first and count instead of drawing.
        InstancedSpriteProgram program = new InstancedSpriteProgram(new ShaderInjection[0], new ShaderInjection[0]) {
            @Override
            public void setShaderSources() {
                vertexSource = fragmentSource = "";
            }

            @Override
            public void drawInstanced(WallpaperRenderer r, GlMesh mesh, int first, int count) {
                draws.add(new int[]{first, count});
            }
        };
        // Only cells 0 and 15 are left unflagged, so exactly two draws are expected.
        java.util.Arrays.fill(FlowerLayouts.flags, true);
        FlowerLayouts.flags[0] = false;
        FlowerLayouts.flags[15] = false;
        FlowerLayouts.layoutSet1.k(program, renderer.shipMesh, renderer, 0.5f);
        SkyState[] cells = FlowerLayouts.petalsSet1;
        assertEquals(2, draws.size());
        // Each draw starts at the cell's width and counts height times the scale, truncated: a
        // height of 7 at 0.5 gives 3.
        assertArrayEquals(new int[]{cells[0].width, (int) (cells[0].height * 0.5f)}, draws.get(0));
        assertArrayEquals(new int[]{cells[15].width, (int) (cells[15].height * 0.5f)}, draws.get(1));
    }

    @Test
    public void skyModeChoosesThePreset() {
        // Modes 1 to 5 map to presets 0, 2, 3, 0 and 1, so modes 1 and 4 share a preset.
        int[] expected = {0, 2, 3, 0, 1};
        for (int mode = 1; mode <= 5; mode++) {
            renderer.settings.mode = mode;
            assertSame(SkyPresets.presets[expected[mode - 1]], renderer.currentPreset());
        }
    }

    @Test
    public void colourEffectGoesIntoTheBuiltPrograms() {
        assertFalse(renderer.sphereProgram.fragmentSource.contains("brightnessContrast"));
        renderer.effectMode = 3;
        // Creating the surface again rebuilds the programs, which is how a changed effect reaches
        // their sources.
        renderer.onSurfaceCreated(null, null);
        assertTrue(renderer.sphereProgram.fragmentSource.contains("gl_FragColor = vec4(0.74, 0.55, 0.3, 1.0) * grayscale("));
        assertTrue(renderer.nearShipProgram.fragmentSource.contains("fragColor = vec4(0.74, 0.55, 0.3, 1.0) * grayscale(brightnessContrast(fragColor"));
    }

    @Test
    public void overlayGetsTheConstructorsQuad() {
        FloatBuffer quad = renderer.overlayHelper.quad;
        float[] first = new float[5];
        quad.get(0, first);
        // Twenty floats are four vertices of five floats each, the layout drawPass reads, starting
        // at (-1, -1, -5) with texture coordinate (0, 0).
        assertEquals(20, quad.capacity());
        assertArrayEquals(new float[]{-1, -1, -5, 0, 0}, first, 0.0f);
    }
}

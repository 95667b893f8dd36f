/*
 * Tests TextureLoader's file parsing with a GLES20 shadow that records each upload instead of
 * sending it. It covers ASTC files with and without mip levels, ETC2 PKM files, half-float data
 * and a missing asset. Every loader map is reset before each test. Each recorded entry gives
 * level, format, size, byte count and where the data starts in its buffer.
 */
package app.wallpaper.gl;

import static org.junit.Assert.assertEquals;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextureLoaderTest.RecordingGles.class)
public class TextureLoaderTest {

    /** Records each upload as [level, format, width, height, byte count, buffer position]. */
    @Implements(GLES20.class)
    public static class RecordingGles extends ShadowGLES20 {
        /**
         * The list is static because shadow methods are static, and setUp clears it so tests don't
         * see each other's uploads.
         */
        static final List<List<Integer>> uploads = new ArrayList<>();

        @Implementation
        protected static void glCompressedTexImage2D(int target, int level, int format, int w, int h, int border, int size, Buffer data) {
            // The byte count is the declared size, and the position shows how much header was
            // skipped.
            uploads.add(Arrays.asList(level, format, w, h, size, data.position()));
        }

        @Implementation
        protected static void glTexImage2D(int target, int level, int format, int w, int h, int border, int f, int type, Buffer data) {
            // Here the byte count is whatever remains in the buffer from its position.
            uploads.add(Arrays.asList(level, format, w, h, data.remaining(), data.position()));
        }
    }

    TextureLoader loader = new TextureLoader();

    @Before
    public void setUp() {
        RecordingGles.uploads.clear();
        loader.context = RuntimeEnvironment.getApplication();
        loader.entries = new HashMap();
        loader.textureIds = new HashMap();
        loader.streamCache = new HashMap();
        loader.maxSize = 2048;
    }

    @Test
    public void astcFileIsParsedUploadedAndCached() {
        int id = loader.loadAstcTexture("textures/astc/glare.png", Boolean.FALSE, -1);
        // 8x8 in 4x4 blocks: GL_COMPRESSED_RGBA_ASTC_4x4, four 16-byte blocks after the header
        assertEquals(List.of(List.of(0, 0x93B0, 8, 8, 64, 16)), RecordingGles.uploads);
        // The .png and .astc names give the same id and no second upload happens, so the cache
        // answered the second call.
        assertEquals(id, loader.loadAstcTexture("textures/astc/glare.astc", Boolean.TRUE, -1));
        assertEquals(1, RecordingGles.uploads.size());
    }

    @Test
    public void mipChainDropsLevelsAboveMaxSize() {
        loader.maxSize = 4;
        // Only levels no larger than maxSize 4 arrive, numbered from 0, and each of 4x4, 2x2 and
        // 1x1 fits one 16-byte block.
        loader.loadAstcTexture("textures/astc/planet.astc", Boolean.FALSE, 3);
        assertEquals(List.of(List.of(0, 0x93B0, 4, 4, 16, 16), List.of(1, 0x93B0, 2, 2, 16, 16),
                List.of(2, 0x93B0, 1, 1, 16, 16)), RecordingGles.uploads);
    }

    @Test
    public void etc2PkmTakesSizeFromHeader() {
        loader.loadEtc2Texture("textures/etc2/ship.png", 37492);
        // Width and height 8 are read from the 16-byte header, and 32 bytes of data follow it.
        assertEquals(List.of(List.of(0, 37492, 8, 8, 32, 16)), RecordingGles.uploads);
    }

    @Test
    public void floatDataIsUploadedAsTwoRowsOfHalfFloats() {
        loader.loadFloatTexture("positions/planet.rgb16f", 15);
        // The byte count is 15 * 2 * 6: width 15, two rows and six bytes per texel, read from
        // position 0 with no header.
        assertEquals(List.of(List.of(0, 0x881B, 15, 2, 15 * 2 * 6, 0)), RecordingGles.uploads);
    }

    @Test
    public void missingAssetUploadsNothingButCachesTheId() {
        int id = loader.loadEtc2Texture("textures/etc2/none.pkm", 37492);
        // Nothing is uploaded, yet an id is cached under the requested path.
        assertEquals(0, RecordingGles.uploads.size());
        assertEquals(id, loader.textureIds.get("textures/etc2/none.pkm"));
    }
}

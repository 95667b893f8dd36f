/*
 * Holds an ASTC header's size and block dimensions and maps the block size to a GL format and its
 * sRGB counterpart.
 */
package astc;

/**
 * The fields of an .astc file header that TextureLoader reads, and the GL internal format they give.
 */
public final class AstcHeader {

    public int width;
    public int height;
    public int blockWidth;
    public int blockHeight;

    // Block sizes in the order of the GL ASTC formats, 0x93B0 (4x4) to 0x93BD (12x12).
    private static final int[] BLOCKS = {4, 4, 5, 4, 5, 5, 6, 5, 6, 6, 8, 5, 8, 6, 8, 8, 10, 5, 10, 6, 10, 8, 10, 10, 12, 10, 12, 12};

    /** GL_COMPRESSED_RGBA_ASTC_WxH for this block size; other sizes have no GL format. */
    public int format() {
        for (int i = 0; i < BLOCKS.length; i += 2) {
            // BLOCKS holds width-height pairs, so the pair at index i is format offset i / 2: 6x6
            // is found at i = 8, giving 0x93B4.
            if (BLOCKS[i] == blockWidth && BLOCKS[i + 1] == blockHeight) return 0x93B0 + i / 2;
        }
        // Any size not in the table, such as 7x7, throws.
        throw new IllegalArgumentException("No GL ASTC format for block " + blockWidth + "x" + blockHeight);
    }

    /** The sRGB format of the same block size (GL_COMPRESSED_SRGB8_ALPHA8_ASTC_WxH). */
    public int alternateFormat() {
        return format() + 0x20;
    }

}

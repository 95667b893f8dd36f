/*
 * Holds a texture's bytes and metadata; the loader's stream cache keeps these and reads only the
 * data stream.
 */
package app.wallpaper.gl;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;

public final class TextureData {

    public ByteBuffer buffer;
    public ByteArrayInputStream data;
    public int format;
    public int width;
    public int height;
    public int byteCount;

}

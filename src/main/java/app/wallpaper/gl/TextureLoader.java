/*
 * Uploads textures packed as app assets into the current OpenGL ES context: ASTC as one file or as
 * one file per mip level, raw half-float RGB, and ETC2 in PKM files. Each loader first looks up
 * textureIds by file name and returns the stored GL name. Otherwise it generates and binds a
 * texture, sets filtering and wrapping, reads the bytes through openStream, uploads them and
 * records the id. openStream keeps each asset's bytes in streamCache, so a file is read from the
 * assets only once. The context and both maps must be set before use, and calls must run on the
 * thread that owns the GL context.
 */
package app.wallpaper.gl;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import astc.AstcHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;

public final class TextureLoader {

    public HashMap entries;
    /**
     * Maps a file name, after any extension rewrite, to its GL texture name; values are read back
     * by cast and unboxed.
     */
    public HashMap textureIds;

    public Context context;
    /**
     * Maps an asset file name to a TextureData whose data stream holds the whole file.
     */
    public HashMap streamCache;

    /**
     * When set, ASTC textures also get the decode-precision parameter before upload.
     */
    public boolean astcRgba8;
    /**
     * Largest texture size the mip path may upload; larger leading levels are skipped.
     */
    public int maxSize;

    public static void checkGlError(String op) {
        int error;
        // glGetError reports one flag per call, so it is polled until GL_NO_ERROR to log every
        // pending error.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            String msg = op + ": glError " + error;
            Log.e("OpenGL Resources Loader", msg);
            // only GL_INVALID_FRAMEBUFFER_OPERATION is tolerated; any other error is fatal
            if (error != GLES20.GL_INVALID_FRAMEBUFFER_OPERATION) throw new RuntimeException(msg);
        }
    }

    /**
     * Reads the 16-byte ASTC header: bytes 4 and 5 are the block dimensions, and bytes 7-9 and
     * 10-12 are width and height as 24-bit little-endian values. For example, bytes 0x00 0x04 0x00
     * give 1024. Input shorter than 13 bytes throws ArrayIndexOutOfBoundsException.
     */
    public static AstcHeader parseAstcHeader(final byte[] data) {
        AstcHeader header = new AstcHeader();
        header.width = (data[7] & 0xFF) + ((data[8] & 0xFF) << 8) + ((data[9] & 0xFF) << 16);
        header.height = (data[10] & 0xFF) + ((data[11] & 0xFF) << 8) + ((data[12] & 0xFF) << 16);
        header.blockWidth = data[4];
        header.blockHeight = data[5];
        return header;
    }

    /**
     * Copies a stream to a byte array in 1 KiB chunks. An IOException is swallowed, and the bytes
     * read so far are returned. A null stream throws NullPointerException, which the loaders'
     * catch blocks log.
     */
    public static byte[] readAll(InputStream is) {
        ByteArrayOutputStream contents = new ByteArrayOutputStream();
        int read;
        byte[] buf = new byte[0x400];
        try {
            while ((read = is.read(buf)) != -1) contents.write(buf, 0, read);
            contents.close();
            is.close();
        } catch (IOException e) {
        }
        return contents.toByteArray();
    }

    /**
     * Returns the cached stream rewound to its start. The same instance comes back on every call,
     * and closing a ByteArrayInputStream has no effect, so callers closing it does not spoil the
     * cache.
     */
    public final ByteArrayInputStream openStream(String filename) {
        if (streamCache.containsKey(filename)) {
            TextureData data = (TextureData) streamCache.get(filename);
            try {
                data.data.reset();
            } catch (RuntimeException e) {
            }
            return data.data;
        }
        try {
            // On an I/O error nothing is cached and null is returned; the loaders then fail inside
            // their try blocks and only log.
            InputStream is = context.getAssets().open(filename);
            TextureData data = new TextureData();
            byte[] content = readAll(is);
            data.data = new ByteArrayInputStream(content);
            streamCache.put(filename, data);
            data.data.reset();
            return data.data;
        } catch (IOException ex) {
            Log.e("OpenGL Resources Loader", "I/O error " + ex.getMessage());
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * With levels -1 one file is uploaded without mipmaps. Otherwise the files base_0.astc to
     * base_levels.astc are uploaded as mip levels. For example, "sky.png" becomes the key
     * "sky.astc" and the level files "sky_0.astc", "sky_1.astc" and so on.
     */
    public final int loadAstcTexture(String filename, Boolean flipY, int levels) {
        filename = filename.replace(".png", ".astc");
        String astcFilename = filename.replace(".astc", "");
        // The cache key is the rewritten ".astc" name, so a ".png" and an ".astc" request share
        // one texture.
        if (textureIds.containsKey(filename)) {
            return (int) textureIds.get(filename);
        }
        int textureId;
        {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            textureId = textures[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        if (levels == -1) GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        else GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // flipY only chooses the wrap mode: true clamps to edge, and false repeats. A null Boolean
        // throws on unboxing.
        if (flipY){
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        else {
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
        }

        if (astcRgba8) {
            // 0x8F69: ASTC decode precision texture parameter
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, 0x8F69, android.opengl.GLES30.GL_RGBA8);
            // If the driver rejects the parameter, checkGlError throws before any data is
            // uploaded.
            checkGlError("Loading of ASTC texture; set ASTC presicion GL_RGBA8");
        }

        if (levels == -1) {
            InputStream is = openStream(filename);
            try {
                byte[] buffer = readAll(is);
                ByteBuffer byteBuffer = ByteBuffer.allocateDirect(buffer.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                // Position 16 skips the header, so only the payload, buffer.length - 16 bytes, is
                // passed to GL.
                byteBuffer.put(buffer).position(16);
                AstcHeader header = parseAstcHeader(buffer);
                GLES20.glCompressedTexImage2D(GLES20.GL_TEXTURE_2D, 0, header.format(), header.width, header.height, 0, buffer.length - 16, byteBuffer);
                checkGlError("Loading of ASTC texture '" + filename + "'; call to glCompressedTexImage2D()");
            } catch (Exception ex) {
                Log.w("OpenGL Resources Loader", "Could not load ASTC texture: " + ex);
            } finally {
                try {
                    if (is != null) is.close();
                } catch (IOException ex) {
                }
            }
        } else {
            // Truncated log2 of maxSize, the number of levels the size limit allows.
            int ceilLog2 = (int) (Math.log(maxSize) / Math.log(2));
            // skip the largest mip levels when the texture exceeds maxSize
            int level = 0;
            // For example, levels 12 with ceilLog2 11 gives level 1, so file _0 is skipped and
            // file _1 becomes GL level 0.
            if (1 << levels > maxSize) level = levels - ceilLog2;
            int format = -1;
            int width = -1;
            int height = -1;
            // Counts uploaded levels, so GL level numbers start at 0 even when leading files are
            // skipped.
            int levelIndex = 0;
            for (int currentLevel = 0; currentLevel <= levels; ++currentLevel) {
                if (currentLevel >= level) {
                    InputStream is = openStream(astcFilename + "_" + currentLevel + ".astc");
                    try {
                        byte[] buffer = readAll(is);
                        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(buffer.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                        byteBuffer.put(buffer).position(16);
                        // Format and size come from the first file that loads; if it fails, the
                        // next successful file supplies them.
                        if (format < 0) {
                            final AstcHeader header = parseAstcHeader(buffer);
                            if (format == -1) format = header.format();
                            else format = header.alternateFormat();
                            width = header.width;
                            height = header.height;
                        }
                        // Each level's size is the base size halved levelIndex times, at least 1.
                        // A 2048x1024 base at levelIndex 3 gives 256x128.
                        GLES20.glCompressedTexImage2D(GLES20.GL_TEXTURE_2D, levelIndex, format, Math.max(1, width / (1 << levelIndex)), Math.max(1, height / (1 << levelIndex)), 0, buffer.length - 16, byteBuffer);
                        checkGlError("Loading of ASTC texture '" + astcFilename + "_" + currentLevel + ".astc" + "' (" + (width / (1 << levelIndex)) + "x" + (height / (1 << levelIndex)) + "); call to glCompressedTexImage2D()");
                    } catch (Exception ex) {
                        Log.w("OpenGL Resources Loader", "Could not load ASTC texture: " + ex);
                    } finally {
                        try {
                            if (is != null) is.close();
                        } catch (IOException ex) {
                        }
                    }
                    // levelIndex advances even when a level fails, so the following files keep
                    // their GL level numbers.
                    ++levelIndex;
                }
            }
        }
        // The id is stored even if an upload failed, so later calls return it without retrying.
        textureIds.put(filename, textureId);
        return textureId;
    }

    /**
     * Uploads the raw file as a width x 2 GL_RGB16F image. The file must hold width * 2 * 6 bytes,
     * so a width of 256 needs 3072 bytes.
     */
    public final int loadFloatTexture(String filename, int width) {
        int textureId;
        if (textureIds.containsKey(filename)) {
            return (int) textureIds.get(filename);
        } else {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            textureId = textures[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        InputStream is = openStream(filename);
        try {
            byte[] buffer = readAll(is);
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(buffer.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            byteBuffer.put(buffer).position(0);
            // RGB half-float rows are 6 bytes per pixel and need not be a multiple of 4; the
            // alignment stays 1 for later uploads on this context.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, android.opengl.GLES30.GL_RGB16F, width, 2, 0, GLES20.GL_RGB, android.opengl.GLES30.GL_HALF_FLOAT, byteBuffer);
            checkGlError("Loading of FP texture; call to glTexImage2D()");
        } catch (Exception ex) {
            Log.w("OpenGL Resources Loader", "Could not load FP texture " + filename + ": " + ex);
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException ex) {
            }
        }
        textureIds.put(filename, textureId);
        return textureId;
    }

    /**
     * Uploads the single level of a PKM file in the format the caller gives; the cache key is the
     * rewritten ".pkm" name.
     */
    public final int loadEtc2Texture(String filename, int format) {
        filename = filename.replace(".png", ".pkm");
        int textureId;
        if (textureIds.containsKey(filename)) {
            return (int) textureIds.get(filename);
        } else {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            textureId = textures[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);

        InputStream is = openStream(filename);
        try {
            byte[] buffer = readAll(is);
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(buffer.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            // The payload after the 16-byte header is uploaded.
            byteBuffer.put(buffer).position(16);
            // the PKM header stores width and height as big-endian shorts
            ByteBuffer headerBuffer = ByteBuffer.allocateDirect(16).order(java.nio.ByteOrder.BIG_ENDIAN);
            headerBuffer.put(buffer, 0, 16).position(0);
            // Bytes 8-9 and 10-11 of the header hold the width and height passed to GL.
            GLES20.glCompressedTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, headerBuffer.getShort(8), headerBuffer.getShort(10), 0, buffer.length - 16, byteBuffer);
            checkGlError("Loading of ETC2 texture; call to glCompressedTexImage2D()");
        } catch (Exception ex) {
            Log.w("OpenGL Resources Loader", "Could not load ETC2 texture " + filename + ": " + ex);
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException ex) {
            }
        }
        // As with the other loaders, a failed upload still caches the texture id.
        textureIds.put(filename, textureId);
        return textureId;
    }

}

/*
 * Loads a model asset into a vertex buffer object and an index buffer object, keeping their ids
 * and the triangle count for drawing, and bind() makes both current. It issues GL calls, so it
 * needs a current GL context on the calling thread.
 */
package app.wallpaper.gl;

import android.content.Context;
import android.opengl.GLES20;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A model in GL buffers. The asset holds, little-endian: the vertex byte count (int), the index
 * count (int), the vertex bytes in the layout the drawing program binds, then the 16-bit indices.
 */
public final class GlMesh {
    public int vertexBuffer;
    public int indexBuffer;
    public int triangleCount;
    // -1 marks an empty slot.
    public int colorTexture = -1;
    public int normalTexture = -1;
    public int specularTexture = -1;
    public int detailTexture = -1;

    /**
     * Fills out (or a new mesh) with the model; the buffers are made anew, as a new surface has
     * lost the old ones.
     */
    public static GlMesh reload(GlMesh out, Context context, String assetPath) {
        GlMesh mesh = out != null ? out : new GlMesh();
        byte[] data;
        try (InputStream is = context.getAssets().open(assetPath)) {
            data = TextureLoader.readAll(is);
        } catch (IOException e) {
            // Asset read failures surface as an unchecked exception that names the path.
            throw new RuntimeException("Cannot read model " + assetPath, e);
        }
        ByteBuffer file = ByteBuffer.allocateDirect(data.length).order(ByteOrder.LITTLE_ENDIAN);
        file.put(data).position(0);
        // These absolute reads leave the buffer position at 0.
        int vertexBytes = file.getInt(0);
        int indexCount = file.getInt(4);
        int[] buffers = new int[2];
        GLES20.glGenBuffers(2, buffers, 0);
        mesh.vertexBuffer = buffers[0];
        mesh.indexBuffer = buffers[1];
        // Only whole triangles count: 36 indices give 12, and a remainder of one or two indices is
        // dropped.
        mesh.triangleCount = indexCount / 3;
        // glBufferData fills whatever buffers are bound, so the binding must come first.
        mesh.bind();
        // slice() starts at the current position, so vertices start at byte 8 and indices at 8 +
        // vertexBytes, for example byte 968 when there are 960 vertex bytes, with each index
        // taking 2 bytes.
        file.position(8);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexBytes, file.slice(), GLES20.GL_STATIC_DRAW);
        file.position(8 + vertexBytes);
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexCount * 2, file.slice(), GLES20.GL_STATIC_DRAW);
        return mesh;
    }

    public final void bind() {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
    }
}

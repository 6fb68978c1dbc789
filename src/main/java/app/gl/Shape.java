/*
 * Base for drawable shapes: subclasses supply a float vertex buffer and the number of components
 * per vertex, and the vertex count and byte stride are derived from them.
 */
package app.gl;

import com.otaliastudios.opengl.internal.MiscKt;

import com.otaliastudios.opengl.core.Egloo;
import com.otaliastudios.opengl.core.GlViewportAware;

import java.nio.FloatBuffer;

public abstract class Shape extends GlViewportAware {
    private int drawMode;
    private final float[] coords = MiscKt.matrixClone(Egloo.IDENTITY_MATRIX);

    public abstract void draw();

    public final float[] getCoords() {
        return this.coords;
    }

    public abstract FloatBuffer getBuffer();

    public abstract int getComponentCount();

    public final int getDrawMode() {
        return this.drawMode;
    }

    public int getStride() {
        // Four bytes per float, so two components give a stride of 8.
        return getComponentCount() * 4;
    }

    public int getVertexCount() {
        // Uses limit rather than remaining, so the count ignores the current position; 8 floats at
        // 2 components give 4.
        return getBuffer().limit() / getComponentCount();
    }
}

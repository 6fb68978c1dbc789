/*
 * Supplies a fixed square vertex buffer spanning -1 to 1 on both axes and draws it as a triangle
 * strip. Shape turns this buffer's limit into the vertex count that draw uses, and BoundedShape
 * reads the same buffer to compute bounds.
 */
package app.gl;

import android.opengl.GLES20;

import com.otaliastudios.opengl.types.BuffersJvmKt;

import com.otaliastudios.opengl.internal.GlKt;

import com.otaliastudios.opengl.core.Egloo;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class QuadShape extends BoundedShape {
    private static final Companion Companion = new Companion(null);
    @Deprecated
    private static final float[] QUAD_COORDS = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    private FloatBuffer buffer;

    public QuadShape() {
        float[] fArr = QUAD_COORDS;
        FloatBuffer allocate = BuffersJvmKt.floatBuffer(fArr.length);
        ((Buffer) allocate.put(fArr)).clear();
        this.buffer = allocate;
    }

    @Override
    public void draw() {
        Egloo.checkGlError("glDrawArrays start");
        // The draw mode comes from GlKt, not from the drawMode field inherited from Shape.
        GLES20.glDrawArrays(GlKt.getGL_TRIANGLE_STRIP(), 0, getVertexCount());
        Egloo.checkGlError("glDrawArrays end");
    }

    @Override
    public FloatBuffer getBuffer() {
        return this.buffer;
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

package app.gl;

import android.opengl.GLES20;

import buffers.BufferAllocator;

import core.Unit;

import glkit.GlMode;

import render.GlUtil;

import app.kotlin.DefaultConstructorMarker;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class QuadShape extends BoundedShape {
    private static final Companion Companion = new Companion(null);
    @Deprecated
    private static final float[] QUAD_COORDS = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    private FloatBuffer buffer;

    public QuadShape() {
        float[] fArr = QUAD_COORDS;
        FloatBuffer allocate = BufferAllocator.allocate(fArr.length);
        ((Buffer) allocate.put(fArr)).clear();
        Unit unit = Unit.INSTANCE;
        this.buffer = allocate;
    }

    @Override
    public void draw() {
        GlUtil.trace("glDrawArrays start");
        // The draw mode comes from GlMode, not from the drawMode field inherited from Shape.
        GLES20.glDrawArrays(GlMode.getDrawMode(), 0, getVertexCount());
        GlUtil.trace("glDrawArrays end");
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

package glide.options;

import android.graphics.Bitmap;

import com.bumptech.glide.h_2;

import d2.g_2;

import l1.f_2;

import n1.j_2;

import u1.l_2;

/**
 * Request options whose chained calls return this type, so Java callers need no casts.
 */
public final class CastingRequestOptions extends g_2 {

    /**
     * Each override only narrows the return type. If the superclass returns an object of another
     * class, the cast throws ClassCastException.
     */
    @Override
    public CastingRequestOptions f(j_2 strategy) {
        return (CastingRequestOptions) super.f(strategy);
    }

    @Override
    public CastingRequestOptions g(l_2 downsampleStrategy) {
        return (CastingRequestOptions) super.g(downsampleStrategy);
    }

    @Override
    public CastingRequestOptions V() {
        return (CastingRequestOptions) super.V();
    }

    @Override
    public CastingRequestOptions W() {
        return (CastingRequestOptions) super.W();
    }

    @Override
    public CastingRequestOptions Y() {
        return (CastingRequestOptions) super.Y();
    }

    @Override
    public CastingRequestOptions Z() {
        return (CastingRequestOptions) super.Z();
    }

    @Override
    public CastingRequestOptions e0(int overrideWidth, int overrideHeight) {
        // Same narrowing as the other overrides. The sizes are passed through unchanged.
        return (CastingRequestOptions) super.e0(overrideWidth, overrideHeight);
    }

    @Override
    public CastingRequestOptions f0(int drawableRes) {
        return (CastingRequestOptions) super.f0(drawableRes);
    }

    @Override
    public CastingRequestOptions g0(h_2 priority) {
        return (CastingRequestOptions) super.g0(priority);
    }

    @Override
    public <Y> CastingRequestOptions k0(l1.g_2<Y> option, Y value) {
        return (CastingRequestOptions) super.k0(option, value);
    }

    @Override
    public CastingRequestOptions l0(f_2 key) {
        return (CastingRequestOptions) super.l0(key);
    }

    @Override
    public CastingRequestOptions m0(float sizeMultiplier) {
        return (CastingRequestOptions) super.m0(sizeMultiplier);
    }

    @Override
    public CastingRequestOptions n0(boolean skipMemoryCache) {
        return (CastingRequestOptions) super.n0(skipMemoryCache);
    }

    @Override
    public CastingRequestOptions p0(l1.l_2<Bitmap> transformation) {
        return (CastingRequestOptions) super.p0(transformation);
    }

    @Override
    public CastingRequestOptions s0(boolean isLenient) {
        return (CastingRequestOptions) super.s0(isLenient);
    }

    /**
     * RequestManagerImpl.z calls this on a new instance to copy plain options into this type.
     */
    @Override
    public CastingRequestOptions a(d2.a_2<?> options) {
        return (CastingRequestOptions) super.a(options);
    }

    @Override
    public CastingRequestOptions b() {
        return (CastingRequestOptions) super.b();
    }

    @Override
    public CastingRequestOptions clone() {
        // Overridden so copies keep the narrowed type for further chained calls.
        return (CastingRequestOptions) super.clone();
    }

    @Override
    public CastingRequestOptions d(Class<?> resourceClass) {
        return (CastingRequestOptions) super.d(resourceClass);
    }
}

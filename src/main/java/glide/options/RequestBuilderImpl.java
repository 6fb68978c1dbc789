package glide.options;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.h_2;

import d2.f_2;

import l1.g_2;

import n1.j_2;

/**
 * Builder whose chained calls return this type. Every cast assumes the superclass returns a
 * RequestBuilderImpl, and any other class throws ClassCastException.
 */
public class RequestBuilderImpl<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private. Instances are created by RequestManagerImpl.l.
     */
    RequestBuilderImpl(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> t0(f_2<TranscodeType> targetListener) {
        return (RequestBuilderImpl<TranscodeType>) super.t0(targetListener);
    }

    /**
     * Accepts any options object, and the result keeps the narrowed builder type.
     */
    @Override
    public RequestBuilderImpl<TranscodeType> a(d2.a_2<?> requestOptions) {
        return (RequestBuilderImpl<TranscodeType>) super.a(requestOptions);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> clone() {
        // Overridden so a cloned builder still chains as RequestBuilderImpl.
        return (RequestBuilderImpl<TranscodeType>) super.clone();
    }

    @Override
    public RequestBuilderImpl<TranscodeType> d(Class<?> resourceClass) {
        return (RequestBuilderImpl<TranscodeType>) super.d(resourceClass);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> f(j_2 strategy) {
        return (RequestBuilderImpl<TranscodeType>) super.f(strategy);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> g(u1.l_2 downsampleStrategy) {
        return (RequestBuilderImpl<TranscodeType>) super.g(downsampleStrategy);
    }

    /**
     * Like every override here, this only casts the superclass result and adds no behaviour of its
     * own.
     */
    @Override
    public RequestBuilderImpl<TranscodeType> G0(Bitmap bitmap) {
        return (RequestBuilderImpl<TranscodeType>) super.G0(bitmap);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> H0(Object model) {
        return (RequestBuilderImpl<TranscodeType>) super.H0(model);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> I0(String string) {
        return (RequestBuilderImpl<TranscodeType>) super.I0(string);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> V() {
        return (RequestBuilderImpl<TranscodeType>) super.V();
    }

    @Override
    public RequestBuilderImpl<TranscodeType> W() {
        return (RequestBuilderImpl<TranscodeType>) super.W();
    }

    @Override
    public RequestBuilderImpl<TranscodeType> Y() {
        return (RequestBuilderImpl<TranscodeType>) super.Y();
    }

    @Override
    public RequestBuilderImpl<TranscodeType> Z() {
        return (RequestBuilderImpl<TranscodeType>) super.Z();
    }

    @Override
    public RequestBuilderImpl<TranscodeType> e0(int overrideWidth, int overrideHeight) {
        return (RequestBuilderImpl<TranscodeType>) super.e0(overrideWidth, overrideHeight);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> f0(int drawableRes) {
        return (RequestBuilderImpl<TranscodeType>) super.f0(drawableRes);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> g0(h_2 priority) {
        return (RequestBuilderImpl<TranscodeType>) super.g0(priority);
    }

    @Override
    public <Y> RequestBuilderImpl<TranscodeType> k0(g_2<Y> option, Y value) {
        return (RequestBuilderImpl<TranscodeType>) super.k0(option, value);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> l0(l1.f_2 key) {
        return (RequestBuilderImpl<TranscodeType>) super.l0(key);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> m0(float sizeMultiplier) {
        return (RequestBuilderImpl<TranscodeType>) super.m0(sizeMultiplier);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> n0(boolean skipMemoryCache) {
        return (RequestBuilderImpl<TranscodeType>) super.n0(skipMemoryCache);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> p0(l1.l_2<Bitmap> transformation) {
        return (RequestBuilderImpl<TranscodeType>) super.p0(transformation);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> s0(boolean isLenient) {
        return (RequestBuilderImpl<TranscodeType>) super.s0(isLenient);
    }
}

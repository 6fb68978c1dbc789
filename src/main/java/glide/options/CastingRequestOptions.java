/*
 * Narrows Glide's chaining option methods so each one returns CastingRequestOptions and Java
 * chains need no casts. Every override calls the superclass and casts the result. The cast holds
 * only while the superclass returns this instance or a copy of the same class.
 * RequestManagerImpl.setRequestOptions converts any other RequestOptions into this type through
 * apply.
 */
package glide.options;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Request options whose chained calls return this type, so Java callers need no casts.
 */
public final class CastingRequestOptions extends RequestOptions {

    @Override
    public CastingRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (CastingRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public CastingRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (CastingRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public CastingRequestOptions optionalCenterCrop() {
        return (CastingRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public CastingRequestOptions optionalCenterInside() {
        return (CastingRequestOptions) super.optionalCenterInside();
    }

    @Override
    public CastingRequestOptions optionalCircleCrop() {
        return (CastingRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public CastingRequestOptions optionalFitCenter() {
        return (CastingRequestOptions) super.optionalFitCenter();
    }

    @Override
    public CastingRequestOptions override(int overrideWidth, int overrideHeight) {
        return (CastingRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public CastingRequestOptions placeholder(int drawableRes) {
        return (CastingRequestOptions) super.placeholder(drawableRes);
    }

    @Override
    public CastingRequestOptions priority(Priority priority) {
        return (CastingRequestOptions) super.priority(priority);
    }

    /**
     * The type parameter Y ties the value to the option, so passing a value of the wrong type does
     * not compile.
     */
    @Override
    public <Y> CastingRequestOptions set(Option<Y> option, Y value) {
        return (CastingRequestOptions) super.set(option, value);
    }

    @Override
    public CastingRequestOptions signature(Key key) {
        return (CastingRequestOptions) super.signature(key);
    }

    /**
     * The multiplier scales the size Glide loads relative to the target, and Glide rejects values
     * outside the range 0 to 1.
     */
    @Override
    public CastingRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (CastingRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public CastingRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (CastingRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public CastingRequestOptions transform(Transformation<Bitmap> transformation) {
        return (CastingRequestOptions) super.transform(transformation);
    }

    @Override
    public CastingRequestOptions useUnlimitedSourceGeneratorsPool(boolean isLenient) {
        return (CastingRequestOptions) super.useUnlimitedSourceGeneratorsPool(isLenient);
    }

    /**
     * RequestManagerImpl.setRequestOptions calls this on a new instance to copy plain options into this type.
     */
    @Override
    public CastingRequestOptions apply(BaseRequestOptions<?> options) {
        // Merges the given options onto this instance and returns it cast back to this type.
        return (CastingRequestOptions) super.apply(options);
    }

    @Override
    public CastingRequestOptions autoClone() {
        return (CastingRequestOptions) super.autoClone();
    }

    /**
     * Object.clone keeps the runtime class, so the copy is a CastingRequestOptions and the cast
     * succeeds.
     */
    @Override
    public CastingRequestOptions clone() {
        return (CastingRequestOptions) super.clone();
    }

    @Override
    public CastingRequestOptions decode(Class<?> resourceClass) {
        return (CastingRequestOptions) super.decode(resourceClass);
    }
}

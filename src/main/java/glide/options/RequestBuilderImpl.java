/*
 * Narrows Glide's chaining builder methods so each one returns RequestBuilderImpl with the same
 * transcode type. Every override delegates to RequestBuilder and casts the result; the cast holds
 * only while the superclass returns this builder or a copy of the same class. Instances come from
 * RequestManagerImpl's as override, so its asBitmap, asDrawable and load calls return this type as
 * well.
 */
package glide.options;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Priority;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class RequestBuilderImpl<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private. Instances are created by RequestManagerImpl.as.
     */
    RequestBuilderImpl(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        // Passes every argument straight to RequestBuilder; transcodeClass fixes the resource type
        // that the finished request delivers.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Adds this listener to any that were set earlier instead of replacing them.
     */
    @Override
    public RequestBuilderImpl<TranscodeType> addListener(RequestListener<TranscodeType> targetListener) {
        return (RequestBuilderImpl<TranscodeType>) super.addListener(targetListener);
    }

    /**
     * Merges the given options over the builder's current options and returns this builder for
     * further chaining.
     */
    @Override
    public RequestBuilderImpl<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (RequestBuilderImpl<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * Object.clone keeps the runtime class, so the copy is a RequestBuilderImpl and the cast
     * succeeds.
     */
    @Override
    public RequestBuilderImpl<TranscodeType> clone() {
        return (RequestBuilderImpl<TranscodeType>) super.clone();
    }

    @Override
    public RequestBuilderImpl<TranscodeType> decode(Class<?> resourceClass) {
        return (RequestBuilderImpl<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (RequestBuilderImpl<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (RequestBuilderImpl<TranscodeType>) super.downsample(downsampleStrategy);
    }

    /**
     * Only these three load overloads are narrowed; a call that resolves to a more specific
     * overload declared in RequestBuilder still returns the plain RequestBuilder type.
     */
    @Override
    public RequestBuilderImpl<TranscodeType> load(Bitmap bitmap) {
        return (RequestBuilderImpl<TranscodeType>) super.load(bitmap);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> load(Object model) {
        return (RequestBuilderImpl<TranscodeType>) super.load(model);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> load(String string) {
        return (RequestBuilderImpl<TranscodeType>) super.load(string);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> optionalCenterCrop() {
        return (RequestBuilderImpl<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public RequestBuilderImpl<TranscodeType> optionalCenterInside() {
        return (RequestBuilderImpl<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public RequestBuilderImpl<TranscodeType> optionalCircleCrop() {
        return (RequestBuilderImpl<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public RequestBuilderImpl<TranscodeType> optionalFitCenter() {
        return (RequestBuilderImpl<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public RequestBuilderImpl<TranscodeType> override(int overrideWidth, int overrideHeight) {
        return (RequestBuilderImpl<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> placeholder(int drawableRes) {
        return (RequestBuilderImpl<TranscodeType>) super.placeholder(drawableRes);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> priority(Priority priority) {
        return (RequestBuilderImpl<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> RequestBuilderImpl<TranscodeType> set(Option<Y> option, Y value) {
        return (RequestBuilderImpl<TranscodeType>) super.set(option, value);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> signature(Key key) {
        return (RequestBuilderImpl<TranscodeType>) super.signature(key);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (RequestBuilderImpl<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * With true, this request bypasses Glide's memory cache, while the disk cache settings still
     * apply.
     */
    @Override
    public RequestBuilderImpl<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (RequestBuilderImpl<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (RequestBuilderImpl<TranscodeType>) super.transform(transformation);
    }

    @Override
    public RequestBuilderImpl<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean isLenient) {
        return (RequestBuilderImpl<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(isLenient);
    }
}

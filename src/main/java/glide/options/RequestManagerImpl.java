package glide.options;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager whose builders are RequestBuilderImpl instances. The casts in asBitmap, asDrawable
 * and load hold only as long as the superclass creates builders through as.
 */
public class RequestManagerImpl extends RequestManager {

    public RequestManagerImpl(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> RequestBuilderImpl<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder this manager creates directly comes from here, so it carries this
        // subclass.
        return new RequestBuilderImpl<>(glide, this, resourceClass, context);
    }

    @Override
    public RequestBuilderImpl<Bitmap> asBitmap() {
        return (RequestBuilderImpl<Bitmap>) super.asBitmap();
    }

    @Override
    public RequestBuilderImpl<Drawable> asDrawable() {
        return (RequestBuilderImpl<Drawable>) super.asDrawable();
    }

    @Override
    public RequestBuilderImpl<Drawable> load(Bitmap bitmap) {
        return (RequestBuilderImpl<Drawable>) super.load(bitmap);
    }

    @Override
    public RequestBuilderImpl<Drawable> load(Object model) {
        return (RequestBuilderImpl<Drawable>) super.load(model);
    }

    @Override
    public RequestBuilderImpl<Drawable> load(String string) {
        return (RequestBuilderImpl<Drawable>) super.load(string);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options already of the casting type pass through as they are. Others are copied into a
        // new CastingRequestOptions, so what reaches super.setRequestOptions is always that type.
        super.setRequestOptions(options instanceof CastingRequestOptions ? options : new CastingRequestOptions().apply(options));
    }
}

package glide.options;

import a2.q_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import d2.g_2;

/**
 * Request manager whose builders are RequestBuilderImpl instances. The casts in m, n, s, t and u
 * hold only as long as the superclass creates builders through l.
 */
public class RequestManagerImpl extends RequestManager {

    public RequestManagerImpl(Glide glide, a2.l_2 lifecycle, q_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> RequestBuilderImpl<ResourceType> l(Class<ResourceType> resourceClass) {
        // Every builder this manager creates directly comes from here, so it carries this
        // subclass.
        return new RequestBuilderImpl<>(n, this, resourceClass, o);
    }

    @Override
    public RequestBuilderImpl<Bitmap> m() {
        return (RequestBuilderImpl<Bitmap>) super.m();
    }

    @Override
    public RequestBuilderImpl<Drawable> n() {
        return (RequestBuilderImpl<Drawable>) super.n();
    }

    @Override
    public RequestBuilderImpl<Drawable> s(Bitmap bitmap) {
        return (RequestBuilderImpl<Drawable>) super.s(bitmap);
    }

    @Override
    public RequestBuilderImpl<Drawable> t(Object model) {
        return (RequestBuilderImpl<Drawable>) super.t(model);
    }

    @Override
    public RequestBuilderImpl<Drawable> u(String string) {
        return (RequestBuilderImpl<Drawable>) super.u(string);
    }

    @Override
    protected void z(g_2 options) {
        // Options already of the casting type pass through as they are. Others are copied into a
        // new CastingRequestOptions, so what reaches super.z is always that type.
        super.z(options instanceof CastingRequestOptions ? options : new CastingRequestOptions().a(options));
    }
}

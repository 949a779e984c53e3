// Stand-in for the app's renamed Glide calls, each handed on to Glide 4.12.0.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.LlLI1.lIiu4e28I.I1I;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ILil_2<T> {

    private final RequestManager manager;
    private final RequestBuilder<T> request;

    private ILil_2(RequestManager manager, RequestBuilder<T> request) {
        this.manager = manager;
        this.request = request;
    }

    public static ILil_2<Drawable> I11li1(Context context) {
        return new ILil_2<>(Glide.with(context), null);
    }

    public ILil_2<Drawable> iIi1(Integer resourceId) {
        return new ILil_2<>(manager, manager.load(resourceId));
    }

    public ILil_2<Bitmap> l丨Li1LL() {
        return new ILil_2<>(manager, manager.asBitmap());
    }

    public ILil_2<T> LII(String path) {
        return new ILil_2<>(manager, request.load(path));
    }

    public ILil_2<T> ILL丨Ii(Priority priority) {
        return new ILil_2<>(manager, request.priority(priority));
    }

    public ILil_2<T> l丨Li1LL(DiskCacheStrategy strategy) {
        return new ILil_2<>(manager, request.diskCacheStrategy(strategy));
    }

    public void iI丨1LI(ImageView view) {
        request.into(view);
    }

    public void Liil1L1l(I1I<T> target) {
        request.into(target);
    }
}

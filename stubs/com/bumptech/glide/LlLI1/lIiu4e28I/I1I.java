// Stand-in for the app's renamed Glide CustomTarget.
package com.bumptech.glide.LlLI1.lIiu4e28I;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.LlLI1.ILu4e28u4e28l.Iu4e28L;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class I1I<T> extends CustomTarget<T> {

    public abstract void ILil(T resource, Iu4e28L<? super T> transition);

    public abstract void L丨1丨1丨I(Drawable placeholder);

    @Override
    public void onResourceReady(T resource, Transition<? super T> transition) {
        ILil(resource, transition::transition);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        L丨1丨1丨I(placeholder);
    }
}

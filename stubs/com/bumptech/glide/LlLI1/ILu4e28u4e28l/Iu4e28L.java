// Stand-in for the app's renamed Glide Transition.
package com.bumptech.glide.LlLI1.ILu4e28u4e28l;

import com.bumptech.glide.request.transition.Transition;

public interface Iu4e28L<R> extends Transition<R> {
}

package com.seldelix.new_imageedit_28.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds one ShapeImageView that fills it. */
public class AvatarView extends FrameLayout {

    private final ShapeImageView ivAvatar;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivAvatar = new ShapeImageView(context);
        addView(ivAvatar, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public ShapeImageView getIvAvatar() {
        return ivAvatar;
    }
}

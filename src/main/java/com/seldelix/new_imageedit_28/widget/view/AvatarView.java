/*
 * Shows a picture centre-cropped to fill the view, made oval on request through setShape.
 */
package com.seldelix.new_imageedit_28.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A centre-cropped picture, round unless shape is 1. */
public class AvatarView extends ImageView {

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public AvatarView getIvAvatar() {
        return this;
    }

    /**
     * Any value but 1 sets an oval background and clips to its outline; 1 changes nothing, so it
     * cannot undo an earlier oval.
     */
    public void setShape(int shape) {
        if (shape != 1) {
            setBackground(new ShapeDrawable(new OvalShape()));
            setClipToOutline(true);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}

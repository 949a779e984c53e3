package com.seldelix.new_imageedit_28.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AvatarView extends FrameLayout {

    private final ShapeImageView ivAvatar;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(ivAvatar = new ShapeImageView(context));
    }

    public ShapeImageView getIvAvatar() {
        return ivAvatar;
    }

    /** A centre-cropped image: whole for shape 1, else clipped to a circle. */
    public static class ShapeImageView extends ImageView {

        private final Path clip = new Path();
        private int shape;

        ShapeImageView(Context context) {
            super(context);
            setScaleType(ScaleType.CENTER_CROP);
        }

        public void setShape(int shape) {
            this.shape = shape;
            invalidate();
        }

        public void setBitmap(Bitmap bitmap) {
            setImageBitmap(bitmap);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (shape != 1) {
                clip.reset();
                clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
                canvas.clipPath(clip);
            }
            super.onDraw(canvas);
        }
    }
}

package com.seldelix.new_imageedit_28.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dybzkm.lf.R;
import com.xiaopo.flying.sticker.StickerView;

/** Views of activity_image_edit, written by hand in place of generated data binding. */
public class ActivityImageEditBinding {

    public final LayoutTitleBarBinding include6;
    public final FrameLayout flCanvas;
    public final ImageView ivImg;
    public final StickerView stickersLayout;
    public final View layoutTextStickerAdd;

    public ActivityImageEditBinding(View root) {
        include6 = new LayoutTitleBarBinding(root.findViewById(R.id.include6));
        flCanvas = root.findViewById(R.id.fl_canvas);
        ivImg = root.findViewById(R.id.iv_img);
        stickersLayout = root.findViewById(R.id.stickers_layout);
        layoutTextStickerAdd = root.findViewById(R.id.layout_text_sticker_add);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        include6.setOnClickListener(listener);
    }
}

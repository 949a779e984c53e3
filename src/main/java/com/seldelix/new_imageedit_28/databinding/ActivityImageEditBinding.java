/*
 * Groups the photo-edit screen's views for BaseActivity.bind to fill by field name; include6 is
 * the nested title bar, whose back and right-hand views get the listener.
 */
package com.seldelix.new_imageedit_28.databinding;

import android.view.View;
import android.widget.ImageView;

import com.xiaopo.flying.sticker.StickerView;

public class ActivityImageEditBinding {

    public LayoutTitleBarBinding include6;
    public View flCanvas;
    public ImageView ivImg;
    public StickerView stickersLayout;
    public View layoutTextStickerAdd;

    public void setOnClickListener(View.OnClickListener listener) {
        include6.setOnClickListener(listener);
    }
}

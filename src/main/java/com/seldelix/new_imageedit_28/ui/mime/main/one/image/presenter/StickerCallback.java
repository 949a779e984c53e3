/*
 * Carries the sticker panel's results to the edit screen: new text with a colour, an edited text
 * sticker, a picture by resource id, and onFilter's resource and name.
 */
package com.seldelix.new_imageedit_28.ui.mime.main.one.image.presenter;

import com.xiaopo.flying.sticker.TextSticker;

public interface StickerCallback {

    void onAddTextSticker(String text, int textColor);

    void onReplaceTextSticker(TextSticker sticker);

    void onAddBitmapSticker(int resId);

    void onFilter(int res, String name);
}

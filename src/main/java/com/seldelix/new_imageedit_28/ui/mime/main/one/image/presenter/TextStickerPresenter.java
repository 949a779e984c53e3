/*
 * Builds the edit screen's sticker panel and turns its input into StickerCallback calls. The
 * constructor fills one row with colour swatches and one with picture stickers, then wires the
 * confirm button, where non-empty text either becomes a new sticker or rewrites the one given to
 * setEditingSticker. color and editingSticker are the state shared by these click handlers, and
 * showEditor copies the target's text back into the input.
 */
package com.seldelix.new_imageedit_28.ui.mime.main.one.image.presenter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dybzkm.lf.R;
import com.viterbi.common.utils.ToastUtils;
import com.xiaopo.flying.sticker.TextSticker;

public class TextStickerPresenter {

    /**
     * Swatch colours in row order; the first is the default text colour.
     */
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.BLUE};
    private static final int[] STICKERS = {R.mipmap.ic_sticker1, R.mipmap.ic_sticker2, R.mipmap.ic_sticker3};

    private final EditText input;
    private int color = COLORS[0];
    private TextSticker editingSticker;

    public TextStickerPresenter(Context context, View panel, StickerCallback callback) {
        input = panel.findViewById(R.id.et_text);
        // Width 0, height -1 (MATCH_PARENT) and weight 1 give each swatch and picture an equal
        // share of its row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1);
        LinearLayout colors = panel.findViewById(R.id.ll_colors);
        LinearLayout pictures = panel.findViewById(R.id.ll_stickers);
        for (int c : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(c);
            // Each lambda captures its own c; the chosen colour persists across confirms.
            swatch.setOnClickListener(v -> color = c);
            colors.addView(swatch, params);
        }
        for (int resId : STICKERS) {
            ImageView picture = new ImageView(context);
            picture.setImageResource(resId);
            // Picture stickers are added at once, without the confirm button.
            picture.setOnClickListener(v -> callback.onAddBitmapSticker(resId));
            pictures.addView(picture, params);
        }
        panel.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String text = input.getText().toString();
            // Empty input only shows a toast; no sticker is added or changed.
            if (text.isEmpty()) {
                ToastUtils.showShort("请输入文字");
                return;
            }
            if (editingSticker == null) {
                callback.onAddTextSticker(text, color);
            } else {
                // The existing sticker is changed in place and resized to its new text before the
                // callback swaps it in.
                editingSticker.setText(text);
                editingSticker.setTextColor(color);
                editingSticker.resizeText();
                callback.onReplaceTextSticker(editingSticker);
            }
            // editingSticker is kept, so later confirms keep editing the same sticker until
            // setEditingSticker is called again.
            input.setText("");
        });
    }

    public void setEditingSticker(TextSticker sticker) {
        editingSticker = sticker;
    }

    /**
     * Needs a non-null sticker from setEditingSticker first; it refills the input and changes no
     * sticker.
     */
    public void showEditor() {
        input.setText(editingSticker.getText());
    }
}

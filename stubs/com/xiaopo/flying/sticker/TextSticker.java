// Stand-in for the sticker library's TextSticker: one line of text.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TextSticker extends Sticker {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TextSticker(Context context) {
        paint.setTextSize(28 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /**
     * Fits the box to the text; the library shrinks text to fit the box.
     */
    public void resizeText() {
        width = (int) paint.measureText(text) + 1;
        height = (int) paint.getFontSpacing() + 1;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawText(text, 0, -paint.ascent(), paint);
    }
}

// Stand-in for the sticker library's Sticker: content placed at x, y, scaled.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

public abstract class Sticker {

    float x, y, scale = 1;
    int width, height;

    protected abstract void drawContent(Canvas canvas);

    void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(scale, scale);
        drawContent(canvas);
        canvas.restore();
    }

    boolean contains(float px, float py) {
        return px >= x && py >= y && px <= x + width * scale && py <= y + height * scale;
    }
}

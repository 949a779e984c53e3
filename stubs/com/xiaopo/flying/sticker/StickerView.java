// Stand-in for the sticker library's StickerView: a touch selects the top sticker under it and
// drags it, two fingers zoom it, the red corner deletes it.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint paint = new Paint();
    private final float radius = 12 * getResources().getDisplayMetrics().density;
    /**
     * The stub calls this listener without the library's null checks, so one must be set before
     * touches.
     */
    private OnStickerOperationListener listener;
    private Sticker current;
    private long lastClickTime;
    private boolean showIcons = true, zooming;
    private float lastX, lastY, spacing;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF0000);
    }

    /**
     * The library also scales the sticker to the view and calls onStickerAdded; this stub does
     * neither.
     */
    public void addSticker(Sticker sticker) {
        sticker.x = (getWidth() - sticker.width) / 2f;
        sticker.y = (getHeight() - sticker.height) / 2f;
        stickers.add(current = sticker);
        invalidate();
    }

    public void replace(Sticker sticker) {
        sticker.x = current.x;
        sticker.y = current.y;
        sticker.scale = current.scale;
        stickers.set(stickers.indexOf(current), current = sticker);
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (showIcons && current != null) {
            canvas.drawCircle(current.x, current.y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
            zooming = false;
            // Here a press on the red top-left dot deletes; the library deletes through a bitmap
            // icon on release and also offers zoom and flip icons.
            if (showIcons && current != null && Math.hypot(x - current.x, y - current.y) <= radius) {
                stickers.remove(current);
                listener.onStickerDeleted(current);
            }
            current = null;
            for (Sticker sticker : stickers) {
                current = sticker.contains(x, y) ? sticker : current;
            }
            if (current == null) {
                listener.onStickerUnselected();
            }
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            zooming = true;
            spacing = (float) Math.hypot(x - e.getX(1), y - e.getY(1));
        } else if (current != null && action == MotionEvent.ACTION_MOVE) {
            if (!zooming) {
                current.x += x - lastX;
                current.y += y - lastY;
                lastX = x;
                lastY = y;
            } else if (e.getPointerCount() > 1) {
                float scale = (float) Math.hypot(x - e.getX(1), y - e.getY(1)) / spacing;
                current.scale *= scale;
                spacing *= scale;
            }
        } else if (current != null && action == MotionEvent.ACTION_UP && !zooming) {
            if (e.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                listener.onStickerDoubleTapped(current);
            }
            lastClickTime = e.getEventTime();
        }
        invalidate();
        return true;
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);
        void onStickerClicked(Sticker sticker);
        void onStickerDeleted(Sticker sticker);
        void onStickerDragFinished(Sticker sticker);
        void onStickerTouchedDown(Sticker sticker);
        void onStickerZoomFinished(Sticker sticker);
        void onStickerFlipped(Sticker sticker);
        void onStickerDoubleTapped(Sticker sticker);
        void onStickerUnselected();
    }
}

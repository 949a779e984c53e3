// Stand-in for the sticker library's StickerView: draws stickers over its children. A touch selects
// the top sticker under it and drags it, two fingers zoom it, the red corner deletes it.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
    private OnStickerOperationListener listener;
    private Sticker current, lastClicked;
    private long lastClickTime;
    private boolean showIcons = true, moved, zooming;
    private float downX, downY, lastX, lastY, spacing;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(Sticker sticker) {
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(current = sticker);
        invalidate();
        listener.onStickerAdded(sticker);
    }

    /** Puts the sticker in the selected one's place. */
    public void replace(Sticker sticker) {
        int index = stickers.indexOf(current);
        if (index >= 0) {
            sticker.matrix.set(current.matrix);
            stickers.set(index, current = sticker);
            invalidate();
        }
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
            float[] c = current.corners();
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
            }
            paint.setColor(Color.RED);
            canvas.drawCircle(c[0], c[1], radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = zooming = false;
                if (showIcons && current != null && Math.hypot(x - current.corners()[0], y - current.corners()[1]) <= radius) {
                    stickers.remove(current);
                    listener.onStickerDeleted(current);
                    current = null;
                } else {
                    current = null;
                    for (Sticker sticker : stickers) {
                        current = sticker.contains(x, y) ? sticker : current;
                    }
                    if (current == null) {
                        listener.onStickerUnselected();
                    } else {
                        listener.onStickerTouchedDown(current);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                zooming = true;
                spacing = spacing(e);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null && zooming && e.getPointerCount() > 1) {
                    float scale = spacing(e) / spacing;
                    current.matrix.postScale(scale, scale, (e.getX(0) + e.getX(1)) / 2, (e.getY(0) + e.getY(1)) / 2);
                    spacing *= scale;
                } else if (current != null && !zooming) {
                    current.matrix.postTranslate(x - lastX, y - lastY);
                    moved |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current == null) {
                    break;
                } else if (zooming) {
                    listener.onStickerZoomFinished(current);
                } else if (moved) {
                    listener.onStickerDragFinished(current);
                } else {
                    listener.onStickerClicked(current);
                    boolean second = current == lastClicked && e.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout();
                    lastClicked = second ? null : current;
                    lastClickTime = e.getEventTime();
                    if (second) {
                        listener.onStickerDoubleTapped(current);
                    }
                }
        }
        invalidate();
        return true;
    }

    private static float spacing(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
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

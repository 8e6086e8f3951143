/*
 * A view holding an ordered list of stickers, painted first to last so later ones lie on top, plus
 * at most one selected sticker. addSticker centres and selects a sticker; removeSticker drops one
 * and tells the listener. onTouchEvent selects, drags or deletes through the shared selected,
 * lastX and lastY fields. The delete box is computed from the sticker's bounds each time it is
 * needed, so drawing and hit-testing agree.
 */
package com.privolio.ioiqwert.ppt.view.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the stickers of a page. A touched sticker is selected and follows the finger; the selected
 * one is framed, with a red delete box at its top-right corner that removes it.
 */
public class StickerView extends View {

    public interface OnStickerDeleteListener {
        void onStickerDeleted(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float deleteSize;
    private OnStickerDeleteListener listener;
    private Sticker selected;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.GRAY);
        deletePaint.setColor(Color.RED);
        // 16 dp in pixels; at density 2 the delete box is 32 px square.
        deleteSize = 16 * getResources().getDisplayMetrics().density;
    }

    public void setOnStickerDeleteListener(OnStickerDeleteListener listener) {
        this.listener = listener;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    /** Adds the sticker in the middle of the page and selects it. */
    public void addSticker(Sticker sticker) {
        RectF bounds = sticker.getBounds();
        // Uses the view's current size: a 200×50 sticker in a 1000×600 view gets left 400 and top
        // 275.
        sticker.left = (getWidth() - bounds.width()) / 2;
        sticker.top = (getHeight() - bounds.height()) / 2;
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    public void removeSticker(Sticker sticker) {
        stickers.remove(sticker);
        selected = null;
        invalidate();
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
    }

    private RectF deleteBox(Sticker sticker) {
        RectF bounds = sticker.getBounds();
        // The box lies outside the sticker, right of its right edge and above its top, so a touch
        // inside the sticker never hits it.
        return new RectF(bounds.right, bounds.top - deleteSize, bounds.right + deleteSize, bounds.top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (selected != null) {
            canvas.drawRect(selected.getBounds(), framePaint);
            canvas.drawRect(deleteBox(selected), deletePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the selected sticker's box is tested, so a tap there deletes it even if another
            // sticker lies under the finger.
            if (selected != null && deleteBox(selected).contains(x, y)) {
                removeSticker(selected);
                return true;
            }
            selected = null;
            // Searched from the end so that the topmost sticker, the one drawn last, wins where
            // stickers overlap; the loop stops at the first hit, and a miss leaves nothing
            // selected.
            for (int i = stickers.size() - 1; i >= 0 && selected == null; i--) {
                if (stickers.get(i).getBounds().contains(x, y)) {
                    selected = stickers.get(i);
                }
            }
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && selected != null) {
            selected.left += x - lastX;
            selected.top += y - lastY;
            invalidate();
        }
        // Stored on every event so that each move adds only the distance since the previous event.
        lastX = x;
        lastY = y;
        // Returning false on a down that hit nothing ends the gesture for this view, so no moves
        // follow.
        return selected != null;
    }
}

/*
 * Holds either a text or a bitmap, and measures and draws it from left and top. StickerView sets
 * and moves those fields directly, since they are package-visible. Text uses a black anti-aliased
 * paint at the given size; a bitmap sticker leaves that paint at its defaults.
 */
package com.privolio.ioiqwert.ppt.view.stickers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/** A text or a picture placed on a page; its position is its top-left corner. */
public class Sticker {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap bitmap;
    private String text;
    float left;
    float top;

    public Sticker(String text, float textSize) {
        this.text = text;
        this.bitmap = null;
        paint.setTextSize(textSize);
        paint.setColor(Color.BLACK);
    }

    public Sticker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public RectF getBounds() {
        if (bitmap != null) {
            return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return new RectF(left, top, left + paint.measureText(text), top + metrics.descent - metrics.ascent);
    }

    void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, left, top, paint);
        } else {
            // Ascent is negative, so top minus ascent puts the baseline below top. The glyphs then
            // fill the box that getBounds reports, whose height is descent minus ascent.
            canvas.drawText(text, left, top - paint.getFontMetrics().ascent, paint);
        }
    }
}

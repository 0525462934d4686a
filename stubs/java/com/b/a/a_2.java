/*
 * Stand-in for the text-avatar drawable library that AvatarDrawableFactory calls under its
 * obfuscated name com.b.a.a_2 (no registry serves it): a round or square badge in one colour with
 * a short text drawn in its centre. Written from that caller: a() gives a builder whose config
 * calls set the text size, font, bold text, width and height, and whose a(text, colour) builds
 * the drawable.
 */
package com.b.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class a_2 extends Drawable {
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final boolean round;
    private final int width;
    private final int height;

    private a_2(Builder builder, String text, int color) {
        this.text = text;
        this.round = builder.round;
        this.width = builder.width;
        this.height = builder.height;
        shapePaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(builder.textSize);
        textPaint.setFakeBoldText(builder.bold);
        if (builder.font != null) {
            textPaint.setTypeface(builder.font);
        }
    }

    /** A new builder. */
    public static Builder a() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (round) {
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                    Math.min(bounds.width(), bounds.height()) / 2f, shapePaint);
        } else {
            canvas.drawRect(bounds, shapePaint);
        }
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int textSize = -1;
        private Typeface font;
        private boolean bold;
        private int width = -1;
        private int height = -1;
        private boolean round;

        /** Starts the configuration. */
        public Builder b() {
            return this;
        }

        /** Text size in pixels. */
        public Builder c(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** Text font. */
        public Builder a(Typeface font) {
            this.font = font;
            return this;
        }

        /** Bold text. */
        public Builder a() {
            this.bold = true;
            return this;
        }

        /** Width in pixels. */
        public Builder a(int width) {
            this.width = width;
            return this;
        }

        /** Height in pixels. */
        public Builder b(int height) {
            this.height = height;
            return this;
        }

        /** Ends the configuration. */
        public Builder c() {
            return this;
        }

        /** A round shape. */
        public Builder d() {
            this.round = true;
            return this;
        }

        /** The drawable with this text on this colour. */
        public a_2 a(String text, int color) {
            if (textSize < 0) {
                textSize = Math.max(1, Math.min(width, height) / 2);
            }
            return new a_2(this, text, color);
        }
    }
}

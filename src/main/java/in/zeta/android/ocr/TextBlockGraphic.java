/*
 * Draws one detected text block on the overlay: a stroked rectangle around it when its text
 * matches the pattern, and its lines in white text. It also lets the overlay test whether a tap
 * falls inside the block. The block's box is in camera-frame coordinates, so each edge is passed
 * through translateX or translateY before it is drawn or compared.
 */
package in.zeta.android.ocr;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;

import in.zeta.android.ocr.camera.GraphicOverlay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Graphic that highlights a text block matching the pattern and draws its text.
 */
public class TextBlockGraphic extends GraphicOverlay.Graphic {

  private final Pattern textPattern;
  private final float HIGHLIGHT_STROKE_WIDTH = 6f;
  private static final int TEXT_COLOR = Color.WHITE;
  private final TextBlock textBlock;
  /**
   * Both paints are static and created only by the first instance; later instances reuse them, so
   * only the first color passed in takes effect.
   */
  private static Paint rectPaint;
  private static Paint textPaint;
  private int mId;

  TextBlockGraphic(GraphicOverlay overlay, TextBlock textBlock, int color, Pattern pattern) {
    super(overlay);
    this.textBlock = textBlock;
    this.textPattern = pattern;
    if (rectPaint == null) {
      rectPaint = new Paint();
      rectPaint.setColor(color);
      rectPaint.setStyle(Paint.Style.STROKE);
      rectPaint.setStrokeWidth(HIGHLIGHT_STROKE_WIDTH);
    }

    if (textPaint == null) {
      textPaint = new Paint();
      textPaint.setColor(TEXT_COLOR);
      textPaint.setTextSize(54.0f);
    }
    postInvalidate();
  }

  public TextBlock getTextBlock() {
    return textBlock;
  }

  /**
   * Determines whether a tap is in a block.
   *
   * Returns {@code true} if the tap was within the bounds of the block, and {@code false} otherwise.
   */
  @Override
  public boolean contains(float x, float y) {
    if(textBlock != null) {
      RectF rect = new RectF(textBlock.getBoundingBox());
      rect.left = translateX(rect.left);
      rect.top = translateY(rect.top);
      rect.right = translateX(rect.right);
      rect.bottom = translateY(rect.bottom);

      // The comparisons are strict, so a tap exactly on an edge is outside; with left 100 and
      // right 200, x of 150 is inside but x of 100 is not.
      return rect.left < x && rect.right > x && rect.top < y && rect.bottom > y;
    }

    return false;
  }

  /**
   * Draws the block's bounds and the text of its components when the block matches the pattern.
   */
  @Override
  public void draw(Canvas canvas) {
    if (null == textBlock) {
      return;
    }

    RectF textBlockBoundingBox = new RectF(textBlock.getBoundingBox());
    textBlockBoundingBox.left = translateX(textBlockBoundingBox.left);
    textBlockBoundingBox.top = translateY(textBlockBoundingBox.top);
    textBlockBoundingBox.right = translateX(textBlockBoundingBox.right);
    textBlockBoundingBox.bottom = translateY(textBlockBoundingBox.bottom);

    Matcher m = textPattern.matcher(textBlock.getValue());
    // The rectangle appears only when the block's text contains a match.
    if(m.find()) {
      canvas.drawRect(textBlockBoundingBox, rectPaint);
    }

    for (Text line : textBlock.getComponents()) {
      float startingX = translateX(line.getBoundingBox().left);
      // The match is tested on the whole block's text, not on the line, so every line is drawn
      // when the block matches and none when it doesn't.
      m = textPattern.matcher(textBlock.getValue());
      if(m.find()) {
        float endingY = translateY(line.getBoundingBox().bottom);
        canvas.drawText(line.getValue(), startingX, endingY, textPaint);
      }
    }

  }
}

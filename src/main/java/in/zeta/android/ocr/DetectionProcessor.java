/*
 * Receives each frame's text blocks from a vision detector, draws a highlight graphic on a
 * GraphicOverlay for every block whose text contains a pattern match, and reports the matched
 * strings to a listener. Each frame clears the overlay first, so only the current frame's hits
 * stay drawn. The text of the matching blocks is joined and scanned a second time to collect the
 * individual matches.
 */
package in.zeta.android.ocr;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;

import in.zeta.android.ocr.camera.GraphicOverlay;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetectionProcessor implements Detector.Processor<TextBlock> {

  private GraphicOverlay<TextBlockGraphic> mGraphicOverlay;
  private int highlightColor;
  private Pattern compiledTextPattern;
  private DetectionListener detectionCompletedListener;

  DetectionProcessor(GraphicOverlay<TextBlockGraphic> ocrOverlay, Pattern textPattern, int color) {
    mGraphicOverlay = ocrOverlay;
    highlightColor = color;
    compiledTextPattern = textPattern;
  }


  @Override
  public void receiveDetections(Detector.Detections<TextBlock> detections) {
    mGraphicOverlay.clear();
    SparseArray<TextBlock> items = detections.getDetectedItems();
    StringBuilder detectedData = new StringBuilder();
    for (int i = 0; i < items.size(); ++i) {
      TextBlock item = items.valueAt(i);
      Matcher m = compiledTextPattern.matcher(item.getValue());
      // find looks for the pattern anywhere in the block, so a block only needs to contain a
      // match, not be one.
      if(m.find()) {
        detectedData.append(item.getValue());
        TextBlockGraphic graphic = new TextBlockGraphic(mGraphicOverlay, item, highlightColor, compiledTextPattern);
        mGraphicOverlay.add(graphic);
      }
    }

    // Collect every match in the text of all matching blocks.
    ArrayList<String> detectedOTPS = new ArrayList<>();
    // The blocks are joined with no separator, so a match can span two blocks; with pattern \d{3},
    // blocks "123 45" and "6 789" join to "123 456 789" and give "123", "456" and "789".
    Matcher m = compiledTextPattern.matcher(detectedData);
    while (m.find()) {
      detectedOTPS.add(detectedData.substring(m.start(), m.end()));
    }

    // A frame with no match, or with no listener set yet, is dropped silently; otherwise the
    // listener gets all of that frame's matches in one call.
    if (detectedOTPS.size() == 0 || detectionCompletedListener == null) {
      return;
    }
    detectionCompletedListener.onTextDetected(detectedOTPS);

  }

  /**
   * Clears the overlay when this detection processor is released.
   */
  @Override
  public void release() {
    mGraphicOverlay.clear();
  }

  public void setDetectionListener(DetectionListener detectionCompletedListener) {
    this.detectionCompletedListener = detectionCompletedListener;
  }

  public interface DetectionListener {
    void onTextDetected(ArrayList<String> detectedTexts);
  }

}

/*
 * Holds the capture screen's inputs; the getters never return null and fall back to an empty
 * JsonObject or an empty string.
 */
package in.zeta.android.ocr;

import com.google.gson.JsonObject;

public class OcrCaptureParams {
  private JsonObject text;
  private JsonObject helpButton;
  private String helpText;

  public JsonObject getText() {
    return text != null ? text : new JsonObject();
  }

  public JsonObject getHelpButton() {
    return helpButton != null ? helpButton : new JsonObject();
  }

  public String getHelpText() {
    return helpText != null ? helpText : "";
  }
}

/*
 * Plain data holder for a push notification: display text and images, a target URL, alert flags,
 * tappable actions with their own title, icon and URL, analytics JSON, IDs, priority and time.
 */
package in.zeta.apollo.push;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushMessage {

  public String title;
  public String text;
  public String bigPictureUrl;

  public String iconUrl;
  public String url;
  public PushAlert alert;
  public List<PushAction> actions;

  public JsonObject analytics;
  @SerializedName("communicationID")
  public String communicationId;
  @SerializedName("instrumentationID")
  public String instrumentationId;
  public short priority;
  public long time;

  public static class PushAlert {
    public boolean sound;
    public boolean vibrate;
    public boolean light;
  }

  public static class PushAction {
    public String title;
    public String iconUrl;
    public String url;
  }
}

/*
 * Forwards named analytics events to AnalyticsTracker, turning a JSON parameter string into an
 * Android Bundle of string values first. When the parameters are blank or cannot be parsed, the
 * event is still logged, only without parameters.
 */
package in.apollo.android.templating_engine.helpers;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.analytics.AnalyticsTracker;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class AnalyticsReporterImpl implements AnalyticsReporter {
  /**
   * One shared parser serves all instances, since a Gson instance can be used from several
   * threads.
   */
  private static final Gson gson = new Gson();
  private AnalyticsTracker zetaAnalyticsManager;

  @Inject
  public AnalyticsReporterImpl(AnalyticsTracker zetaAnalyticsManager) {
    this.zetaAnalyticsManager = zetaAnalyticsManager;
  }

  @Override
  public void reportEvent(String eventName, String eventParams) {
    Bundle eventParamsBundle = getEventParamsBundle(eventParams);
    if (eventParamsBundle == null) {
      zetaAnalyticsManager.logEvent(eventName);
    } else {
      zetaAnalyticsManager.logEvent(eventName, eventParamsBundle);
    }
  }

  /**
   * Expects a JSON object. Each value is read as a string (an object, array or null as its JSON
   * text), and both keys and values are trimmed, so {" a ":" 1 "} gives a=1.
   */
  public Bundle getEventParamsBundle(String eventParamJson) {
    if (StringHelper.isBlank(eventParamJson))
      return null;

    final JsonObject jsonObject;
    try {
      // A syntax error gives a debug log and a null bundle instead of an exception, so reportEvent
      // still logs the bare event.
      jsonObject = gson.fromJson(eventParamJson, JsonObject.class);
    } catch (JsonSyntaxException e) {
      Timber.d("Invalid Event Param Data", eventParamJson);
      return null;
    }

    Bundle params = new Bundle();
    for (Map.Entry<String, JsonElement> paramEntry : jsonObject.entrySet()) {
      JsonElement value = paramEntry.getValue();
      // Nested values are stored as their JSON text, so {"a":[1,2]} gives a=[1,2]; a key that
      // trims to the same text as an earlier key overwrites it.
      params.putString(paramEntry.getKey().trim(), (value.isJsonPrimitive() ? value.getAsString() : value.toString()).trim());
    }
    return params;
  }

}

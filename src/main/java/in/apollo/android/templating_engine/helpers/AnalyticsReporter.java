package in.apollo.android.templating_engine.helpers;

/**
 * Sends a named analytics event with its parameters passed as one JSON string.
 */
public interface AnalyticsReporter {
  void reportEvent(String eventName, String params);
}

package in.apollo.android.templating_engine.helpers;

/**
 * Logging sink bound into the V8 runtime as consoleHelper, with one method per level.
 */
public interface Console {
  void debug(String data);

  void log(String data);

  void info(String data);

  void warn(String data);

  void error(String data);
}

/*
 * Callback interface with one no-argument method, onReset, returning nothing.
 */
package in.apollo.android;

public interface ResetTrigger {
  void onReset();
}

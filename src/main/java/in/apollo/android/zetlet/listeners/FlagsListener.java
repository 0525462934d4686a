package in.apollo.android.zetlet.listeners;

/**
 * Interface to listen to changes in capabilities.
 */
public interface FlagsListener {

  /**
   * Both capability flags arrive together in a single call.
   */
  void onFlagsChanged(boolean allowNetworkCall, boolean allowRetemplating);
}

package in.zeta.apollo.widgets.ui.widgets;

import android.net.Uri;

/**
 * Callback for notification of content uri.
 */
public interface UriListener {
  /*
  * Callback for notification of content uri.
  * @param fileUri
   */
  void onUriSelected(Uri fileUri);

}

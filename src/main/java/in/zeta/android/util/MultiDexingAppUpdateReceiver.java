/*
 * A broadcast receiver whose onReceive does nothing with the broadcast it is given.
 */
package in.zeta.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MultiDexingAppUpdateReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {

  }
}

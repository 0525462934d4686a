/*
 * Holds the background thread pool service injected under the "bgpool" name, along with fixed blur
 * constants and a no-op click listener.
 */
package in.zeta.android.util;

import android.view.View;

import in.zeta.android.commons.executor.ThreadPoolService;

import javax.inject.Inject;
import javax.inject.Named;

public class BlurBitmapTask {
  private static final float BITMAP_SCALE = 0.4f;
  private static final float BLUR_RADIUS = 7.5f;
  private static final View.OnClickListener NO_OP_CLICK_LISTENER =
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {}
      };

  private final ThreadPoolService threadPoolService;
  private long blurBeginTime;

  @Inject
  public BlurBitmapTask(@Named("bgpool") ThreadPoolService threadPoolService) {
    this.threadPoolService = threadPoolService;
  }
}

/*
 * Callback interface that receives a list of strings through its single onResult method.
 */
package in.zeta.android.commons.util;

import java.util.List;

public interface StringListCallback {
  public void onResult(final List<String> strings);
}

/*
 * Maps each PermissionStatus ordinal to a branch number: GRANTED gives 1, every other status 0.
 */
package in.apollo.android.ui.dialogs;

import in.zeta.apollo.permissions.scenario.c.PermissionStatus;

public final class PermissionStatusMapping {
  public static final int[] branchByOrdinal = new int[PermissionStatus.values().length];

  static {
    branchByOrdinal[PermissionStatus.GRANTED.ordinal()] = 1;
  }
}

package in.apollo.android.ui.dialogs;

import in.zeta.apollo.permissions.scenario.c.PermissionStatus;

public final class PermissionStatusMapping {
  /**
   * Maps each PermissionState ordinal to a switch case number. GRANTED maps to 1 and every other
   * state stays 0.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[PermissionStatus.values().length];

  static {
    $EnumSwitchMapping$0[PermissionStatus.GRANTED.ordinal()] = 1;
  }
}

package in.apollo.android.ui.dialogs;

import in.zeta.apollo.permissions.scenario.model.PermissionState;

public final class PermissionStatusMapping {
  /**
   * Maps each PermissionState ordinal to a switch case number. GRANTED maps to 1 and every other
   * state stays 0.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[PermissionState.values().length];

  static {
    $EnumSwitchMapping$0[PermissionState.GRANTED.ordinal()] = 1;
  }
}

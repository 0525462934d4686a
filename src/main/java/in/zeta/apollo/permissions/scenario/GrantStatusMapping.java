package in.zeta.apollo.permissions.scenario;

import in.zeta.apollo.permissions.scenario.c.PermissionStatus;

// Maps each GrantStatus ordinal to the branch index used by switches over it.
public final class GrantStatusMapping {

  /**
   * Sized from values().length, so every ordinal has a slot. Constants not listed below keep 0 and
   * fall to the default branch. Ordinals are read at initialisation, so reordering the enum keeps
   * the mapping correct.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[PermissionStatus.values().length];

  static {
    $EnumSwitchMapping$0[PermissionStatus.GRANTED.ordinal()] = 1;
    $EnumSwitchMapping$0[PermissionStatus.DENIED.ordinal()] = 2;
    $EnumSwitchMapping$0[PermissionStatus.REQUIRES_RATIONALE.ordinal()] = 3;
    $EnumSwitchMapping$0[PermissionStatus.REQUIRES_EXPLANATION.ordinal()] = 4;
  }

}

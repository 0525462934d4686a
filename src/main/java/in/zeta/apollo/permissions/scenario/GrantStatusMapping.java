package in.zeta.apollo.permissions.scenario;

import in.zeta.apollo.permissions.scenario.model.GrantStatus;

// Maps each GrantStatus ordinal to the branch index used by switches over it.
public final class GrantStatusMapping {

  /**
   * Sized from values().length, so every ordinal has a slot. Constants not listed below keep 0 and
   * fall to the default branch. Ordinals are read at initialisation, so reordering the enum keeps
   * the mapping correct.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[GrantStatus.values().length];

  static {
    $EnumSwitchMapping$0[GrantStatus.GRANTED.ordinal()] = 1;
    $EnumSwitchMapping$0[GrantStatus.DENIED.ordinal()] = 2;
    $EnumSwitchMapping$0[GrantStatus.REQUIRES_RATIONALE.ordinal()] = 3;
    $EnumSwitchMapping$0[GrantStatus.REQUIRES_EXPLANATION.ordinal()] = 4;
  }

}

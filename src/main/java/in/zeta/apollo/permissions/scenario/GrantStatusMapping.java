package in.zeta.apollo.permissions.scenario;

import in.zeta.apollo.permissions.scenario.c.PermissionStatus;

// Maps each GrantStatus ordinal to the branch index used by switches over it.
public final class GrantStatusMapping {

  /**
   * Sized from values().length, so every ordinal has a slot. Constants not listed below keep 0 and
   * fall to the default branch. Ordinals are read at initialisation, so reordering the enum keeps
   * the mapping correct.
   */
  public static final int[] branchByOrdinal = new int[PermissionStatus.values().length];

  static {
    branchByOrdinal[PermissionStatus.GRANTED.ordinal()] = 1;
    branchByOrdinal[PermissionStatus.DENIED.ordinal()] = 2;
    branchByOrdinal[PermissionStatus.REQUIRES_RATIONALE.ordinal()] = 3;
    branchByOrdinal[PermissionStatus.REQUIRES_EXPLANATION.ordinal()] = 4;
  }

}

/*
 * Dagger subcomponent that injects members into a FloatersService instance.
 */
package in.zeta.android;

import dagger.Subcomponent;

import in.zeta.android.floaters.FloatersService;

@Subcomponent public interface FloatersSubcomponent {
  void inject(FloatersService floatersService);
}

/*
 * Dagger subcomponent that fills the injected fields of AboutUsFragment.
 */
package in.zeta.android.ui.component;

import dagger.Subcomponent;

import in.zeta.android.ui.AboutUsFragment;

@Subcomponent
public interface UiSubcomponent {
    void inject(AboutUsFragment aboutUsFragment);
}

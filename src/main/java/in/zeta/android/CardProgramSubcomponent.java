/*
 * Dagger subcomponent whose one method injects fields into a CardProgramPlugin.
 */
package in.zeta.android;

import dagger.Subcomponent;

import in.zeta.android.plugin.CardProgramPlugin;

@Subcomponent
public interface CardProgramSubcomponent {
    void inject(CardProgramPlugin plugin);
}

/*
 * Dagger subcomponent whose only method injects dependencies into a LocalisationPlugin.
 */
package in.apollo.android.localisation;

import dagger.Subcomponent;

import in.apollo.android.localisation.plugin.LocalisationPlugin;

@Subcomponent
public interface LocalisationSubcomponent {
    void inject(LocalisationPlugin localisationPlugin);
}

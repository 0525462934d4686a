/*
 * Declares one accessor that hands callers the localisation Dagger subcomponent.
 */
package in.apollo.android.localisation;

public interface LocalisationComponent {

    LocalisationSubcomponent localisationSubcomponent();
}

/*
 * Supplies a new UI Dagger subcomponent to callers that need injection.
 */
package in.zeta.android.ui.component;

public interface UiComponentProvider {
    UiSubcomponent createSubcomponent();
}

package in.zeta.android.floater.di;

import dagger.Subcomponent;

/**
 * The floater subcomponent the app graph hands the Application (ZetaApplication2); it injects
 * nothing yet.
 */
@Subcomponent
public interface FloaterComponent {
}

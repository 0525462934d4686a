package in.apollo.android.userdata;

import dagger.Subcomponent;

/**
 * The graph of the device-data reports; the reports are created by the app graph, so nothing is
 * injected through it.
 */
@Subcomponent
public interface UserDataComponent {
}

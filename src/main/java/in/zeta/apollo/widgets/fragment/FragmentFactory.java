/*
 * An abstract factory whose subclasses build and return a support-library Fragment.
 */
package in.zeta.apollo.widgets.fragment;

import android.support.v4.app.Fragment;

public abstract class FragmentFactory {
    public abstract Fragment createFragment();
}

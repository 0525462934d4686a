/*
 * ListFragment subclass that adds nothing; all behavior comes from ListFragment.
 */
package in.apollo.android.ui.base;

import android.support.v4.app.ListFragment;

public class PlaceholderFragment extends ListFragment {
}

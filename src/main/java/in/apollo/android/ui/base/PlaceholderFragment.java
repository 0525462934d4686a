package in.apollo.android.ui.base;

import android.support.v4.app.Fragment;

/**
 * Declares no members; all behaviour comes from its superclass.
 */
public class PlaceholderFragment extends Fragment {
}

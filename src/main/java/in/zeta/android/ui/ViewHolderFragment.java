/*
 * A fragment whose onCreateView returns a view handed in earlier through setView rather than
 * inflating one; without setView it has no view.
 */
package in.zeta.android.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolderFragment extends Fragment {

    View view ;

    public ViewHolderFragment() {
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }

}

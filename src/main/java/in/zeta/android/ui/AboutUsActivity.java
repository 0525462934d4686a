/*
 * Hosts the about screen. onCreate sets the layout and places a fresh AboutUsFragment in its
 * container, onResume warns when more than one display is attached, and the up button closes the
 * screen. Static helpers build a launch intent and recognise deep links for this screen.
 */
package in.zeta.android.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

public class AboutUsActivity extends BaseBindingActivity {

    public static final String DEEPLINKING_AUTHORITY = "about";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);

        AboutUsFragment aboutUsFragment = new AboutUsFragment();

        // savedInstanceState is not checked, so each onCreate makes a new fragment and replace
        // swaps out any restored one; commitAllowingStateLoss lets the commit run even after state
        // has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.about_us_fragment, aboutUsFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // More than one display is attached
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }

    /**
     * Compares only the URI authority. A URI with authority "about" gives true; a URI with no
     * authority gives null, which the constant-first equals turns into false. data itself must not
     * be null.
     */
    public static boolean isAboutDeepLink(Uri data) {
        String authority = data.getAuthority();

        return DEEPLINKING_AUTHORITY.equals(authority);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AboutUsActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

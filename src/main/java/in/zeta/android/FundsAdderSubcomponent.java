package in.zeta.android;

import dagger.Subcomponent;

import in.zeta.android.plugin.FundsAdderPlugin;
import in.zeta.android.ui.SwipeToPayDialog;
import in.zeta.android.ui.SwipeToPayFancyDialog;

/**
 * Subcomponent that injects the add-funds plugin and the swipe-to-pay dialogs.
 */
@Subcomponent
public interface FundsAdderSubcomponent {
    void inject(FundsAdderPlugin fundsAdderPlugin);

    void inject(SwipeToPayDialog swipeToPayDialog);

    void inject(SwipeToPayFancyDialog swipeToPayFancyDialog);
}

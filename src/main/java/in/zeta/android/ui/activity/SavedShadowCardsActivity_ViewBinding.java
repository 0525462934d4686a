/*
 * ButterKnife binder that fills the saved-cards screen's card holder, lockable scroll view and
 * empty-state text from the root view. Each lookup is required, so a missing id fails at bind
 * time. No click listeners are set here, so unbind only clears the fields.
 */
package in.zeta.android.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.LockableBouncingScrollView;

public class SavedShadowCardsActivity_ViewBinding implements Unbinder {

    private SavedShadowCardsActivity target;

    public SavedShadowCardsActivity_ViewBinding(SavedShadowCardsActivity target, View source) {
        this.target = target;

        target.cardHolder = Utils.findRequiredViewAsType(source, R.id.cards, "field 'cardHolder'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", LockableBouncingScrollView.class);
        target.emptyCardsView = Utils.findRequiredViewAsType(source, R.id.empty_cards_notifier_tv, "field 'emptyCardsView'", TextView.class);

    }

    /**
     * Usable once: clearing target first makes any second call throw IllegalStateException.
     */
    @Override
    public void unbind() {
        SavedShadowCardsActivity sscActivity = target;
        if (sscActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        sscActivity.cardHolder = null;
        sscActivity.scrollView = null;
        sscActivity.emptyCardsView = null;
    }
}

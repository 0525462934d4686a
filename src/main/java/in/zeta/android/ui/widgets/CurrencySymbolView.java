/*
 * Text view that shows the current currency name from the injected CurrencyManager. Every
 * constructor calls initialize, which injects dependencies and then sets the text once; nothing
 * here refreshes it later. Injection must come first, because currencyService is null until then.
 */
package in.zeta.android.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import in.apollo.android.currency.CurrencyManager;
import in.zeta.android.ZetaApplication;

import javax.inject.Inject;

public class CurrencySymbolView extends AppCompatTextView {

    @Inject
    CurrencyManager currencyService;

    public CurrencySymbolView(Context context) {
        super(context);
        initialize(context);
    }

    public CurrencySymbolView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public CurrencySymbolView(Context context,
                              AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        ZetaApplication.getComponent(context)
                .inject(this);
        updateCurrencySymbol();
    }

    private void updateCurrencySymbol() {
        setText(currencyService.getCurrentCurrencyName());
    }
}

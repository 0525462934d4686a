/*
 * Receives a list of strings through the callback and saves it as LocaleManager's supported
 * locales, using the injected context to reach its store.
 */
package in.apollo.android.ui;

import android.content.Context;

import in.zeta.android.commons.util.StringListCallback;

import java.util.List;

import javax.inject.Inject;

public class LocaleUpdater implements StringListCallback {
    private Context context;

    @Inject
    public LocaleUpdater(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(List<String> result) {
        LocaleManager.saveSupportedLocales(context, result);
    }
}

package in.zeta.apollo.themeconfig.view_model;

import android.arch.lifecycle.l;

import in.zeta.apollo.themeconfig.model.FontModel;

import io.a.d.f_2;

/**
 * Puts each received item into the holder passed to of(); any item other than a FontModel throws
 * ClassCastException.
 */
final class FontValueConsumer implements f_2 {

    private final l fontLiveData;

    private FontValueConsumer(l fontLiveData) {
        this.fontLiveData = fontLiveData;
    }

    static f_2 of(l fontLiveData) {
        return new FontValueConsumer(fontLiveData);
    }

    @Override
    public void accept(Object o) {
        fontLiveData.a((FontModel) o);
    }
}

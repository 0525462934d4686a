package in.zeta.apollo.themeconfig.view_model;

import android.arch.lifecycle.l;

import in.zeta.apollo.themeconfig.model.ColorModel;

import io.a.d.f_2;

/**
 * Puts each received item into the holder passed to of(); any item that is not a ColorModel throws
 * ClassCastException.
 */
final class ColorValueConsumer implements f_2 {

    private final l colorLiveData;

    private ColorValueConsumer(l colorLiveData) {
        this.colorLiveData = colorLiveData;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    static f_2 of(l colorLiveData) {
        return new ColorValueConsumer(colorLiveData);
    }

    @Override
    public void accept(Object o) {
        colorLiveData.a((ColorModel) o);
    }
}

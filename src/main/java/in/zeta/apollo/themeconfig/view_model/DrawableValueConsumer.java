package in.zeta.apollo.themeconfig.view_model;

import android.arch.lifecycle.l;

import in.zeta.apollo.themeconfig.model.DrawableModel;

import io.a.d.f_2;

/**
 * Puts each received item into the holder passed to of(); any item other than a DrawableModel
 * throws ClassCastException.
 */
final class DrawableValueConsumer implements f_2 {

    private final l drawableLiveData;

    private DrawableValueConsumer(l drawableLiveData) {
        this.drawableLiveData = drawableLiveData;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    static f_2 of(l drawableLiveData) {
        return new DrawableValueConsumer(drawableLiveData);
    }

    @Override
    public void accept(Object o) {
        drawableLiveData.a((DrawableModel) o);
    }
}

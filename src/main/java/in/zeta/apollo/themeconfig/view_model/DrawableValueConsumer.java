/*
 * Consumer that posts each emitted drawable model into the given LiveData; postValue is used on
 * any thread, so the value lands on a later main-thread pass.
 */
package in.zeta.apollo.themeconfig.view_model;

import android.arch.lifecycle.MutableLiveData;

import in.zeta.apollo.themeconfig.model.DrawableModel;

import io.reactivex.functions.Consumer;

final class DrawableValueConsumer implements Consumer {

    private final MutableLiveData drawableLiveData;

    private DrawableValueConsumer(MutableLiveData drawableLiveData) {
        this.drawableLiveData = drawableLiveData;
    }

    static Consumer of(MutableLiveData drawableLiveData) {
        return new DrawableValueConsumer(drawableLiveData);
    }

    @Override
    public void accept(Object o) {
        // If several posts arrive before that pass, only the last one is delivered.
        drawableLiveData.postValue((DrawableModel) o);
    }
}

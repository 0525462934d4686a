/*
 * Consumer that posts each emitted font model into the given LiveData from whatever thread the
 * emission arrives on, so observers see it on a later main-thread pass; a non-FontModel item fails
 * the cast.
 */
package in.zeta.apollo.themeconfig.view_model;

import android.arch.lifecycle.MutableLiveData;

import in.zeta.apollo.themeconfig.model.FontModel;

import io.reactivex.functions.Consumer;

final class FontValueConsumer implements Consumer {

    private final MutableLiveData fontLiveData;

    private FontValueConsumer(MutableLiveData fontLiveData) {
        this.fontLiveData = fontLiveData;
    }

    static Consumer of(MutableLiveData fontLiveData) {
        return new FontValueConsumer(fontLiveData);
    }

    @Override
    public void accept(Object o) {
        fontLiveData.postValue((FontModel) o);
    }
}

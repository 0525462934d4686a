/*
 * Consumer that writes each emitted colour model into the given LiveData, calling setValue
 * straight away on the main thread and postValue from any other thread.
 */
package in.zeta.apollo.themeconfig.view_model;

import android.arch.lifecycle.MutableLiveData;

import in.zeta.apollo.themeconfig.model.ColorModel;

import io.reactivex.functions.Consumer;

final class ColorValueConsumer implements Consumer {

    private final MutableLiveData colorLiveData;

    private ColorValueConsumer(MutableLiveData colorLiveData) {
        this.colorLiveData = colorLiveData;
    }

    static Consumer of(MutableLiveData colorLiveData) {
        return new ColorValueConsumer(colorLiveData);
    }

    @Override
    public void accept(Object o) {
        // setValue may only be called on the main thread; there it makes the model visible to
        // readers immediately.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            colorLiveData.setValue((ColorModel) o);
        } else {
            colorLiveData.postValue((ColorModel) o);
        }
    }
}

/*
 * Holds the current theme as three LiveData fields (colour, font, drawable) that layouts bind to,
 * and fills them from the handler's three observables. The constructor subscribes one consumer per
 * stream, each writing emissions into its LiveData, and then asks the handler to refresh. The
 * getters read the current value and fall back to a default model when nothing has arrived yet.
 * The colour and drawable getters also log that miss and post the default so later readers get it.
 */
package in.zeta.apollo.themeconfig.view_model;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import in.zeta.apollo.themeconfig.binding.BindingModelHandler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;

import javax.inject.Inject;

public class BindingViewModel extends ViewModel {
    /**
     * Written by the value consumers below and by the getters' default fallbacks; the layout
     * bindings observe these fields directly.
     */
    public final MutableLiveData<ColorModel> color = new MutableLiveData<>();
    public final MutableLiveData<FontModel> font = new MutableLiveData<>();
    public final MutableLiveData<DrawableModel> drawable = new MutableLiveData<>();

    private BindingModelHandler bindingModelHandler;

    @Inject
    public BindingViewModel(BindingModelHandler bindingModelHandler) {
        this.bindingModelHandler = bindingModelHandler;
        subscribeToModels();
    }

    /**
     * The Disposables returned by subscribe are not kept, and the lint warning about ignoring them
     * is suppressed.
     */
    @SuppressLint("CheckResult")
    private void subscribeToModels() {
        // The handler hands colours on on the main thread, so the model is current before the
        // theme's dependents (home's refresh) read it.
        bindingModelHandler.getColorModelObservable()
                .subscribe(ColorValueConsumer.of(color));
        // Font and drawable emissions are moved to the main thread before their consumers post
        // them; the colour stream has no observeOn and relies on its consumer choosing set or post
        // by thread.
        bindingModelHandler.getFontModelObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(FontValueConsumer.of(font));
        bindingModelHandler.getDrawableModelObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(DrawableValueConsumer.of(drawable));

        // Called last, once all three consumers are subscribed, so emissions it triggers have
        // somewhere to go.
        bindingModelHandler.refresh();
    }

    public ColorModel getColorModel() {
        ColorModel model = color.getValue();
        if (model == null) {
            timber.log.Timber.e(
                    new NullPointerException("Themes: Color model is null. Returning default color model"),
                    "This should have never happened!"
            );

            // postValue applies the default on a later main-thread pass, so until then getValue
            // stays null and each call builds, logs and posts another default.
            model = new ColorModel();

            color.postValue(model); // set default model
        }
        return model;
    }

    public DrawableModel getDrawableModel() {
        DrawableModel model = drawable.getValue();
        if (model == null) {
            timber.log.Timber.e(
                    new NullPointerException("Themes: Drawable model is null. Returning default drawable model"),
                    "This should have never happened!"
            );

            model = new DrawableModel();

            drawable.postValue(model); // set default model
        }
        return model;
    }

    public MutableLiveData<ColorModel> getColorData() {
        return color;
    }

    // The names the screens read the color model under.

    public ColorModel getColorTheme() {
        return getColorModel();
    }

    public ColorModel getColorScheme() {
        return getColorModel();
    }

    public ColorModel getThemeColors() {
        return getColorModel();
    }

    public ColorModel getTheme() {
        return getColorModel();
    }

    public ColorModel getConfig() {
        return getColorModel();
    }

    public ColorModel getViewState() {
        return getColorModel();
    }

    public ColorModel getStyle() {
        return getColorModel();
    }

    public ColorModel getToolbarStyle() {
        return getColorModel();
    }

    /**
     * Unlike the other aliases, this one returns the drawable model.
     */
    public DrawableModel getWebViewStyle() {
        return getDrawableModel();
    }

    /**
     * The current font model, or the default one until the theme is loaded.
     */
    public FontModel getFontModel() {
        // Unlike the colour and drawable getters, a missing font is neither logged nor posted, so
        // each call before the first emission returns a new default instance.
        FontModel model = font.getValue();
        return model != null ? model : new FontModel();
    }
}

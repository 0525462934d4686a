/*
 * Turns each theme config emitted by ThemeConfigManager2 into three binding models and pushes them
 * to views through PublishSubjects. The constructor subscribes at once, and every config is
 * handled on the Android main thread by publishThemeConfig, which publishes colors, then fonts,
 * then drawables. Colors are also copied into the static state of ThemeDrawables before the
 * drawable model goes out, so drawables built by subscribers reflect the new theme. refresh()
 * sends the manager's current config through the same path on demand.
 */
package in.zeta.apollo.themeconfig.binding;

import static timber.log.Timber.d;
import static timber.log.Timber.w;
import static timber.log.Timber.e;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.themeconfig.drawable.ThemeDrawables;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.model.ThemeConfig;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

/**
 * Marshals ThemeConfig to binding model
 */

public class BindingModelHandler {
    /**
     * PublishSubject keeps no last value, so a view that subscribes after a publish gets nothing
     * until the next theme or refresh().
     */
    private final PublishSubject<ColorModel> colorModelObservable = PublishSubject.create();
    private final PublishSubject<FontModel> fontModelObservable = PublishSubject.create();
    private final PublishSubject<DrawableModel> drawableModelObservable = PublishSubject.create();
    private final ThemeConfigManager2 themeManager;
    private final AnalyticsTracker zetaAnalyticsManager;
    private Gson gson;

    @Inject
    public BindingModelHandler(ThemeConfigManager2 themeManager, AnalyticsTracker zetaAnalyticsManager, Gson gson) {
        this.themeManager = themeManager;
        this.zetaAnalyticsManager = zetaAnalyticsManager;
        this.gson = gson;
        subscribeToThemeConfig();
    }

    /**
     * The Disposable from subscribe is not kept, hence the lint suppression; the subscription
     * lasts as long as the manager's observable.
     */
    @SuppressLint("CheckResult")
    private void subscribeToThemeConfig() {
        themeManager.getThemeConfigItemObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::publishThemeConfig);
    }

    private void publishThemeConfig(ThemeConfig themeConfig) {
        // A null config publishes nothing, so subscribers keep the models they last received.
        if (themeConfig == null) {
            e("Binding Model Handler: Theme config is null");
            zetaAnalyticsManager.logEvent("Binding Model Handler: Theme config is null");
        } else {
            publishColors(themeConfig);
            publishFonts(themeConfig);
            // Must come after publishColors, since DrawableModel reads ThemeDrawables when its
            // getters run.
            publishDrawables();
        }
    }

    private void publishColors(ThemeConfig themeConfig) {
        JsonObject colors = null;
        // A missing colors element throws NullPointerException and a non-object one throws
        // IllegalStateException; both leave colors null.
        try {
            colors = themeConfig.getColors().getAsJsonObject();
        } catch (NullPointerException | IllegalStateException | JsonSyntaxException e) {
            w(e, "Binding Model Handler: Theme config/Color data exception");
        }
        if (colors == null) {
            e("Binding Model Handler: Color object is null in theme config");
        } else {
            JsonObject previewObject = new JsonObject();
            // Each color string becomes an ARGB int so Gson can fill the int fields of ColorModel.
            // Keys ColorModel lacks are ignored, and missing keys keep its defaults. A malformed
            // color string makes Color.parseColor throw IllegalArgumentException, which is logged
            // and the key skipped.
            for (String key : colors.keySet()) {
                if (colors.get(key) != null && !colors.get(key).isJsonNull()) {
                    try {
                        // For example "primaryTop": "#FF0000" is stored as -65536 (0xFFFF0000),
                        // while "#80FF0000" keeps its own alpha.
                        previewObject.addProperty(key, Color.parseColor(colors.get(key).getAsString()));
                    } catch (IllegalArgumentException ex) {
                        w(ex, "Binding Model Handler: Invalid color value for key %s", key);
                    }
                }
            }
            // Gson runs ColorModel's field initializers first, so only keys present here replace
            // the defaults.
            ColorModel colorModel = gson.fromJson(previewObject, ColorModel.class);
            ThemeDrawables.applyColors(colorModel);
            colorModelObservable.onNext(colorModel);
            d("Binding Model Handler: Published color model to binding view model");
        }

    }

    private void publishFonts(ThemeConfig themeConfig) {
        JsonObject fonts = null;
        try {
            // A failure here is only logged; publishDrawables still runs afterwards.
            fonts = themeConfig.getFonts().getAsJsonObject();
        } catch (NullPointerException | IllegalStateException | JsonSyntaxException e) {
            w(e, "Binding Model Handler: Theme config/Font data exception");
        }
        if (fonts == null) {
            e("Binding Model Handler: Font object is null in theme config");
        } else {
            FontModel fontModel = gson.fromJson(fonts, FontModel.class);
            fontModelObservable.onNext(fontModel);
            d("Binding Model Handler: Published font model to binding view model");
        }
    }

    private void publishDrawables() {
        // A fresh, stateless model tells subscribers to rebuild drawables from the colors just
        // stored in ThemeDrawables.
        DrawableModel fontModel = new DrawableModel();
        drawableModelObservable.onNext(fontModel);
        d("Binding Model Handler: Published drawable model to binding view model");
    }

    public void refresh() {
        // Runs on the caller's thread, not the main thread the subscription uses.
        publishThemeConfig(themeManager.getCurrentThemeConfig());
    }

    public PublishSubject<ColorModel> getColorModelObservable() {
        return colorModelObservable;
    }

    public PublishSubject<FontModel> getFontModelObservable() {
        return fontModelObservable;
    }

    public PublishSubject<DrawableModel> getDrawableModelObservable() {
        return drawableModelObservable;
    }
}

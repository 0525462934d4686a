package in.apollo.android.zetlet.elements;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.JsonReader;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dagger.Lazy;

import timber.log.Timber;
import in.apollo.android.ZetletComponentProvider;
import in.apollo.android.zetlet.ClickActionHandler;
import in.apollo.android.zetlet.TextStyleUtils;
import in.apollo.android.zetlet.ZetletTemplate;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.asset.AssetCache;
import in.zeta.apollo.widgets.ui.widgets.AspectRatioView;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

public class LottieElement extends Element2<LottieAnimationView> {

    public static final String TYPE = "lottie";

    private final static String HTTPS_PREFIX = "https://";

    private final static String HTTP_PREFIX = "http://";

    private final static String FILE_PREFIX = "file://";

    /**
     * Lazy defers creating the cache until the first get(), which only the http(s) branch of
     * renderLottie calls.
     */
    @Inject
    Lazy<AssetCache> assetCacheService;

    private AspectRatioView aspectRatioLottieAnimationView;

    /**
     * Source of the most recent render request, or null after a bind with no source. Remote
     * results for any other value are dropped.
     */
    private String currentLottie;

    @Override
    public View getView() {
        return getImageView();
    }

    public LottieElement(Context context, ZetletTemplate.ElementSpec zetletElementSpec) {

        aspectRatioLottieAnimationView = new AspectRatioView(context);
        layoutParams = new RelativeLayout.LayoutParams(parseDimension(context, zetletElementSpec.getWidth()),
                parseDimension(context, zetletElementSpec.getHeight()));

        ((ZetletComponentProvider) DependencyHolder.getDependencyComponent()).getZetletComponent().inject(this);

        // layoutParams must exist before this call, which attaches them to the view.
        configureImageView();

        super.applyCornerRadius(context, aspectRatioLottieAnimationView, zetletElementSpec);

        if (aspectRatioLottieAnimationView != null) {
            aspectRatioLottieAnimationView.setAspectRatio(zetletElementSpec.getAspectRatio());
        }

        // The spec's background is applied here; a bind with "style" replaces it with a merged
        // one.
        TextStyleUtils.applyBackground(zetletElementSpec.getStyle(), getImageView());
    }

    private void configureImageView() {
        ImageView animationImageView = getImageView();
        animationImageView.setLayoutParams(layoutParams);
        animationImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        animationImageView.setAdjustViewBounds(true);
    }

    public ImageView getImageView() {
        return aspectRatioLottieAnimationView;
    }

    @Override
    public void bind(ZetletTemplate.ElementSpec zetletElementSpec, JsonObject elementContent) {

        if (elementContent == null) {
            return;
        }

        attachActions(zetletElementSpec, elementContent);

        final Context context = getImageView().getContext();

        // Destroyed activities are detected only on API 17 and newer; older versions check
        // isFinishing alone. When skipped, the actions attached above remain, but no animation,
        // visibility or style is applied.
        if (context instanceof Activity && (((Activity) context).isFinishing()  ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()))) {
            Timber.d("Not drawing since activity wont be displayed to user");
            return;
        }

        loadAnimation(elementContent);

        String visibility = TextStyleUtils.getStringProperty(elementContent, "visibility");
        if (!StringHelper.isBlank(visibility)) {
            UiUtils.setVisibilityFromString(this.getImageView(), visibility);
        }

        // A click handler is installed whenever "actions" exists, whatever its action types,
        // replacing any tap listener set by attachActions.
        if (elementContent.has("actions")) {
            this.getImageView().setClickable(true);
            this.getImageView().setOnClickListener(new ClickActionHandler(elementContent, zetletElementSpec, context, false));
        }

        if (elementContent.has("style")) {
            JsonElement style = elementContent.get("style");
            // This merges into a copy of the spec's style object, then re-applies the background
            // from the merged result.
            ZetletTemplate.ElementStyle elementStyle = gson.fromJson(style, ZetletTemplate.ElementStyle.class);
            ZetletTemplate.ElementStyle mergedStyle = gson.fromJson(gson.toJson(zetletElementSpec.getStyle()), ZetletTemplate.ElementStyle.class);
            // Because the merge target is a fresh copy, every bind merges against the spec's
            // unchanged original style.
            mergedStyle.mergeFrom(elementStyle);

            TextStyleUtils.applyBackground(mergedStyle, getImageView());
        }
    }

    private void loadAnimation(final JsonObject elementContent) {
        // The reset comes first, so a bind without a source also invalidates a pending remote load
        // from an earlier bind.
        currentLottie = null;

        if (elementContent.has("lottie") || elementContent.has("url")) {
            renderLottie(elementContent);
        }
    }

    @SuppressLint("NewApi")
    private void renderLottie(final JsonObject elementContent) {

        if (aspectRatioLottieAnimationView == null) {
            return;
        }

        // "url" takes precedence over "lottie"; a blank "url" falls back to "lottie".
        String lottie = TextStyleUtils.getStringProperty(elementContent, "url");
        if (StringHelper.isBlank(lottie)) {
            lottie = TextStyleUtils.getStringProperty(elementContent, "lottie");
        }

        if (StringHelper.isBlank(lottie)) {
            Timber.d("Unable to render lottie as url is null/empty");
            return;
        }
        currentLottie = lottie;

        // Prefix matching is case-sensitive. A source with none of the three prefixes is still
        // recorded in currentLottie, but nothing is loaded.
        if (lottie.startsWith(HTTP_PREFIX) || lottie.startsWith(HTTPS_PREFIX)) {

            final String url = lottie;
            FutureTimeouts.addCallback(assetCacheService.get().get(url), new FutureCallback<String>() {
                @Override
                public void onSuccess(final String content) {
                    // Blank content is ignored, and the url check drops results for a request
                    // superseded by a later bind. The url also serves as Lottie's cache key.
                    if (!StringHelper.isBlank(content) && url.equals(currentLottie)) {
                        aspectRatioLottieAnimationView.setAnimation(new JsonReader(new InputStreamReader(new ByteArrayInputStream(content.getBytes()))), url);
                        playAnimation(url);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Timber.w(t, "Unable to render lottie - " + url);
                }
            });

        } else if (lottie.startsWith(FILE_PREFIX)) {

            try {
                aspectRatioLottieAnimationView.setAnimation(lottie.substring(FILE_PREFIX.length()) + ".json");
                playAnimation(lottie);

            } catch (IllegalArgumentException e) {
                Timber.v(e, "Unable to render lottie. Did you use url instead of file name?");
            }
        }
    }

    private void playAnimation(final String lottie) {
        if (aspectRatioLottieAnimationView != null) {
            // Every loaded animation loops indefinitely.
            aspectRatioLottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            aspectRatioLottieAnimationView.playAnimation();

            logPerformanceWarnings(lottie);
        }
    }

    /**
     * Masks and mattes are only reported as logged warnings; playback continues.
     */
    private void logPerformanceWarnings(String lottie) {
        if (aspectRatioLottieAnimationView != null) {
            if (aspectRatioLottieAnimationView.hasMasks()) {
                Timber.w(new IllegalStateException("Lottie is degrading performance as the file " + lottie +
                        " has masks"));
            }
            if (aspectRatioLottieAnimationView.hasMatte()) {
                Timber.w(new IllegalStateException("Lottie is degrading performance as the file " + lottie +
                        " has matte"));
            }
        }
    }
}

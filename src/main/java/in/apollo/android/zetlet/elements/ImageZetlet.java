/*
 * Renders one image element: it builds an aspect-ratio image view sized from the element spec,
 * then on each bind loads a GIF, a remote URL or a bundled resource into it with Glide. bind first
 * attaches actions and stops early when the hosting activity is finishing or destroyed. It then
 * picks a source in loadMedia and finally applies visibility, a click handler and any style
 * override sent with the data. Bundled sources and placeholders are resolved to resource ids
 * through the injected KeyIndexLookup, so the injection at the end of the constructor must happen
 * before bind.
 */
package in.apollo.android.zetlet.elements;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.base.Strings;
import com.google.gson.JsonObject;

import in.apollo.android.ZetletComponentProvider;
import in.apollo.android.zetlet.ClickActionHandler;
import in.apollo.android.zetlet.TextStyleUtils;
import in.apollo.android.zetlet.ZetletTemplate;
import in.apollo.android.zetlet.listeners.KeyIndexLookup;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.file.CircleCropTransformation;
import in.zeta.android.commons.util.file.CornerBitmapTransform;
import in.zeta.apollo.widgets.ui.widgets.AspectRatioImageView;

import javax.inject.Inject;

public class ImageZetlet extends Element2<AppCompatImageView>{

    /**
     * The only view this element shows; getView and getImageView both return it.
     */
    private AspectRatioImageView aspectRatioImageView;
    public static final String TYPE = "IMAGE";
    public static final String TYPE_GIF = "GIF";
    private static final String CIRCLE = "circle";

    @Inject
    KeyIndexLookup resourceProvider;

    @Override
    public View getView() {
        return getImageView();
    }

    public ImageZetlet(Context context, ZetletTemplate.ElementSpec elementSpec) {
        aspectRatioImageView = new AspectRatioImageView(context);
        // Width and height come from the spec's dimension strings, converted with parseDimension.
        layoutParams = new RelativeLayout.LayoutParams(parseDimension(context, elementSpec.getWidth()),
                parseDimension(context, elementSpec.getHeight()));
        applyLayoutParams();
        super.applyCornerRadius(context, getImageView(), elementSpec);

        if(aspectRatioImageView != null){
            aspectRatioImageView.setAspectRatio(elementSpec.getAspectRatio());
        }

        TextStyleUtils.applyBackground(elementSpec.getStyle(), getImageView());
        ZetletComponentProvider componentProvider = (ZetletComponentProvider) DependencyHolder.getDependencyComponent();
        componentProvider.getZetletComponent().inject(this);
    }

    private void applyLayoutParams() {
        ImageView imageView = getImageView();
        imageView.setLayoutParams(layoutParams);
        // Lets the view adjust its bounds to keep the drawable's aspect ratio.
        imageView.setAdjustViewBounds(true);
    }

    public ImageView getImageView() {
        return aspectRatioImageView;
    }

    @Override
    public void bind(ZetletTemplate.ElementSpec elementSpec, JsonObject data) {

        // A null payload leaves the view untouched: no actions, image, visibility or style change.
        if (data == null) {
            return;
        }

        // Actions are attached before the activity check, so they are set even when no image is
        // drawn.
        super.attachActions(elementSpec, data);

        Context context = getImageView().getContext();
        // isDestroyed exists only from API 17, so the version check short-circuits before it is
        // called on older devices; returning here also skips the visibility, click and style
        // updates below.
        if (context instanceof Activity && (((Activity) context).isFinishing() || Build.VERSION.SDK_INT >= 17 &&  ((Activity) context).isDestroyed())) {
            timber.log.Timber.d("Not drawing since activity wont be displayed to user");
            return;
        }

        loadMedia(context, elementSpec, data);

        String visibility = TextStyleUtils.getStringProperty(data, "visibility");
        if (!StringHelper.isBlank(visibility)) {
            UiUtils.setVisibilityFromString(getImageView(), visibility);
        }

        // A click handler is only set when actions are present; without them any listener from an
        // earlier bind stays in place.
        if (data.has("actions")) {
            getImageView().setClickable(true);
            getImageView().setOnClickListener(new ClickActionHandler(data, elementSpec, context, false));
        }

        /* Check if style and apply any possible modifications sent with data */
        if (data.has("style")) {
            // The style sent with the data is merged into the spec's style and the background
            // reapplied, so data can override template styling per bind.
            ZetletTemplate.ElementStyle modifiedStyle = gson.fromJson(data.get("style"), ZetletTemplate.ElementStyle.class);
            elementSpec.getStyle().mergeFrom(modifiedStyle);
            TextStyleUtils.applyBackground(elementSpec.getStyle(), getImageView());
        }
    }

    private void loadMedia(Context context, ZetletTemplate.ElementSpec elementSpec, JsonObject data) {
        // A gif key wins over url and file; with none of them nothing is loaded and the view keeps
        // whatever it showed before.
        if (data.has("gif")) {
            loadGif(context, data);
        } else if (data.has("url") || data.has("file")) {
            loadUrlImage(context, elementSpec, data);
        } /* else ignore as no url or file specified */
    }

    private void loadUrlImage(Context context, ZetletTemplate.ElementSpec elementSpec, JsonObject data) {
        DrawableRequestBuilder<?> imageRequest = buildRequest(context, data, elementSpec);
        // buildRequest returns null when neither url nor file gave a non-blank source.
        if (imageRequest != null) {
            imageRequest.into(getImageView());
            // For the circle shape the same request is issued again with a circle crop added,
            // targeting the same view.
            if (elementSpec.getStyle().getShape().equals(CIRCLE)) {
                imageRequest.transform(new CircleCropTransformation(context)).into(getImageView());
            }
        }
    }

    private void loadGif(Context context, JsonObject data) {
        String gifUrl = TextStyleUtils.getStringProperty(data, "gif");
        // A blank gif value means no load at all.
        if (StringHelper.isBlank(gifUrl)) {
            return;
        }

        Integer placeholder = getPlaceholderResId(data);
        if(placeholder == null) {
            // SOURCE disk caching keeps the downloaded original data; the two branches differ only
            // in the placeholder.
            Glide.with(context)
                    .load(gifUrl)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(getImageView());
        } else {
            Glide.with(context)
                    .load(gifUrl)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(placeholder)
                    .into(getImageView());
        }
    }

    private DrawableRequestBuilder<?> buildRequest(Context context, JsonObject data, ZetletTemplate.ElementSpec elementSpec) {
        DrawableRequestBuilder builder = null;

        String url = TextStyleUtils.getStringProperty(data, "url");
        if (!StringHelper.isBlank(url)) {
            if (url.startsWith("file://")) {
                builder = Glide.with(context)
                        .load(resourceProvider.indexOfKey(TextStyleUtils.stripFilePrefix(url)));
            } else {
                builder = buildUrlRequest(context, data, url);
            }
        }

        // The file key is read after url and replaces any builder made from it, so file wins when
        // both are non-blank.
        String file = TextStyleUtils.getStringProperty(data, "file");
        if (!StringHelper.isBlank(file)) {
            builder = Glide.with(context)
                    .load(resourceProvider.indexOfKey(file));
        }

        // The corner transform goes on whichever source was chosen; null tells the caller there is
        // nothing to load.
        return builder != null ? applyCornerTransformation(context, builder, elementSpec) : null;
    }
    
    private DrawableRequestBuilder applyCornerTransformation(Context context, DrawableRequestBuilder requestBuilder, ZetletTemplate.ElementSpec elementSpec) {
        int cornerRaius = elementSpec.getStyle().getCornerRadius();
        // -1 marks a style without a corner radius; any other value, 0 included, adds a
        // CornerBitmapTransform with that radius.
        if(cornerRaius != -1) {
            requestBuilder = requestBuilder.transform(new CornerBitmapTransform(context, cornerRaius, 0));
        }
        return requestBuilder;
    }

    private DrawableRequestBuilder<?> buildUrlRequest(Context context, JsonObject data, String url) {
        // Remote URLs are trimmed of surrounding whitespace and cached on disk with the ALL
        // strategy.
        DrawableRequestBuilder requestBuilder = Glide.with(context)
                .load(url.trim())
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Integer placeholder = getPlaceholderResId(data);

        if (placeholder != null) {
            requestBuilder = requestBuilder.placeholder(placeholder);
        }
        return requestBuilder;
    }

    private Integer getPlaceholderResId(JsonObject data) {
        // placeholderUrl takes precedence over placeholder; when both are empty the result is null
        // and callers build their request without a placeholder.
        String placeHolderUrl = TextStyleUtils.getStringProperty(data, "placeholderUrl");
        if(Strings.isNullOrEmpty(placeHolderUrl)) {
            placeHolderUrl = TextStyleUtils.getStringProperty(data, "placeholder");
        }
        if(Strings.isNullOrEmpty(placeHolderUrl)) {
            return null;
        }
        // Map the hyphenated placeholder name to its underscored resource name
        if(placeHolderUrl.contains("file://featured-offer-placeholder")){
            placeHolderUrl = "file://featured_offer_placeholder";
        }
        // The placeholder name goes through stripFilePrefix and the same KeyIndexLookup as bundled
        // images.
        return resourceProvider.indexOfKey(TextStyleUtils.stripFilePrefix(placeHolderUrl));
    }
}

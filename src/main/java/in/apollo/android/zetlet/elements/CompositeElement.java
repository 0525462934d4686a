/*
 * Embeds a nested ZetletView built from a cached child template and feeds it part of the parent's
 * JSON content. The constructor looks up the template by the spec's template ID through injected
 * services. It falls back to an empty ZetletView when nothing is cached or creation returns null.
 * bind attaches actions and loads the child data. It then applies "visibility" directly, or
 * through an expand/collapse height animation when "animateVertically" is true.
 */
package in.apollo.android.zetlet.elements;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.ZetletComponentProvider;
import in.apollo.android.zetlet.AppResources;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletException;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletTemplate;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.animation.ExpandCollapseAnimation;

import java.util.Map;

import javax.inject.Inject;

public class CompositeElement extends Element2 {

    public static final String TYPE = "COMPOSITE";

    /**
     * Both services are set by CompositeElementMembersInjector during the inject call in the
     * constructor and are null before it.
     */
    @Inject
    TemplateService templateService;

    @Inject
    ZetletService zetletService;

    private ZetletView view;

    public CompositeElement(Context context, ZetletTemplate.ElementSpec zetletElementSpec)
            throws ZetletException {

        String childTemplateId = zetletElementSpec.getTemplateID();

        ((ZetletComponentProvider) DependencyHolder.getDependencyComponent()).getZetletComponent().inject(this);
        TemplateData templateData = templateService.getCachedTemplate(childTemplateId);

        // A template missing from the cache does not fail construction; the element shows an empty
        // view instead.
        if (templateData != null) {
            view = zetletService.createZetletView(context, templateData.getTemplate(), fragment, attachToFragment);
        }

        // This fallback means getView() returns a view after construction even when the child
        // template is unavailable.
        if (view == null) {
            view = new ZetletView(context, null, fragment, attachToFragment);
        }

        layoutParams = new RelativeLayout.LayoutParams(parseDimension(context, zetletElementSpec.getWidth()),
                parseDimension(context, zetletElementSpec.getHeight()));

        view.setLayoutParams(layoutParams);
        super.applyCornerRadius(context, view, zetletElementSpec);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void bind(ZetletTemplate.ElementSpec zetletElementSpec, JsonObject jsonObject)
            throws ZetletException {

        if (view == null || jsonObject == null) {
            return;
        }
        attachActions(zetletElementSpec, jsonObject);

        JsonObject templateData = null;
        // A JSON object under "templateData" wins over "compositeElementData"; a non-object value
        // under either key is skipped. Example: {"templateData": "x", "compositeElementData":
        // {...}} uses compositeElementData.
        if (jsonObject.has("templateData") && jsonObject.get("templateData").isJsonObject()) {
            templateData = jsonObject.get("templateData").getAsJsonObject();
        } else if (jsonObject.has("compositeElementData") && jsonObject.get("compositeElementData").isJsonObject()) {
            templateData = jsonObject.get("compositeElementData").getAsJsonObject();
        } else {
            // With neither key, the whole parent content goes to the child, minus "visibility" and
            // "animateVertically", which this method handles itself.
            templateData = copyWithoutVisibilityKeys(jsonObject);
        }

        if (templateData == null) {
            return;
        }
        view.loadData(templateData);

        // A missing, JSON-null or blank "visibility" leaves the current visibility as it is; only
        // the data load above takes effect.
        if (!jsonObject.has("visibility") || jsonObject.get("visibility") == null || jsonObject.get("visibility").isJsonNull() || StringHelper.isBlank(jsonObject.get("visibility").getAsString())) {
            return;
        }
        final String visibility = jsonObject.get("visibility").getAsString();

        if (jsonObject.has("animateVertically") && jsonObject.get("animateVertically") != null && jsonObject.get("animateVertically").getAsBoolean()) {
            ExpandCollapseAnimation anim;
            // Measures the child at most as wide as its parent and with unbounded height, giving
            // the natural height used as the animation's start or end. The parent is cast to
            // ZetletView, so animated visibility needs the composite to sit directly inside a
            // ZetletView.
            view.measure(View.MeasureSpec.makeMeasureSpec(((ZetletView) view.getParent()).getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // When expanding, the parent is tagged with its current height plus the child's
            // measured height; for example, a 300px parent and a 120px child store 420.
            if ("visible".equals(visibility)) {
                ((ZetletView) view.getParent()).setTag(AppResources.DimenResources.zetlet_anim_full_height, ((ZetletView) view.getParent()).getHeight() + view.getMeasuredHeight());
            }

            // The switch lower-cases the value while the check above compares exactly, so only
            // lowercase "visible" records the height tag. Any value other than "invisible" or
            // "gone" takes the expanding default.
            switch (visibility.toLowerCase()) {

                case "invisible": {
                    // Collapses from the measured height to zero. Visibility changes only when the
                    // animation ends, so the view stays visible while it shrinks.
                    anim = new ExpandCollapseAnimation.Builder().setView(view).setStartHeight(view.getMeasuredHeight()).setEndHeight(0).build();
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The animating tag is true between start and end of the animation and
                            // false afterwards.
                            view.setTag(AppResources.DimenResources.zetlet_is_animating, true);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            view.setTag(AppResources.DimenResources.zetlet_is_animating, false);
                            view.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    break;
                }
                case "gone": {
                    anim = new ExpandCollapseAnimation.Builder().setView(view).setStartHeight(view.getMeasuredHeight()).setEndHeight(0).build();
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            view.setTag(AppResources.DimenResources.zetlet_is_animating, true);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            view.setTag(AppResources.DimenResources.zetlet_is_animating, false);
                            view.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    break;
                }
                default: {
                    // The view is made visible first so that growth from zero height is drawn.
                    view.setVisibility(View.VISIBLE);
                    anim = new ExpandCollapseAnimation.Builder().setView(view).setStartHeight(0).setEndHeight(view.getMeasuredHeight()).build();
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            view.setTag(AppResources.DimenResources.zetlet_is_animating, true);
                            view.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            view.setTag(AppResources.DimenResources.zetlet_is_animating, false);
                            view.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    break;
                }
            }
            view.setAnimation(anim);
        } else {
            // Without vertical animation, the string is applied at once through the shared
            // utility.
            UiUtils.setVisibilityFromString(view, visibility);
        }
    }

    /**
     * Shallow copy: only the top-level map is new and the element values are shared. Removing keys
     * therefore leaves the caller's object intact. Null input returns null.
     */
    private static JsonObject copyWithoutVisibilityKeys(JsonObject jsonObject) {

        JsonObject newObj = null;

        if (jsonObject != null){
            newObj = new JsonObject();

            for (Map.Entry<String, JsonElement> property : jsonObject.getAsJsonObject().entrySet()) {
                newObj.add(property.getKey(), property.getValue());
            }
            newObj.remove("visibility");
            newObj.remove("animateVertically");
        }

        return newObj;
    }
}

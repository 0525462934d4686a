/*
 * Shows one spotlight item as a template-driven view with a close icon in its top-right corner.
 * renderTemplate fetches the cached template for the model, builds a ZetletView, binds the model's
 * data, and wires up error reporting and element actions before adding the view and the icon.
 * onMeasure then sizes the layout to the height the template content asks for. Tapping the icon or
 * a dismissing element action empties the layout and notifies the listener, which is looked up
 * when the event fires.
 */
package in.zeta.apollo.communication.spotlight.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.apollo.android.zetlet.ZetletException;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.TemplateData;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.communication.AppResourceIds;
import in.zeta.apollo.communication.inbox.utils.InboxPayloadUtils;
import in.zeta.apollo.communication.spotlight.model.SpotlightItemDetail;

public class SpotlightView extends RelativeLayout {

    /**
     * Tag that lets onMeasure find the template view; findViewWithTag compares by equals, so the
     * boxed value 1 matches.
     */
    private final int TAG_ZETLET = 1;

    private SpotlightListener listener;
    private ZetletView rootView;

    private SpotlightItemDetail model;
    private Context context;

    private static final String SPOTLIGHT = "SPOTLIGHT";

    public SpotlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setListener(SpotlightListener listener) {
        this.listener = listener;
    }

    /**
     * This method renders the view using ZetletService
     * @param templateService {@link TemplateService}
     * @param zetletService {@link ZetletService}
     * @param model {@link SpotlightItemDetail}
     */
    public void renderTemplate(TemplateService templateService,
            ZetletService zetletService,
            AnalyticsTracker analyticsTracker,
            SpotlightItemDetail model)
            throws NullPointerException, ZetletException {
        this.model = model;
        // Clearing first means a second render replaces the old template and close icon instead of
        // stacking them; if the render then fails, the view stays empty.
        removeAllViews();

        final TemplateData templateData = templateService
                .getCachedTemplate(model.getTemplateId());

        // A missing cached template throws with the template id in the message, so callers must
        // catch it.
        if (templateData == null) {
            throw new NullPointerException(
                    "Could not render template as template wrapper is null "
                            + model.getTemplateId());
        }

        rootView = zetletService.createZetletView(getContext(), templateData.getTemplate());

        // Also throws when the model has no template data, before any handler is set or the view
        // is added.
        if (rootView == null || model.getTemplateData() == null) {
            throw new ZetletException(
                    "Could not render template "
                            + model.getTemplateId());
        }

        // Errors raised inside the template are reported to analytics under this template id.
        rootView.setExceptionHandler(
                e -> InboxPayloadUtils.trackTemplatingError(
                        analyticsTracker,
                        model.getTemplateId(),
                        e));

        zetletService.updateData(rootView, model.getTemplateData());
        rootView.setElementActionListener((shouldDismiss, elements) -> {
            // Only dismissing actions are handled here; other actions leave the view as it is.
            if (shouldDismiss) {
                removeAllViews();
                if (listener != null)
                    listener.onElementAction();
            }
        });

        rootView.setBackgroundResource(android.R.color.white);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_HORIZONTAL);
        rootView.setLayoutParams(layoutParams);
        rootView.setTag(TAG_ZETLET);
        addView(rootView, layoutParams);

        // The icon is added after the template, so it draws above it.
        addClearButton();
    }

    private void addClearButton() {
        ImageView clearImage = new ImageView(context);
        clearImage.setImageResource(AppResourceIds.DrawableIds.ic_clear);
        clearImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the content and detaches the error handler so the dropped template no
                // longer reports errors.
                removeAllViews();
                if (rootView != null) {
                    rootView.clearExceptionHandler();
                }
                if (listener != null) {
                    listener.onClearClicked();
                }

            }
        });

        LayoutParams clearLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        clearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        clearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // setMargins takes pixels, so the 30px top and right inset looks different in size across
        // screen densities.
        clearLayoutParams.setMargins(0,30,30,0);

        addView(clearImage, clearLayoutParams);
        UiUtils.expandTouchArea(clearImage,0,0,20,20);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final View rootView = findViewWithTag(TAG_ZETLET);
        if (rootView != null) {
            // The template is measured at the parent's width but with unbounded height, so it
            // reports its full content height. Example: if it needs 480px while the parent offers
            // at most 1200px, the layout is then measured at exactly 480px, and the close icon
            // sits within that.
            rootView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec
                    .makeMeasureSpec(rootView.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Spotlight view listener
     */
    public interface SpotlightListener {
        void onClearClicked();

        void onElementAction();
    }

    public SpotlightItemDetail getModel() {
        return model;
    }
}

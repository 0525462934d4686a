/*
 * A dismissible education card. setupView inflates the layout into this view, binds the child
 * views and injects the education manager. populate then fills in the texts and illustration and
 * wires the button. A tap on the button hides the card, takes it out of a ListView header slot if
 * it sits in one, and marks the item completed. hideContent and showContent only toggle the inner
 * content view, and the card itself stays in place.
 */
package in.zeta.android.ui.widgets.education;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.education.EducationManager;
import timber.log.Timber;

import javax.inject.Inject;

public class SendMoneyEducationView extends RelativeLayout {

    @Inject
    EducationManager educationService;
    @BindView(R.id.content_view)
    RelativeLayout contentView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.description_tv)
    TextView descriptionTv;
    @BindView(R.id.dismiss_tv)
    TextView dismissTv;
    @BindView(R.id.illustration_iv)
    ImageView illustrationIv;

    /**
     * Set only in populate, the same place the click that leads to dismiss is wired, so dismiss
     * logs and completes the id passed last.
     */
    private String educationItemId;

    public SendMoneyEducationView(Context context) {
        super(context);
        setupView();
    }

    private void setupView() {
        // Inflating with this as root attaches the layout and returns this view itself, so view
        // and this are the same object in the bind below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_education_send_money, this);
        ButterKnife.bind(view, this);
        // educationService stays null until this injection runs.
        ZetaApplication.getComponent(getContext()).inject(this);
    }

    /**
     * Can be called again; each call replaces the texts, the image resource id, the item id and
     * the click listener.
     */
    public void populate(String title, String description, String buttonText, int drawable, String educationItemId) {
        this.educationItemId = educationItemId;
        titleTv.setText(title);
        descriptionTv.setText(description);
        dismissTv.setText(buttonText);
        illustrationIv.setImageResource(drawable);
        dismissTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void dismiss() {
        Timber.i("%s education dismissed", educationItemId);
        setVisibility(GONE);
        // The card is hidden whatever its parent is; only a ListView parent also has it removed as
        // a header.
        if (getParent() instanceof ListView) {
            ((ListView) getParent()).removeHeaderView(this);
        }
        educationService.markCompleted(educationItemId);
    }

    public void hideContent() {
        contentView.setVisibility(GONE);
    }

    public void showContent() {
        contentView.setVisibility(VISIBLE);
    }
}

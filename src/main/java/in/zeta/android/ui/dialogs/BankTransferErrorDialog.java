/*
 * Shows a full-screen error screen that cannot be cancelled, with an illustration, title, subtitle
 * and message that newInstance passes in through the fragment arguments. onCreate copies the
 * arguments into fields, onCreateView binds the views and writes the fields into them, and
 * onSaveInstanceState writes the same fields back under the same keys so a recreated dialog can
 * read them again. The single button either hands control to a listener set through setListener or
 * opens the home screen, and then dismisses the dialog.
 */
package in.zeta.android.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.dialogs.FullScreenBindingDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.databinding.MessageDialogBinding;
import in.zeta.android.ui.activity.HomeActivity;

public class BankTransferErrorDialog extends FullScreenBindingDialog<MessageDialogBinding> {
    private static final String ARG_ILLUSTRATION_ID = "ARG_ILLUSTRATION_ID";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_SUBTITLE = "ARG_SUBTITLE";
    private static final String ARG_ERROR_MSG = "ARG_EROR_MSG";
    @BindView(R.id.subtitle_tv)
    TextView subtitleTv;
    @BindView(R.id.msg_tv)
    TextView msgTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.illustration_iv)
    ImageView illustrationView;
    private String title;
    private String subtitle;
    /**
     * -1 marks the illustration as not yet loaded; restoreState only overwrites it while it still
     * holds this value.
     */
    private int illustrationId = -1;
    private String errorMsg;
    /**
     * Kept only in memory and never written to a bundle, so a dialog recreated by the system has
     * no listener until setListener is called again, and its button then falls back to opening the
     * home screen.
     */
    private ActionListener listener;

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so setupViews sees the values passed to newInstance.
        restoreState(getArguments());
        ZetaApplication.getComponent(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = bindView(inflater, R.layout.dialog_bank_transfer_failure, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Uses the same keys as newInstance, so restoreState reads both kinds of bundle the same
        // way.
        putArguments(outState, illustrationId, title, subtitle, errorMsg);
        super.onSaveInstanceState(outState);
    }

    private static void putArguments(final Bundle outState, final int illustrationId, final String title, final String subtitle, final String errorMsg) {
        outState.putString(ARG_TITLE, title);
        outState.putString(ARG_SUBTITLE, subtitle);
        outState.putInt(ARG_ILLUSTRATION_ID, illustrationId);
        outState.putString(ARG_ERROR_MSG, errorMsg);
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        restoreState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Fills only fields that are still unset, so values already taken from the arguments win over
     * those in a saved state, and a null bundle changes nothing. Bundle.getInt returns 0 for a
     * missing key, so after reading a bundle without the illustration key the id becomes 0 and no
     * later bundle replaces it.
     */
    private void restoreState(@Nullable final Bundle bundle) {
        if (bundle != null) {
            if (title == null) {
                title = bundle.getString(ARG_TITLE);
            }
            if (subtitle == null) {
                subtitle = bundle.getString(ARG_SUBTITLE);
            }
            if (illustrationId == -1) {
                illustrationId = bundle.getInt(ARG_ILLUSTRATION_ID);
            }
            if (errorMsg == null) {
                errorMsg = bundle.getString(ARG_ERROR_MSG);
            }
        }
    }

    private void setupViews() {
        titleTv.setText(title);
        subtitleTv.setText(subtitle);
        msgTv.setText(errorMsg);
        illustrationView.setImageResource(illustrationId);
    }

    public static BankTransferErrorDialog newInstance(@DrawableRes final int illustrationId,
                                                      final String title,
                                                      final String subtitle,
                                                      final String errorMsg) {
        final BankTransferErrorDialog dialogFragment = new BankTransferErrorDialog();
        final Bundle arguments = new Bundle();
        putArguments(arguments, illustrationId, title, subtitle, errorMsg);
        dialogFragment.setArguments(arguments);
        // Back presses and outside touches cannot close the dialog, which leaves the button as the
        // only way out.
        dialogFragment.setCancelable(false);
        return dialogFragment;
    }

    /**
     * No id is given here; the binding class attaches this method to the okay_btn view.
     */
    @OnClick
    public void onClick() {
        // A listener replaces the home-screen navigation entirely; in both cases the dialog is
        // dismissed afterwards if it is still attached to an activity.
        if (listener != null) {
            listener.onReset();
        } else if (getActivity() != null) {
            HomeActivity.start(getActivity());
        }
        if (getActivity() != null) {
            FragmentUtils.dismissFragment(getActivity(), this);
        }
    }

    public void setListener(final ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onReset();
    }
}

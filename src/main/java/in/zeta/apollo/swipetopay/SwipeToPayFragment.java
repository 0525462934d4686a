/*
 * Shows a payment confirmation screen with a slide-to-pay control. newInstance packs the amount,
 * merchant name, network and card PAN into the arguments Bundle. onCreate injects the config and
 * currency managers and unpacks those arguments, and onCreateView inflates the bound layout and
 * fills or hides each view from that state. The hosting Context must implement ActivityListener:
 * onAttach stores it and onDetach clears it. A finished slide hides the hint text and cancel
 * button and calls onSlideCompleted, while the cancel button calls onCancel.
 */
package in.zeta.apollo.swipetopay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.base.BaseBindingFragment;
import in.zeta.android.CardValidationUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.swipetopay.databinding.SwipeToPayFragmentBinding;
import in.zeta.apollo.swipetopay.di.BlockingScreenComponent;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

import javax.inject.Inject;

public class SwipeToPayFragment extends BaseBindingFragment<SwipeToPayFragmentBinding> {
    /**
     * Bundle keys shared by newInstance and onCreate; renaming one side alone leaves the matching
     * field at its default.
     */
    private static final String ARG_AMOUNT_IN_PS = "ARG_AMOUNT_IN_PS";
    private static final String ARG_MERCHANT_NAME = "ARG_MERCHANT_NAME";
    private static final String ARG_CARD_PAN = "ARG_CARD_PAN";
    private static final String ARG_NETWORK = "ARG_NETWORK";

    private long amountInPs;
    private String cardPan;
    private String merchantName;
    private String network;
    private String superCardName;
    @Inject
    IfiConfigManager ifiService;
    @Inject
    CurrencyManager currencyService;

    private TextView amountToPayView;
    private TextView cardDetailsTv;
    private TextView merchantNameView;
    private TextView slideButtonTextView;
    private TextView cancelButton;

    private static final String CARD_NETWORK_NAME_RUPAY = "RUPAY";
    private ImageView providerLogoIv;
    private View separatorView;

    public SwipeToPayFragment() {}

    private SlideButton slideButton;
    private ActivityListener mActivityListener;

    /**
     * Arguments go in the Bundle rather than the constructor because the framework restores the
     * arguments when it re-creates the fragment. Passing -1 as amountInPs hides the amount, an
     * empty merchant name hides the merchant line, and a blank PAN hides the card details and
     * logo.
     */
    public static SwipeToPayFragment newInstance(long amountInPs,
                                                 String merchantName,
                                                 String network,
                                                 String cardPan) {
        SwipeToPayFragment fragment = new SwipeToPayFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_AMOUNT_IN_PS, amountInPs);
        args.putString(ARG_MERCHANT_NAME, merchantName);
        args.putString(ARG_NETWORK, network);
        args.putString(ARG_CARD_PAN, cardPan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getBindingVariable() {
        // Only this id is accepted by SwipeToPayFragmentBinding.setVariable; any other id makes it
        // return false.
        return BindingIds.config;
    }

    @Override
    protected String getAnalyticsName() {
        return SwipeToPayFragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BlockingScreenComponent) getContext().getApplicationContext())
                .blockingScreenSubcomponent().inject(this);
        // Without arguments every field keeps its default: amountInPs stays 0, not -1, so the
        // amount view is still shown with formatAmount(0), and superCardName stays null.
        if (getArguments() != null) {
            amountInPs = getArguments().getLong(ARG_AMOUNT_IN_PS);
            merchantName = getArguments().getString(ARG_MERCHANT_NAME);
            network = getArguments().getString(ARG_NETWORK);
            cardPan = getArguments().getString(ARG_CARD_PAN);
            superCardName = ifiService.getCurrentSuperCardBrandName();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = bindView(inflater, R.layout.fragment_swipe_2_pay, container, false);
        // Must run before returning, since it both looks up the views and fills them from the
        // fields set in onCreate.
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        slideButton = view.findViewById(R.id.slide_button_seekbar);
        amountToPayView = view.findViewById(R.id.tv_amount_to_pay);
        merchantNameView = view.findViewById(R.id.tv_merchant_name);
        slideButtonTextView = view.findViewById(R.id.slide_button_textview);
        cancelButton = view.findViewById(R.id.cancel_btn);
        providerLogoIv = view.findViewById(R.id.provider_logo);
        cardDetailsTv = view.findViewById(R.id.tv_card_details);
        separatorView = view.findViewById(R.id.separator_view);

        // -1 is the sentinel for no amount; any other value, 0 included, is formatted by the
        // current currency util.
        if (amountInPs != -1) {
            amountToPayView.setText(currencyService
                    .getCurrentCurrencyUtil().formatAmount(amountInPs));
        } else {
            amountToPayView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(merchantName)) {
            merchantNameView.setText(merchantName);
        } else {
            merchantNameView.setVisibility(View.GONE);
        }
        boolean isCardAbsent = StringHelper.isBlank(cardPan);
        if (!isCardAbsent) {
            // The string resource is filled with the super card brand name read in onCreate and
            // the masked PAN.
            cardDetailsTv.setText(getString(R.string.acs_super_card_being_used,
                    superCardName, CardValidationUtils.maskCardNumber(cardPan)));
            cardDetailsTv.setVisibility(View.VISIBLE);
            providerLogoIv.setImageResource(getNetworkLogoRes());
        } else {
            cardDetailsTv.setVisibility(View.GONE);
            providerLogoIv.setVisibility(View.GONE);
        }
        // The separator shows only when both the card row and the amount are shown; for example, a
        // PAN with amountInPs -1 hides it.
        if (!isCardAbsent && amountInPs != -1) {
            separatorView.setVisibility(View.VISIBLE);
        } else {
            separatorView.setVisibility(View.GONE);
        }

        slideButton.setSlideButtonListener(new SlideButton.SlideButtonListener() {
            @Override
            public void onSlideComplete() {
                // Hides the hint and cancel button so cancelling is no longer offered once the
                // slide completes, then reports to the host through the listener stored in
                // onAttach.
                slideButtonTextView.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                mActivityListener.onSlideCompleted();
            }

            @Override
            public void onProgressChanged(int progress) {
                // Ignored
            }
        });

        cancelButton.setOnClickListener(view1 -> mActivityListener.onCancel());
    }

    /**
     * The logo comes from the network type derived from the PAN, not from the network argument.
     * Mastercard and RuPay have their own drawables, and any other type falls back to the
     * Mastercard one.
     */
    private int getNetworkLogoRes() {
        int res;
        switch (CardValidationUtils.getNetworkType(cardPan)) {
            case "NETWORK_TYPE_MASTERCARD":
                res = R.drawable.mastercard_acs;
                break;
            case "NETWORK_TYPE_RUPAY":
                res = R.drawable.rupay_acs;
                break;
            default:
                res = R.drawable.mastercard_acs;
        }
        return res;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ActivityListener makes attaching fail at once, rather
        // than leaving a null listener for the callbacks.
        if (context instanceof ActivityListener) {
            mActivityListener = (ActivityListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the detached host; any callback after this
        // point finds a null listener.
        mActivityListener = null;
    }

    /**
     * Callbacks the host implements: onSlideCompleted after a full slide, and onCancel from the
     * cancel button.
     */
    public interface ActivityListener {
        void onSlideCompleted();
        void onCancel();
    }
}

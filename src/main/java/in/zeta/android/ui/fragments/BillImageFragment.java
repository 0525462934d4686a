/*
 * Shows one bill image loaded from a URL, a counter such as "2/5" and a tap-to-view hint that is
 * hidden in full-screen mode. Taps on the image go to a BillImageClickListener, normally the
 * context it is attached to. Arguments are read in onCreateView. Views are bound and filled only
 * when arguments exist, so without them every bound field stays null.
 */
package in.zeta.android.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import logging.core.Logger;

import in.zeta.android.R;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.databinding.BillImageBinding;
import in.zeta.android.ui.activity.BindingPagerActivity;
import in.zeta.android.zetabridge.PhotoData;

/**
 * Image fragment for individual bill image
 */
public class BillImageFragment extends BindingPagerActivity<BillImageBinding> {

    /**
     * This entry holds a serialized PhotoData rather than a string; readArguments keeps only its
     * url.
     */
    public static final String ARG_IMAGE_URL = "ARG_IMAGE_URL";
    /**
     * The count and total are read as strings and shown as given, without any numeric check.
     */
    public static final String ARG_IMAGE_COUNT = "ARG_IMAGE_COUNT";
    public static final String ARG_TOTAL_IMAGES = "ARG_TOTAL_IMAGES";

    public interface BillImageClickListener {
        void onBillImageClicked();
    }

    @BindView(R.id.bill_image_view)
    ImageView billImageView;

    @BindView(R.id.bill_image_count_tv)
    TextView imageCountTv;

    @BindView(R.id.bill_image_tap_to_view_tv)
    TextView tapToViewTv;

    private String imageUrl;

    private String imageCount;

    private String totalImages;

    private BillImageClickListener billImageClickListener;

    /**
     * May be set before the view exists; onCreateView applies the stored value to the hint once
     * the views are bound.
     */
    private boolean isFullScreen;

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bindView(inflater, R.layout.fragment_bill_image, container, false);

        Bundle arguments = getArguments();
        // Without arguments, ButterKnife.bind is skipped, which is why setFullScreen checks
        // tapToViewTv for null.
        if (arguments != null) {
            readArguments(arguments);
            ButterKnife.bind(this, view);
            populateViews();
            tapToViewTv.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement the interface is only logged; a listener can still be
        // supplied through setBillImageClickListener.
        if (context instanceof BillImageClickListener) {
            setBillImageClickListener((BillImageClickListener)context);
        } else {
            Logger.error("Parent activity doesn't implement BillImageClickListener");
        }
    }

    private void readArguments(Bundle arguments) {
        imageUrl = ((PhotoData)arguments.getSerializable(ARG_IMAGE_URL)).url;
        imageCount = arguments.getString(ARG_IMAGE_COUNT);
        totalImages = arguments.getString(ARG_TOTAL_IMAGES);
    }

    private void populateViews() {
        // For count "2" and total "5" this shows "2/5"; a missing argument is formatted as "null".
        imageCountTv.setText(String.format("%s/%s", imageCount, totalImages));
        // The counter is set even when the fragment is inactive, but the Glide load is skipped
        // because it is started from getActivity().
        if (!FragmentTransactions.isFragmentActive(this)) {
            Logger.warn(new IllegalStateException("Fragment UI inactive"), "Cannot render bill images view");
            return;
        }
        Glide.with(getActivity())
                .load(imageUrl)
                .into(billImageView);
    }

    @OnClick
    public void onImageClicked() {
        // Taps are ignored while no listener is set.
        if (billImageClickListener != null) {
            billImageClickListener.onBillImageClicked();
        }
    }

    public void setBillImageClickListener(BillImageClickListener listener) {
        billImageClickListener = listener;
    }

    public void setFullScreen(boolean isFullScreen) {
        // The visible hint is updated only when the fragment is added and its views are bound; the
        // flag is stored either way, so a later onCreateView applies it.
        if (isAdded() && tapToViewTv != null) {
            tapToViewTv.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        }
        this.isFullScreen = isFullScreen;
    }
}

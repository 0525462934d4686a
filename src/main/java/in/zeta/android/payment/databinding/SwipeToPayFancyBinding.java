package in.zeta.android.payment.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

/**
 * Binding of dialog_zapp_swipe_to_pay_fancy: the merchant and amount texts take the theme's dark
 * text colour and the cancel button its light one.
 */
public class SwipeToPayFancyBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cancel_button, 1);
        sViewsWithIds.put(R.id.iv_merchant_profile_pic, 2);
        sViewsWithIds.put(R.id.notification_amount, 3);
        sViewsWithIds.put(R.id.slide_button, 4);
        sViewsWithIds.put(R.id.tv_merchant_address, 5);
        sViewsWithIds.put(R.id.tv_merchant_name, 6);
        sViewsWithIds.put(R.id.vouchers, 7);
    }
    public final TextView cancelButton;
    public final ImageView ivMerchantProfilePic;
    public final TextView notificationAmount;
    public final SlideButton slideButton;
    public final TextView tvMerchantAddress;
    public final TextView tvMerchantName;
    public final TextView vouchers;
    private BindingViewModel mConfig;
    // 1 = config.color, 2 = config, 4 = full rebind
    private long mDirtyFlags = -1L;

    public SwipeToPayFancyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        cancelButton = (TextView) bindings[1];
        ivMerchantProfilePic = (ImageView) bindings[2];
        notificationAmount = (TextView) bindings[3];
        slideButton = (SlideButton) bindings[4];
        tvMerchantAddress = (TextView) bindings[5];
        tvMerchantName = (TextView) bindings[6];
        vouchers = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) {
            return false;
        }
        setConfig((BindingViewModel) variable);
        return true;
    }

    public void setConfig(BindingViewModel config) {
        mConfig = config;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        MutableLiveData<ColorModel> color = mConfig == null ? null : mConfig.color;
        updateLiveDataRegistration(0, color);
        ColorModel colorModel = color == null ? null : color.getValue();
        int dark = colorModel == null ? 0 : colorModel.getTextColorDark();
        int light = colorModel == null ? 0 : colorModel.getTextColorLight();
        ViewStyler.setTextColorWithAlpha(tvMerchantName, dark, null);
        ViewStyler.setTextColorWithAlpha(notificationAmount, dark, null);
        ViewStyler.setTextColorWithAlpha(cancelButton, light, null);
    }
}

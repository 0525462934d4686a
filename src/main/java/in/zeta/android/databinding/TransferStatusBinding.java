/*
 * Binds a layout of text views, a button and a container to a theme view model through three
 * observed LiveData values: color, font and a background drawable. The text views and button get
 * regular or semibold fonts, two of them get the label color, and the root container gets the
 * background. The drawable takes bit 0x4, so the config and rebind-everything bits sit one place
 * higher than in the two-value bindings. The masks 25, 26 and 28 select color, font and drawable
 * work, each together with config and full rebind.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class TransferStatusBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the waiting image is looked up by id. It sits at slot 6 and has no binding.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.waiting_iv, 6);
    }

    public final TextView accountTv;
    public final TextView amountTv;
    private BindingViewModel mConfig;
    // Dirty bits: 0x1 color, 0x2 font, 0x4 drawable, 0x8 config, 0x10 rebind everything
    private long mDirtyFlags = -1;
    private final TextView mboundView2;
    public final Button notifyMeBtn;
    public final LinearLayout transferMoneyContainer;
    public final TextView transferMsgTv;
    public final ImageView waitingIv;

    public TransferStatusBinding(DataBindingComponent bindingComponent, View root) {
        // There are three observed slots: 0 for color, 1 for font and 2 for drawable.
        super(bindingComponent, root, 3);
        // There are seven slots. Slots 0 to 5 are found by tag and slot 6 by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.accountTv = (TextView) bindings[3];
        this.accountTv.setTag(null);
        this.amountTv = (TextView) bindings[1];
        this.amountTv.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.notifyMeBtn = (Button) bindings[5];
        this.notifyMeBtn.setTag(null);
        this.transferMoneyContainer = (LinearLayout) bindings[0];
        this.transferMoneyContainer.setTag(null);
        this.transferMsgTv = (TextView) bindings[4];
        this.transferMsgTv.setTag(null);
        this.waitingIv = (ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Here 16 is the rebind-everything bit, not 8, because 8 is the config bit.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setConfig((BindingViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setConfig(BindingViewModel Config) {
        // Sets bit 8, which is the config bit in this binding.
        this.mConfig = Config;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColor((MutableLiveData) object, fieldId);
            case 1:
                return onChangeFont((MutableLiveData) object, fieldId);
            case 2:
                // Slot 2 maps to the drawable LiveData registered in executeBindings.
                return onChangeDrawable((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColor(MutableLiveData<ColorModel> Color, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFont(MutableLiveData<FontModel> Font, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeDrawable(MutableLiveData<DrawableModel> Drawable, int fieldId) {
        // Follows the same rule as the color and font handlers: only fieldId 0 sets the drawable
        // bit and returns true.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        android.graphics.drawable.Drawable drawableModelBackground = null;
        String fontModelRegularPath = null;
        int colorModelLabel1 = 0;
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so marks set during this pass
            // survive to the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingViewModel bindingViewModel = this.mConfig;
        MutableLiveData<DrawableModel> configDrawable = null;
        String fontModelSemiBold = null;
        MutableLiveData<ColorModel> configColor = null;
        MutableLiveData<FontModel> configFont = null;
        DrawableModel drawableModel;
        // 31 covers all five bits.
        if ((dirtyFlags & 31) != 0) {
            // 25 = 1 | 8 | 16. A drawable-only change (4) gives 4 & 25 = 0, so this block is
            // skipped.
            if ((dirtyFlags & 25) != 0) {
                if (bindingViewModel != null) {
                    configColor = bindingViewModel.color;
                }
                updateLiveDataRegistration(0, configColor);
                ColorModel colorModel = configColor != null ? configColor.getValue() : null;
                if (colorModel != null) {
                    colorModelLabel1 = colorModel.getLabel1();
                }
            }
            // 26 = 2 | 8 | 16.
            if ((dirtyFlags & 26) != 0) {
                if (bindingViewModel != null) {
                    configFont = bindingViewModel.font;
                }
                updateLiveDataRegistration(1, configFont);
                FontModel fontModel = configFont != null ? configFont.getValue() : null;
                if (fontModel != null) {
                    // Both font paths are read together. If the model is missing, both stay null.
                    String fontModelRegularPath2 = fontModel.getRegular();
                    fontModelSemiBold = fontModel.getSemiBold();
                    fontModelRegularPath = fontModelRegularPath2;
                }
            }
            // 28 = 4 | 8 | 16.
            if ((dirtyFlags & 28) != 0) {
                if (bindingViewModel != null) {
                    configDrawable = bindingViewModel.drawable;
                }
                // Registering null, as happens when the config is null, drops the observer on any
                // previous drawable LiveData.
                updateLiveDataRegistration(2, configDrawable);
                if (configDrawable != null) {
                    drawableModel = configDrawable.getValue();
                } else {
                    drawableModel = null;
                }
                if (drawableModel != null) {
                    drawableModelBackground = drawableModel.getBackground();
                }
            }
        }
        // The regular font goes to the account, middle and message text, and semibold goes to the
        // amount and the button.
        if ((dirtyFlags & 26) != 0) {
            ViewStyler.setFont(this.accountTv, fontModelRegularPath);
            ViewStyler.setFont(this.amountTv, fontModelSemiBold);
            ViewStyler.setFont(this.mboundView2, fontModelRegularPath);
            ViewStyler.setFont(this.notifyMeBtn, fontModelSemiBold);
            ViewStyler.setFont(this.transferMsgTv, fontModelRegularPath);
        }
        // Only the amount and the middle text get the label color. With no color model, the value
        // 0 is passed on unchanged.
        if ((dirtyFlags & 25) != 0) {
            ViewStyler.setTextColorWithAlpha(this.amountTv, colorModelLabel1, (String) null);
            ViewStyler.setTextColorWithAlpha(this.mboundView2, colorModelLabel1, (String) null);
        }
        if ((dirtyFlags & 28) != 0) {
            // When no model exists, a null drawable is passed through, which removes the
            // container's background.
            ViewBindingAdapter.setBackground(this.transferMoneyContainer, drawableModelBackground);
        }
    }
}

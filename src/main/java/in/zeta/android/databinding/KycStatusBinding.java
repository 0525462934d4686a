/*
 * Binds the KYC status screen's text colors and fonts to the color and font LiveData of a
 * BindingViewModel. Config changes and LiveData updates set bits in mDirtyFlags under the object
 * lock and request a rebind. executeBindings takes a snapshot of the bits, clears them, re-reads
 * only the dirty groups and applies them through ViewStyler. Color is observed as local field slot
 * 0 and font as slot 1, which match dirty bits 0 and 1.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class KycStatusBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar (slot 4) and the description text (slot 5) are found by id only. Slots 0–3
        // hold the tagged bound views, giving 6 slots in all for mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.complete_kyc_desc_view, 5);
    }
    // views
    @NonNull
    public final TextView completeKycDescView;
    @NonNull
    public final TextView kycTncTv;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final TextView startKycBtn;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private BindingViewModel mConfig;

    // bit 0: color, bit 1: font, bit 2: config, bit 3: everything
    private long mDirtyFlags = -1L;

    public KycStatusBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 2 is the number of observed local fields: color in slot 0 and font in slot 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.completeKycDescView = (TextView) bindings[5];
        this.kycTncTv = (TextView) bindings[2];
        this.kycTncTv.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.startKycBtn = (TextView) bindings[3];
        this.startKycBtn.setTag(null);
        this.toolbar = (Toolbar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // mDirtyFlags starts fully set until the constructor calls this. Bit 3 alone matches
            // both group masks, 0xd and 0xe, so one bit refreshes everything.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the config, and any other id returns false.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(@Nullable final BindingViewModel Config) {
        this.mConfig = Config;
        synchronized (this) {
            // Bit 2 makes executeBindings re-read both LiveData from the new config and
            // re-register them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is color and slot 1 is font. Any other slot returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((MutableLiveData<FontModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColor(final MutableLiveData<ColorModel> colorLive, final int fieldId) {
        // Only field id 0 counts as a change, and other ids return false with the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFont(final MutableLiveData<FontModel> fontLive, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the same lock means a change that arrives mid-pass sets new bits for a
        // later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MutableLiveData<ColorModel> colorLive;
        final MutableLiveData<FontModel> fontLive;
        final FontModel fontVal;
        final BindingViewModel config = mConfig;
        final ColorModel colorVal;
        int colorValColor = 0;
        String fontValSemiBoldFont = null;
        // 0xd means color, config or everything, 0xe means font, config or everything, and 0xf
        // means any bit at all.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                colorLive = (config != null) ? config.color : null;
                updateLiveDataRegistration(0, colorLive);
                colorVal = (colorLive != null) ? colorLive.getValue() : null;
                if (colorVal != null) {
                    // The only color read here comes from getColorTextTitle despite the variable's
                    // name. It stays 0 when the config or its value is null.
                    colorValColor = colorVal.getColorTextTitle();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                fontLive = (config != null) ? config.font : null;
                updateLiveDataRegistration(1, fontLive);
                fontVal = (fontLive != null) ? fontLive.getValue() : null;
                if (fontVal != null) {
                    fontValSemiBoldFont = fontVal.getSemiBoldFont();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: a color update gives 0x1, which matches 0xd but not 0xe, so only these two
            // calls run. kycTncTv gets the alpha argument "80" and mboundView1 gets null.
            ViewStyler.setTextColorWithAlpha(this.kycTncTv, colorValColor, "80");
            ViewStyler.setTextColorWithAlpha(this.mboundView1, colorValColor, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The title and the start button share the semi-bold font, while kycTncTv gets no
            // font.
            ViewStyler.setFont(this.mboundView1, fontValSemiBoldFont);
            ViewStyler.setFont(this.startKycBtn, fontValSemiBoldFont);
        }
    }
}

/*
 * Binds a cashback layout to a theme config and applies one themed value: the semi-bold font
 * sequence from the config's font LiveData is set on the amount text. Dirty bits are 0x1 for a
 * font value change, 0x2 for a new config and 0x4 for a full invalidate. setConfig and
 * onChangeFont set these bits, and executeBindings takes and clears them under the object lock
 * before restyling. The font LiveData is registered at slot 0, the only slot onFieldChange
 * handles.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.zeta.android.R;

public class CashbackBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay_bg, 2);
        sViewsWithIds.put(R.id.bg_view, 3);
        sViewsWithIds.put(R.id.cashback_icon, 4);
        sViewsWithIds.put(R.id.okay_btn, 5);
    }
    // views
    public final android.widget.TextView amountTv;
    public final android.widget.ImageView bgView;
    public final android.widget.ImageView cashbackIcon;
    public final android.widget.Button okayBtn;
    public final android.widget.ImageView overlayBg;
    // variables
    private in.zeta.apollo.themeconfig.view_model.BindingViewModel mConfig;

    /**
     * The -1 start is overwritten with 0x4 by the markAllDirty call in the constructor.
     */
    private long mDirtyFlags = -1;

    private final android.widget.LinearLayout mboundView0;
    public CashbackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A single observed-field slot, used for the font LiveData.
        super(bindingComponent, root, 1);
        // Six entries: the root at 0, the amount text at 1, and indices 2 to 5 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.amountTv = (android.widget.TextView) bindings[1];
        this.amountTv.setTag(null);
        this.bgView = (android.widget.ImageView) bindings[3];
        this.cashbackIcon = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okayBtn = (android.widget.Button) bindings[5];
        this.overlayBg = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        markAllDirty();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Overwrites any pending bits; 0x4 alone still falls inside the 0x7 mask used by
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false and change nothing.
        if (1 == variableId) {
            setConfig((in.zeta.apollo.themeconfig.view_model.BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2 even when the same config is passed again, so the font is always reread.
     */
    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFont((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> FontModel, int fieldId) {
        // A field id other than 0 sets no bit and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one lock lets a change during this pass set new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fontModelSemiBoldCharSequence = null;
        in.zeta.apollo.themeconfig.model.FontModel fontModel = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> fontLiveDataValue = null;
        in.zeta.apollo.themeconfig.view_model.BindingViewModel config = this.mConfig;

        // 0x7 covers all three bits, so any dirty source rereads the font. With no config or no
        // font value the string stays null, and null is what setFont receives.
        if ((dirtyFlags & 0x7L) != 0) {

            if (config != null) {
                // read Config.font
                fontLiveDataValue = config.font;
            }
            // Registration runs even for a null LiveData, so slot 0 always tracks the config's
            // current font holder.
            updateLiveDataRegistration(0, fontLiveDataValue);
            if (fontLiveDataValue != null) {
                // read Config.font.value
                fontModel = fontLiveDataValue.getValue();
            }

            if (fontModel != null) {
                // read Config.font.value.semiBoldCharSequence
                fontModelSemiBoldCharSequence = fontModel.getSemiBoldCharSequence();
            }
        }
        // Uses the same mask as the read above, so the write happens exactly when the value has
        // just been recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.amountTv, fontModelSemiBoldCharSequence);
        }
    }

}

/*
 * Binds a redeem dialog's layout to a theme config, applying the config's semi-bold font to the
 * dialog title and subtitle. The config arrives through setConfig or setVariable, and changes to
 * its font LiveData arrive through onFieldChange. Each of these sets a dirty bit and asks for a
 * rebind. executeBindings clears the bits under the lock, re-registers the font observer and
 * restyles both text views. The button and the image are exposed as fields but get no styling.
 */
package in.zeta.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class MccRedeemDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final Button mccDialogRedeemBtn;
    public final TextView mccDialogSubtitle;
    public final TextView mccDialogTitle;
    public final ImageView redeemImage;
    private BindingViewModel mConfig;
    // Bits: 1 font, 2 config, 4 invalidate all.
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // These two views are found by resource id: the image goes to index 3 and the button to
        // index 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.redeem_image, 3);
        sViewsWithIds.put(R.id.mcc_dialog_redeem_btn, 4);
    }

    public MccRedeemDialogBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot is reserved: slot 0, for the font LiveData.
        super(bindingComponent, root, 1);
        // Every bit is set here, then invalidateAll below narrows the flags to bit 4, which still
        // satisfies mask 7.
        this.mDirtyFlags = -1;
        // The five-slot array holds the root at 0, the title at 1, the subtitle at 2, the image at
        // 3 and the button at 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mccDialogRedeemBtn = (Button) bindings[4];
        this.mccDialogSubtitle = (TextView) bindings[2];
        this.mccDialogSubtitle.setTag(null);
        this.mccDialogTitle = (TextView) bindings[1];
        this.mccDialogTitle.setTag(null);
        this.redeemImage = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone matches mask 7, so the next pass restyles everything.
            this.mDirtyFlags = 4;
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
        boolean variableSet = true;
        // Id 1 is the only variable handled; anything else returns false. Passing a
        // non-BindingViewModel value throws ClassCastException at the cast.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized (this) {
            // Bit 2 marks the config as replaced.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the font LiveData, is the only observed field; other slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeFont((android.arch.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<FontModel> fontObservableField, int fieldId) {
        // Only field id 0 marks the font dirty and triggers a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        android.arch.lifecycle.MutableLiveData<FontModel> font;
        FontModel fontConfig;
        String fontSemiBold;
        // The snapshot-and-clear under the lock keeps a change that arrives mid-pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingViewModel Config = this.mConfig;
        // 7 covers all three bits, and with only one observed value there is no partial case: any
        // change rebuilds the font.
        if ((7 & dirtyFlags) != 0) {
            if (Config != null) {
                font = Config.font;
            } else {
                font = null;
            }
            // Re-points slot 0 at the current config's font LiveData, dropping the observer on any
            // previous one; null unregisters it.
            updateLiveDataRegistration(0, font);
            if (font != null) {
                fontConfig = font.getValue();
            } else {
                fontConfig = null;
            }
            if (fontConfig != null) {
                fontSemiBold = fontConfig.getFontSemiBold();
            } else {
                // When the config, the LiveData or its value is missing, null is handed to setFont
                // for both views.
                fontSemiBold = null;
            }
        } else {
            fontSemiBold = null;
        }
        // This uses the same mask as above, so the font computed there always reaches the views in
        // the same pass.
        if ((7 & dirtyFlags) != 0) {
            ViewStyler.setFont(this.mccDialogSubtitle, fontSemiBold);
            ViewStyler.setFont(this.mccDialogTitle, fontSemiBold);
        }
    }
}

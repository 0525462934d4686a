/*
 * Binds a small layout of a text view and a button to a theme view model. The text gets the
 * model's semibold font and the button gets the model's text color. Setting the config, or a
 * change in its color or font LiveData, only marks bits in mDirtyFlags and requests a rebind.
 * executeBindings then re-reads whichever parts are dirty, moves its LiveData observers to the
 * current model, and restyles only the affected view.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class OkDialogBinding extends ViewDataBinding {
    /**
     * Both tables are null. None of the three views is looked up by id, so mapBindings finds all
     * of them through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private BindingViewModel mConfig;
    // Dirty bits: 0x1 color, 0x2 font, 0x4 config, 0x8 rebind everything
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    public final Button okButton;

    public OkDialogBinding(DataBindingComponent bindingComponent, View root) {
        // There are two observed LiveData slots: 0 for color and 1 for font.
        super(bindingComponent, root, 2);
        // There are three slots: the root layout at 0, the text view at 1 and the button at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.okButton = (Button) bindings[2];
        this.okButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 remains. Every mask in executeBindings includes it, so both views are
            // restyled.
            this.mDirtyFlags = 8;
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
        // The field write is not locked. After it come the flag update, the notification for
        // variable id 1, and requestRebind, which schedules the pass that swaps observers.
        this.mConfig = Config;
        synchronized (this) {
            this.mDirtyFlags |= 4;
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
            default:
                return false;
        }
    }

    private boolean onChangeColor(MutableLiveData<ColorModel> Color, int fieldId) {
        // Only fieldId 0 triggers work. Returning true tells the base class to rebind.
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

    @Override
    protected void executeBindings() {
        int colorModelTextColor = 0;
        String fontModelSemiBold = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing the flags in one locked step keeps any bit set during the pass
            // for the following pass.
            this.mDirtyFlags = 0;
        }
        BindingViewModel bindingViewModel = this.mConfig;
        if ((dirtyFlags & 15) != 0) {
            MutableLiveData<ColorModel> configColor = null;
            MutableLiveData<FontModel> configFont = null;
            // 13 = 1 | 4 | 8, meaning the color changed, the config was replaced, or a full rebind
            // is due.
            if ((dirtyFlags & 13) != 0) {
                if (bindingViewModel != null) {
                    configColor = bindingViewModel.color;
                }
                updateLiveDataRegistration(0, configColor);
                ColorModel colorModel = configColor != null ? configColor.getValue() : null;
                if (colorModel != null) {
                    // If the model or value is missing, the value stays 0, and setTextColor(0)
                    // makes the button text transparent.
                    colorModelTextColor = colorModel.getTextColor();
                }
            }
            // 14 = 2 | 4 | 8, the font counterpart of 13.
            if ((dirtyFlags & 14) != 0) {
                if (bindingViewModel != null) {
                    configFont = bindingViewModel.font;
                }
                // When the config is gone, passing null here unregisters the old font observer.
                updateLiveDataRegistration(1, configFont);
                FontModel fontModel = configFont != null ? configFont.getValue() : null;
                if (fontModel != null) {
                    fontModelSemiBold = fontModel.getSemiBold();
                }
            }
        }
        // Font and color go to different views, so each mask touches exactly one view.
        if ((dirtyFlags & 14) != 0) {
            ViewStyler.setFont(this.mboundView1, fontModelSemiBold);
        }
        if ((dirtyFlags & 13) != 0) {
            this.okButton.setTextColor(colorModelTextColor);
        }
    }
}

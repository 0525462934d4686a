/*
 * Binds a layout of text views to a theme view model, applying the model's semibold font and label
 * color to the account number, IFSC code and title views. The constructor finds the views with
 * mapBindings and marks everything dirty. setConfig and the LiveData change callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later consumes those bits, moves the
 * color and font observers to the current model, and restyles only the views whose inputs changed.
 * Setters and callbacks may run outside the binding pass, so every read or write of mDirtyFlags
 * holds the instance lock.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class AccountDetailsBinding extends ViewDataBinding {
    /**
     * There are no included layouts. sViewsWithIds maps the views that have ids but no bindings
     * (subtitle, the two labels and the loader) to slots 4 through 7 of the array that mapBindings
     * fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.account_number_label, 5);
        sViewsWithIds.put(R.id.ifsc_code_label, 6);
        sViewsWithIds.put(R.id.loader, 7);
    }

    public final TextView accountNumber;
    public final TextView accountNumberLabel;
    public final TextView ifscCode;
    public final TextView ifscCodeLabel;
    public final ImageView loader;
    private BindingViewModel mConfig;
    // Dirty bits: 0x1 color, 0x2 font, 0x4 config, 0x8 rebind everything
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView subtitle;
    public final TextView title;

    public AccountDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the count of observed local fields. Slot 0 holds the color LiveData and slot 1
        // the font LiveData, matching the ids used in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2);
        // There are eight slots. Slots 0 to 3 are found through the tags on the bound views, and
        // slots 4 to 7 through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.accountNumber = (TextView) bindings[2];
        // Once a bound view is mapped, the tag used to locate it is cleared. Views looked up by id
        // keep their tags.
        this.accountNumber.setTag(null);
        this.accountNumberLabel = (TextView) bindings[5];
        this.ifscCode = (TextView) bindings[3];
        this.ifscCode.setTag(null);
        this.ifscCodeLabel = (TextView) bindings[6];
        this.loader = (ImageView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle = (TextView) bindings[4];
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // Guarantees that the first pass styles every view, even before a config is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The assignment replaces the initial -1 with only the rebind-everything bit. Every
            // mask in executeBindings includes that bit, so all views are restyled.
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
        // The model is stored without the lock. Its LiveData observers are swapped later in
        // executeBindings, not here.
        this.mConfig = Config;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Uses variable id 1, the same id that setVariable accepts.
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
        // Only fieldId 0 is handled; that is the id a LiveData change reports. Any other id
        // returns false and triggers nothing. Returning true makes the base class request a
        // rebind.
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
        String fontModelSemiBold = null;
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step. A change that arrives mid-pass
            // then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingViewModel bindingViewModel = this.mConfig;
        int colorModelLabel1 = 0;
        // 15 covers every bit, and 13 means color, config or everything. For example, a font-only
        // change (2) gives 2 & 13 = 0, so the color is neither re-read nor reapplied.
        if ((dirtyFlags & 15) != 0) {
            MutableLiveData<ColorModel> configColor = null;
            MutableLiveData<FontModel> configFont = null;
            if ((dirtyFlags & 13) != 0) {
                if (bindingViewModel != null) {
                    configColor = bindingViewModel.color;
                }
                // Registering slot 0 with the current LiveData drops the observer on a previous
                // config's LiveData. Registering null only drops the old observer.
                updateLiveDataRegistration(0, configColor);
                ColorModel colorModel = configColor != null ? configColor.getValue() : null;
                if (colorModel != null) {
                    // If there is no config or no color value, colorModelLabel1 stays 0 and is
                    // passed to ViewStyler unchanged.
                    colorModelLabel1 = colorModel.getLabel1();
                }
            }
            // 14 means font, config or everything.
            if ((dirtyFlags & 14) != 0) {
                if (bindingViewModel != null) {
                    configFont = bindingViewModel.font;
                }
                updateLiveDataRegistration(1, configFont);
                FontModel fontModel = configFont != null ? configFont.getValue() : null;
                fontModelSemiBold = fontModel != null ? fontModel.getSemiBold() : null;
            }
        }
        // The same masks gate the view updates, so a view is touched only when its input was
        // recomputed above.
        if ((dirtyFlags & 14) != 0) {
            ViewStyler.setFont(this.accountNumber, fontModelSemiBold);
            ViewStyler.setFont(this.ifscCode, fontModelSemiBold);
        }
        if ((dirtyFlags & 13) != 0) {
            ViewStyler.setTextColorWithAlpha(this.accountNumber, colorModelLabel1, (String) null);
            ViewStyler.setTextColorWithAlpha(this.ifscCode, colorModelLabel1, (String) null);
            ViewStyler.setTextColorWithAlpha(this.title, colorModelLabel1, (String) null);
        }
    }
}

/*
 * Binds a credit-card entry layout to a theme config, tinting a text view from the color LiveData
 * and setting an image's background from the drawable LiveData. The constructor takes seven view
 * slots and marks everything dirty. setConfig and the two LiveData callbacks set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings takes and clears the
 * mask and reapplies only the affected styling. The bits are 0x1 color, 0x2 drawable, 0x4 config
 * and 0x8 full invalidate.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class CreditCardBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * The four id-mapped views land in slots 3 to 6. Slots 0 to 2 are located through binding
     * tags, which the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(in.zeta.android.R.id.close_button, 3);
        sViewsWithIds.put(in.zeta.android.R.id.credit_card_view, 4);
        sViewsWithIds.put(in.zeta.android.R.id.save_credit_card_btn, 5);
        sViewsWithIds.put(in.zeta.android.R.id.keypad, 6);
    }
    // views
    public final android.widget.ImageView closeButton;
    public final in.zeta.android.ui.widgets.CreditCardView creditCardView;
    public final in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad keypad;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    public final android.widget.Button saveCreditCardBtn;
    // variables
    private in.zeta.apollo.themeconfig.view_model.BindingViewModel mConfig;

    private long mDirtyFlags = -1L;
    public CreditCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: color LiveData at id 0 and drawable LiveData at id 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.closeButton = (android.widget.ImageView) bindings[3];
        this.creditCardView = (in.zeta.android.ui.widgets.CreditCardView) bindings[4];
        this.keypad = (in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Slots 3 to 6 get no setTag(null), since they were found by id rather than by binding
        // tag.
        this.saveCreditCardBtn = (android.widget.Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits in both the 0xd and 0xe masks, so the next pass runs both branches.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setConfig((in.zeta.apollo.themeconfig.view_model.BindingViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            // 0x4 is in both masks, so a new config refreshes the text color and the background
            // together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onColorChanged((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel>) object, fieldId);
            case 1 :
                // Id 1 matches updateLiveDataRegistration(1, ...) for the drawable LiveData.
                return onDrawableChanged((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.DrawableModel>) object, fieldId);
        }
        return false;
    }
    private boolean onColorChanged(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> Config, int fieldId) {
        // Only fieldId 0 marks the color bit and asks for a rebind. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onDrawableChanged(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.DrawableModel> Config, int fieldId) {
        // Same rule as the color handler, but it sets the drawable bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
            }
            return false;
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock keeps a concurrent change from being wiped by this
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ConfigColorPrimary = 0;
        android.graphics.drawable.Drawable ConfigDrawableBackgroundResolved = null;
        // variables
        final in.zeta.apollo.themeconfig.view_model.BindingViewModel Config = mConfig;
        if ((0xfL & dirtyFlags) != 0) {
            // 0xd covers color, config and invalidate. A drawable-only change (0x2) skips this
            // branch.
            if ((0xdL & dirtyFlags) != 0) {
                final android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> ConfigColor = ((Config != null) ? Config.color : null);
                updateLiveDataRegistration(0, ConfigColor);

                final in.zeta.apollo.themeconfig.model.ColorModel ConfigColorValue = ((ConfigColor != null) ? ConfigColor.getValue() : null);
                if (ConfigColorValue != null) {
                    // The value comes from getTextColor, despite the local's name. It stays 0
                    // (transparent) when there is no color value.
                    ConfigColorPrimary = ConfigColorValue.getTextColor();
                }
            }
            // 0xe covers drawable, config and invalidate. A color-only change (0x1) skips this
            // branch.
            if ((0xeL & dirtyFlags) != 0) {
                final android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.DrawableModel> ConfigDrawable = ((Config != null) ? Config.drawable : null);
                updateLiveDataRegistration(1, ConfigDrawable);

                final in.zeta.apollo.themeconfig.model.DrawableModel ConfigDrawableValue = ((ConfigDrawable != null) ? ConfigDrawable.getValue() : null);
                if (ConfigDrawableValue != null) {
                    // Stays null when the drawable LiveData or its value is missing, and that null
                    // is passed on to setBackground below.
                    ConfigDrawableBackgroundResolved = ConfigDrawableValue.getBackground();
                }
            }
        }
        if ((0xeL & dirtyFlags) != 0) {
            // Each apply block repeats its compute mask, so a view is touched only when its source
            // may have changed.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, ConfigDrawableBackgroundResolved);
        }
        if ((0xdL & dirtyFlags) != 0) {
            this.mboundView2.setTextColor(ConfigColorPrimary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): config.color
        flag 1 (0x2L): config.drawable
        flag 2 (0x4L): config
        flag 3 (0x8L): null
    flag mapping end*/
}

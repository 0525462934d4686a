/*
 * Binds a confirm-dialog layout to the color and font LiveData held by a BindingViewModel. The
 * layout has a root RelativeLayout, four text views (title, description and two button labels) and
 * two dividers. setConfig, or setVariable with id 1, stores the model and sets a dirty bit.
 * executeBindings then subscribes to the model's color and font LiveData and applies the colors
 * and fonts through ViewStyler. When either LiveData later changes, onFieldChange sets only that
 * source's bit, so the next pass restyles just that property. Every read and write of the dirty
 * flags is synchronized on the binding itself.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class ConfirmDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the two divider ids to their slots 5 and 6 in the bindings array; the other bound views
     * are matched by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final View horizontalDivider;
    private final RelativeLayout mboundView0;
    public final TextView negativeBtn;
    public final TextView positiveBtn;
    public final TextView tvDescription;
    public final TextView tvTitle;
    public final View verticalDivider;
    // variables
    private BindingViewModel mConfig;

    // bit 0: color, bit 1: font, bit 2: config, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public ConfirmDialogBinding(final DataBindingComponent bindingComponent, final View root) {
        // Reserves two observable slots: id 0 for the color LiveData and id 1 for the font
        // LiveData, matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.horizontalDivider = (View) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Each tagged view has its tag cleared once found; the dividers, located by id, are not
        // touched.
        this.mboundView0.setTag(null);
        this.negativeBtn = (TextView) bindings[3];
        this.negativeBtn.setTag(null);
        this.positiveBtn = (TextView) bindings[4];
        this.positiveBtn.setTag(null);
        this.tvDescription = (TextView) bindings[2];
        this.tvDescription.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.verticalDivider = (View) bindings[6];
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first binding pass can style all
        // of them.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.horizontal_divider, 5);
        sViewsWithIds.put(R.id.vertical_divider, 6);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 << 2 is 8, the full-rebind bit. It overwrites the flags instead of ORing them, and
            // since 8 lies in both masks 13 and 14, the next pass redoes colors and fonts.
            mDirtyFlags = 2 << 2;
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
        // Only id 1 is the config variable; any other id returns false as not handled. A value
        // that is not a BindingViewModel fails the cast with ClassCastException.
        switch (variableId) {
            case 1:
                setConfig(((BindingViewModel) variable));
                return true;
        }
        return false;
    }

    public void setConfig(final BindingViewModel config) {
        this.mConfig = config;
        synchronized (this) {
            // Bit 2 (value 4) lies in both masks 13 and 14, so a new config re-registers both
            // LiveData objects and refreshes colors and fonts.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local id 0 is the color LiveData and 1 the font LiveData, as registered in
        // executeBindings; the boolean tells the base class whether this binding became dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((MutableLiveData<FontModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColor(final MutableLiveData<ColorModel> Color, final int fieldId) {
        // Only fieldId 0 marks color dirty (bit 0, value 1); any other id returns false and
        // changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << 0L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFont(final MutableLiveData<FontModel> Font, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        String configInt1Header3String1 = null;
        String configInt1Header1String3 = null;
        int configInt0Colorsecondary = 0;
        int configInt0TextcolortypeDark = 0;
        int configInt0Colorprimarytop = 0;
        // With a null config both LiveData references are null, so colors stay 0 and fonts stay
        // null, and those defaults are still applied below.
        android.arch.lifecycle.MutableLiveData<ColorModel> Config = mConfig != null ? mConfig.color : null;
        android.arch.lifecycle.MutableLiveData<FontModel> ConfigFont = mConfig != null ? mConfig.font : null;
        // 15 covers all four bits; 13 is color, config or full rebind (1+4+8), and 14 is font,
        // config or full rebind (2+4+8). A font-only change sets 2, and 2 & 13 is 0, so colors are
        // neither re-read nor re-applied.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                // Registering on each color pass keeps the observer on whichever color LiveData
                // the current config holds.
                updateLiveDataRegistration(0, Config);
                final ColorModel ConfigInt0 = Config != null ? Config.getValue() : null;
                if (ConfigInt0 != null) {
                    configInt0TextcolortypeDark = ConfigInt0.getTextColor();
                    configInt0Colorprimarytop = ConfigInt0.getPrimaryColor();
                    configInt0Colorsecondary = ConfigInt0.getSecondaryColor();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                updateLiveDataRegistration(1, ConfigFont);
                final FontModel configInt1 = ConfigFont != null ? ConfigFont.getValue() : null;
                if (configInt1 != null) {
                    configInt1Header1String3 = configInt1.getBodyFont();
                    configInt1Header3String1 = configInt1.getHeaderFont();
                }
            }
        }
        // The header font goes to both button labels and the title; the body font goes to the
        // description.
        if ((dirtyFlags & 14) != 0) {
            ViewStyler.setFont(this.negativeBtn, configInt1Header3String1);
            ViewStyler.setFont(this.positiveBtn, configInt1Header3String1);
            ViewStyler.setFont(this.tvDescription, configInt1Header1String3);
            ViewStyler.setFont(this.tvTitle, configInt1Header3String1);
        }
        // The negative label takes the secondary color, the positive label the primary color, and
        // title and description the text color. The null third argument is passed straight to
        // ViewStyler.
        if ((dirtyFlags & 13) != 0) {
            ViewStyler.setTextColorWithAlpha(this.negativeBtn, configInt0Colorsecondary, null);
            ViewStyler.setTextColorWithAlpha(this.positiveBtn, configInt0Colorprimarytop, null);
            ViewStyler.setTextColorWithAlpha(this.tvDescription, configInt0TextcolortypeDark, null);
            ViewStyler.setTextColorWithAlpha(this.tvTitle, configInt0TextcolortypeDark, null);
        }
    }
}

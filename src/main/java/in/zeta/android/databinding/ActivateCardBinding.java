/*
 * Binds an activate-card layout's views to a theme config whose color, font and drawable are each
 * held in a MutableLiveData. The constructor maps the inflated view tree into fields and marks
 * everything dirty. After that, setConfig and the three LiveData change callbacks OR bits into
 * mDirtyFlags, and executeBindings takes and clears those bits under the object lock, then
 * reapplies only the styling groups whose bits are set. Bit 0x1 tracks color, 0x2 font, 0x4
 * drawable, 0x8 the config variable and 0x10 a full invalidate. Each group re-registers its
 * LiveData at a fixed slot (color 0, font 1, drawable 2), which is how later value changes reach
 * onFieldChange.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.zeta.android.R;

public class ActivateCardBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their index in the array returned by mapBindings; these eight views
     * are exposed as fields, but no binding writes to any of them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.activate_card_title_layout, 5);
        sViewsWithIds.put(R.id.card_icon_view, 6);
        sViewsWithIds.put(R.id.no_physical_card_btn, 7);
        sViewsWithIds.put(R.id.enter_card_number_layout, 8);
        sViewsWithIds.put(R.id.enter_card_invalid_card_num_tv, 9);
        sViewsWithIds.put(R.id.card_view, 10);
        sViewsWithIds.put(R.id.keypad, 11);
    }
    // views
    public final android.widget.LinearLayout activateCardTitleLayout;
    public final android.widget.ImageView cardIconView;
    public final in.zeta.android.ui.widgets.SuperCardDetailsEntryView cardView;
    public final android.widget.TextView enterCardInvalidCardNumTv;
    public final in.zeta.apollo.widgets.ui.widgets.KeyboardlessEditText enterCardNumberEt;
    public final android.widget.LinearLayout enterCardNumberLayout;
    public final in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad keypad;
    public final android.widget.Button noPhysicalCardBtn;
    public final android.widget.TextView titleTv;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private in.zeta.apollo.themeconfig.view_model.BindingViewModel mConfig;

    /**
     * Holds one bit per dirty source as listed for the class. The -1 start is replaced by 0x10
     * when the constructor calls markAllDirty, so the first executeBindings runs every group.
     */
    private long mDirtyFlags = -1;

    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView2;
    public ActivateCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed-field slots, matching the color, font and drawable
        // LiveData registrations at indices 0 to 2.
        super(bindingComponent, root, 3);
        // 12 is the size of the bindings array: index 0 is the root, 1 to 3 are the views the
        // bindings write to, and 4 to 11 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.activateCardTitleLayout = (android.widget.LinearLayout) bindings[5];
        this.cardIconView = (android.widget.ImageView) bindings[6];
        this.cardView = (in.zeta.android.ui.widgets.SuperCardDetailsEntryView) bindings[10];
        this.enterCardInvalidCardNumTv = (android.widget.TextView) bindings[9];
        this.enterCardNumberEt = (in.zeta.apollo.widgets.ui.widgets.KeyboardlessEditText) bindings[3];
        // Indices 0 to 3 have no entry in sViewsWithIds; each of those views that the bindings
        // write to has its tag reset to null once it has been mapped.
        this.enterCardNumberEt.setTag(null);
        this.enterCardNumberLayout = (android.widget.LinearLayout) bindings[8];
        this.keypad = (in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad) bindings[11];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.noPhysicalCardBtn = (android.widget.Button) bindings[7];
        this.titleTv = (android.widget.TextView) bindings[1];
        this.titleTv.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[4];
        setRootTag(root);
        // Starting fully dirty means the first pass applies every color, font and drawable even
        // before setConfig is called; with a null config every value falls back to 0 or null.
        markAllDirty();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    /**
     * Overwrites rather than ORs, so any pending partial bits collapse into 0x10, which every
     * group mask (0x19, 0x1a, 0x1c) includes.
     */
    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one from a LiveData change that has not been
        // applied yet.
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
        // Variable id 1 is the only one this binding accepts; any other id returns false and
        // leaves state unchanged, so callers can tell the variable does not belong here.
        if (1 == variableId) {
            setConfig((in.zeta.apollo.themeconfig.view_model.BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the new config without comparing it to the old one, so passing the same object still
     * sets 0x8 and reruns all three groups. The field is written before the bit is set, so the
     * rebind that follows reads the new config.
     */
    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Property id 1 is the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // slot 0 is color, 1 font and 2 drawable; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel>) object, fieldId);
            case 2 :
                return onChangeDrawable((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.DrawableModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> ColorModel, int fieldId) {
        // Only fieldId 0 marks color dirty; any other field id sets no bit and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> FontModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawable(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.DrawableModel> DrawableModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags inside one lock means a change that lands while the views
        // are being updated sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fontModelSemiBoldCharSequence = null;
        int colorModelButtonTextColor = 0;
        in.zeta.apollo.themeconfig.model.DrawableModel drawableModel = null;
        int colorModelTextColor = 0;
        in.zeta.apollo.themeconfig.view_model.BindingViewModel config = this.mConfig;
        android.graphics.drawable.Drawable drawableModelColoredRoundRectDrawable = null;
        in.zeta.apollo.themeconfig.model.FontModel fontModel = null;
        in.zeta.apollo.themeconfig.model.ColorModel colorModel = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> colorLiveDataValue = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> fontLiveDataValue = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.DrawableModel> drawableLiveDataValue = null;

        // 0x1f is the union of all five bits, so all the reads below are skipped when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is color 0x1, config 0x8 and full 0x10. For example, a lone font change leaves
            // flags at 0x2, which fails this test and 0x1c but passes 0x1a, so only the font is
            // reread and only mboundView2's font is reapplied.
            if ((dirtyFlags & 0x19L) != 0) {

                if (config != null) {
                    // read Config.color
                    colorLiveDataValue = config.color;
                }
                // Registration runs even when config or its color is null, so slot 0 always
                // follows whatever LiveData the config currently holds.
                updateLiveDataRegistration(0, colorLiveDataValue);
                if (colorLiveDataValue != null) {
                    // read Config.color.value
                    colorModel = colorLiveDataValue.getValue();
                }

                // When the color model is missing, both colors stay 0, which as an Android color
                // int is fully transparent.
                if (colorModel != null) {
                    // read Config.color.value.buttonTextColor
                    colorModelButtonTextColor = colorModel.getButtonTextColor();
                    // read Config.color.value.textColor
                    colorModelTextColor = colorModel.getTextColor();
                }
            }
            // 0x1a is font 0x2 plus the config and full-invalidate bits.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (config != null) {
                    // read Config.font
                    fontLiveDataValue = config.font;
                }
                updateLiveDataRegistration(1, fontLiveDataValue);
                if (fontLiveDataValue != null) {
                    // read Config.font.value
                    fontModel = fontLiveDataValue.getValue();
                }

                if (fontModel != null) {
                    // read Config.font.value.semiBoldCharSequence
                    fontModelSemiBoldCharSequence = fontModel.getSemiBoldCharSequence();
                }
            }
            // 0x1c is drawable 0x4 plus the config and full-invalidate bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (config != null) {
                    // read Config.drawable
                    drawableLiveDataValue = config.drawable;
                }
                updateLiveDataRegistration(2, drawableLiveDataValue);
                if (drawableLiveDataValue != null) {
                    // read Config.drawable.value
                    drawableModel = drawableLiveDataValue.getValue();
                }

                if (drawableModel != null) {
                    // read Config.drawable.value.ColoredRoundRectDrawable
                    drawableModelColoredRoundRectDrawable = drawableModel.getColoredRoundRectDrawable();
                }
            }
        }
        // The same masks that gate the reads gate the writes, so a view is touched only when the
        // values it depends on were just recomputed; skipped groups keep their previous styling.
        if ((dirtyFlags & 0x19L) != 0) {

            // The number field takes the button text color, while the title and the view at index
            // 2 take the plain text color.
            this.enterCardNumberEt.setTextColor(colorModelButtonTextColor);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.mboundView2, colorModelTextColor, (java.lang.String) null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.titleTv, colorModelTextColor, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // When the drawable model or config is absent, a null drawable is passed through as
            // the background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, drawableModelColoredRoundRectDrawable);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Only mboundView2 receives a font; the title and number field are styled by color
            // alone.
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.mboundView2, fontModelSemiBoldCharSequence);
        }
    }

}

/*
 * Binds a theme config view model to an amount-entry screen by watching its color, font and
 * drawable LiveData and applying their current values to the amount fields, the toolbar title and
 * the root background. Each change sets a bit in mDirtyFlags: 0x1 color, 0x2 font, 0x4 drawable,
 * 0x8 a new config and 0x10 full invalidation. requestRebind later runs executeBindings, which
 * clears the bits and redoes only the groups they select. LiveData slots 0 to 2, registered inside
 * executeBindings, report back through onFieldChange, so both setting the config and any later
 * emission end in that same pass.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.CurrencySymbolView;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.KeyboardlessEditText;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

public class AmountEntryBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by resource ID and mapped to their index in the
     * bindings array, which here covers indices 4 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.enter_amount_toolbar, 4);
        sViewsWithIds.put(R.id.line_separator, 5);
        sViewsWithIds.put(R.id.error_msg, 6);
        sViewsWithIds.put(R.id.keypad, 7);
    }
    // views
    public final CurrencySymbolView editText;
    public final Toolbar enterAmountToolbar;
    public final TextView errorMsg;
    public final KeyboardlessEditText etAmount;
    public final ZetaWhiteKeyPad keypad;
    public final View lineSeparator;
    private final RelativeLayout mboundView0;
    public final TextView toolbarTitle;
    // variables
    private BindingViewModel mConfig;
    // runtime
    private long mDirtyFlags = -1L;

    public AmountEntryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots, matching the color, font and drawable
        // registrations 0, 1 and 2.
        super(bindingComponent, root, 3);
        // Indices 0 to 3 are the views that carry binding expressions and are located through
        // their layout tags rather than IDs; the setTag(null) calls below clear those tags once
        // mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.editText = (CurrencySymbolView) bindings[2];
        this.editText.setTag(null);
        this.enterAmountToolbar = (Toolbar) bindings[4];
        this.errorMsg = (TextView) bindings[6];
        this.etAmount = (KeyboardlessEditText) bindings[3];
        this.etAmount.setTag(null);
        this.keypad = (ZetaWhiteKeyPad) bindings[7];
        this.lineSeparator = (View) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarTitle = (TextView) bindings[1];
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // rebind dirty notifications
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is enough, because every group mask in
                // executeBindings includes it, so all three groups rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again whenever any
            // change bit is set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts; any other id returns false so the caller
        // knows nothing was applied.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            // 0x8 is part of all three group masks, so a new config re-reads color, font and
            // drawable and re-registers each slot against the new config's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; an unknown slot
        // returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((MutableLiveData<FontModel>) object, fieldId);
            case 2 :
                return onChangeDrawable((MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColor(MutableLiveData<ColorModel> Color, int fieldId) {
        // Only fieldId 0, a change of the whole observed value, marks color dirty; any other id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFont(MutableLiveData<FontModel> Font, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawable(MutableLiveData<DrawableModel> Drawable, int fieldId) {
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
        synchronized(this) {
            // Copying and clearing inside the lock means a change that arrives while views are
            // being updated sets a fresh bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingViewModel Config = mConfig;
        Drawable drawableHolderDrawable = null;
        DrawableModel drawableModel = null;
        MutableLiveData<DrawableModel> drawableObservable = null;
        MutableLiveData<FontModel> fontObservable = null;
        // Defaults for when the config, a LiveData or its value is null: colors 0, fonts null,
        // drawable null. These are still passed to the views below.
        int textColorLight = 0;
        int textColorDark = 0;
        MutableLiveData<ColorModel> colorObservable = null;
        String fontRegular = null;
        FontModel fontModel = null;
        ColorModel colorModel = null;
        String fontSemiBold = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is color 0x1, config 0x8 or invalidate 0x10. Example: only the font LiveData
            // emits, so dirtyFlags is 0x2; 0x2 & 0x19 is 0 and 0x2 & 0x1c is 0, so only the 0x1a
            // block runs, and only etAmount and toolbarTitle get their fonts reapplied.
            if ((dirtyFlags & 0x19L) != 0) {

                if (Config != null) {
                    // read Config.color
                    colorObservable = Config.color;
                }
                // Registering before the read keeps slot 0 on whichever color LiveData the current
                // config holds, so its later emissions reach onChangeColor.
                updateLiveDataRegistration(0, colorObservable);


                if (colorObservable != null) {
                    // read Config.color.get()
                    colorModel = colorObservable.getValue();
                }


                if (colorModel != null) {
                    // read Config.color.get().getTextColorDark()
                    textColorDark = colorModel.getTextColorDark();
                    // read Config.color.get().getTextColorLight()
                    textColorLight = colorModel.getTextColorLight();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (Config != null) {
                    // read Config.font
                    fontObservable = Config.font;
                }
                updateLiveDataRegistration(1, fontObservable);


                if (fontObservable != null) {
                    // read Config.font.get()
                    fontModel = fontObservable.getValue();
                }


                if (fontModel != null) {
                    // read Config.font.get().getFontRegular()
                    fontRegular = fontModel.getFontRegular();
                    // read Config.font.get().getFontSemiBold()
                    fontSemiBold = fontModel.getFontSemiBold();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (Config != null) {
                    // read Config.drawable
                    drawableObservable = Config.drawable;
                }
                updateLiveDataRegistration(2, drawableObservable);


                if (drawableObservable != null) {
                    // read Config.drawable.get()
                    drawableModel = drawableObservable.getValue();
                }


                if (drawableModel != null) {
                    // read Config.drawable.get().getDrawableHolder()
                    drawableHolderDrawable = drawableModel.getDrawableHolder();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // The dark text color goes to both amount views and the light one to the toolbar
            // title.
            ViewStyler.setTextColorWithAlpha(this.editText, textColorDark, (String) null);
            ViewStyler.setTextColorWithAlpha(this.etAmount, textColorDark, (String) null);
            ViewStyler.setTextColorWithAlpha(this.toolbarTitle, textColorLight, (String) null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // etAmount takes the semi-bold face and the toolbar title the regular one.
            ViewStyler.setFont(this.etAmount, fontSemiBold);
            ViewStyler.setFont(this.toolbarTitle, fontRegular);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The drawable holder becomes the root layout's background; with no drawable model it
            // is set to null.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, drawableHolderDrawable);
        }
    }

}

/*
 * Binds the login-again prompt to the theme's color and font LiveData. Setting config, or a change
 * in either LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings later reads
 * the flags and repaints only the views the set bits affect. Colors go to the login button's text,
 * the image's background and the title's text, and the semibold font goes to the title. Observers
 * are moved through updateLiveDataRegistration on each relevant pass, so a new config replaces the
 * LiveData being watched, while the later button and subtitle are exposed by id only.
 */
package in.zeta.android.databinding;

import android.view.View;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class LoginAgainBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the two views without a bound expression are listed by id; the root, image, title
        // and login button sit in slots 0 to 3 and are found by their layout tags.
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.later_btn, 5);
    }
    // views
    public final android.widget.Button laterBtn;
    public final android.widget.Button loginAgainBtn;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;
    // variables
    private BindingViewModel mConfig;

    /**
     * Bits are 0x1 for a color LiveData change, 0x2 for a font change, 0x4 for config replaced and
     * 0x8 for a full refresh. The -1 start keeps the binding pending until invalidateAll narrows
     * it to 0x8.
     */
    private long mDirtyFlags = -1;

    /**
     * ORs in the config bit instead of replacing the flags, so pending color or font bits survive.
     * requestRebind schedules executeBindings, which then re-registers observers on the new
     * config's LiveData.
     */
    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Uses variable id 1, the same id setVariable accepts, so property listeners see that
        // config changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public LoginAgainBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // 2 is the number of LiveData slots: slot 0 for color and slot 1 for font, matching the
        // cases in onFieldChange.
        super(bindingComponent, view, 2);
        // Six slots: the root at 0, the tagged views at 1 to 3, and the id-only subtitle and later
        // button at 4 and 5.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.laterBtn = (android.widget.Button) bindings[5];
        this.loginAgainBtn = (android.widget.Button) bindings[3];
        this.loginAgainBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[4];
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-refresh bit 0x8, which every mask in executeBindings includes, so
            // the next pass repaints every bound view.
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
    // Mark dirty When Live Data Changed
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration; any other slot
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel>) object, fieldId);
        }
        return false;
    }
    // Live Data Change Listener

    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> colorLiveData, int fieldId) {
        // We want to recompute whenever the live data object has something interesting to say.
        if (fieldId == 0) {
            // Only fieldId 0 sets the color bit. Returning true tells the base class the binding
            // changed, so it schedules a rebind.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> fontLiveData, int fieldId) {
        // We want to recompute whenever the live data object has something interesting to say.
        if (fieldId == 0) {
            // Sets the font bit 0x2, which only the 0xe masks below select, so a font change
            // leaves colors untouched.
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // Binding
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a LiveData change during this pass sets a new
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorPrimaryTop = 0;
        int colorTextColorDark = 0;
        String fontFontSemiBold = null;
        in.zeta.apollo.themeconfig.view_model.BindingViewModel Config = mConfig;
        in.zeta.apollo.themeconfig.model.ColorModel colorModel = null;
        in.zeta.apollo.themeconfig.model.FontModel fontModel = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> colorLiveData = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> fontLiveData = null;

        // 0xf covers all four bits; when none is set, nothing is read or registered.
        if ((dirtyFlags & 0xfL) != 0) {
            // config.color
            if ((dirtyFlags & 0xdL) != 0) {
                // This branch is entered on the 0xd mask: color 0x1, config 0x4 or full refresh
                // 0x8. For example, a font-only change leaves 0x2, and 0x2 & 0xd is 0, so the
                // branch is skipped.
                if (Config != null) {
                    colorLiveData = Config.color;
                }
                // Runs even when Config is null; passing null drops any observer left in slot 0
                // from an earlier config.
                updateLiveDataRegistration(0, colorLiveData);
                colorModel = null;
                if (colorLiveData != null) {
                    colorModel = colorLiveData.getValue();
                }
                // With no ColorModel, both colors stay 0 and are still passed to the views below
                // rather than the views keeping their old colors.
                if (colorModel != null) {
                    colorPrimaryTop = colorModel.getPrimaryTop();
                    colorTextColorDark = colorModel.getTextColorDark();
                }
            }
            // config.font
            if ((dirtyFlags & 0xeL) != 0) {
                if (Config != null) {
                    fontLiveData = Config.font;
                }
                // Same pattern for slot 1, entered on 0xe: font 0x2, config 0x4 or full refresh
                // 0x8.
                updateLiveDataRegistration(1, fontLiveData);
                fontModel = null;
                if (fontLiveData != null) {
                    fontModel = fontLiveData.getValue();
                }
                if (fontModel != null) {
                    fontFontSemiBold = fontModel.getFontSemiBold();
                }
            }
        }

        // Reuses the 0xd test so views are written only on passes that recomputed colors;
        // otherwise the locals would still hold 0.
        if ((dirtyFlags & 0xdL) != 0) {
            this.loginAgainBtn.setTextColor(colorPrimaryTop);
            // The int color is turned into a drawable and set as the image's background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, android.databinding.adapters.Converters.convertColorToDrawable(colorPrimaryTop));
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.title, colorTextColorDark, null);
        }
        // When no FontModel is present, the null font name is passed to setFont as it is.
        if ((dirtyFlags & 0xeL) != 0) {
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.title, fontFontSemiBold);
        }
    }
    /* flag mapping
        flag 0 (0x1L): config.color
        flag 1 (0x2L): config.font
        flag 2 (0x4L): config
        flag 3 (0x8L): null
    flag mapping end*/
}

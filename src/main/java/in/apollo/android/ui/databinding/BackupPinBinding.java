/*
 * Data-binding class for the backup-PIN layout that styles its views from a BindingViewModel's
 * color, font and drawable LiveData. mDirtyFlags keeps one bit per input: 0x1 color, 0x2 font, 0x4
 * drawable, 0x8 the config variable and 0x10 a full invalidate. setConfig and the LiveData change
 * callbacks set bits and request a rebind. executeBindings takes and clears the bits, re-reads and
 * re-registers only the LiveData groups whose mask is hit, then applies the background, fonts and
 * text colors.
 */
package in.apollo.android.ui.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class BackupPinBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no bound expressions are found by id and placed at slots 6 and 7 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 6);
        sViewsWithIds.put(R.id.pin_backup_actions_layout, 7);
    }
    // views
    public final RelativeLayout backupPinContainer;
    public final Button btnBackuppinPrimaryAction;
    public final Button btnBackuppinSecondaryAction;
    public final LinearLayout pinBackupActionsLayout;
    public final View separator;
    public final TextView tvBackupPinDescription;
    public final TextView tvBackupPinTitle;
    // variables
    private BindingViewModel mConfig;

    /**
     * Starts with every bit set until invalidateAll in the constructor replaces it with 0x10.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView1;

    public BackupPinBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 reserves three observed-field slots, matching local ids 0, 1 and 2 used for color,
        // font and drawable.
        super(bindingComponent, root, 3);
        // Collects 8 view references by slot. Slots 0 to 5 are the views carrying binding tags,
        // which are cleared below with setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backupPinContainer = (RelativeLayout) bindings[0];
        this.backupPinContainer.setTag(null);
        this.btnBackuppinPrimaryAction = (Button) bindings[4];
        this.btnBackuppinPrimaryAction.setTag(null);
        this.btnBackuppinSecondaryAction = (Button) bindings[5];
        this.btnBackuppinSecondaryAction.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The actions layout and the separator have no bound expressions, so their tags are left
        // as they are.
        this.pinBackupActionsLayout = (LinearLayout) bindings[7];
        this.separator = (View) bindings[6];
        this.tvBackupPinDescription = (TextView) bindings[3];
        this.tvBackupPinDescription.setTag(null);
        this.tvBackupPinTitle = (TextView) bindings[2];
        this.tvBackupPinTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies inside every mask tested in executeBindings (0x19, 0x1a, 0x1c, 0x1f), so
            // this forces all three groups to be read and applied.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x10, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 1 is accepted. Any other id leaves the config unchanged and returns
            // false.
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
            // Bit 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new config re-reads color, font
            // and drawable.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 color, 1 font, 2
        // drawable. Any other slot is ignored.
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
        // Only fieldId 0 sets bit 0x1, which selects the color group (mask 0x19) on the next pass.
        // Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFont(MutableLiveData<FontModel> Font, int fieldId) {
        // Bit 0x2 selects only the font group, through mask 0x1a.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawable(MutableLiveData<DrawableModel> Drawable, int fieldId) {
        // Bit 0x4 selects only the drawable group, through mask 0x1c.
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
        // Copying and zeroing under the lock means a change arriving during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when config, a LiveData or its value is null. Colors are
        // then applied as 0, and fonts and the background as null.
        int configColorPrimary = 0;
        DrawableModel configDrawableBuild = null;
        java.lang.String configFontBold = null;
        int configColorPrimaryDark = 0;
        android.graphics.drawable.Drawable android_databinding_viewConfigurationToBackgroundConfigDrawable = null;
        java.lang.String configFontRegular = null;
        in.zeta.apollo.themeconfig.model.ColorModel configColorBuild = null;
        MutableLiveData<DrawableModel> configDrawable = null;
        in.zeta.apollo.themeconfig.model.FontModel configFontBuild = null;
        MutableLiveData<FontModel> configFont = null;
        MutableLiveData<ColorModel> configColor = null;
        BindingViewModel config = mConfig;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Worked case: after a color change alone the flags are 0x1. Since 0x1 & 0x19 is
            // nonzero, this group runs, while 0x1 & 0x1a and 0x1 & 0x1c are zero, so font and
            // drawable are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (config != null) {
                        // read config.color
                        configColor = config.color;
                    }
                    // Slot 0 is pointed at whatever LiveData config.color holds now, so later
                    // value changes reach onChangeColor.
                    updateLiveDataRegistration(0, configColor);


                    if (configColor != null) {
                        // read the current value of config.color
                        configColorBuild = configColor.getValue();
                    }


                    if (configColorBuild != null) {
                        // read the primary color
                        configColorPrimary = configColorBuild.getPrimary();
                        // read the primary dark color
                        configColorPrimaryDark = configColorBuild.getPrimaryDark();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (config != null) {
                        // read config.font
                        configFont = config.font;
                    }
                    // Slot 1 follows config.font the same way and reports through onChangeFont.
                    updateLiveDataRegistration(1, configFont);


                    if (configFont != null) {
                        // read the current value of config.font
                        configFontBuild = configFont.getValue();
                    }


                    if (configFontBuild != null) {
                        // read the regular font
                        configFontRegular = configFontBuild.getRegular();
                        // read the bold font
                        configFontBold = configFontBuild.getBold();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (config != null) {
                        // read config.drawable
                        configDrawable = config.drawable;
                    }
                    // Slot 2 follows config.drawable and reports through onChangeDrawable.
                    updateLiveDataRegistration(2, configDrawable);


                    if (configDrawable != null) {
                        // read the current value of config.drawable
                        configDrawableBuild = configDrawable.getValue();
                    }


                    if (configDrawableBuild != null) {
                        // read the background drawable
                        android_databinding_viewConfigurationToBackgroundConfigDrawable = configDrawableBuild.getBackground();
                    }
            }
        }
        // The same mask that chose to read the drawable decides whether it is applied, so an
        // untouched group keeps its current view state.
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.backupPinContainer, android_databinding_viewConfigurationToBackgroundConfigDrawable);
        }
        // The buttons and the title get the bold font, and the description gets the regular one.
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewStyler.setFont(this.btnBackuppinPrimaryAction, configFontBold);
            ViewStyler.setFont(this.btnBackuppinSecondaryAction, configFontBold);
            ViewStyler.setFont(this.tvBackupPinDescription, configFontRegular);
            ViewStyler.setFont(this.tvBackupPinTitle, configFontBold);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.btnBackuppinPrimaryAction.setTextColor(configColorPrimary);
            // The primary color is converted into a drawable for the inner layout's background.
            // The title below uses the dark variant.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, android.databinding.adapters.Converters.convertColorToDrawable(configColorPrimary));
            this.tvBackupPinTitle.setTextColor(configColorPrimaryDark);
        }
    }
}

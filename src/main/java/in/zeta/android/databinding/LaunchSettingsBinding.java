/*
 * Binds a layout holding a message and two buttons to a theme BindingViewModel: the message takes
 * the theme's text color and both buttons take its font family name. It uses the same dirty-bit
 * cycle as the other bindings here. setConfig or a LiveData change records a bit under the lock
 * and requests a rebind, and executeBindings consumes the bits. The bits are 0x1 color, 0x2 font,
 * 0x4 config and 0x8 invalidate.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class LaunchSettingsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map: all four views carry binding tags, so mapBindings finds each one through its tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final Button cancelButton;
    public final Button launchSettings;
    private final LinearLayout rootLayout;
    private final TextView messageView;
    private BindingViewModel config;
    private long dirtyFlags = -1L;
    public LaunchSettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for config.color and 1 for config.font.
        super(bindingComponent, root, 2);
        // Four slots: the root at 0, the message at 1 and the two buttons at 2 and 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cancelButton = (Button
        ) bindings[3];
        this.cancelButton.setTag(null);
        this.launchSettings = (Button
        ) bindings[2];
        this.launchSettings.setTag(null);
        this.rootLayout = (LinearLayout
        ) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (TextView
        ) bindings[1];
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both masks 0xd and 0xe, so the first pass applies both the color and the
            // font.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel config) {
        this.config = config;
        synchronized (this) {
            // 0x4 is in both masks, so any new config restyles everything; a null config resets
            // the message color to 0 and the font name to null.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColor((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel>) object, fieldId);
            case 1:
                return onChangeFont((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> object, int fieldId) {
        // Slot 0 is the color LiveData; bit 0x1 triggers only the color branch.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> object, int fieldId) {
        // Bit 0x2 triggers only the font branch, because 0x2 & 0xd is 0.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take and clear the bits together so changes made during this pass trigger another
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int messageViewTextColor = 0;
        BindingViewModel config = this.config;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> configFont = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> configColor = null;
        in.zeta.apollo.themeconfig.model.ColorModel configColorGet = null;
        in.zeta.apollo.themeconfig.model.FontModel configFontGet = null;
        String configFontGetFontFamilyName = null;
        // 0xf covers all four bits and only wraps the two narrower checks. Example: with
        // dirtyFlags 0x2 this passes and so does 0xe, but 0xd fails, so the color LiveData is
        // neither re-read nor re-registered.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (config != null) {
                    // read config.color
                    configColor = config.color;
                }
                // Points slot 0 at whichever color LiveData the current config holds, so later
                // color changes reach onFieldChange.
                updateLiveDataRegistration(0, configColor);

                if (configColor != null) {
                    // read config.color.getValue()
                    configColorGet = configColor.getValue();
                }
                if (configColorGet != null) {
                    // read config.color.getValue().getTextColor()
                    messageViewTextColor = configColorGet.getTextColor();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (config != null) {
                    // read config.font
                    configFont = config.font;
                }
                updateLiveDataRegistration(1, configFont);

                if (configFont != null) {
                    // read config.font.getValue()
                    configFontGet = configFont.getValue();
                }
                // These buttons take the font family name rather than the label font used by the
                // bill amount screen.
                if (configFontGet != null) {
                    // read config.font.getValue().getFontFamilyName()
                    configFontGetFontFamilyName = configFontGet.getFontFamilyName();
                }
            }
        }
        // Font and color are written under the same masks they were read under, so a color-only
        // pass leaves the buttons' fonts alone.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewStyler.setFont(this.cancelButton, configFontGetFontFamilyName);
            ViewStyler.setFont(this.launchSettings, configFontGetFontFamilyName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.messageView.setTextColor(messageViewTextColor);
        }
    }
}

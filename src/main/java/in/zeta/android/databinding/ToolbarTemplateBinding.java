/*
 * Styles a toolbar template's title text with the toolbar font and toolbar text color from a
 * BindingViewModel. setConfig stores the model and marks it dirty. executeBindings reads the
 * model's color and font LiveData, registers observers on them, and applies the values to
 * toolbarTitle through ViewStyler. Later LiveData updates come back through onFieldChange, each
 * setting its own dirty bit, so the next pass re-applies only the font or only the color.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class ToolbarTemplateBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView bgView;
    public final ProgressBar progressBar;
    public final RelativeLayout templateView;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    private BindingViewModel mConfig;
    // bit 0: color, bit 1: font, bit 2: config, bit 3: full rebind
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.bg_view, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.template_view, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }

    public ToolbarTemplateBinding(DataBindingComponent bindingComponent, View root) {
        // Two observer slots: 0 for the color LiveData and 1 for the font LiveData, matching
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Six slots: the root at 0 and toolbarTitle at 1 are the only views not in sViewsWithIds
        // and the only ones whose tags are reset; the other four come from ids at 2 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bgView = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.templateView = (RelativeLayout) bindings[4];
        this.toolbar = (Toolbar) bindings[3];
        this.toolbarTitle = (TextView) bindings[1];
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with the full-rebind value 8, which both masks 13 and 14
            // include.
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
        boolean z = true;
        // Only variable id 1, the config, is accepted; any other id returns false.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            z = false;
        }
        return z;
    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized (this) {
            // Value 4 sits in both masks 13 and 14, so a new config causes both color and font to
            // be re-read.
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

    private boolean onChangeColor(MutableLiveData<ColorModel> l, int fieldId) {
        // Only fieldId 0 sets the bit; returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFont(MutableLiveData<FontModel> l, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int colorColourValue = 0;
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so an update that arrives during the pass
        // sets fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingViewModel Config = this.mConfig;
        String fontFont = null;
        // 15 covers all four bits, so the model is read only when something is pending.
        if ((15 & dirtyFlags) != 0) {
            ColorModel colorColor = null;
            // 13 is full rebind, config or color. Example: a font update sets 2; 2 & 13 is zero
            // while 2 & 14 is nonzero, so only the font is re-read and re-applied.
            if ((13 & dirtyFlags) != 0) {
                MutableLiveData<ColorModel> l;
                if (Config != null) {
                    l = Config.color;
                } else {
                    l = null;
                }
                // Re-registering moves the observer to the current config's color LiveData;
                // passing null when there is no config drops the previous one.
                updateLiveDataRegistration(0, l);
                if (l != null) {
                    colorColor = l.getValue();
                }
                if (colorColor != null) {
                    // Without a config or value, the color stays 0 and is still applied below.
                    colorColourValue = colorColor.getToolbarTextColor();
                }
            }
            if ((14 & dirtyFlags) != 0) {
                MutableLiveData<FontModel> font;
                if (Config != null) {
                    font = Config.font;
                } else {
                    font = null;
                }
                updateLiveDataRegistration(1, font);
                FontModel unboxed;
                if (font != null) {
                    unboxed = font.getValue();
                } else {
                    unboxed = null;
                }
                if (unboxed != null) {
                    fontFont = unboxed.getToolbarFont();
                }
            }
        }
        // Font is set before color; each step is skipped when its mask has no pending bit, so a
        // null font is applied only when font, config or full rebind is dirty.
        if ((14 & dirtyFlags) != 0) {
            ViewStyler.setFont(this.toolbarTitle, fontFont);
        }
        if ((13 & dirtyFlags) != 0) {
            ViewStyler.setTextColorWithAlpha(this.toolbarTitle, colorColourValue, (String) null);
        }
    }
}

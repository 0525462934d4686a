/*
 * Binds a theme view model to a screen made of a toolbar, its title and a web view layout. It
 * colours the toolbar background and the title text, and sets the title font. The setters and the
 * two LiveData listeners only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * reads and clears those bits under the object lock and reapplies only the styles whose bits are
 * set. Bit 0x1 marks a colour change, 0x2 a font change, 0x4 a new config and 0x8 a full
 * invalidation.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout;

public class ManageSupertagsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the web view layout's id to slot 3 of the bindings array, so it is found by id even
     * though no expression is bound to it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.webViewLayout, 3);
    }

    public final TextView manageSupertagsToolbarTitle;
    public final Toolbar manageSupertagsWebviewToolbar;
    public final ZetaWebViewLayout webViewLayout;
    private BindingViewModel mConfig;
    /**
     * Starts with every bit set; the constructor's invalidateAll call narrows it to 0x8 before any
     * pass runs.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    public ManageSupertagsBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields: the colour LiveData uses id 0 and the font
        // LiveData uses id 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Collects 4 views into slots 0 to 3; slots 0 to 2 are the bound views and slot 3 comes
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.manageSupertagsToolbarTitle = (TextView) bindings[2];
        this.manageSupertagsToolbarTitle.setTag(null);
        this.manageSupertagsWebviewToolbar = (Toolbar) bindings[1];
        this.manageSupertagsWebviewToolbar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webViewLayout = (ZetaWebViewLayout) bindings[3];
        setRootTag(root);
        // Forces a first pass so the styles are applied even if setConfig is never called; with a
        // null config that pass applies colour 0 and a null font name.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 lies inside both masks 0xd and 0xe in executeBindings, so a full
            // invalidation refreshes the colours and the font alike.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit set by a setter or listener has not yet been consumed by
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable id 1 is the config variable
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Announces the change of variable id 1 to property listeners, then schedules a binding
        // pass rather than applying styles at once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits, and the local field id tells which one.
        // Returning true lets the base class request a rebind; returning false leaves the binding
        // untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((MutableLiveData<FontModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColor(MutableLiveData<ColorModel> color, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFont(MutableLiveData<FontModel> font, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String fontName = null;
        int toolbarColor = 0;
        int titleTextColor = 0;
        // Takes a snapshot and clears the flags under the lock, so a change that arrives during
        // this pass sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingViewModel Config = mConfig;
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a font-only change leaves flags at 0x2. Then 0x2 & 0xd is 0, so the colour
            // block is skipped, while 0x2 & 0xe is nonzero and runs the font block.
            if ((dirtyFlags & 0xdL) != 0) {
                android.arch.lifecycle.MutableLiveData<ColorModel> color = null;
                if (Config != null) {
                    color = Config.color;
                }
                // Moves the observer for local field 0 to the current config's colour LiveData, or
                // drops it when there is no config, so later colour emissions reach onChangeColor.
                updateLiveDataRegistration(0, color);
                ColorModel colorModel = null;
                if (color != null) {
                    colorModel = color.getValue();
                }
                // Without a colour value both colours stay 0 and are still applied below.
                if (colorModel != null) {
                    toolbarColor = colorModel.getPrimaryColor();
                    titleTextColor = colorModel.getPrimaryTextColor();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {
                android.arch.lifecycle.MutableLiveData<FontModel> font = null;
                if (Config != null) {
                    font = Config.font;
                }
                // Does the same re-registration for the font LiveData under local field 1.
                updateLiveDataRegistration(1, font);
                FontModel fontModel = null;
                if (font != null) {
                    fontModel = font.getValue();
                }
                if (fontModel != null) {
                    fontName = fontModel.getFontName();
                }
            }
        }
        // The apply steps reuse the masks of the read steps, so a view is touched only when its
        // value was just recomputed.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewStyler.setFont(this.manageSupertagsToolbarTitle, fontName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewStyler.setTextColorWithAlpha(this.manageSupertagsToolbarTitle, titleTextColor, null);
            // Wraps the primary colour in a drawable to use as the toolbar background.
            ViewBindingAdapter.setBackground(this.manageSupertagsWebviewToolbar, Converters.convertColorToDrawable(toolbarColor));
        }
    }
}

/*
 * Binds the help-center screen's theme to its views. It reads color and font LiveData from a
 * BindingViewModel config, applies a light text color and a regular font to a TextView, and sets
 * the secondary color on the tab strip indicator. There are three change sources: setConfig, a
 * color or font LiveData change reported through onFieldChange, and invalidateAll. Each one only
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the object lock and refreshes only the views whose bits are set, re-registering
 * listeners on the config's current LiveData as it goes.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.ZetaViewPager;

public class HelpCenterBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar and view pager ids to binding slots 3 and 4; slots 0 to 2 hold the views
     * whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final PagerSlidingTabStrip tabsHelpCenter;
    public final Toolbar toolbarHelpCenter;
    public final ZetaViewPager viewPagerHelpCenter;
    private BindingViewModel mConfig;
    // Bits: 1 color, 2 font, 4 config, 8 full rebind
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;

    static {
        sViewsWithIds.put(R.id.toolbar_help_center, 3);
        sViewsWithIds.put(R.id.view_pager_help_center, 4);
    }

    public HelpCenterBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the count of observed-field slots: slot 0 is the color LiveData and slot 1 the
        // font LiveData, as dispatched in onFieldChange.
        super(bindingComponent, root, 2);
        // Five view slots in all; each cast below relies on this slot layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tabsHelpCenter = (PagerSlidingTabStrip) bindings[2];
        this.tabsHelpCenter.setTag(null);
        this.toolbarHelpCenter = (Toolbar) bindings[3];
        this.viewPagerHelpCenter = (ZetaViewPager) bindings[4];
        setRootTag(root);
        // Starts with a full rebind so the first executeBindings pass sets every themed view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them; bit 8 is inside every mask
            // executeBindings tests (13, 14 and 15), so all views refresh.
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
        boolean variableSet = true;
        // Only variable id 1, the config, is known here; any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        // Written outside the lock; the dirty bit set next makes executeBindings read it again. A
        // null config is allowed: the bind then applies color 0 and a null font.
        this.mConfig = Config;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, 0 for color and 1 for
        // font; returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeColor((MutableLiveData) object, fieldId);
            case 1:
                return onChangeFont((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColor(MutableLiveData<ColorModel> ColorO, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value itself, marks the color dirty; other
        // ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFont(MutableLiveData<FontModel> FontO, int fieldId) {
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
        int tabsHelpCenterIndicatorColorColor = 0;
        int textColorWithAlphaPrimaryTextColor = 0;
        FontModel ColorFontModelGet;
        String textViewFontFontRegular = null;
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags together under the lock means a change arriving during
            // this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MutableLiveData<ColorModel> ColorO = null;
        BindingViewModel Config = this.mConfig;
        if ((15 & dirtyFlags) != 0) {
            // Mask 13 is color, config and full rebind. Example: a color change alone leaves flags
            // at 1, so 13 & 1 runs this branch while 14 & 1 = 0 skips the font branch.
            if ((dirtyFlags & 13) != 0) {
                if (Config != null) {
                    ColorO = Config.color;
                }
                // Points listener slot 0 at the current config's color LiveData, so a new config
                // also changes which LiveData is watched.
                updateLiveDataRegistration(0, ColorO);
                ColorModel ColorModelValue = (ColorO != null ? ColorO.getValue() : null);
                // If the LiveData holds no value yet, both colors stay 0, and 0 is still applied
                // below.
                if (ColorModelValue != null) {
                    tabsHelpCenterIndicatorColorColor = ColorModelValue.getSecondaryColor();
                    textColorWithAlphaPrimaryTextColor = ColorModelValue.getTextColorLight();
                }
            }
            // Mask 14 is font, config and full rebind.
            if ((dirtyFlags & 14) != 0) {
                MutableLiveData<FontModel> FontO = null;
                if (Config != null) {
                    FontO = Config.font;
                }
                updateLiveDataRegistration(1, FontO);
                ColorFontModelGet = (FontO != null ? FontO.getValue() : null);
                if (ColorFontModelGet != null) {
                    textViewFontFontRegular = ColorFontModelGet.getFontRegular();
                }
            }
        }
        if ((dirtyFlags & 14) != 0) {
            // Applied even when the font is null, which happens when the config or its font value
            // is missing.
            ViewStyler.setFont(this.mboundView1, textViewFontFontRegular);
        }
        if ((13 & dirtyFlags) != 0) {
            // The text color and the tab indicator color share mask 13, so they always update
            // together.
            ViewStyler.setTextColorWithAlpha(this.mboundView1, textColorWithAlphaPrimaryTextColor, (String) null);
            ViewStyler.setTabIndicatorColor(this.tabsHelpCenter, tabsHelpCenterIndicatorColorColor);
        }
    }
}

/*
 * Keeps the search page's toolbar title font and text color, and the root layout's background, in
 * step with a BindingViewModel. The config setter and the observers on the model's three LiveData
 * fields mark bits in mDirtyFlags and request a rebind. executeBindings consumes those bits,
 * recomputes only the groups they cover, refreshes the LiveData registrations and applies the
 * values. The search field, toolbar, separator view and bank list are found in the layout and
 * exposed without any bound values.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.EnterDisabledEditText;

public class SearchPageBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the slots 2 to 5 in the mapBindings array for the toolbar, search field, separator and
     * list.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ListView allBanksList;
    public final EnterDisabledEditText etSearch;
    private final RelativeLayout mboundView0;
    public final Toolbar searchPageToolbar;
    public final View separatorView;
    public final TextView toolbarTitle;
    private BindingViewModel mConfig;
    /**
     * Bits: 1 color, 2 font, 4 drawable, 8 config replaced, 16 everything. The constructor
     * overwrites the all-ones start value with 16.
     */
    private long mDirtyFlags = -1L;

    public SearchPageBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable local fields, ids 0 to 2, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // The array holds 6 slots: the root in slot 0, the toolbar title in slot 1, and slots 2 to
        // 5 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.allBanksList = (ListView) bindings[5];
        this.etSearch = (EnterDisabledEditText) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchPageToolbar = (Toolbar) bindings[2];
        this.separatorView = (View) bindings[4];
        this.toolbarTitle = (TextView) bindings[1];
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Queues the initial bind; until setConfig runs, the title and root get the null and 0
        // defaults from executeBindings.
        markDirtyAndRebind();
    }

    @Override
    public void invalidateAll() {
        markDirtyAndRebind();
    }

    public void markDirtyAndRebind() {
        synchronized (this) {
            // Bit 16 alone triggers every group, since masks 25, 26 and 28 all include it.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left over means some change has not yet reached the views.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected with false.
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
            // A new config must redo every group; bit 8 sits in masks 25, 26 and 28.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids 0, 1 and 2 are the ones passed to updateLiveDataRegistration for color,
        // font and drawable.
        switch (localFieldId) {
            case 0:
                return onChangeColor((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeFont((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeDrawable((android.arch.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<ColorModel> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<FontModel> LiveData, int fieldId) {
        // Only fieldId 0 sets the font bit and reports a change; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDrawable(android.arch.lifecycle.MutableLiveData<DrawableModel> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and resetting the flags inside one lock keeps bits set by a concurrent change
            // for the following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        android.arch.lifecycle.MutableLiveData<ColorModel> Color = null;
        int textColorLight = 0;
        BindingViewModel Config = this.mConfig;
        String fontSemiBold = null;
        Drawable backgroundDrawable = null;
        android.arch.lifecycle.MutableLiveData<FontModel> Font = null;
        ColorModel colorModel = null;
        // Each inner test is 16|8 plus one field bit. A font-only change (flags 2) passes 26 but
        // fails 25 and 28, so only the title font is reapplied.
        if ((dirtyFlags & 31L) != 0) {
            if ((dirtyFlags & 25L) != 0) {
                if (Config != null) {
                    Color = Config.color;
                }
                // This registration is what sends later color changes to onChangeColor; it also
                // runs when Color is null.
                updateLiveDataRegistration(0, Color);
                if (Color != null) {
                    colorModel = Color.getValue();
                }
                // textColorLight stays 0 if the config, the LiveData or its value is missing, and
                // 0 is still written to the title.
                if (colorModel != null) {
                    textColorLight = colorModel.getTextColorLight();
                }
            }
            if ((dirtyFlags & 26L) != 0) {
                if (Config != null) {
                    Font = Config.font;
                }
                updateLiveDataRegistration(1, Font);
                FontModel fontModel = null;
                if (Font != null) {
                    fontModel = Font.getValue();
                }
                if (fontModel != null) {
                    fontSemiBold = fontModel.getFontSemiBold();
                }
            }
            if ((dirtyFlags & 28L) != 0) {
                android.arch.lifecycle.MutableLiveData<DrawableModel> Drawable = null;
                if (Config != null) {
                    Drawable = Config.drawable;
                }
                // Registration id 2 pairs this LiveData with onChangeDrawable.
                updateLiveDataRegistration(2, Drawable);
                DrawableModel drawableModel = null;
                if (Drawable != null) {
                    drawableModel = Drawable.getValue();
                }
                if (drawableModel != null) {
                    backgroundDrawable = drawableModel.getBackgroundDrawable();
                }
            }
        }
        // backgroundDrawable may be null here and is passed to setBackground unchanged.
        if ((dirtyFlags & 28L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, backgroundDrawable);
        }
        if ((dirtyFlags & 26L) != 0) {
            ViewStyler.setFont(this.toolbarTitle, fontSemiBold);
        }
        if ((dirtyFlags & 25L) != 0) {
            ViewStyler.setTextColorWithAlpha(this.toolbarTitle, textColorLight, null);
        }
    }

    static {
        // Filled once when the class loads, before any binding is constructed.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(in.zeta.android.R.id.search_page_toolbar, 2);
        sViewsWithIds.put(in.zeta.android.R.id.et_search, 3);
        sViewsWithIds.put(in.zeta.android.R.id.separator_view, 4);
        sViewsWithIds.put(in.zeta.android.R.id.all_banks_list, 5);
    }
}

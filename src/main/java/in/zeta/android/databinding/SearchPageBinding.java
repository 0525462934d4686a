/*
 * Styles the search page from a BindingViewModel: the root layout takes the regular drawable as
 * background, and the toolbar title takes the regular font and color5. Config's color, font and
 * drawable LiveData are each observed in their own slot with their own dirty bit. The setters and
 * callbacks only record what changed and request a rebind. executeBindings later reloads and
 * rewrites only the parts whose bits are set, and a config change or full invalidation refreshes
 * all three.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class SearchPageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Toolbar, separator, search field and suggestions list come from this table; slots 0 and
        // 1, the root layout and the title, are written by this class.
        sViewsWithIds.put(R.id.search_page_toolbar, 2);
        sViewsWithIds.put(R.id.top_separator_view, 3);
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.suggestions_list, 5);
    }
    // views
    public final in.zeta.apollo.widgets.ui.widgets.EnterDisabledEditText etSearch;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ListView suggestionsList;
    public final android.widget.TextView toolbarTitle;
    public final android.support.v7.widget.Toolbar searchPageToolbar;
    public final android.view.View topSeparatorView;
    // variables
    private BindingViewModel mConfig;

    public SearchPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots, one each for colour, font and drawable.
        super(bindingComponent, root, 3);
        // Six slots, indices 0 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etSearch = (in.zeta.apollo.widgets.ui.widgets.EnterDisabledEditText) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchPageToolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.suggestionsList = (android.widget.ListView) bindings[5];
        this.toolbarTitle = (android.widget.TextView) bindings[1];
        this.toolbarTitle.setTag(null);
        this.topSeparatorView = (android.view.View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Setting only 0x10 is enough, since every branch mask includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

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
            // Only variable id 1 is handled; any other id returns false.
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
            // Bit 0x8 sits in all three branch masks, so swapping the config reloads every source.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No default case: unknown slot ids reach the final return false.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((android.arch.lifecycle.MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((android.arch.lifecycle.MutableLiveData<FontModel>) object, fieldId);
            case 2 :
                return onChangeDrawable((android.arch.lifecycle.MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<ColorModel> ColorConfigColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is tested only by the colour mask 0x19.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<FontModel> FontConfigFont, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is tested only by the font mask 0x1a.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawable(android.arch.lifecycle.MutableLiveData<DrawableModel> DrawableConfigDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is tested only by the background mask 0x1c.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int color_5Int = 0;
        android.graphics.drawable.Drawable drawableRegularDrawable = null;
        java.lang.String fontRegularString = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags in the same locked step as reading them keeps changes made during
            // this pass for the next one.
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<ColorModel> colorConfigColor = null;
        ColorModel colorConfigColorGet = null;
        android.arch.lifecycle.MutableLiveData<FontModel> fontConfigFont = null;
        FontModel fontConfigFontGet = null;
        android.arch.lifecycle.MutableLiveData<DrawableModel> drawableConfigDrawable = null;
        DrawableModel drawableConfigDrawableGet = null;
        BindingViewModel config = mConfig;

        // 0x1f skips all lookups only when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // A colour-only update sets 0x1: 0x1 & 0x19 = 1 runs this branch, while 0x1 & 0x1a and
            // 0x1 & 0x1c are 0, so font and background are left alone.
            if ((dirtyFlags & 0x19L) != 0) {
                if (config != null) {
                    // read Config.color
                    colorConfigColor = config.color;
                }
                updateLiveDataRegistration(0, colorConfigColor);


                if (colorConfigColor != null) {
                    // read Config.color.get()
                    colorConfigColorGet = colorConfigColor.getValue();
                }


                // A null ColorModel leaves color_5Int at 0, which the title then receives.
                if (colorConfigColorGet != null) {
                    // read Config.color.get().getColor5()
                    color_5Int = colorConfigColorGet.getColor5();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (config != null) {
                        // read Config.font
                        fontConfigFont = config.font;
                    }
                // Registering the current config.font, even when it is null, keeps slot 1 tracking
                // the right source.
                updateLiveDataRegistration(1, fontConfigFont);


                if (fontConfigFont != null) {
                    // read Config.font.get()
                    fontConfigFontGet = fontConfigFont.getValue();
                }


                if (fontConfigFontGet != null) {
                    // read Config.font.get().getRegular()
                    fontRegularString = fontConfigFontGet.getRegular();
                }
            }
            // Background reload on bits 0x4, 0x8 or 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (config != null) {
                        // read Config.drawable
                        drawableConfigDrawable = config.drawable;
                    }
                updateLiveDataRegistration(2, drawableConfigDrawable);


                if (drawableConfigDrawable != null) {
                    // read Config.drawable.get()
                    drawableConfigDrawableGet = drawableConfigDrawable.getValue();
                }


                // A null DrawableModel leaves the background null.
                if (drawableConfigDrawableGet != null) {
                    // read Config.drawable.get().getRegular()
                    drawableRegularDrawable = drawableConfigDrawableGet.getRegular();
                }
            }
        }
        // Write masks mirror the read masks, so a view is only rewritten when the value it uses
        // was reloaded in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, drawableRegularDrawable);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewStyler.setFont(this.toolbarTitle, fontRegularString);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The title's colour is applied with a null string as the last argument.
            ViewStyler.setTextColorWithAlpha(this.toolbarTitle, color_5Int, (java.lang.String) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Config.color
        flag 1 (0x2L): Config.font
        flag 2 (0x4L): Config.drawable
        flag 3 (0x8L): Config
        flag 4 (0x10L): null
    flag mapping end*/
}

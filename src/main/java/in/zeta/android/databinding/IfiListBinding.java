/*
 * Styles the ifi list screen from a BindingViewModel: the root scroll view gets the regular
 * drawable as background, the request-access button and mboundView2 get the regular font, and the
 * button and two text views get colours. Config's color, font and drawable LiveData each hold one
 * observation slot and one dirty bit. The setters and callbacks only set bits and request a
 * rebind, and executeBindings later rereads just the sources whose bits are set and rewrites just
 * the views that use them. The config bit and the full-refresh bit sit in every mask, so either
 * one refreshes all three sources.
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

public class IfiListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar and the list container are found by id; slots 0 to 3 hold the views this
        // class styles.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.ifi_list_container, 5);
    }
    // views
    public final in.zeta.apollo.widgets.ui.widgets.NestedListView ifiListContainer;
    public final android.widget.TextView ifiRequestAccessBtn;
    private final android.widget.ScrollView mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private BindingViewModel mConfig;

    public IfiListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots: colour at 0, font at 1, drawable at 2.
        super(bindingComponent, root, 3);
        // Six slots, indices 0 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ifiListContainer = (in.zeta.apollo.widgets.ui.widgets.NestedListView) bindings[5];
        this.ifiRequestAccessBtn = (android.widget.TextView) bindings[3];
        this.ifiRequestAccessBtn.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x10 belongs to every branch mask, so a full invalidation reloads and reapplies
                // everything.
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
            // Any variable id other than 1 is rejected with false and changes nothing.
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
            // Bit 0x8 marks a new config reference, included in all three branch masks.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 to 2 hit no case and return false.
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
                    // Colour updates set bit 0x1, seen only by mask 0x19.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<FontModel> FontConfigFont, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Font updates set bit 0x2, seen only by mask 0x1a.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawable(android.arch.lifecycle.MutableLiveData<DrawableModel> DrawableConfigDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Drawable updates set bit 0x4, seen only by mask 0x1c.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int color_1Int = 0;
        int color_5Int = 0;
        android.graphics.drawable.Drawable drawableRegularDrawable = null;
        java.lang.String fontRegularString = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and zeroed together under the lock; bits set after this point trigger
            // a later pass.
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<ColorModel> colorConfigColor = null;
        ColorModel colorConfigColorGet = null;
        android.arch.lifecycle.MutableLiveData<FontModel> fontConfigFont = null;
        FontModel fontConfigFontGet = null;
        android.arch.lifecycle.MutableLiveData<DrawableModel> drawableConfigDrawable = null;
        DrawableModel drawableConfigDrawableGet = null;
        BindingViewModel config = mConfig;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // A drawable-only update sets 0x4, and 0x4 & 0x19 = 0, so the colours are skipped
            // while the background branch (0x4 & 0x1c = 4) runs.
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


                // Both colours come from the same ColorModel; if it or the chain to it is null,
                // both stay 0.
                if (colorConfigColorGet != null) {
                    // read Config.color.get().getColor1()
                    color_1Int = colorConfigColorGet.getColor1();
                    // read Config.color.get().getColor5()
                    color_5Int = colorConfigColorGet.getColor5();
                }
            }
            // Font refresh on 0x2, 0x8 or 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (config != null) {
                        // read Config.font
                        fontConfigFont = config.font;
                    }
                // Slot 1 is registered even with null, so observation follows whatever font source
                // config now has.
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
            // Background refresh on 0x4, 0x8 or 0x10.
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


                if (drawableConfigDrawableGet != null) {
                    // read Config.drawable.get().getRegular()
                    drawableRegularDrawable = drawableConfigDrawableGet.getRegular();
                }
            }
        }
        // The font goes to the button and mboundView2 only; mboundView1 keeps whatever font the
        // layout gave it.
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewStyler.setFont(this.ifiRequestAccessBtn, fontRegularString);
            ViewStyler.setFont(this.mboundView2, fontRegularString);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The button uses color1 while mboundView1 and mboundView2 use color5; all three pass
            // a null string as the last argument.
            ViewStyler.setTextColorWithAlpha(this.ifiRequestAccessBtn, color_1Int, (java.lang.String) null);
            ViewStyler.setTextColorWithAlpha(this.mboundView1, color_5Int, (java.lang.String) null);
            ViewStyler.setTextColorWithAlpha(this.mboundView2, color_5Int, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Each write block tests the same mask as its read, so values left at their 0 or null
            // defaults are never applied.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, drawableRegularDrawable);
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

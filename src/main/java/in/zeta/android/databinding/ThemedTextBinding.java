/*
 * Applies a theme config's text colors and regular font to a title and a continue button,
 * re-applying them whenever the config or its color or font LiveData changes. Bits in mDirtyFlags
 * are 0x1 color, 0x2 font, 0x4 a new config and 0x8 full invalidation. executeBindings clears them
 * under the lock and rebinds only the color or font group they select.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class ThemedTextBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The subtitle and try-again button have no binding expression, so they are mapped by ID to
     * indices 3 and 4 and are not styled here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.try_again_btn, 4);
    }
    // views
    public final Button continueBtn;
    private final LinearLayout mboundView0;
    public final TextView subtitle;
    public final TextView title;
    public final Button tryAgainBtn;
    // variables
    private BindingViewModel mConfig;
    // runtime
    private long mDirtyFlags = -1L;

    public ThemedTextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for color and 1 for font.
        super(bindingComponent, root, 2);
        // Indices 0 to 2 (root, title, continue button) are found through layout tags, which are
        // cleared after mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.continueBtn = (Button) bindings[2];
        this.continueBtn.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle = (TextView) bindings[3];
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.tryAgainBtn = (Button) bindings[4];
        setRootTag(root);
        // rebind dirty notifications
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both group masks, 0xd and 0xe, so a full invalidation rebinds both
                // colors and fonts.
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
        // 1 is the config variable id; any other id returns false.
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
            // 0x4 is in both masks, so swapping the config re-reads color and font from the new
            // one.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((MutableLiveData<FontModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColor(MutableLiveData<ColorModel> Color, int fieldId) {
        // Only fieldId 0, a change of the whole observed color value, marks the color group dirty.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means bits set during this pass schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingViewModel Config = mConfig;
        int textColorTop = 0;
        MutableLiveData<FontModel> fontObservable = null;
        int textColorDark = 0;
        MutableLiveData<ColorModel> colorObservable = null;
        String fontRegular = null;
        FontModel fontModel = null;
        ColorModel colorModel = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers color 0x1, config 0x4 and invalidate 0x8. Example: after setConfig on an
            // already bound view, dirtyFlags is 0x4; 0x4 & 0xd and 0x4 & 0xe are both nonzero, so
            // both blocks re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                if (Config != null) {
                    // read Config.color
                    colorObservable = Config.color;
                }
                // Registering before the read keeps slot 0 on the current config's color LiveData
                // so its later emissions reach onChangeColor.
                updateLiveDataRegistration(0, colorObservable);


                if (colorObservable != null) {
                    // read Config.color.get()
                    colorModel = colorObservable.getValue();
                }


                if (colorModel != null) {
                    // read Config.color.get().getTextColorTop()
                    textColorTop = colorModel.getTextColorTop();
                    // read Config.color.get().getTextColorDark()
                    textColorDark = colorModel.getTextColorDark();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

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
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Colors are set directly rather than through ViewStyler; the button takes the top
            // color and the title the dark one, both staying 0 when there is no color model.
            this.continueBtn.setTextColor(textColorTop);
            this.title.setTextColor(textColorDark);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Only the title's font is themed, and fontRegular stays null when no font model is
            // present.
            ViewStyler.setFont(this.title, fontRegular);
        }
    }

}

/*
 * Binds the bill image layout to a theme view model whose color and font LiveData style two text
 * views, the tap-to-view label and the count label. It keeps four dirty bits: color change, font
 * change, new config and full invalidation. executeBindings uses masks 0xd and 0xe, so a change in
 * one LiveData re-reads and re-applies only its own part. The two LiveData objects are observed
 * through local field slots 0 and 1, matching the count passed to the superclass constructor.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class BillImageBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bill_image_view, 3);
    }
    // views
    public final TextView billImageCountTv;
    public final TextView billImageTapToViewTv;
    public final ImageView billImageView;
    private final RelativeLayout mboundView0;
    // variables
    private BindingViewModel mConfig;

    public BillImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observed fields: color at local id 0 and font at local id 1.
        super(bindingComponent, root, 2);
        // Four slots. The image view at slot 3 is found by id and is not styled.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.billImageCountTv = (TextView) bindings[2];
        this.billImageCountTv.setTag(null);
        this.billImageTapToViewTv = (TextView) bindings[1];
        this.billImageTapToViewTv.setTag(null);
        this.billImageView = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both 0xd and 0xe, so a full invalidation refreshes both color
                // and font.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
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
            // 0x4 is also in both masks, so a new config re-reads both LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onColorChanged((android.arch.lifecycle.MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                // Local field 1 is the Config.font LiveData.
                return onFontChanged((android.arch.lifecycle.MutableLiveData<FontModel>) object, fieldId);
        }
        return false;
    }
    private boolean onColorChanged(android.arch.lifecycle.MutableLiveData<ColorModel> ColorObj, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFontChanged(android.arch.lifecycle.MutableLiveData<FontModel> FontObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies only in mask 0xe, so a font change never re-reads the color.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so concurrent changes land in a fresh pass.
            mDirtyFlags = 0;
        }
        in.zeta.apollo.themeconfig.view_model.BindingViewModel configModel = mConfig;
        android.arch.lifecycle.MutableLiveData<FontModel> FontObj1 = null;
        in.zeta.apollo.themeconfig.model.FontModel FontMod1 = null;
        java.lang.String FontSemiBold = null;
        android.arch.lifecycle.MutableLiveData<ColorModel> ColorObj = null;
        in.zeta.apollo.themeconfig.model.ColorModel ColorMod = null;
        int Color = 0;

        // 0xf matches any of the four bits.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is color, config and invalidation. If only the color changed, dirtyFlags is
                // 0x1: 0x1 & 0xd is nonzero, so this block runs, while 0x1 & 0xe is 0, so the font
                // block is skipped.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (configModel != null) {
                            // read Config.color
                            ColorObj = configModel.color;
                        }
                    // Re-registers slot 0 even with null, so the observer follows the current
                    // config.
                    updateLiveDataRegistration(0, ColorObj);


                    if (ColorObj != null) {
                        // read Config.color.get()
                        ColorMod = ColorObj.getValue();
                    }

                        // Color stays 0 (transparent) when any link in the chain is null.
                        if (ColorMod != null) {
                            // read Config.color.get().getTextColorLight()
                            Color = ColorMod.getTextColorLight();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (configModel != null) {
                            // read Config.font
                            FontObj1 = configModel.font;
                        }
                    // Re-registers slot 1 to the current config's font LiveData, or to none.
                    updateLiveDataRegistration(1, FontObj1);


                    if (FontObj1 != null) {
                        // read Config.font.get()
                        FontMod1 = FontObj1.getValue();
                    }

                        // FontSemiBold stays null when any link is missing, and that null is
                        // passed on to setFont.
                        if (FontMod1 != null) {
                            // read Config.font.get().getFontSemiBold()
                            FontSemiBold = FontMod1.getFontSemiBold();
                        }
                }
        }
        // Uses the same 0xe mask as the read. A pass that skipped the font read therefore never
        // applies its null FontSemiBold.
        if ((dirtyFlags & 0xeL) != 0) {

            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.billImageCountTv, FontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.billImageTapToViewTv, FontSemiBold);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Plain setTextColor, without the ViewStyler alpha argument used by the other layouts.
            this.billImageCountTv.setTextColor(Color);
            this.billImageTapToViewTv.setTextColor(Color);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Config.color
        flag 1 (0x2L): Config.font
        flag 2 (0x4L): Config
        flag 3 (0x8L): null
    flag mapping end*/
}

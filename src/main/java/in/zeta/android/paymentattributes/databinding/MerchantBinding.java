/*
 * Applies theme values from a BindingViewModel's three LiveData holders (color, font, drawable) to
 * the views of a merchant payment layout. The constructor maps the inflated views into fields and
 * marks everything dirty. setConfig and the LiveData change callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, re-reads only the
 * holders whose bits are set, re-registers their observers, and pushes colors, the bold font and
 * the pill background onto the matching views. mDirtyFlags is the state shared by all these calls,
 * guarded by synchronizing on the binding itself.
 */
package in.zeta.android.paymentattributes.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

public class MerchantBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slots in the mapBindings array for views found by view id; the root at slot 0 and the
     * bound views at 1–5 are found by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout btnLayout;
    public final TextView cancelButton;
    public final ImageView ivMerchantProfilePic;
    // Dirty bits: 1 = config.color, 2 = config.font, 4 = config.drawable, 8 = config, 16 = full rebind
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final TextView notificationAmount;
    public final ImageView overlayBg;
    public final View separatorView;
    public final SlideButton slideButton;
    public final TextView slideButtonTextview;
    public final TextView tvMerchantAddress;
    public final TextView tvMerchantName;
    public final TextView vouchers;
    private BindingViewModel mConfig;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay_bg, 6);
        sViewsWithIds.put(R.id.btn_layout, 7);
        sViewsWithIds.put(R.id.vouchers, 8);
        sViewsWithIds.put(R.id.separator_view, 9);
        sViewsWithIds.put(R.id.tv_merchant_address, 10);
        sViewsWithIds.put(R.id.iv_merchant_profile_pic, 11);
    }
    
    public MerchantBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observed local fields: ids 0, 1 and 2 for the color, font and
        // drawable LiveData that executeBindings registers and onFieldChange dispatches on.
        super(bindingComponent, root, 3);
        // 12 slots: root at 0, the five tagged views at 1–5 and the six id-mapped views at 6–11.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        btnLayout = (RelativeLayout)mapBindings[7];
        cancelButton = (TextView)mapBindings[5];
        // Each tagged view has its binding tag cleared once it has been mapped; id-mapped views
        // keep their tags.
        cancelButton.setTag(null);
        this.ivMerchantProfilePic = (ImageView)mapBindings[11];
        (this.mboundView0 = (LinearLayout)mapBindings[0]).setTag(null);
        notificationAmount = (TextView)mapBindings[3];
        notificationAmount.setTag(null);
        overlayBg = (ImageView)mapBindings[6];
        separatorView = (View)mapBindings[9];
        slideButton = (SlideButton) mapBindings[1];
        slideButton.setTag(null);
        slideButtonTextview = (TextView) mapBindings[2];
        slideButtonTextview.setTag(null);
        tvMerchantAddress = (TextView)mapBindings[10];
        tvMerchantName = (TextView)mapBindings[4];
        tvMerchantName.setTag(null);
        vouchers = (TextView)mapBindings[8];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAllBindings();
    }
    
    @Override
    public void invalidateAll() {
        invalidateAllBindings();
    }

    public void invalidateAllBindings() {
        synchronized (this) {
            // Assigned rather than OR-ed: bit 16 lies inside every mask tested in executeBindings
            // (0x1F, 0x19, 0x1A, 0x1C), so the next pass re-reads and re-applies all three theme
            // groups.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean z = true;
        // Only variable id 1 (the config) is known; any other id returns false so the caller knows
        // this layout does not take it.
        if (1 == variableId) {
            setConfig((BindingViewModel)value);
        }
        else {
            z = false;
        }
        return z;
    }
    
    public void setConfig(BindingViewModel config) {
        mConfig = config;
        synchronized (this) {
            // Bit 8 falls in masks 0x19, 0x1A and 0x1C, so a new config makes the next pass
            // re-read all three holders and move the observers onto the new config's LiveData.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 color, 1 font, 2
        // drawable; returning true tells the framework this binding is now dirty and needs a
        // rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeColor((MutableLiveData<ColorModel>)object, fieldId);
            }
            case 1: {
                return onChangeFont((MutableLiveData<FontModel>)object, fieldId);
            }
            case 2: {
                return onChangeDrawable((MutableLiveData<DrawableModel>)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
    
    private boolean onChangeColor(MutableLiveData<ColorModel> color, int fieldId) {
        // Only fieldId 0 marks the color bit; any other id leaves the flags untouched and returns
        // false. The font and drawable handlers below follow the same rule with bits 2 and 4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }

        return false;
    }
    
    private boolean onChangeFont(MutableLiveData<FontModel> font, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }

        return false;
    }
    
    private boolean onChangeDrawable(MutableLiveData<DrawableModel> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }

        return false;
    }
    
    @Override
    protected void executeBindings() {
        int colorPrimaryTop = 0;
        int colorSecondaryColor = 0;
        int fontBold = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means changes that arrive while views are being
            // updated set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Drawable drawable = null;
        String fontBold2 = null;
        MutableLiveData<ColorModel> color = null;
        BindingViewModel config = mConfig;
        Label_0417: {
            // Each group is read only when its bit, the config bit or the full-rebind bit is set;
            // e.g. after just a font change dirtyFlags is 2, so 0x19&2 is 0 (colors skipped),
            // 0x1A&2 is 2 (font read) and 0x1C&2 is 0 (drawable skipped).
            if ((0x1FL & dirtyFlags) != 0x0L) {
                if ((0x19L & dirtyFlags) != 0x0L) {
                    if (config != null) {
                        color = config.color;
                    }
                    // Called even with null, so a holder observed before stops being observed when
                    // config or its color is null.
                    updateLiveDataRegistration(0, color);
                    ColorModel colorModel = null;
                    if (color != null) {
                        colorModel = color.getValue();
                    }
                    // With no ColorModel the three colors stay 0 and are still applied below,
                    // which sets fully transparent text.
                    if (colorModel != null) {
                        colorPrimaryTop = colorModel.getPrimaryTop();
                        colorSecondaryColor = colorModel.getTextColorDark();
                        // fontBold here holds the light text color; it is used only for
                        // slideButtonTextview.
                        fontBold = colorModel.getTextColorLight();
                    }
                }
                if ((0x1AL & dirtyFlags) != 0x0L) {
                    MutableLiveData<FontModel> font = null;
                    if (config != null) {
                        font = config.font;
                    }
                    updateLiveDataRegistration(1, font);
                    FontModel fontModel = null;
                    if (font != null) {
                        fontModel = font.getValue();
                    }
                    if (fontModel != null) {
                        fontBold2 = fontModel.getFontBold();
                    }
                }
                if ((0x1CL & dirtyFlags) != 0x0L) {
                    MutableLiveData<DrawableModel> drawableModelLive = null;
                    if (config != null) {
                        drawableModelLive = config.drawable;
                    }
                    updateLiveDataRegistration(2, drawableModelLive);
                    DrawableModel drawableModel = null;
                    if (drawableModelLive != null) {
                        drawableModel = drawableModelLive.getValue();
                    }
                    if (drawableModel != null) {
                        drawable = drawableModel.getPillDrawable();
                    }
                    // Breaking out of the labeled block skips the reset below and keeps the
                    // drawable just read; every other path falls through and sets drawable to
                    // null.
                    break Label_0417;
                }
            }
            drawable = null;
        }
        // Views are written only for groups whose bits are set; a null font name from a missing
        // FontModel is passed to ViewStyler.setFont as is.
        if ((0x1AL & dirtyFlags) != 0x0L) {
            ViewStyler.setFont(cancelButton, fontBold2);
            ViewStyler.setFont(notificationAmount, fontBold2);
            ViewStyler.setFont(tvMerchantName, fontBold2);
        }
        if ((0x19L & dirtyFlags) != 0x0L) {
            cancelButton.setTextColor(colorPrimaryTop);
            notificationAmount.setTextColor(colorSecondaryColor);
            tvMerchantName.setTextColor(colorSecondaryColor);
            ViewStyler.setTextColorWithAlpha(slideButtonTextview, fontBold, null);
        }
        if ((0x1CL & dirtyFlags) != 0x0L) {
            // A null drawable, from no config or no DrawableModel, is passed to setBackground,
            // clearing the slide button's background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(slideButton, drawable);
        }
    }
    
}

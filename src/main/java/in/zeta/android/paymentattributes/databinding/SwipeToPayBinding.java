/*
 * Applies colors from a BindingViewModel's color LiveData to the text views of a swipe-to-pay
 * layout. The constructor maps the views and invalidates everything; setConfig and color changes
 * set bits in mDirtyFlags and request a rebind. executeBindings clears the bits under the lock,
 * re-registers the observer on config.color and writes the text colors. Only one LiveData is
 * observed, so every dirty bit leads to the same complete pass.
 */
package in.zeta.android.paymentattributes.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

public class SwipeToPayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6–8 are views found by view id; slideButton is among them here, so this binding never
     * styles it.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button cancelBtn;
    // Dirty bits: 1 = config.color, 2 = config, 4 = full rebind
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final TextView mboundView4;
    private BindingViewModel mConfig;
    public final SlideButton slideButton;
    public final TextView slideButtonTextview;
    public final TextView subtitle;
    public final RelativeLayout swipeToPayLayout;
    public final TextView tvAmountToPay;
    public final TextView tvPayWithZeta;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitle, 6);
        sViewsWithIds.put(R.id.swipe_to_pay_layout, 7);
        sViewsWithIds.put(R.id.slide_button, 8);
    }

    public SwipeToPayBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // 1 is the count of observed local fields. It must match the highest index passed to updateLiveDataRegistration(0,
        // …) in c() plus one.
        super(bindingComponent, view, 1);
        // 9 slots: root at 0, the tagged views at 1–5 and the id-mapped views at 6–8.
        Object[] os = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        cancelBtn = (Button)os[1];
        cancelBtn.setTag(null);
        mboundView0 = (RelativeLayout)os[0];
        mboundView0.setTag(null);
        mboundView4 = (TextView)os[4];
        mboundView4.setTag(null);
        slideButton = (SlideButton)os[8];
        slideButtonTextview = (TextView)os[5];
        slideButtonTextview.setTag(null);
        subtitle = (TextView)os[6];
        swipeToPayLayout = (RelativeLayout)os[7];
        tvAmountToPay = (TextView)os[3];
        tvAmountToPay.setTag(null);
        tvPayWithZeta = (TextView)os[2];
        tvPayWithZeta.setTag(null);
        setRootTag(view);
        invalidateAllBindings();
    }

    @Override
    public void invalidateAll() {
        invalidateAllBindings();
    }

    public void invalidateAllBindings() {
        synchronized (this) {
            // Bit 4 lies inside the 0x7 mask, so the next pass re-reads config.color and rewrites
            // every color.
            mDirtyFlags = 4L;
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
            // Bit 2 makes the next pass re-register the observer on the new config's color
            // LiveData; notifyPropertyChanged(1) then reports the change of variable 1.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, config.color, is ever registered; any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeColor((MutableLiveData<ColorModel>)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeColor(MutableLiveData<ColorModel> color, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }

        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int colorTextColorDark = 0;
        int colorTextColorLight = 0;
        BindingViewModel config = mConfig;
        int colorSecondaryColor = 0;
        // 0x7 covers all three bits, so a color update (1), a new config (2) and a full rebind (4)
        // all run this same read.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            MutableLiveData<ColorModel> color = null;
            if (config != null) {
                color = config.color;
            }
            // Passing null unregisters any previously observed holder when config or its color is
            // missing.
            updateLiveDataRegistration(0, color);
            ColorModel colorModel = null;
            if (color != null) {
                colorModel = color.getValue();
            }
            // With no ColorModel all three colors stay 0 and are still written below, giving fully
            // transparent text.
            if (colorModel != null) {
                colorTextColorDark = colorModel.getTextColorDark();
                colorSecondaryColor = colorModel.getSecondaryColor();
                colorTextColorLight = colorModel.getTextColorLight();
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            ViewStyler.setTextColorWithAlpha(cancelBtn, colorTextColorLight, null);
            mboundView4.setTextColor(colorSecondaryColor);
            ViewStyler.setTextColorWithAlpha(slideButtonTextview, colorTextColorLight, null);
            // The amount and title get the dark color with the alpha argument "CC", while the
            // cancel button and slider text get the light color with null as that argument.
            ViewStyler.setTextColorWithAlpha(tvAmountToPay, colorTextColorDark, "CC");
            ViewStyler.setTextColorWithAlpha(tvPayWithZeta, colorTextColorDark, "CC");
        }
    }

}

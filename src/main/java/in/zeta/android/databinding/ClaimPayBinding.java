/*
 * Keeps the claim bill-upload screen's views and styles them from three theme LiveData values in
 * the bound view model: the light text color, the primary font and the background drawable.
 * setViewModel and the LiveData callbacks each OR a bit into mDirtyFlags under the instance lock
 * and request a rebind. executeBindings takes and clears the bits and reads only the LiveData
 * groups they select. It re-registers observers for those groups, then applies the results to five
 * tagged views. The other fields are only located by id for callers.
 */
package in.zeta.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class ClaimPayBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 5 to 13 of the binding array, for views found by id with no bound
     * data.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits: 1 color, 2 font, 4 drawable, 8 config, 16 invalidate all
    private long mDirtyFlags = -1;
    public final ImageView billIcon;
    public final LinearLayout btnCamera;
    public final LinearLayout btnGallery;
    public final LinearLayout btnPdf;
    public final Toolbar claimPayToolbar;
    public final LinearLayout firstTipContainer;
    public final LinearLayout layoutImageOptions;
    public final RelativeLayout longTipContainer;
    private final ScrollView rootScrollView;
    public final LinearLayout selectCardView;
    public final TextView tipSubtitle;
    public final TextView tipTitle;
    private final TextView titleView;
    public final TextView uploadBillHeader;
    /**
     * Theme source read by executeBindings; while it is null, the color stays 0 and the font and
     * background stay null.
     */
    private BindingViewModel mConfig;

    public ClaimPayBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed LiveData slots: 0 for color, 1 for font and 2 for
        // drawable.
        super(bindingComponent, root, 3);
        // Slots 0 to 4 are the tagged, data-bound views; slots 5 to 13 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.billIcon = (ImageView) bindings[7];
        this.btnCamera = (LinearLayout) bindings[9];
        this.btnGallery = (LinearLayout) bindings[10];
        this.btnPdf = (LinearLayout) bindings[11];
        this.claimPayToolbar = (Toolbar) bindings[5];
        this.firstTipContainer = (LinearLayout) bindings[13];
        this.layoutImageOptions = (LinearLayout) bindings[8];
        this.longTipContainer = (RelativeLayout) bindings[6];
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.selectCardView = (LinearLayout) bindings[12];
        this.tipSubtitle = (TextView) bindings[3];
        this.tipSubtitle.setTag(null);
        this.tipTitle = (TextView) bindings[2];
        this.tipTitle.setTag(null);
        this.uploadBillHeader = (TextView) bindings[1];
        this.uploadBillHeader.setTag(null);
        setRootTag(root);
        // Starts with only the full-invalidate bit set, so the first pass binds every group.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.claim_pay_toolbar, 5);
        sViewsWithIds.put(R.id.long_tip_container, 6);
        sViewsWithIds.put(R.id.bill_icon, 7);
        sViewsWithIds.put(R.id.layout_image_options, 8);
        sViewsWithIds.put(R.id.btn_camera, 9);
        sViewsWithIds.put(R.id.btn_gallery, 10);
        sViewsWithIds.put(R.id.btn_pdf, 11);
        sViewsWithIds.put(R.id.select_card_view, 12);
        sViewsWithIds.put(R.id.first_tip_container, 13);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable textViewDrawableLeft = null;
        int color = 0;
        BindingViewModel bindingViewModel = this.mConfig;
        String font = null;
        // The masks are 25 for color, config or all, 26 for font, config or all, and 28 for
        // drawable, config or all. A font update sets only bit 2, so dirtyFlags 2 passes 26 but
        // not 25 or 28, and only the two font targets are restyled.
        if ((31 & dirtyFlags) != 0) {
            if ((25 & dirtyFlags) != 0) {
                android.arch.lifecycle.MutableLiveData<ColorModel> colorModelLiveData;
                if (bindingViewModel != null) {
                    colorModelLiveData = bindingViewModel.color;
                } else {
                    colorModelLiveData = null;
                }
                // Moves slot 0's observer to the current color LiveData, replacing any earlier
                // one.
                updateLiveDataRegistration(0, colorModelLiveData);
                ColorModel colorModel;
                if (colorModelLiveData != null) {
                    colorModel = colorModelLiveData.getValue();
                } else {
                    colorModel = null;
                }
                if (colorModel != null) {
                    // Only the light text color is read from the color model.
                    color = colorModel.getTextColorLight();
                }
            }
            if ((26 & dirtyFlags) != 0) {
                android.arch.lifecycle.MutableLiveData<FontModel> fontModelLiveData;
                if (bindingViewModel != null) {
                    fontModelLiveData = bindingViewModel.font;
                } else {
                    fontModelLiveData = null;
                }
                // Moves slot 1's observer to the current font LiveData.
                updateLiveDataRegistration(1, fontModelLiveData);
                FontModel fontModel;
                if (fontModelLiveData != null) {
                    fontModel = fontModelLiveData.getValue();
                } else {
                    fontModel = null;
                }
                if (fontModel != null) {
                    font = fontModel.getPrimaryFont();
                }
            }
            if ((28 & dirtyFlags) != 0) {
                android.arch.lifecycle.MutableLiveData<DrawableModel> drawableModelLiveData;
                if (bindingViewModel != null) {
                    drawableModelLiveData = bindingViewModel.drawable;
                } else {
                    drawableModelLiveData = null;
                }
                // Moves slot 2's observer to the current drawable LiveData.
                updateLiveDataRegistration(2, drawableModelLiveData);
                DrawableModel drawableModel;
                if (drawableModelLiveData != null) {
                    drawableModel = drawableModelLiveData.getValue();
                } else {
                    drawableModel = null;
                }
                if (drawableModel != null) {
                    // textViewDrawableLeft holds the theme background, which is later set on the
                    // root scroll view.
                    textViewDrawableLeft = drawableModel.getBackground();
                }
            }
        }
        if ((28 & dirtyFlags) != 0) {
            // With no view model or drawable value, a null background is applied.
            ViewBindingAdapter.setBackground(this.rootScrollView, textViewDrawableLeft);
        }
        if ((25 & dirtyFlags) != 0) {
            // The same light color is applied to all four data-bound text views.
            ViewStyler.setTextColorWithAlpha(this.titleView, color, null);
            ViewStyler.setTextColorWithAlpha(this.tipSubtitle, color, null);
            ViewStyler.setTextColorWithAlpha(this.tipTitle, color, null);
            ViewStyler.setTextColorWithAlpha(this.uploadBillHeader, color, null);
        }
        if ((dirtyFlags & 26) != 0) {
            // Only the tip title and upload header get the primary font.
            ViewStyler.setFont(this.tipTitle, font);
            ViewStyler.setFont(this.uploadBillHeader, font);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone passes every mask tested in executeBindings (31, 25, 26 and 28).
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings, so pending work depends only on the flags.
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
        // Only variable id 1 is accepted; other ids return false.
        if (1 == variableId) {
            setViewModel((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BindingViewModel ViewModel) {
        this.mConfig = ViewModel;
        synchronized (this) {
            // Bit 8 reselects all three groups, because each mask includes it.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slots passed to updateLiveDataRegistration.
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
        // Only field id 0 marks the group dirty; returning true lets the base class schedule a
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<FontModel> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeDrawable(android.arch.lifecycle.MutableLiveData<DrawableModel> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }
}

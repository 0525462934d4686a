/*
 * Keeps the merchant details screen's views and binds one value: the theme background drawable
 * from the view model, applied to the root layout. setViewModel and drawable LiveData changes set
 * bits in mDirtyFlags under the instance lock and request a rebind. executeBindings takes and
 * clears the flags, re-registers the drawable observer and reapplies the background. Every other
 * view is only located by id for callers.
 */
package in.zeta.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.NestedListView;

public class MerchantDetailsBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding slots 1 to 10; slot 0 is the tagged root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout dynamicFieldsContainer;
    public final Button payBtn;
    public final ImageView shopIcon;
    public final ImageView showHideDetailsToggleIcon;
    public final NestedListView staticFields;
    public final Toolbar toolbar;
    public final TextView tvViewHideDetails;
    // Bits: 1 drawable, 2 config, 4 invalidate all
    private long mDirtyFlags = -1;
    public final CardView merchantDetailsContainer;
    public final TextView merchantTitle;
    private final RelativeLayout rootLayout;
    public final View viewPopupBack;
    private BindingViewModel mConfig;

    public MerchantDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the single observed LiveData slot, slot 0, for the drawable.
        super(bindingComponent, root, 1);
        // Eleven views in total: the root at slot 0 found by tag and ten found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.dynamicFieldsContainer = (LinearLayout) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.merchantDetailsContainer = (CardView) bindings[3];
        this.merchantTitle = (TextView) bindings[5];
        this.payBtn = (Button) bindings[10];
        this.shopIcon = (ImageView) bindings[4];
        this.showHideDetailsToggleIcon = (ImageView) bindings[7];
        this.staticFields = (NestedListView) bindings[8];
        this.toolbar = (Toolbar) bindings[2];
        this.tvViewHideDetails = (TextView) bindings[6];
        this.viewPopupBack = (View) bindings[1];
        setRootTag(root);
        // Sets the full-invalidate bit so the first pass applies the background.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.view_popup_back, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.merchant_details_container, 3);
        sViewsWithIds.put(R.id.shop_icon, 4);
        sViewsWithIds.put(R.id.merchant_title, 5);
        sViewsWithIds.put(R.id.tv_view_hide_details, 6);
        sViewsWithIds.put(R.id.show_hide_details_toggle_icon, 7);
        sViewsWithIds.put(R.id.static_fields, 8);
        sViewsWithIds.put(R.id.dynamic_fields_container, 9);
        sViewsWithIds.put(R.id.pay_btn, 10);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable textViewDrawableLeft = null;
        BindingViewModel bindingViewModel = this.mConfig;
        // Mask 7 covers all three bits, so any pending change (drawable, config or full
        // invalidate) reloads the drawable.
        if ((dirtyFlags & 7) != 0) {
            android.arch.lifecycle.MutableLiveData<DrawableModel> drawableModelLiveData;
            if (bindingViewModel != null) {
                drawableModelLiveData = bindingViewModel.drawable;
            } else {
                drawableModelLiveData = null;
            }
            // Moves slot 0's observer to the view model's current drawable LiveData, replacing any
            // earlier one.
            updateLiveDataRegistration(0, drawableModelLiveData);
            DrawableModel drawableModel;
            if (drawableModelLiveData != null) {
                drawableModel = drawableModelLiveData.getValue();
            } else {
                drawableModel = null;
            }
            if (drawableModel != null) {
                textViewDrawableLeft = drawableModel.getBackground();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // Applies null when there is no view model or drawable value, clearing the root
            // background.
            ViewBindingAdapter.setBackground(this.rootLayout, textViewDrawableLeft);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes mask 7, so one full pass follows.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // There are no child bindings, so pending work depends only on the flags.
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false.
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
            // Bit 2 makes the next pass read the drawable LiveData of the new view model.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeDrawable((android.arch.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDrawable(android.arch.lifecycle.MutableLiveData<DrawableModel> LiveData, int fieldId) {
        // Only field id 0 sets the drawable bit; returning true lets the base class schedule a
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}

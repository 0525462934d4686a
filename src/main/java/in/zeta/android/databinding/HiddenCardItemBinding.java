/*
 * Holds references to a hidden-card list item's views and accepts a BindingViewModel, but applies
 * no values to any view. The layout's six inner views are found by id and exposed as public
 * fields. executeBindings only clears the dirty flags and sets nothing on the views.
 */
package in.zeta.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class HiddenCardItemBinding extends ViewDataBinding {
    public final ImageView arrowView;
    public final ImageView cardLogo;
    public final TextView cardName;
    public final TextView cardNumber;
    public final RelativeLayout hiddenCardItemContainer;
    private final CardView mboundView0;
    public final TextView unhideClick;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private BindingViewModel mConfig;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.hidden_card_item_container, 1);
        sViewsWithIds.put(R.id.card_logo, 2);
        sViewsWithIds.put(R.id.card_name, 3);
        sViewsWithIds.put(R.id.card_number, 4);
        sViewsWithIds.put(R.id.arrow_view, 5);
        sViewsWithIds.put(R.id.unhide_click, 6);
    }

    public HiddenCardItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observer slots, so no LiveData or observable is ever registered and onFieldChange
        // has nothing to dispatch.
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the only view whose tag is reset, and the six id-mapped
        // views at 1 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.arrowView = (ImageView) bindings[5];
        this.cardLogo = (ImageView) bindings[2];
        this.cardName = (TextView) bindings[3];
        this.cardNumber = (TextView) bindings[4];
        this.hiddenCardItemContainer = (RelativeLayout) bindings[1];
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.unhideClick = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the only flag this class sets; its sole effect is to keep
            // hasPendingBindings true until the next executeBindings.
            this.mDirtyFlags = 2;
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
        boolean z = true;
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            z = false;
        }
        return z;
    }

    // The layout binds no config expressions, so no rebind is requested.
    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no registered fields, no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The snapshot is never read; clearing the flags is the whole pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}

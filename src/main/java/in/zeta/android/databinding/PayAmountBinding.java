/*
 * Wraps a pay-amount screen whose root is a ScrollView holding a merchant image, labels, an amount
 * field and a pay button, exposed as public view fields. It accepts a BindingViewModel config and
 * stores it, but no view is styled from it. executeBindings only resets the dirty flags, and no
 * LiveData is observed.
 */
package in.zeta.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class PayAmountBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final TextView amountTitle;
    public final EditText decimalAmountShadow;
    public final TextView decimalAmountTv;
    public final ScrollView decimalLayout;
    public final ImageView merchantImage;
    public final Button payAmountBtn;
    public final TextView payFlow;
    public final TextView shopName;
    // variables
    private BindingViewModel mConfig;

    /**
     * Starts as all bits set; the constructor's invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1L;

    public PayAmountBinding(final DataBindingComponent bindingComponent, final View root) {
        // Zero observable slots, so onFieldChange is never given a source to report.
        super(bindingComponent, root, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.amountTitle = (TextView) bindings[4];
        this.decimalAmountShadow = (EditText) bindings[5];
        this.decimalAmountTv = (TextView) bindings[6];
        this.decimalLayout = (ScrollView) bindings[0];
        // Only the root is matched by tag and has it cleared; the seven child views are found by
        // id.
        this.decimalLayout.setTag(null);
        this.merchantImage = (ImageView) bindings[1];
        this.payAmountBtn = (Button) bindings[7];
        this.payFlow = (TextView) bindings[3];
        this.shopName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.merchant_image, 1);
        sViewsWithIds.put(R.id.shop_name, 2);
        sViewsWithIds.put(R.id.pay_flow, 3);
        sViewsWithIds.put(R.id.amount_title, 4);
        sViewsWithIds.put(R.id.decimal_amount_shadow, 5);
        sViewsWithIds.put(R.id.decimal_amount_tv, 6);
        sViewsWithIds.put(R.id.pay_amount_btn, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 2, so hasPendingBindings reports true until the next pass clears it.
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setConfig(((BindingViewModel) variable));
                return true;
        }
        return false;
    }

    public void setConfig(final BindingViewModel config) {
        // Stores the model without setting a dirty bit or requesting a rebind, so views are
        // unaffected.
        this.mConfig = config;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With no observed fields, every change report returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing is the pass's whole effect: hasPendingBindings becomes false and no view is
            // updated.
            mDirtyFlags = 0;
        }
    }
}

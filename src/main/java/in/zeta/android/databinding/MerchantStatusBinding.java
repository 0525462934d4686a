/*
 * Holds the looked-up views of a merchant row, a name and a status text under a LinearLayoutCompat
 * root, for callers to fill in directly. It accepts a config through setVariable or setConfig, but
 * no binding expression uses it, so executeBindings only clears the dirty flags and changes no
 * view.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class MerchantStatusBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // Both views have no binding expression, so they take slots 1 and 2 next to the root in
        // slot 0.
        sViewsWithIds.put(R.id.merchant_name, 1);

        sViewsWithIds.put(R.id.status, 2);

    }

    private final LinearLayoutCompat mboundView0;

    public final TextView merchantName;

    public final TextView status;

    private BindingViewModel mConfig;

    private long mDirtyFlags = -1;

    public MerchantStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        // Zero observable slots, which is why onFieldChange returns false for every input.
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 3,

                sIncludes, sViewsWithIds);

        this.mboundView0 = (LinearLayoutCompat) bindings[0];

        this.mboundView0.setTag(null);

        this.merchantName = (TextView) bindings[1];

        this.status = (TextView) bindings[2];

        setRootTag(root);

        markAllDirty();

    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {

        synchronized (this) {
            // 0x2 is the only bit markAllDirty sets; executeBindings clears it without writing to
            // any view.
            mDirtyFlags = 0x2L;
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

        boolean variableSet = true;
        // Only id 1 is handled; other ids return false.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setConfig(BindingViewModel Config) {

        // Only stores the reference; no dirty bit or rebind request follows.
        this.mConfig = Config;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {
            // Reading and zeroing the flags is the whole pass, after which hasPendingBindings
            // returns false.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

    }

}

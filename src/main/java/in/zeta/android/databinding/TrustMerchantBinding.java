/*
 * Binds the drawable held in a BindingViewModel's drawable LiveData to the background image view
 * of a merchant screen. The progress bar and inner layout are only exposed as fields. setConfig, a
 * change in the observed LiveData, or invalidateAll sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings takes the bits under the lock, re-registers the LiveData in slot 0,
 * reads getDrawable() and sets it on bgView. Bit 0x1 is a drawable change, 0x2 a new config and
 * 0x4 a full invalidation.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class TrustMerchantBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 0 and 1, the root frame and bgView, are absent here. The constructor clears the tags
     * of those two views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.trust_merchant_root_view, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }

    public final ImageView bgView;
    private final FrameLayout rootView;
    public final ProgressBar progressBar;
    public final RelativeLayout trustMerchantRootView;
    private BindingViewModel mConfig;
    // holds which variables have changed their values
    private long mDirtyFlags = -1;

    public TrustMerchantBinding(DataBindingComponent bindingComponent, View root) {
        // 1 observed field, the drawable LiveData in slot 0.
        super(bindingComponent, root, 1);
        // 4 is one past the highest index, 3, in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bgView = (ImageView) bindings[1];
        this.bgView.setTag(null);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.trustMerchantRootView = (RelativeLayout) bindings[2];
        setRootTag(root);
        // Replaces the -1 start value with bit 0x4, so the first pass sets bgView's image even
        // when no config is set.
        markAllDirty();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Bit 0x4 alone is enough because it falls within the 0x7 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any pending change until executeBindings zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids other than 1. A non-BindingViewModel value for id 1 throws
        // ClassCastException.
        boolean variableSet = true;
        // 1 is the id of the config variable
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        // A null config is accepted, and executeBindings then drops the registration and passes a
        // null drawable.
        this.mConfig = Config;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the drawable LiveData. Other slots return false, so no rebind is
                // scheduled.
                return onChangeDrawable((MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDrawable(MutableLiveData<DrawableModel> Drawable, int fieldId) {
        // Only a whole-value change (fieldId 0) sets bit 0x1. Returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing in one locked step keeps a change that arrives during binding
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Stays null when the config, the LiveData or its value is null, and that null is then
        // passed to setImageDrawable.
        Drawable drawableDrawable = null;
        BindingViewModel config = mConfig;
        MutableLiveData<DrawableModel> drawableLiveData = null;
        DrawableModel drawableDrawableModel = null;

        // 0x7 covers all three bits. For example, a new config gives dirtyFlags 0x2, and 0x2 & 0x7
        // = 0x2 passes.
        if ((dirtyFlags & 0x7L) != 0) {

            if (config != null) {
                // read Config.Drawable
                drawableLiveData = config.drawable;
            }
            // Observes the current config's LiveData and drops any earlier one. With null it only
            // stops observing.
            updateLiveDataRegistration(0, drawableLiveData);


            if (drawableLiveData != null) {
                // read the current value of Config.Drawable
                drawableDrawableModel = drawableLiveData.getValue();
            }

            if (drawableDrawableModel != null) {
                // read Config.Drawable's getDrawable()
                drawableDrawable = drawableDrawableModel.getDrawable();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Under the same mask as the read, bgView receives the drawable from this pass, or
            // null.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.bgView, drawableDrawable);
        }
    }
}

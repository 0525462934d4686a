/*
 * Data binding class for the web view layout. It binds the root container's background to the
 * drawable of a BindingViewModel. Setting the config, or a change in its drawable LiveData, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits,
 * re-registers the LiveData observer for the current config, and applies the background. The six
 * child views with ids are exposed as public fields for callers.
 */
package in.apollo.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.apollo.android.ui.webview.ZappWebViewLayout;
import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class WebViewLayoutBinding extends ViewDataBinding {

    /**
     * No included layouts are bound by this class.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root container, which
     * has no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.swipe_layout, 5);
        sViewsWithIds.put(R.id.zapp_web_view_layout, 6);
    }

    public final LinearLayout container;
    public final ContentLoadingProgressBar progressBar;
    public final TextView subtitle;
    public final SwipeRefreshLayout swipeLayout;
    public final TextView title;
    public final Toolbar toolbar;
    public final ZappWebViewLayout zappWebViewLayout;
    // variables
    private BindingViewModel mConfig;
    /**
     * Pending-work bits: 0x1 means the drawable LiveData changed, 0x2 means the config was
     * replaced, and 0x4 means a full invalidation. The initial -1 sets every bit.
     */
    private long mDirtyFlags = -1L;

    public WebViewLayoutBinding(DataBindingComponent bindingComponent, View root) {

        // The 1 is the number of observed local fields: the config's drawable LiveData at local id
        // 0.
        super(bindingComponent, root, 1);
        // The 7 slots are the root plus the six views mapped in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[4];
        this.subtitle = (TextView) bindings[3];
        this.swipeLayout = (SwipeRefreshLayout) bindings[5];
        this.title = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.zappWebViewLayout = (ZappWebViewLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 instead of OR-ing it is enough, because executeBindings tests all
            // three bits with the same mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the config, is known; any other id returns false.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The new model's drawable LiveData is picked up only when executeBindings runs.
     */
    public void setConfig(BindingViewModel Config) {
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
                return onDrawableChanged((MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the LiveData value, marks the binding dirty. Other ids return
     * false.
     */
    private boolean onDrawableChanged(MutableLiveData<DrawableModel> Config, int fieldId) {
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
        Drawable configDrawable = null;
        // Bits are copied and cleared under the lock, so a change that arrives during binding sets
        // fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BindingViewModel config = mConfig;

        if ((dirtyFlags & 0x7L) != 0) {

            MutableLiveData<DrawableModel> configDrawable1 = null;
            if (config != null) {
                configDrawable1 = config.drawable;
            }
            // Moves the observer for local field 0 to the current config's LiveData, or removes it
            // for a null config. The previous model's LiveData then stops triggering rebinds.
            updateLiveDataRegistration(0, configDrawable1);


            // For example, a config whose drawable LiveData holds null leaves configDrawable null,
            // and the container's background is cleared.
            final DrawableModel configDrawable1Data = configDrawable1 != null ? configDrawable1.getValue() : null;
            if (configDrawable1Data != null) {
                configDrawable = configDrawable1Data.getBackgroundDrawable();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any of the three dirty bits leads here, so the background is reapplied on every bind
            // pass.
            ViewBindingAdapter.setBackground(this.container, configDrawable);
        }
    }

}

/*
 * Binds a web-view screen's root container background to a theme config's drawable LiveData and
 * exposes the toolbar, titles, progress bar, swipe layout and web view layout. The constructor
 * takes seven view slots and marks everything dirty. setConfig or a drawable change sets a bit in
 * mDirtyFlags under the object's lock and requests a rebind. executeBindings takes and clears the
 * mask and, when any bit is set, re-registers the drawable observer and reapplies the background.
 * The bits are 0x1 drawable, 0x2 config and 0x4 full invalidate.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class WebViewBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Six inner views are found by id in slots 1 to 6. Slot 0 is the container, found by its
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(in.zeta.android.R.id.toolbar, 1);
        sViewsWithIds.put(in.zeta.android.R.id.title, 2);
        sViewsWithIds.put(in.zeta.android.R.id.subtitle, 3);
        sViewsWithIds.put(in.zeta.android.R.id.progress_bar, 4);
        sViewsWithIds.put(in.zeta.android.R.id.swipe_layout, 5);
        sViewsWithIds.put(in.zeta.android.R.id.zapp_web_view_layout, 6);
    }
    // views
    public final android.widget.LinearLayout container;
    public final android.support.v4.widget.ContentLoadingProgressBar progressBar;
    public final android.widget.TextView subtitle;
    public final android.support.v4.widget.SwipeRefreshLayout swipeLayout;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    public final in.apollo.android.ui.webview.ZappWebViewLayout zappWebViewLayout;
    // variables
    private in.zeta.apollo.themeconfig.view_model.BindingViewModel mConfig;

    private long mDirtyFlags = -1L;
    public WebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, the drawable LiveData at id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        // Only the container is bound by tag, so only its tag is cleared.
        this.container.setTag(null);
        this.progressBar = (android.support.v4.widget.ContentLoadingProgressBar) bindings[4];
        this.subtitle = (android.widget.TextView) bindings[3];
        this.swipeLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[5];
        this.title = (android.widget.TextView) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.zappWebViewLayout = (in.apollo.android.ui.webview.ZappWebViewLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls within the 0x7 mask, so the first pass applies the background even
                // with no config set yet.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setConfig((in.zeta.apollo.themeconfig.view_model.BindingViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            // The config bit is 0x2 here, unlike the layouts that also observe color, because
            // there is only one observed field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 matches updateLiveDataRegistration(0, ...) in executeBindings.
                return onDrawableChanged((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.DrawableModel>) object, fieldId);
        }
        return false;
    }
    private boolean onDrawableChanged(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.DrawableModel> Config, int fieldId) {
        // Only fieldId 0 marks the drawable bit and asks for a rebind. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Snapshot-and-clear under the lock, so a change during this pass triggers another
            // pass instead of being dropped.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable ConfigDrawableBackgroundResolved = null;
        // variables
        final in.zeta.apollo.themeconfig.view_model.BindingViewModel Config = mConfig;
        // 0x7 covers all three bits, so any pending change re-reads the drawable.
        if ((0x7L & dirtyFlags) != 0) {
            final android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.DrawableModel> ConfigDrawable = ((Config != null) ? Config.drawable : null);
            // Re-registering follows the drawable LiveData of the current config, or drops
            // observation when the config is null.
            updateLiveDataRegistration(0, ConfigDrawable);

            final in.zeta.apollo.themeconfig.model.DrawableModel ConfigDrawableValue = ((ConfigDrawable != null) ? ConfigDrawable.getValue() : null);
            if (ConfigDrawableValue != null) {
                // The background stays null when there is no drawable value.
                ConfigDrawableBackgroundResolved = ConfigDrawableValue.getBackground();
            }
        }
        if ((0x7L & dirtyFlags) != 0) {
            // The same 0x7 mask as above means the container's background is reapplied, possibly
            // as null, on every pass with pending bits.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, ConfigDrawableBackgroundResolved);
        }
    }
    /* flag mapping
        flag 0 (0x1L): config.drawable
        flag 1 (0x2L): config
        flag 2 (0x4L): null
    flag mapping end*/
}

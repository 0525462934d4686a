/*
 * Keeps a card-list screen's views in step with a BindingViewModel. The constructor picks the
 * views out by slot, setConfig or setVariable stores the model and marks it dirty, and
 * executeBindings later reads config.drawable to paint the background image view. Dirty state is
 * one bit mask guarded by the instance lock: 0x1 means the drawable LiveData changed, 0x2 means a
 * new config was set, and 0x4 means everything must be rebound. Every bit leads to the same single
 * update, so any pending change repaints the background.
 */
package in.zeta.android.databinding;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class CardsListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only the views that bind no value, at slots 2 to 4; slots 0 and 1 are the root and the
     * background view, the two views that do bind a value.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(R.id.list_scroll_view, 3);
        sViewsWithIds.put(R.id.cards, 4);
    }
    // views
    public final android.widget.LinearLayout cards;
    public final android.widget.ImageView closeBtn;
    public final android.widget.ScrollView listScrollView;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView translucentBgView;
    // variables
    private BindingViewModel mConfig;

    /**
     * Starts with every bit set so a binding is pending from the start; the constructor's
     * invalidateAll then narrows the mask to 0x4.
     */
    private long mDirtyFlags = -1L;
    public CardsListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 is the count of observed fields; local field id 0 is the drawable LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cards = (android.widget.LinearLayout) bindings[4];
        this.closeBtn = (android.widget.ImageView) bindings[2];
        this.listScrollView = (android.widget.ScrollView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared only on the two views that bind values; the views mapped by id keep
        // theirs.
        this.mboundView0.setTag(null);
        this.translucentBgView = (android.widget.ImageView) bindings[1];
        this.translucentBgView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
        // Assigns rather than ORs, because the full-rebind bit alone is enough: the 0x7 mask in
        // executeBindings includes it.
        mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        if (1 == variableId) {
            setConfig((BindingViewModel) variableValue);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the model before setting bit 0x2 and requesting a rebind, so the next executeBindings
     * reads the new model; a null config leaves the background null at that binding.
     */
    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDrawable((android.arch.lifecycle.MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and reports a change; other field ids leave the mask alone and
     * return false.
     */
    private boolean onChangeDrawable(android.arch.lifecycle.MutableLiveData<DrawableModel> DrawableLive, int fieldId) {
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
            // Takes a snapshot of the flags and clears them under the lock, so a change that
            // arrives during binding sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.graphics.drawable.Drawable drawableModelBackgroundDrawable = null;
        BindingViewModel Config = this.mConfig;

        if ((dirtyFlags & 0x7L) != 0) {
            android.arch.lifecycle.MutableLiveData<DrawableModel> ConfigDrawableLive = null;
            if (Config != null) {
                // read Config.drawable
                ConfigDrawableLive = Config.drawable;
            }
            // Re-registers field 0 on the LiveData that the current config holds, replacing the
            // earlier registration, so later drawable changes come back through onFieldChange(0,
            // ...).
            updateLiveDataRegistration(0, ConfigDrawableLive);

            DrawableModel drawableModel = null;
            if (ConfigDrawableLive != null) {
                // read Config.drawable.getValue()
                drawableModel = ConfigDrawableLive.getValue();
            }

            if (drawableModel != null) {
                // read Config.drawable.getValue().getBackgroundDrawable()
                drawableModelBackgroundDrawable = drawableModel.getBackgroundDrawable();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // If the config, its LiveData or that LiveData's value is null, the drawable stays
            // null and null is passed to setBackground.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.translucentBgView, drawableModelBackgroundDrawable);
        }
    }
}

/*
 * Binds the swipe tutorial layout and shows the theme drawable from a BindingViewModel in its
 * background ImageView. executeBindings reads config.drawable, observes that LiveData in slot 0
 * and passes its value's drawable to ImageViewBindingAdapter.setImageDrawable. Bits in mDirtyFlags
 * record why a rebind is due: 0x1 means the drawable LiveData changed, 0x2 means setConfig ran,
 * and 0x4 means a full refresh. Any of these bits rereads everything.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class SwipeTutorialBinding extends ViewDataBinding {

    /**
     * No included layouts are bound as nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;

    /**
     * Ids for slots 2 to 7; slot 0 is the root layout and slot 1 the background image, whose tags
     * the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent_layout, 2);
        sViewsWithIds.put(R.id.swipe_path_iv, 3);
        sViewsWithIds.put(R.id.btn_layout, 4);
        sViewsWithIds.put(R.id.swipe_hand_parent_view, 5);
        sViewsWithIds.put(R.id.swipe_hand_iv, 6);
        sViewsWithIds.put(R.id.close_button, 7);
    }

    /**
     * Private, because only executeBindings sets its image.
     */
    private final ImageView backgroundImage;

    public final RelativeLayout btnLayout;

    public final ImageView closeButton;

    // views
    public final LinearLayout layoutPaymentReceipt;

    public final RelativeLayout parentLayout;

    public final ImageView swipeHandIv;

    public final View swipeHandParentView;

    public final ImageView swipePathIv;

    /**
     * Config supplying the drawable LiveData; it stays null until setConfig, which leaves the
     * image drawable null.
     */
    private BindingViewModel mConfig;

    // holds the current dirty state.
    private long mDirtyFlags = -1L;

    public SwipeTutorialBinding(
        android.databinding.DataBindingComponent bindingComponent, View root
    ) {
        // One observed slot, used for the drawable LiveData.
        super(bindingComponent, root, 1);
        // 8 entries: the root at 0, the background image at 1, and the rest from sViewsWithIds.
        final Object[] bindings =
            mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnLayout = (RelativeLayout) bindings[4];
        this.closeButton = (ImageView) bindings[7];
        this.layoutPaymentReceipt = (LinearLayout) bindings[0];
        this.layoutPaymentReceipt.setTag(null);
        this.backgroundImage = (ImageView) bindings[1];
        this.backgroundImage.setTag(null);
        this.parentLayout = (RelativeLayout) bindings[2];
        this.swipeHandIv = (ImageView) bindings[6];
        this.swipeHandParentView = (View) bindings[5];
        this.swipePathIv = (ImageView) bindings[3];
        setRootTag(root);
        // Replaces the initial -1L flags with 0x4 and schedules the first pass, which sets a null
        // drawable when no config is set yet.
        refreshBindings();
    }

    @Override
    public void invalidateAll() {
        refreshBindings();
    }

    public void refreshBindings() {
        synchronized(this) {
            // 0x4 lies in the 0x7 mask, so a refresh rereads both config and drawable.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings takes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 sets config and other ids return false; a value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            // 0x2 makes executeBindings move slot 0 to the new config's drawable LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, so other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onDrawableChanged((android.arch.lifecycle.MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }

    private boolean onDrawableChanged(
        android.arch.lifecycle.MutableLiveData<DrawableModel> Drawable, int fieldId
    ) {
        // LiveData changes arrive with fieldId 0; returning true makes the base class request a
        // rebind.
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
            // Snapshot and clear under the lock, so changes during binding are kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<DrawableModel> ViewModeldrawable = null;
        DrawableModel ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValue = null;
        Drawable ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValueDrawableModelgetDrawable = null;
        BindingViewModel ViewModel = mConfig;

        // Any of the three bits rereads everything; a drawable change alone gives 0x1 & 0x7 = 1.
        if ((dirtyFlags & 0x7L) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.drawable
                    ViewModeldrawable = ViewModel.drawable;
                }
                // Slot 0 follows the current drawable LiveData and drops the old observer; null
                // leaves it unobserved.
                updateLiveDataRegistration(0, ViewModeldrawable);


                if (ViewModeldrawable != null) {
                    // read the current value of ViewModel.drawable
                    ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValue = ViewModeldrawable.getValue();
                }


                if (ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValue != null) {
                    // read the drawable of that value
                    ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValueDrawableModelgetDrawable = ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValue.getDrawable();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

                // A null config, LiveData or value all end here as a null drawable.
                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backgroundImage, ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValueDrawableModelgetDrawable);
        }
    }
}

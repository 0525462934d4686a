/*
 * Themes the home screen's drawer layout. The only bound value is the background drawable, read
 * from the drawable LiveData of a BindingViewModel config and applied to the root DrawerLayout.
 * setConfig, a change to that LiveData reported through onFieldChange, and invalidateAll each set
 * a bit in mDirtyFlags and request a rebind. executeBindings then reads and clears the bits under
 * the lock, and since mask 7 covers all three bits, any of them re-reads the drawable. The tabs,
 * pager, spotlight views and drawer pane are fields found by id, with no values bound to them.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.zeta.android.R;
import in.zeta.apollo.communication.spotlight.ui.view.SpotlightView;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.ZetaViewPager;

public class HomeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps seven view ids to slots 2 through 8; slots 0 and 1, the drawer layout and the home
     * container, are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout drawerFragment;
    public final DrawerLayout drawerLayout;
    public final RelativeLayout drawerPane;
    public final RelativeLayout homeContainer;
    public final TabLayout homeTabs;
    public final ZetaViewPager homeViewPager;
    private BindingViewModel mConfig;
    // Bits: 1 drawable, 2 config, 4 full rebind
    private long mDirtyFlags = -1;
    public final SpotlightView spotlight;
    public final RelativeLayout spotlightOverlay;
    public final ImageView tabBlurOverlay;

    static {
        sViewsWithIds.put(R.id.home_tabs, 2);
        sViewsWithIds.put(R.id.tab_blur_overlay, 3);
        sViewsWithIds.put(R.id.home_view_pager, 4);
        sViewsWithIds.put(R.id.spotlight_overlay, 5);
        sViewsWithIds.put(R.id.spotlight, 6);
        sViewsWithIds.put(R.id.drawer_pane, 7);
        sViewsWithIds.put(R.id.drawer_fragment, 8);
    }

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-field slot, 0, for the drawable LiveData.
        super(bindingComponent, root, 1);
        // Nine view slots in total, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.drawerFragment = (FrameLayout) bindings[8];
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.drawerPane = (RelativeLayout) bindings[7];
        this.homeContainer = (RelativeLayout) bindings[1];
        this.homeContainer.setTag(null);
        this.homeTabs = (TabLayout) bindings[2];
        this.homeViewPager = (ZetaViewPager) bindings[4];
        this.spotlight = (SpotlightView) bindings[6];
        this.spotlightOverlay = (RelativeLayout) bindings[5];
        this.tabBlurOverlay = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is full rebind and falls inside mask 7.
            this.mDirtyFlags = 4;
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
        boolean variableSet = true;
        // Only id 1, the config, is accepted; other ids return false.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        // A null config is allowed; the bind then sets a null background.
        this.mConfig = Config;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the drawable LiveData registered in executeBindings; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0:
                return onChangeDrawable((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDrawable(MutableLiveData<DrawableModel> DrawableO, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value itself, marks the drawable dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        Drawable mboundView0AndroidDrawableBackgroundDrawable = null;
        MutableLiveData<DrawableModel> DrawableO;
        long dirtyFlags;
        synchronized (this) {
            // Zeroing under the lock keeps a change made during this pass for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DrawableModel DrawableModelValue = null;
        BindingViewModel Config = this.mConfig;
        // Example: a drawable change sets the flags to 1, and 7 & 1 = 1, so the drawable is
        // re-read; setConfig gives 2 and invalidateAll gives 4, with the same result.
        if ((dirtyFlags & 7) != 0) {
            DrawableO = null;
            if (Config != null) {
                DrawableO = Config.drawable;
            }
            // Points listener slot 0 at the current config's drawable LiveData, so after setConfig
            // the watched LiveData follows the new config.
            updateLiveDataRegistration(0, DrawableO);
            if (DrawableO != null) {
                DrawableModelValue = DrawableO.getValue();
            }
            // An empty LiveData leaves the background null, and null is still applied below.
            if (DrawableModelValue != null) {
                mboundView0AndroidDrawableBackgroundDrawable = DrawableModelValue.getBackgroundDrawable();
            }
        }
        // View.setBackground needs API 16
        if ((dirtyFlags & 7) != 0 && getBuildSdkInt() >= 16) {
            // On older platforms the background is left unchanged.
            this.drawerLayout.setBackground(mboundView0AndroidDrawableBackgroundDrawable);
        }
    }
}

/*
 * Binds the tabbed screen's root background and tab text color to the drawable and color LiveData
 * of a BindingViewModel. Config changes and LiveData updates OR bits into mDirtyFlags under the
 * object lock and request a rebind. executeBindings takes a snapshot of the bits, clears them,
 * re-reads only the dirty groups and applies them through ViewBindingAdapter and ViewStyler. Color
 * uses local field slot 0 and bit 0, and drawable uses slot 1 and bit 1.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.astuetz.PagerSlidingTabStrip;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.ZetaViewPager;

public class TabsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The pager (slot 2) and toolbar (slot 3) are found by id only. Slots 0 and 1 are the
        // tagged root and tab strip, which gives the array size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final PagerSlidingTabStrip tabs;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ZetaViewPager viewPager;
    // variables
    @Nullable
    private BindingViewModel mConfig;

    // bit 0: color, bit 1: drawable, bit 2: config, bit 3: everything
    private long mDirtyFlags = -1L;

    public TabsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 2 is the number of observed local fields: color in slot 0 and drawable in slot 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabs = (PagerSlidingTabStrip) bindings[1];
        this.tabs.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        this.viewPager = (ZetaViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // mDirtyFlags starts as -1L until this narrows it. Bit 3 alone matches both masks, 0xd
            // and 0xe, so everything is refreshed.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the config, and any other id returns false.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(@Nullable final BindingViewModel Config) {
        this.mConfig = Config;
        synchronized (this) {
            // Bit 2 makes executeBindings re-read both LiveData from the new config and move their
            // registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is color and slot 1 is drawable. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onChangeBackground((MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColor(final MutableLiveData<ColorModel> colorLive, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBackground(final MutableLiveData<DrawableModel> drawableLive, final int fieldId) {
        // Only field id 0 counts as a change, and the color callback above follows the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps a change that arrives mid-pass
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MutableLiveData<ColorModel> colorLive;
        final MutableLiveData<DrawableModel> drawableLive;
        final BindingViewModel config = mConfig;
        final DrawableModel drawableVal;
        ColorModel colorVal;
        int colorValColor = 0;
        Drawable drawableValMDrawable = null;
        // 0xd means color, config or everything, and 0xe means drawable, config or everything.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                colorLive = (config != null) ? config.color : null;
                updateLiveDataRegistration(0, colorLive);
                colorVal = (colorLive != null) ? colorLive.getValue() : null;
                if (colorVal != null) {
                    // The tab color comes from getColorTextTitle and stays 0 when the config or
                    // its value is null.
                    colorValColor = colorVal.getColorTextTitle();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                drawableLive = (config != null) ? config.drawable : null;
                updateLiveDataRegistration(1, drawableLive);
                drawableVal = (drawableLive != null) ? drawableLive.getValue() : null;
                if (drawableVal != null) {
                    drawableValMDrawable = drawableVal.getDrawable();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: a drawable update gives 0x2. Then 0x2 & 0xe is nonzero and 0x2 & 0xd is 0,
            // so only the background is set. A null drawable is passed on as is.
            ViewBindingAdapter.setBackground(this.mboundView0, drawableValMDrawable);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The tab strip's text color is applied after the background, and each of the two
            // blocks depends only on its own bits.
            ViewStyler.setTabTextColor(this.tabs, colorValColor);
        }
    }
}

/*
 * Binds a theme configuration object to a saved-cards screen, setting the scroll view's background
 * from the configuration's drawable live value. There is one observed slot, the drawable, and
 * three dirty bits: 0x1 drawable value changed, 0x2 config replaced, 0x4 full refresh. setConfig,
 * invalidateAll and the drawable callback set bits under the object's lock and request a rebind.
 * executeBindings clears the mask and, because it tests the single mask 0x7 that covers all three
 * bits, re-reads the whole chain whenever any bit is pending.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.LockableBouncingScrollView;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class SavedCardsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 3 come from view IDs. Slot 0 is the scroll view, found without an ID entry, whose
     * tag the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.savedcards_toolbar, 1);
        sViewsWithIds.put(R.id.empty_cards_notifier_tv, 2);
        sViewsWithIds.put(R.id.cards, 3);
    }

    // views
    public final LinearLayout cards;

    public final TextView emptyCardsNotifierTv;

    public final Toolbar savedcardsToolbar;

    public final LockableBouncingScrollView scrollView;

    private BindingViewModel mConfig;

    /**
     * Begins with all bits set; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SavedCardsBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, slot 0, which holds the config's drawable live data.
        super(bindingComponent, root, 1);
        // Four slots, indices 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cards = (LinearLayout) bindings[3];
        this.emptyCardsNotifierTv = (TextView) bindings[2];
        this.savedcardsToolbar = (Toolbar) bindings[1];
        this.scrollView = (LockableBouncingScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone is enough to force a full re-apply, since both checks in executeBindings
            // use 0x7.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled, as the config; other ids return false.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            // Setting a new config makes the drawable chain be re-read and re-registered on the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onDrawableChanged((MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }

    private boolean onDrawableChanged(MutableLiveData<DrawableModel> drawable, int fieldId) {
        // Only fieldId 0 marks the drawable dirty; any other id sets nothing.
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
            // The copy and clear happen together under the lock, so a change made during binding
            // is kept for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DrawableModel configDrawableValue = null;
        BindingViewModel config = mConfig;
        MutableLiveData<DrawableModel> drawableConfigDrawable = null;
        Drawable configDrawableValueBackground = null;

        // Any of the three bits matches 0x7, so a replaced config, a new drawable value and a full
        // refresh all take the same path.
        if ((dirtyFlags & 0x7L) != 0) {


                if (config != null) {
                    // read config.drawable
                    drawableConfigDrawable = config.drawable;
                }
                // Runs with a null live data too, keeping observer slot 0 aligned with the current
                // config.
                updateLiveDataRegistration(0, drawableConfigDrawable);


                if (drawableConfigDrawable != null) {
                    // read config.drawable value
                    configDrawableValue = drawableConfigDrawable.getValue();
                }


                if (configDrawableValue != null) {
                    // read config.drawable value's background
                    configDrawableValueBackground = configDrawableValue.getBackground();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The background may be null when the config, its drawable live data or its value is
            // absent.
            ViewBindingAdapter.setBackground(this.scrollView, configDrawableValueBackground);
        }
    }
}

/*
 * Binds the card list layout's views and restyles its title text with the font from a
 * BindingViewModel. The constructor maps the views, then requestRebind schedules executeBindings.
 * executeBindings reads config.font, observes that LiveData and passes its value's font path to
 * ViewStyler.setFont on the title. Three bits in mDirtyFlags record why a rebind is due: 0x1 means
 * the font LiveData changed, 0x2 means a new config was set, and 0x4 means a full refresh.
 * executeBindings takes and clears these bits under the object's lock.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class CardListBinding extends ViewDataBinding {

    /**
     * No included layouts are bound as nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;

    /**
     * Gives slots 2 and 3 of the bindings array by view id; slots 0 and 1 hold the root and the
     * title, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_scroll_view, 2);
        sViewsWithIds.put(R.id.cards, 3);
    }

    public final LinearLayout cards;

    public final ScrollView listScrollView;

    // views
    private final LinearLayout rootLayout;

    private final TextView titleView;

    /**
     * Config whose font LiveData drives the title font; it stays null until setConfig, and
     * executeBindings then treats it as no font.
     */
    private BindingViewModel mConfig;

    // holds the current dirty state.
    private long mDirtyFlags = -1L;

    public CardListBinding(
        android.databinding.DataBindingComponent bindingComponent, View root
    ) {
        // The 1 is the number of observed slots; slot 0 holds the font LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1);
        // Builds a 4-entry array with the root at 0, the title at 1, list_scroll_view at 2 and
        // cards at 3.
        final Object[] bindings =
            mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cards = (LinearLayout) bindings[3];
        this.listScrollView = (ScrollView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L flags with 0x4 and schedules the first pass, so setFont runs
        // even before any config is set, then with a null path.
        refreshBindings();
    }

    @Override
    public void invalidateAll() {
        refreshBindings();
    }

    public void refreshBindings() {
        synchronized(this) {
            // Overwrites rather than ORs; 0x4 alone lies inside the 0x7 mask, so it forces a
            // complete reread of config and font.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, since flags start at -1L, until executeBindings clears them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 maps to config; any other id returns false and changes nothing, and a
        // non-BindingViewModel value throws ClassCastException.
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
            // 0x2 marks a new config, so executeBindings re-registers slot 0 on the new config's
            // font LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onFontChanged((android.arch.lifecycle.MutableLiveData<FontModel>) object, fieldId);
        }
        return false;
    }

    private boolean onFontChanged(
        android.arch.lifecycle.MutableLiveData<FontModel> Font, int fieldId
    ) {
        // A LiveData change arrives with fieldId 0; setting 0x1 and returning true makes the base
        // class request a rebind.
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
            // Snapshot and clear under the lock, so a change that arrives while binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<FontModel> ViewModelfont = null;
        FontModel ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValue = null;
        BindingViewModel ViewModel = mConfig;
        java.lang.String ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetFontPath = null;

        // Any of the three bits rereads everything; a font-only change gives 0x1, and 0x1 & 0x7 is
        // non-zero.
        if ((dirtyFlags & 0x7L) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.font
                    ViewModelfont = ViewModel.font;
                }
                // Moves slot 0's observer to the current font LiveData and drops the old one when
                // config changed; null leaves the slot unobserved.
                updateLiveDataRegistration(0, ViewModelfont);


                if (ViewModelfont != null) {
                    // read the current value of ViewModel.font
                    ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValue = ViewModelfont.getValue();
                }


                if (ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValue != null) {
                    // read the font path of that value
                    ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetFontPath = ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValue.getFontPath();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

                // A null config, font LiveData or font value all end here as a null path passed to
                // setFont.
                ViewStyler.setFont(this.titleView, ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetFontPath);
        }
    }
}

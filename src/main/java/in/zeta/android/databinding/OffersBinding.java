/*
 * Maps nine views of a layout into public fields that callers use directly: a toolbar, a title, a
 * search field with its icons, a scroll view and an error text, all under a root LinearLayout. No
 * observed fields are registered and no value is bound. setConfig only stores the model,
 * onFieldChange handles no slot, and executeBindings just clears the dirty bits, so view state is
 * left to the code that holds this binding.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class OffersBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids map to array indices 1 to 8; the root container takes index 0 and has no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final android.widget.ImageView crossIv;
    public final android.widget.TextView errorText;
    public final android.widget.EditText offersSearchEt;
    public final android.support.v7.widget.AppCompatImageView offersSearchIv;
    public final android.widget.LinearLayout offersTemplateContainer;
    public final android.widget.ImageView offersTemplateHamburgerIcon;
    public final android.widget.TextView offersTitle;
    public final android.support.v4.widget.NestedScrollView scrollViewOffers;
    public final android.support.v7.widget.Toolbar toolbar;
    private BindingViewModel mConfig;
    /**
     * Only bit 0x2 is ever set, by invalidateAll; hasPendingBindings reports true until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static
    {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.offers_template_hamburger_icon, 2);
        sViewsWithIds.put(R.id.offers_title, 3);
        sViewsWithIds.put(R.id.offers_search_et, 4);
        sViewsWithIds.put(R.id.cross_iv, 5);
        sViewsWithIds.put(R.id.offers_search_iv, 6);
        sViewsWithIds.put(R.id.scroll_view_offers, 7);
        sViewsWithIds.put(R.id.error_text, 8);
    }

    public OffersBinding(android.databinding.DataBindingComponent bindingComponent, View root)
    {
        // Zero observed-field slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // The array size 9 is the root plus the eight ids registered above.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.crossIv = (android.widget.ImageView) bindings[5];
        this.errorText = (android.widget.TextView) bindings[8];
        this.offersSearchEt = (android.widget.EditText) bindings[4];
        this.offersSearchIv = (android.support.v7.widget.AppCompatImageView) bindings[6];
        this.offersTemplateContainer = (android.widget.LinearLayout) bindings[0];
        this.offersTemplateContainer.setTag(null);
        this.offersTemplateHamburgerIcon = (android.widget.ImageView) bindings[2];
        this.offersTitle = (android.widget.TextView) bindings[3];
        this.scrollViewOffers = (android.support.v4.widget.NestedScrollView) bindings[7];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll()
    {
        synchronized(this)
        {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false and leaves mConfig
        // unchanged.
        if (1 == variableId)
        {
            setConfig((BindingViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfig(BindingViewModel Config)
    {
        // Sets no dirty bit and requests no rebind, and executeBindings never reads mConfig, so a
        // new config changes no view.
        this.mConfig = Config;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        boolean result = false;
        switch (localFieldId)
        {
        }
        return result;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this)
        {
            dirtyFlags = mDirtyFlags;
            // Taking the bits under the lock and zeroing them is all this method does, which makes
            // hasPendingBindings false afterwards.
            mDirtyFlags = 0;
        }
    }
}

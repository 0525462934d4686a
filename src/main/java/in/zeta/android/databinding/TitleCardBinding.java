/*
 * Holds a card layout's root, illustration, title and subtitle views and a config variable, but
 * binds no values. No LiveData is observed (zero slots), setConfig only stores the model, and
 * executeBindings only clears the dirty flags.
 */
package in.zeta.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class TitleCardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * All three child views are found by id at slots 1 to 3, and the root takes slot 0.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.illustration, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.subtitle, 3);
    }
    // views
    public final ImageView illustration;
    private final LinearLayout rootLayout;
    public final TextView subtitle;
    public final TextView title;
    // variables
    private BindingViewModel config;

    private long dirtyFlags = -1L;
    /**
     * Zero observed fields, so onFieldChange is never given a slot to handle.
     */
    public TitleCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.illustration = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle = (TextView) bindings[3];
        this.title = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 is the only bit used; once executeBindings clears it, hasPendingBindings stays false
     * because nothing else sets a bit.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 1 :
                setConfig((BindingViewModel) variable);
                return true;
        }
        return false;
    }


    /**
     * Sets no dirty bit and asks for no rebind; nothing in this class reads the stored model.
     */
    public void setConfig( BindingViewModel config) {
        this.config = config;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

}

/*
 * Holds a screen with two included empty-state layouts and passes its BindingViewModel down to
 * both of them. setConfig marks the config dirty; executeBindings then pushes the config into each
 * included binding and runs their own pending bindings in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner likewise forward to both included bindings, so the pair
 * is refreshed, checked and observed together with this one.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.RecyclerViewWithEmptyViewSupport;

public class CardsListBinding2 extends ViewDataBinding {
    /**
     * Sized for six slots; index 0 includes two layouts, placed into slots 1 and 2 by the arrays
     * in the static block.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ThemedCardBinding closedCardsEmptyState;
    public final View dialogbgunused;
    public final NestedScrollView expandedCardContainer;
    public final IllustrationDialogBinding pausedCardsEmptyState;
    public final RecyclerViewWithEmptyViewSupport unusedCardsRecyclerView;
    private BindingViewModel mConfig;
    // bit 0: paused empty state, bit 1: closed empty state, bit 2: config, bit 3: full rebind
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        // Names and slot numbers pair by position: the first name goes to slot 1, held as
        // closedCardsEmptyState, and the second to slot 2, held as pausedCardsEmptyState.
        sIncludes.setIncludes(0, new String[]{"layout_closed_cards_empty_state", "layout_paused_cards_empty_state"}, new int[]{1, 2}, new int[]{R.layout.layout_closed_cards_empty_state, R.layout.layout_paused_cards_empty_state});
        sViewsWithIds.put(R.id.unused_cards_recycler_view, 3);
        sViewsWithIds.put(R.id.expanded_card_container, 4);
        sViewsWithIds.put(R.id.dialogbgunused, 5);
    }

    public CardsListBinding2(DataBindingComponent bindingComponent, View root) {
        // Two observer slots: in onFieldChange, 0 routes to the paused empty state and 1 to the
        // closed one.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.closedCardsEmptyState = (ThemedCardBinding) bindings[1];
        // Links the included binding to this one as a child; both child fields are then called
        // without null checks by the methods below.
        setContainedBinding(this.closedCardsEmptyState);
        this.dialogbgunused = (View) bindings[5];
        this.expandedCardContainer = (NestedScrollView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pausedCardsEmptyState = (IllustrationDialogBinding) bindings[2];
        setContainedBinding(this.pausedCardsEmptyState);
        this.unusedCardsRecyclerView = (RecyclerViewWithEmptyViewSupport) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // Children are invalidated too, so a full refresh reaches their views even though this
        // binding sets nothing on views of its own.
        this.closedCardsEmptyState.invalidateAll();
        this.pausedCardsEmptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; failing that, pending work in either included binding also
        // counts as pending.
        if (!this.closedCardsEmptyState.hasPendingBindings() && !this.pausedCardsEmptyState.hasPendingBindings()) {
            z = false;
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            z = false;
        }
        return z;
    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized (this) {
            // Value 4, together with the full-rebind value 8, makes up mask 12, which
            // executeBindings checks.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so that the included bindings' LiveData observers follow the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.closedCardsEmptyState.setLifecycleOwner(lifecycleOwner);
        this.pausedCardsEmptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePausedCardsEmptyState((IllustrationDialogBinding) object, fieldId);
            case 1:
                return onChangeClosedCardsEmptyState((ThemedCardBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePausedCardsEmptyState(IllustrationDialogBinding PausedCardsEmptyState, int fieldId) {
        // Only fieldId 0 sets the bit; any other field id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeClosedCardsEmptyState(ThemedCardBinding ClosedCardsEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingViewModel Config = this.mConfig;
        // 12 is config or full rebind. Example: setConfig sets 4, 4 & 12 is nonzero, so both
        // children receive the new config; a pass with only bit 0 or 1 set skips this step.
        if ((12 & dirtyFlags) != 0) {
            this.closedCardsEmptyState.setConfig(Config);
            this.pausedCardsEmptyState.setConfig(Config);
        }
        // Run on every pass so each child applies its own pending work, including a config just
        // pushed, within this pass.
        executeBindingsOn(this.closedCardsEmptyState);
        executeBindingsOn(this.pausedCardsEmptyState);
    }
}

/*
 * Binds the hidden-cards screen's theme. A BindingViewModel config supplies color, font and
 * drawable LiveData: these set a TextView's light text color and regular font and the root
 * layout's background. The same config is also handed to an included empty-state binding. Each
 * change source (setConfig, one of the three LiveData, the empty-state binding, or invalidateAll)
 * only sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits
 * under the lock, refreshes only the views whose bits are set, then always lets the included
 * binding run its own pending work. Invalidation, pending checks and the lifecycle owner are
 * passed down to that included binding too.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.RecyclerViewWithEmptyViewSupport;

public class HiddenCardsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares that the view in slot 0 contains one include, the empty-state layout, whose
        // binding is stored at slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_hidden_cards_empty_state"}, new int[]{2}, new int[]{R.layout.layout_hidden_cards_empty_state});
        sViewsWithIds = new SparseIntArray();
        // The toolbar and the card list are found by id into slots 3 and 4.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.hidden_card_container, 4);
    }

    public final TitleCardBinding emptyLayout;
    public final RecyclerViewWithEmptyViewSupport hiddenCardContainer;
    private BindingViewModel mConfig;
    // Bits: 1 color, 2 font, 4 empty layout, 8 drawable, 16 config, 32 full rebind
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    public final Toolbar toolbar;

    public HiddenCardsBinding(DataBindingComponent bindingComponent, View root) {
        // Four observed-field slots: 0 color, 1 font, 2 the empty-state binding, 3 drawable,
        // matching onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyLayout = (TitleCardBinding) bindings[2];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.emptyLayout);
        this.hiddenCardContainer = (RecyclerViewWithEmptyViewSupport) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit 32 is inside every mask executeBindings tests, so the next pass
            // refreshes every view.
            this.mDirtyFlags = 32;
        }
        // The child keeps its own flags, so it has to be invalidated separately.
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // ends by running it.
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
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
        // A null config is allowed: the bind then applies color 0, a null font and a null
        // background, and passes null on to the empty-state binding.
        this.mConfig = Config;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding observes its LiveData against the same owner.
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 3 match the updateLiveDataRegistration calls in executeBindings; slot 2
        // routes changes from the empty-state binding.
        switch (localFieldId) {
            case 0:
                return onChangeColor((MutableLiveData) object, fieldId);
            case 1:
                return onChangeFont((MutableLiveData) object, fieldId);
            case 2:
                return onChangeEmptyLayout((TitleCardBinding) object, fieldId);
            case 3:
                return onChangeDrawable((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColor(MutableLiveData<ColorModel> ColorO, int fieldId) {
        // Only fieldId 0, a change of the observed object itself, sets a bit; the same rule holds
        // for the handlers below.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFont(MutableLiveData<FontModel> FontO, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Sets bit 4, which no mask in executeBindings tests; the rebind it causes still ends with
     * executeBindingsOn for the child.
     */
    private boolean onChangeEmptyLayout(TitleCardBinding EmptyLayout, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeDrawable(MutableLiveData<DrawableModel> DrawableO, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        Drawable mboundView0AndroidDrawableBackgroundDrawable = null;
        int textColorWithAlphaPrimaryTextColor = 0;
        FontModel ColorFontModelGet;
        String textViewFontFontRegular = null;
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock keeps a change made during this pass for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MutableLiveData<ColorModel> ColorO = null;
        BindingViewModel Config = this.mConfig;
        // Mask 59 is every bit except 4, so an empty-layout change on its own skips all the reads
        // below.
        if ((59 & dirtyFlags) != 0) {
            // Mask 49 is color, config and full rebind. Example: after setConfig the flags are 16;
            // 49 & 16, 50 & 16 and 56 & 16 are all nonzero, so all three LiveData are read again.
            if ((49 & dirtyFlags) != 0) {
                if (Config != null) {
                    ColorO = Config.color;
                }
                // Points listener slot 0 at the current config's color LiveData; slots 1 and 3 are
                // handled the same way below.
                updateLiveDataRegistration(0, ColorO);
                ColorModel ColorModelValue = (ColorO != null ? ColorO.getValue() : null);
                if (ColorModelValue != null) {
                    textColorWithAlphaPrimaryTextColor = ColorModelValue.getTextColorLight();
                }
            }
            // Mask 50 is font, config and full rebind.
            if ((dirtyFlags & 50) != 0) {
                MutableLiveData<FontModel> FontO = null;
                if (Config != null) {
                    FontO = Config.font;
                }
                updateLiveDataRegistration(1, FontO);
                ColorFontModelGet = (FontO != null ? FontO.getValue() : null);
                if (ColorFontModelGet != null) {
                    textViewFontFontRegular = ColorFontModelGet.getFontRegular();
                }
            }
            // Mask 56 is drawable, config and full rebind.
            if ((56 & dirtyFlags) != 0) {
                MutableLiveData<DrawableModel> DrawableO = null;
                if (Config != null) {
                    DrawableO = Config.drawable;
                }
                updateLiveDataRegistration(3, DrawableO);
                DrawableModel DrawableModelValue = (DrawableO != null ? DrawableO.getValue() : null);
                // With no drawable value the background stays null and is still applied below.
                if (DrawableModelValue != null) {
                    mboundView0AndroidDrawableBackgroundDrawable = DrawableModelValue.getBackgroundDrawable();
                }
            }
        }
        // Mask 48 is config or full rebind only, so a LiveData change does not send the config to
        // the child again.
        if ((48 & dirtyFlags) != 0) {
            this.emptyLayout.setConfig(Config);
        }
        if ((56 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidDrawableBackgroundDrawable);
        }
        if ((50 & dirtyFlags) != 0) {
            ViewStyler.setFont(this.mboundView1, textViewFontFontRegular);
        }
        if ((49 & dirtyFlags) != 0) {
            ViewStyler.setTextColorWithAlpha(this.mboundView1, textColorWithAlphaPrimaryTextColor, (String) null);
        }
        // Runs outside every mask so the child's own pending changes are bound in this same pass.
        executeBindingsOn(this.emptyLayout);
    }
}

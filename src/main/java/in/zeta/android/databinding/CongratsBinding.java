/*
 * Binds a layout containing an included settings item to a theme view model. The layout's own
 * views get the model's white color and regular font, and the same model is handed down to the
 * included child binding. As in the other bindings, setters and LiveData callbacks set bits in
 * mDirtyFlags, and executeBindings consumes them. Here, invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also forward to the child, so the parent and its
 * included item are refreshed and observed together.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

import me.grantland.widget.AutofitTextView;

public class CongratsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are ten slots in all. The included layout sits inside the view at index 1, and its
        // binding is stored at index 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"layout_super_card_activated_settings_item"}, new int[]{5}, new int[]{R.layout.layout_super_card_activated_settings_item});
        // Indices 6 to 9 hold views found by id that have no binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.translucent_bg_view, 6);
        sViewsWithIds.put(R.id.title_header, 7);
        sViewsWithIds.put(R.id.icon_iv, 8);
        sViewsWithIds.put(R.id.close_btn, 9);
    }

    public final ImageView closeBtn;
    public final AutofitTextView congratsMsgTitle;
    public final TextView congratsMsgTv;
    public final TextView congratsTv;
    public final LinearLayout contentLayout;
    public final ImageView iconIv;
    private BindingViewModel mConfig;
    // Dirty bits: 0x1 color, 0x2 font, 0x4 config, 0x8 rebind everything
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView1;
    private final SettingsItemBinding mboundView11;
    public final View titleHeader;
    public final ImageView translucentBgView;

    public CongratsBinding(DataBindingComponent bindingComponent, View root) {
        // There are two observed local fields: 0 for color and 1 for font.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.closeBtn = (ImageView) bindings[9];
        this.congratsMsgTitle = (AutofitTextView) bindings[3];
        this.congratsMsgTitle.setTag(null);
        this.congratsMsgTv = (TextView) bindings[4];
        this.congratsMsgTv.setTag(null);
        this.congratsTv = (TextView) bindings[2];
        this.congratsTv.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.iconIv = (ImageView) bindings[8];
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (SettingsItemBinding) bindings[5];
        // Registers the include as a contained child, so the child's rebind requests are routed to
        // this binding.
        setContainedBinding(this.mboundView11);
        this.titleHeader = (View) bindings[7];
        this.translucentBgView = (ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // The call is forwarded so the included item also rebuilds fully on the next pass, which
        // executeBindingsOn runs.
        this.mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because this binding drives the
        // child's pass.
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setConfig((BindingViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setConfig(BindingViewModel Config) {
        // Sets bit 4. The child receives the new model only later, in executeBindings, when bit 4
        // or bit 8 is set.
        this.mConfig = Config;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that any LiveData the child binding registers follows the same lifecycle.
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColor((MutableLiveData) object, fieldId);
            case 1:
                return onChangeFont((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColor(MutableLiveData<ColorModel> Color, int fieldId) {
        // Every fieldId except 0 is ignored. Returning true asks the base class for a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFont(MutableLiveData<FontModel> Font, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        String fontModelRegularPath = null;
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so marks made concurrently are kept
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingViewModel bindingViewModel = this.mConfig;
        int colorModelWhite = 0;
        if ((dirtyFlags & 15) != 0) {
            MutableLiveData<ColorModel> configColor = null;
            MutableLiveData<FontModel> configFont = null;
            // 13 = color | config | everything, so a font-only change skips the color lookup.
            if ((dirtyFlags & 13) != 0) {
                if (bindingViewModel != null) {
                    configColor = bindingViewModel.color;
                }
                updateLiveDataRegistration(0, configColor);
                ColorModel colorModel = configColor != null ? configColor.getValue() : null;
                if (colorModel != null) {
                    // If there is no model or value, colorModelWhite stays 0, and setTextColor(0)
                    // leaves both titles' text transparent.
                    colorModelWhite = colorModel.getWhite();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                if (bindingViewModel != null) {
                    configFont = bindingViewModel.font;
                }
                updateLiveDataRegistration(1, configFont);
                FontModel fontModel = configFont != null ? configFont.getValue() : null;
                if (fontModel != null) {
                    fontModelRegularPath = fontModel.getRegular();
                }
            }
        }
        // Here the colors are set directly with setTextColor rather than through ViewStyler.
        if ((dirtyFlags & 13) != 0) {
            this.congratsMsgTitle.setTextColor(colorModelWhite);
            this.congratsTv.setTextColor(colorModelWhite);
        }
        if ((dirtyFlags & 14) != 0) {
            ViewStyler.setFont(this.congratsMsgTv, fontModelRegularPath);
        }
        // 12 = config | everything. The child's setConfig is called only when this binding's
        // config was replaced or everything is invalid; a color or font change alone does not call
        // it.
        if ((12 & dirtyFlags) != 0) {
            this.mboundView11.setConfig(bindingViewModel);
        }
        // Runs on every pass, after this binding's own views. A child that was invalidated or
        // given a new config therefore binds in the same pass.
        executeBindingsOn(this.mboundView11);
    }
}

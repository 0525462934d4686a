/*
 * Binds a message-dialog layout to the color, font and drawable LiveData of a BindingViewModel.
 * The layout has a root LinearLayout, an illustration, title, subtitle and message text views and
 * an okay button. Setting the config sets bit 3; executeBindings subscribes to all three LiveData
 * objects and applies the root background, the body font and the title's text color. A later
 * change to any LiveData comes through onFieldChange and sets only that source's bit, so each pass
 * touches only the properties whose sources changed. All dirty-flag access is synchronized on the
 * binding.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class MessageDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Illustration and okay button are located by id at slots 4 and 5; the other views are matched
     * by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final ImageView illustrationIv;
    private final LinearLayout mboundView0;
    public final TextView msgTv;
    public final Button okayBtn;
    public final TextView subtitleTv;
    public final TextView titleTv;
    // variables
    private BindingViewModel mConfig;

    // bit 0: color, bit 1: font, bit 2: drawable, bit 3: config, bit 4: full rebind
    private long mDirtyFlags = -1L;

    public MessageDialogBinding(final DataBindingComponent bindingComponent, final View root) {
        // Three observable slots: 0 color, 1 font, 2 drawable.
        super(bindingComponent, root, 3);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.illustrationIv = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgTv = (TextView) bindings[3];
        this.msgTv.setTag(null);
        this.okayBtn = (Button) bindings[5];
        this.subtitleTv = (TextView) bindings[2];
        this.subtitleTv.setTag(null);
        this.titleTv = (TextView) bindings[1];
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.illustration_iv, 4);
        sViewsWithIds.put(R.id.okay_btn, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 << 3 is 16, the full-rebind bit, which lies in masks 25, 26 and 28.
            mDirtyFlags = 2 << 3;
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
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                // A non-BindingViewModel value throws ClassCastException at the cast; other ids
                // return false.
                setConfig(((BindingViewModel) variable));
                return true;
        }
        return false;
    }

    public void setConfig(final BindingViewModel config) {
        this.mConfig = config;
        synchronized (this) {
            // 8 is the config bit here, one position higher than in the two-source bindings
            // because drawable takes bit 2.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Ids 0, 1 and 2 match the three updateLiveDataRegistration calls; other ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((MutableLiveData<FontModel>) object, fieldId);
            case 2 :
                return onChangeDrawable((MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColor(final MutableLiveData<ColorModel> Color, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << 0L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFont(final MutableLiveData<FontModel> Font, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawable(final MutableLiveData<DrawableModel> Drawable, final int fieldId) {
        // Only fieldId 0 sets the drawable bit (value 4); any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing together under the lock keeps bits set mid-pass for the
            // following pass.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable configInt0 = null;
        String configInt1Header1String3 = null;
        int configInt0TextcolortypeDark = 0;
        android.arch.lifecycle.MutableLiveData<ColorModel> Config = mConfig != null ? mConfig.color : null;
        android.arch.lifecycle.MutableLiveData<FontModel> ConfigFont = mConfig != null ? mConfig.font : null;
        android.arch.lifecycle.MutableLiveData<DrawableModel> ConfigDrawable = mConfig != null ? mConfig.drawable : null;
        // 31 covers all five bits. Masks: 25 = 16+8+1 (color), 26 = 16+8+2 (font), 28 = 16+8+4
        // (drawable). A drawable-only change (4) gives 4 & 25 = 0 and 4 & 26 = 0, so only the
        // background is redone.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                updateLiveDataRegistration(0, Config);
                final ColorModel ConfigInt0 = Config != null ? Config.getValue() : null;
                if (ConfigInt0 != null) {
                    configInt0TextcolortypeDark = ConfigInt0.getTextColor();
                }
            }
            if ((dirtyFlags & 26) != 0) {
                updateLiveDataRegistration(1, ConfigFont);
                final FontModel configInt1 = ConfigFont != null ? ConfigFont.getValue() : null;
                if (configInt1 != null) {
                    configInt1Header1String3 = configInt1.getBodyFont();
                }
            }
            if ((dirtyFlags & 28) != 0) {
                // Subscribes to the drawable LiveData so later background changes reach
                // onChangeDrawable.
                updateLiveDataRegistration(2, ConfigDrawable);
                final DrawableModel configInt2 = ConfigDrawable != null ? ConfigDrawable.getValue() : null;
                if (configInt2 != null) {
                    configInt0 = configInt2.getBackground();
                }
            }
        }
        if ((dirtyFlags & 28) != 0) {
            // The root view's background is the model's drawable, or null when there is no
            // drawable model.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, configInt0);
        }
        if ((dirtyFlags & 26) != 0) {
            // Title, subtitle and message all take the body font.
            ViewStyler.setFont(this.msgTv, configInt1Header1String3);
            ViewStyler.setFont(this.subtitleTv, configInt1Header1String3);
            ViewStyler.setFont(this.titleTv, configInt1Header1String3);
        }
        if ((dirtyFlags & 25) != 0) {
            // Only the title is colored, through setTextColor directly; without a color model it
            // gets 0.
            this.titleTv.setTextColor(configInt0TextcolortypeDark);
        }
    }
}

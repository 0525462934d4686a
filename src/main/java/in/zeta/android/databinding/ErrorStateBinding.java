/*
 * Binds an error-state layout to the color and font LiveData of a BindingViewModel. The layout has
 * a root LinearLayout, an image, a title, a subtitle, a retry button and a support button. Setting
 * the config marks it dirty; executeBindings then subscribes to both LiveData objects and reads
 * the text color, primary color and header font. It applies them to the image background, the
 * retry button and the title. Later LiveData changes arrive through onFieldChange and set only
 * their own dirty bit, which is read and written under a lock on the binding.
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
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class ErrorStateBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Subtitle and support button are located by id at slots 4 and 5; the other views are matched
     * by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final Button contactSupportBtn;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    public final Button retryBtn;
    public final TextView subtitle;
    public final TextView title;
    // variables
    private BindingViewModel mConfig;

    // bit 0: color, bit 1: font, bit 2: config, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public ErrorStateBinding(final DataBindingComponent bindingComponent, final View root) {
        // Two observable slots: 0 for color, 1 for font, matching onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contactSupportBtn = (Button) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only tagged views have their tag cleared; subtitle and support button, found by id, keep
        // theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.retryBtn = (Button) bindings[3];
        this.retryBtn.setTag(null);
        this.subtitle = (TextView) bindings[4];
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.contact_support_btn, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 3 (8), which is in both masks 13 and 14, so every styled property is
            // re-applied.
            mDirtyFlags = 2 << 2;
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
                // Any id other than 1 returns false; a non-BindingViewModel value throws
                // ClassCastException at the cast.
                setConfig(((BindingViewModel) variable));
                return true;
        }
        return false;
    }

    public void setConfig(final BindingViewModel config) {
        this.mConfig = config;
        synchronized (this) {
            // Bit 2 (4) triggers both the color branch (mask 13) and the font branch (mask 14).
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Ids 0 and 1 match the updateLiveDataRegistration calls in executeBindings; other ids
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((MutableLiveData<FontModel>) object, fieldId);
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
        // Only fieldId 0 sets the font bit (value 2); any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << 1L;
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
            // The snapshot and reset happen together under the lock, so bits set during this pass
            // survive for the next one.
            mDirtyFlags = 0;
        }
        String configInt1Header3String1 = null;
        int configInt0TextcolortypeDark = 0;
        int configInt0Colorprimarytop = 0;
        android.arch.lifecycle.MutableLiveData<ColorModel> Config = mConfig != null ? mConfig.color : null;
        android.arch.lifecycle.MutableLiveData<FontModel> ConfigFont = mConfig != null ? mConfig.font : null;
        // 13 is color, config or full rebind (1+4+8) and 14 is font, config or full rebind
        // (2+4+8). A color-only change (1) skips the font branch because 1 & 14 is 0.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                // Re-registering keeps the observer on the color LiveData of the config currently
                // set.
                updateLiveDataRegistration(0, Config);
                final ColorModel ConfigInt0 = Config != null ? Config.getValue() : null;
                if (ConfigInt0 != null) {
                    configInt0TextcolortypeDark = ConfigInt0.getTextColor();
                    configInt0Colorprimarytop = ConfigInt0.getPrimaryColor();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                updateLiveDataRegistration(1, ConfigFont);
                final FontModel configInt1 = ConfigFont != null ? ConfigFont.getValue() : null;
                if (configInt1 != null) {
                    configInt1Header3String1 = configInt1.getHeaderFont();
                }
            }
        }
        if ((dirtyFlags & 13) != 0) {
            // The primary color, turned into a drawable, becomes the image's background and is
            // also the retry text color. With no color model both use 0.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, android.databinding.adapters.Converters.convertColorToDrawable(configInt0Colorprimarytop));
            this.retryBtn.setTextColor(configInt0Colorprimarytop);
            ViewStyler.setTextColorWithAlpha(this.title, configInt0TextcolortypeDark, null);
        }
        if ((dirtyFlags & 14) != 0) {
            // Only the title receives a font, the header font, or null when no font model is
            // present.
            ViewStyler.setFont(this.title, configInt1Header3String1);
        }
    }
}

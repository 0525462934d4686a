/*
 * Binds an illustration dialog's layout to a theme config, giving its title and subtitle the
 * config's semi-bold font and light text color. setConfig or setVariable stores the config and
 * sets a dirty bit. Changes to the config's color or font LiveData come in through onFieldChange
 * and set their own bits. executeBindings clears all bits under the lock, re-registers observers
 * on the current LiveData objects, and reapplies only the styles whose bits were set. The
 * illustration image is kept as a field but is never styled.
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
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class IllustrationDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView illustration;
    public final TextView subtitle;
    public final TextView title;
    private BindingViewModel mConfig;
    // Bits: 1 color, 2 font, 4 config, 8 invalidate all.
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // Views listed here are found by resource id and stored at the given index of the array
        // mapBindings returns, so the illustration lands at index 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.illustration, 3);
    }

    public IllustrationDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 sizes the observer slots: slot 0 watches the color LiveData and slot 1 the font
        // LiveData. These match the ids used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2);
        // -1 sets every bit, but invalidateAll at the end replaces it with only the invalidate-all
        // bit, which still matches every mask in executeBindings.
        this.mDirtyFlags = -1;
        // Walks the view tree into a four-slot array: index 0 is the root layout, 1 the title, 2
        // the subtitle and 3 the illustration.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.illustration = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag used to locate this view is cleared once it is mapped; the title and subtitle
        // below get the same treatment.
        this.mboundView0.setTag(null);
        this.subtitle = (TextView) bindings[2];
        this.subtitle.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        // Links the root view to this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any earlier bits, which does no harm because bit 8
            // alone passes both the 13 and the 14 masks.
            this.mDirtyFlags = 8;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a pass is still owed; executeBindings zeroes the flags, so
            // this turns false once a pass has run.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and it maps to the config. Any other id returns false so
        // the caller knows it was not handled. For id 1, a value that is not a BindingViewModel
        // throws ClassCastException.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized (this) {
            // Bit 4 is in both the 13 and the 14 masks, so a new config recomputes both the color
            // and the font.
            this.mDirtyFlags |= 4;
        }
        // Tells property listeners on this binding that variable 1 has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot registered in executeBindings: 0 for color, 1 for
        // font. Returning true makes the library schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeColor((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeFont((android.arch.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<ColorModel> colorObservableField, int fieldId) {
        // Only field id 0 sets the color bit; any other id returns false, so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<FontModel> fontObservableField, int fieldId) {
        // As with color, only field id 0 marks the font bit dirty.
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
        long dirtyFlags;
        android.arch.lifecycle.MutableLiveData<ColorModel> color;
        ColorModel colorConfig;
        int textColorLight;
        android.arch.lifecycle.MutableLiveData<FontModel> font;
        FontModel fontConfig;
        String fontSemiBold;
        // Reading and clearing under the lock means a change that lands while views are being
        // styled sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingViewModel Config = this.mConfig;
        // 15 covers all four bits, so this block runs whenever anything was dirty.
        if ((15 & dirtyFlags) != 0) {
            // 13 is color, config or invalidate-all. A font-only change (flags = 2) fails here, so
            // textColorLight stays 0 and the text colors below are not touched.
            if ((dirtyFlags & 13) != 0) {
                if (Config != null) {
                    color = Config.color;
                } else {
                    color = null;
                }
                // Moves observer slot 0 to the current config's color LiveData, so replacing the
                // config stops updates from the old one; null is registered when there is no
                // config.
                updateLiveDataRegistration(0, color);
                if (color != null) {
                    colorConfig = color.getValue();
                } else {
                    colorConfig = null;
                }
                if (colorConfig != null) {
                    textColorLight = colorConfig.getTextColorLight();
                } else {
                    // A missing config, LiveData or value gives color 0.
                    textColorLight = 0;
                }
            } else {
                textColorLight = 0;
            }
            // 14 is font, config or invalidate-all; a color-only change (flags = 1) skips it.
            if ((dirtyFlags & 14) != 0) {
                if (Config != null) {
                    font = Config.font;
                } else {
                    font = null;
                }
                // Same re-registration as for color, this time on slot 1 with the font LiveData.
                updateLiveDataRegistration(1, font);
                if (font != null) {
                    fontConfig = font.getValue();
                } else {
                    fontConfig = null;
                }
                if (fontConfig != null) {
                    fontSemiBold = fontConfig.getFontSemiBold();
                } else {
                    // With no font value, null is what setFont receives below.
                    fontSemiBold = null;
                }
            } else {
                fontSemiBold = null;
            }
        } else {
            textColorLight = 0;
            fontSemiBold = null;
        }
        // Views are touched only when their group's bits are set, so the 0 and null defaults from
        // skipped branches never reach them.
        if ((dirtyFlags & 14) != 0) {
            ViewStyler.setFont(this.subtitle, fontSemiBold);
            ViewStyler.setFont(this.title, fontSemiBold);
        }
        if ((dirtyFlags & 13) != 0) {
            // Both views get the same light color; the subtitle passes "80" as the third argument
            // where the title passes null.
            ViewStyler.setTextColorWithAlpha(this.subtitle, textColorLight, "80");
            ViewStyler.setTextColorWithAlpha(this.title, textColorLight, null);
        }
    }
}

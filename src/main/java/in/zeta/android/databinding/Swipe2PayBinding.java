/*
 * Binds a swipe-to-pay screen's layout to a theme config, applying its semi-bold font, dark and
 * light text colors, and pill background drawable. setConfig or setVariable stores the config. Its
 * color, font and drawable LiveData report changes through onFieldChange from observer slots 0, 1
 * and 2; each path sets its own dirty bit and requests a rebind. executeBindings clears the bits
 * under the lock and recomputes only the groups whose bits are set, so a color change alone
 * restyles text colors without touching fonts or the slide button background. The cancel button,
 * status icon, logo and container layouts are exposed as fields but not styled.
 */
package in.zeta.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

public class Swipe2PayBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView amount;
    public final ImageView authStatusIv;
    public final LinearLayout authStatusLayout;
    public final TextView authStatusTv;
    public final ImageView cancelBtn;
    public final SlideButton slideBtn;
    public final RelativeLayout slideBtnContainer;
    public final TextView slideBtnTv;
    public final ImageView slideBtnZetaLogo;
    public final TextView subTitle;
    public final RelativeLayout swipe2payLayout;
    public final TextView title;
    private BindingViewModel mConfig;
    // Bits: 1 color, 2 font, 4 drawable, 8 config, 16 invalidate all.
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // Six views are found by resource id, at indices 7 to 12 of the mapped array.
        sViewsWithIds.put(R.id.cancel_btn, 7);
        sViewsWithIds.put(R.id.swipe2pay_layout, 8);
        sViewsWithIds.put(R.id.slide_btn_container, 9);
        sViewsWithIds.put(R.id.slide_btn_zeta_logo, 10);
        sViewsWithIds.put(R.id.auth_status_layout, 11);
        sViewsWithIds.put(R.id.auth_status_iv, 12);
    }

    public Swipe2PayBinding(DataBindingComponent bindingComponent, View root) {
        // Three observer slots are used: 0 for color, 1 for font and 2 for drawable.
        super(bindingComponent, root, 3);
        // Every bit is set first, then invalidateAll below leaves only bit 16, which satisfies the
        // 25, 26 and 28 masks.
        this.mDirtyFlags = -1;
        // The 13 slots hold the root at 0, the title at 1, the amount at 2, the subtitle at 3, the
        // slide button at 4, the slide button text at 5 and the auth status text at 6. Indices 7
        // to 12 come from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.amount = (TextView) bindings[2];
        this.amount.setTag(null);
        this.authStatusIv = (ImageView) bindings[12];
        this.authStatusLayout = (LinearLayout) bindings[11];
        this.authStatusTv = (TextView) bindings[6];
        this.authStatusTv.setTag(null);
        this.cancelBtn = (ImageView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.slideBtn = (SlideButton) bindings[4];
        this.slideBtn.setTag(null);
        this.slideBtnContainer = (RelativeLayout) bindings[9];
        this.slideBtnTv = (TextView) bindings[5];
        this.slideBtnTv.setTag(null);
        this.slideBtnZetaLogo = (ImageView) bindings[10];
        this.subTitle = (TextView) bindings[3];
        this.subTitle.setTag(null);
        this.swipe2payLayout = (RelativeLayout) bindings[8];
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every group mask, so the next pass recomputes color, font and drawable.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the config, is handled; other ids return false. A value of the wrong
        // type for id 1 throws ClassCastException.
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
            // Bit 8 is shared by the 25, 26 and 28 masks, so a new config reloads all three groups
            // and moves all three observers.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here must match those passed to updateLiveDataRegistration in
        // executeBindings: 0 color, 1 font, 2 drawable.
        switch (localFieldId) {
            case 0:
                return onChangeColor((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeFont((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeDrawable((android.arch.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<ColorModel> colorObservableField, int fieldId) {
        // Only field id 0 marks the color bit; other ids return false and cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<FontModel> fontObservableField, int fieldId) {
        // The font bit is set only for field id 0.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeDrawable(android.arch.lifecycle.MutableLiveData<DrawableModel> drawableObservableField, int fieldId) {
        // The drawable bit is set only for field id 0.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        android.arch.lifecycle.MutableLiveData<FontModel> font;
        FontModel fontConfig;
        String fontSemiBold;
        android.arch.lifecycle.MutableLiveData<ColorModel> color;
        ColorModel colorConfig;
        int textColorDark;
        int textColorLight;
        android.arch.lifecycle.MutableLiveData<DrawableModel> drawable;
        DrawableModel drawableConfig;
        Drawable pillDrawable;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock means a LiveData change that fires while views are being
            // styled keeps its bit for the next pass.
            this.mDirtyFlags = 0;
        }
        BindingViewModel Config = this.mConfig;
        // 31 spans all five bits, so this block runs whenever anything is dirty.
        if ((31 & dirtyFlags) != 0) {
            // 25 is 16, 8 and 1: invalidate-all, config or color. For example, a drawable-only
            // change sets flags to 4; 4 & 25 is 0, so colors are skipped, while 4 & 28 is 4, so
            // the drawable still updates.
            if ((25 & dirtyFlags) != 0) {
                if (Config != null) {
                    color = Config.color;
                } else {
                    color = null;
                }
                // Re-points slot 0 at the current config's color LiveData, dropping any observer
                // on a previous config's LiveData.
                updateLiveDataRegistration(0, color);
                if (color != null) {
                    colorConfig = color.getValue();
                } else {
                    colorConfig = null;
                }
                if (colorConfig != null) {
                    textColorDark = colorConfig.getTextColorDark();
                } else {
                    textColorDark = 0;
                }
                // Both colors are read from one ColorModel value, and each falls back to 0 when
                // the config, the LiveData or the value is missing.
                if (colorConfig != null) {
                    textColorLight = colorConfig.getTextColorLight();
                } else {
                    textColorLight = 0;
                }
            } else {
                textColorDark = 0;
                textColorLight = 0;
            }
            // 26 is 16, 8 and 2: invalidate-all, config or font.
            if ((26 & dirtyFlags) != 0) {
                if (Config != null) {
                    font = Config.font;
                } else {
                    font = null;
                }
                // Slot 1 follows the current config's font LiveData.
                updateLiveDataRegistration(1, font);
                if (font != null) {
                    fontConfig = font.getValue();
                } else {
                    fontConfig = null;
                }
                if (fontConfig != null) {
                    fontSemiBold = fontConfig.getFontSemiBold();
                } else {
                    fontSemiBold = null;
                }
            } else {
                fontSemiBold = null;
            }
            // 28 is 16, 8 and 4: invalidate-all, config or drawable.
            if ((28 & dirtyFlags) != 0) {
                if (Config != null) {
                    drawable = Config.drawable;
                } else {
                    drawable = null;
                }
                // Slot 2 follows the current config's drawable LiveData.
                updateLiveDataRegistration(2, drawable);
                if (drawable != null) {
                    drawableConfig = drawable.getValue();
                } else {
                    drawableConfig = null;
                }
                if (drawableConfig != null) {
                    pillDrawable = drawableConfig.getPillDrawable();
                } else {
                    // With no drawable value, null is passed on as the slide button background.
                    pillDrawable = null;
                }
            } else {
                pillDrawable = null;
            }
        } else {
            textColorDark = 0;
            textColorLight = 0;
            fontSemiBold = null;
            pillDrawable = null;
        }
        // Only the amount and the title take the semi-bold font; the subtitle and the other texts
        // keep whatever font the layout gives them.
        if ((26 & dirtyFlags) != 0) {
            ViewStyler.setFont(this.amount, fontSemiBold);
            ViewStyler.setFont(this.title, fontSemiBold);
        }
        // The amount and the title get the dark color with a null third argument, and the subtitle
        // gets the dark color with "80". The auth status and slide button texts get the light
        // color.
        if ((25 & dirtyFlags) != 0) {
            ViewStyler.setTextColorWithAlpha(this.amount, textColorDark, null);
            ViewStyler.setTextColorWithAlpha(this.authStatusTv, textColorLight, null);
            ViewStyler.setTextColorWithAlpha(this.slideBtnTv, textColorLight, null);
            ViewStyler.setTextColorWithAlpha(this.subTitle, textColorDark, "80");
            ViewStyler.setTextColorWithAlpha(this.title, textColorDark, null);
        }
        if ((28 & dirtyFlags) != 0) {
            // The library adapter calls setBackground or setBackgroundDrawable according to the
            // API level; a null pillDrawable clears the background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.slideBtn, pillDrawable);
        }
    }
}

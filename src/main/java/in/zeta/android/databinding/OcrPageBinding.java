/*
 * Applies theme values from a BindingViewModel to the OCR screen: the help text gets a semi-bold
 * font and a text color, and the top frame gets a background drawable. Calling setConfig, or a
 * change in the model's color, font or drawable LiveData, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, re-reads only the affected groups,
 * re-registers the LiveData observers and writes the results into the views. The camera preview,
 * graphic overlay and help button are only exposed as fields.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import in.zeta.android.ocr.camera.CameraSourcePreview;
import in.zeta.android.ocr.camera.GraphicOverlay;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class OcrPageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array that mapBindings returns; the static block fills
     * slots 2 to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    public final GraphicOverlay ocrGraphicOverlay;
    public final ImageView ocrHelpButton;
    public final TextView ocrHelpText;
    public final CameraSourcePreview ocrPreview;
    public final FrameLayout topLayout;
    private BindingViewModel mConfig;
    /**
     * Pending-work bits: 1 color changed, 2 font changed, 4 drawable changed, 8 new config, 16
     * full refresh. The initial -1 sets every bit, and the constructor replaces it with 16.
     */
    private long mDirtyFlags = -1L;

    public OcrPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 matches the three local field ids, 0 to 2, that onFieldChange and executeBindings
        // use for the color, font and drawable LiveData.
        super(bindingComponent, root, 3);
        // Slots 2 to 4 come from sViewsWithIds; the views in slots 0 and 1 have their tags cleared
        // below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ocrGraphicOverlay = (GraphicOverlay) bindings[3];
        this.ocrHelpButton = (ImageView) bindings[4];
        this.ocrHelpText = (TextView) bindings[1];
        this.ocrHelpText.setTag(null);
        this.ocrPreview = (CameraSourcePreview) bindings[2];
        this.topLayout = (FrameLayout) bindings[0];
        this.topLayout.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the views get values before setConfig is ever called;
        // with no config they receive the defaults noted in executeBindings.
        markDirtyAndRebind();
    }

    @Override
    public void invalidateAll() {
        markDirtyAndRebind();
    }

    public void markDirtyAndRebind() {
        synchronized (this) {
            // Plain assignment is enough, because every group mask in executeBindings (25, 26 and
            // 28) contains bit 16.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false and changes nothing.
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
            // Bit 8 is in all three group masks, so a new config redoes color, font and drawable:
            // with flags 8, the results of 8&25, 8&26 and 8&28 are all non-zero.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateLiveDataRegistration calls: 0 is color, 1 is font and 2 is
        // drawable.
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

    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<ColorModel> LiveData, int fieldId) {
        // Only fieldId 0 sets the color bit and reports a change; any other id returns false and
        // leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<FontModel> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDrawable(android.arch.lifecycle.MutableLiveData<DrawableModel> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under one lock, so a change that lands while the
            // views are being updated sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        android.arch.lifecycle.MutableLiveData<ColorModel> Color = null;
        int textColorLight = 0;
        BindingViewModel Config = this.mConfig;
        String fontSemiBold = null;
        Drawable backgroundDrawable = null;
        android.arch.lifecycle.MutableLiveData<FontModel> Font = null;
        ColorModel colorModel = null;
        // 31 is the union of all five bits, and each inner mask is 16|8 plus one field bit. For
        // example, a color-only change (flags 1) passes 25 but not 26 or 28, so only the text
        // color is redone.
        if ((dirtyFlags & 31L) != 0) {
            if ((dirtyFlags & 25L) != 0) {
                if (Config != null) {
                    Color = Config.color;
                }
                // Registering under id 0 is what routes later changes of this LiveData to
                // onChangeColor; the call is made even when Color is null.
                updateLiveDataRegistration(0, Color);
                if (Color != null) {
                    colorModel = Color.getValue();
                }
                // When the config, the LiveData or its value is null, textColorLight stays 0, and
                // that 0 is still applied below.
                if (colorModel != null) {
                    textColorLight = colorModel.getTextColorLight();
                }
            }
            if ((dirtyFlags & 26L) != 0) {
                if (Config != null) {
                    Font = Config.font;
                }
                updateLiveDataRegistration(1, Font);
                FontModel fontModel = null;
                if (Font != null) {
                    fontModel = Font.getValue();
                }
                if (fontModel != null) {
                    fontSemiBold = fontModel.getFontSemiBold();
                }
            }
            if ((dirtyFlags & 28L) != 0) {
                android.arch.lifecycle.MutableLiveData<DrawableModel> Drawable = null;
                if (Config != null) {
                    Drawable = Config.drawable;
                }
                updateLiveDataRegistration(2, Drawable);
                DrawableModel drawableModel = null;
                if (Drawable != null) {
                    drawableModel = Drawable.getValue();
                }
                if (drawableModel != null) {
                    backgroundDrawable = drawableModel.getBackgroundDrawable();
                }
            }
        }
        // Each view is written only when its group's bits were set; a null font or null background
        // is passed on as is.
        if ((dirtyFlags & 26L) != 0) {
            ViewStyler.setFont(this.ocrHelpText, fontSemiBold);
        }
        if ((dirtyFlags & 25L) != 0) {
            ViewStyler.setTextColorWithAlpha(this.ocrHelpText, textColorLight, null);
        }
        if ((dirtyFlags & 28L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.topLayout, backgroundDrawable);
        }
    }

    static {
        // Runs once at class load, before any constructor reads sViewsWithIds.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(in.zeta.android.R.id.ocr_preview, 2);
        sViewsWithIds.put(in.zeta.android.R.id.ocr_graphicOverlay, 3);
        sViewsWithIds.put(in.zeta.android.R.id.ocr_help_button, 4);
    }
}

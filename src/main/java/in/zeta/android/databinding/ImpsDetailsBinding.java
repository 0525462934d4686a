/*
 * Binds the IMPS details screen's text views and ScrollView root to a theme config, so that color,
 * font and drawable LiveData from a BindingViewModel restyle only the views that each one affects.
 * Setting the config, or an update from one of its LiveData, ORs a bit into mDirtyFlags under the
 * object lock and asks for a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, re-reads only the groups whose bits are set and pushes the values through ViewStyler and
 * ViewBindingAdapter. Color, font and drawable are observed as local field slots 0, 1 and 2 and
 * use dirty bits 0, 1 and 2, so a slot, its callback and its bit must stay in step.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class ImpsDetailsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps views that have an id but no binding expression to their slots in the bindings
        // array: 8 for the toolbar and 9 for the cooling-period message. Slots 0–7 hold the tagged
        // bound views, which is why the constructor asks for an array of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.cooling_period_msg_imps_info, 9);
    }
    // views
    @NonNull
    public final TextView coolingPeriodMsgImpsInfo;
    @NonNull
    public final TextView impsAccountNumber;
    @NonNull
    public final TextView impsIfscCode;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private BindingViewModel mConfig;

    // bit 0: color, bit 1: font, bit 2: drawable, bit 3: config, bit 4: everything
    private long mDirtyFlags = -1L;

    public ImpsDetailsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 3 is the number of observed local fields, which matches slots 0–2 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.coolingPeriodMsgImpsInfo = (TextView) bindings[9];
        this.impsAccountNumber = (TextView) bindings[5];
        // Each bound view has its tag reset after lookup, while coolingPeriodMsgImpsInfo and
        // toolbar, found by id only, keep theirs.
        this.impsAccountNumber.setTag(null);
        this.impsIfscCode = (TextView) bindings[7];
        this.impsIfscCode.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.toolbar = (Toolbar) bindings[8];
        setRootTag(root);
        // mDirtyFlags starts as -1L, so every bit is set until this call narrows it to the
        // "everything" bit. The first executeBindings then styles every view even before a config
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 4 alone already matches all three group
            // masks (0x19, 0x1a, 0x1c) in executeBindings. mDirtyFlags is read and written only
            // inside synchronized (this).
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the config. Any other id returns false, which tells the caller that
        // this layout has no such variable.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(@Nullable final BindingViewModel Config) {
        // Bit 3 (0x8) makes executeBindings re-read all three groups and move each LiveData
        // registration to the new config's objects.
        this.mConfig = Config;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Dispatches by slot, as registered in executeBindings: 0 is color, 1 is font and 2 is
        // drawable. An unknown slot returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((MutableLiveData<FontModel>) object, fieldId);
            case 2 :
                return onChangeBackground((MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColor(final MutableLiveData<ColorModel> colorLive, final int fieldId) {
        // Only field id 0 marks the group dirty. Any other id returns false and leaves the flags
        // unchanged, and the font and drawable callbacks below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFont(final MutableLiveData<FontModel> fontLive, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBackground(final MutableLiveData<DrawableModel> drawableLive, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared in one locked step. A LiveData change that arrives
        // during the rest of this method therefore sets fresh bits and leads to another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MutableLiveData<ColorModel> colorLive;
        final MutableLiveData<FontModel> fontLive;
        final FontModel fontVal;
        final MutableLiveData<DrawableModel> drawableLive;
        final BindingViewModel config = mConfig;
        final DrawableModel drawableVal;
        ColorModel colorVal;
        int colorValColor = 0;
        int colorValColorText = 0;
        int colorValColorTextTitle = 0;
        String fontValSemiBoldFont = null;
        Drawable drawableValMDrawable = null;
        // 0x1f covers all five bits, so every read below is skipped when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 means color, config or everything. Re-registering slot 0 keeps the observer on
            // whichever color LiveData the current config holds. With a null config or a null
            // value the three ints stay 0, and those zeros are still applied below.
            if ((dirtyFlags & 0x19L) != 0) {
                colorLive = (config != null) ? config.color : null;
                updateLiveDataRegistration(0, colorLive);
                colorVal = (colorLive != null) ? colorLive.getValue() : null;
                if (colorVal != null) {
                    colorValColor = colorVal.getColor();
                    colorValColorText = colorVal.getColorText();
                    colorValColorTextTitle = colorVal.getColorTextTitle();
                }
            }
            // Example: a font update alone leaves dirtyFlags at 0x2. Then 0x2 & 0x19 and 0x2 &
            // 0x1c are both 0 while 0x2 & 0x1a is 0x2, so only the font is read here and only the
            // setFont block runs.
            if ((dirtyFlags & 0x1aL) != 0) {
                fontLive = (config != null) ? config.font : null;
                updateLiveDataRegistration(1, fontLive);
                fontVal = (fontLive != null) ? fontLive.getValue() : null;
                if (fontVal != null) {
                    fontValSemiBoldFont = fontVal.getSemiBoldFont();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                drawableLive = (config != null) ? config.drawable : null;
                updateLiveDataRegistration(2, drawableLive);
                drawableVal = (drawableLive != null) ? drawableLive.getValue() : null;
                if (drawableVal != null) {
                    drawableValMDrawable = drawableVal.getDrawable();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // Six views share the semi-bold font, and mboundView1 gets none. A null font name is
            // passed on unchanged.
            ViewStyler.setFont(this.impsAccountNumber, fontValSemiBoldFont);
            ViewStyler.setFont(this.impsIfscCode, fontValSemiBoldFont);
            ViewStyler.setFont(this.mboundView2, fontValSemiBoldFont);
            ViewStyler.setFont(this.mboundView3, fontValSemiBoldFont);
            ViewStyler.setFont(this.mboundView4, fontValSemiBoldFont);
            ViewStyler.setFont(this.mboundView6, fontValSemiBoldFont);
        }
        // Account number and IFSC take the main color, mboundView1 and mboundView2 the title
        // color, and mboundView4 and mboundView6 the text color with the alpha argument "80".
        // mboundView3 gets no color here.
        if ((dirtyFlags & 0x19L) != 0) {
            ViewStyler.setTextColorWithAlpha(this.impsAccountNumber, colorValColor, null);
            ViewStyler.setTextColorWithAlpha(this.impsIfscCode, colorValColor, null);
            ViewStyler.setTextColorWithAlpha(this.mboundView1, colorValColorTextTitle, null);
            ViewStyler.setTextColorWithAlpha(this.mboundView2, colorValColorTextTitle, null);
            ViewStyler.setTextColorWithAlpha(this.mboundView4, colorValColorText, "80");
            ViewStyler.setTextColorWithAlpha(this.mboundView6, colorValColorText, "80");
        }
        // The drawable becomes the background of the ScrollView root, and a null drawable is
        // passed through as well.
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, drawableValMDrawable);
        }
    }
}

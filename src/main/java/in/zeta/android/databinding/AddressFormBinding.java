/*
 * Binds a theme configuration object to an address form so that the form's root background and its
 * label font follow the configuration's drawable and font live values. The constructor maps the
 * views once and then forces a full refresh. setConfig, invalidateAll and the two observer
 * callbacks only set bits in a shared dirty mask under the object's lock and request a rebind.
 * executeBindings later takes and clears that mask and re-applies only the groups whose bits are
 * set. Bits: 0x1 font value changed, 0x2 drawable value changed, 0x4 config replaced, 0x8 full
 * refresh.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class AddressFormBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps layout view IDs to slots in the array returned by mapBindings. Slots 0 and 1 have no
     * entry here; the constructor still reads them as the root layout and the label.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.et_address_1, 3);
        sViewsWithIds.put(R.id.et_address_2, 4);
        sViewsWithIds.put(R.id.et_city, 5);
        sViewsWithIds.put(R.id.et_pincode, 6);
        sViewsWithIds.put(R.id.et_state, 7);
        sViewsWithIds.put(R.id.submit_btn, 8);
    }

    // views
    public final EditText etAddress1;
    public final EditText etAddress2;
    public final EditText etCity;
    public final EditText etPincode;
    public final AutoCompleteTextView etState;
    private final LinearLayout mboundView0;

    private final TextView mboundView1;

    public final Button submitBtn;

    public final Toolbar toolbar;

    private BindingViewModel mConfig;

    /**
     * Starts with all bits set, but the constructor's invalidateAll call overwrites it with 0x8
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public AddressFormBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields: slot 0 holds the font live data and slot 1
        // the drawable live data. These match the onFieldChange cases and the
        // updateLiveDataRegistration ids.
        super(bindingComponent, root, 2);
        // Nine slots, indices 0 to 8, which is one more than the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.etAddress1 = (EditText) bindings[3];
        this.etAddress2 = (EditText) bindings[4];
        this.etCity = (EditText) bindings[5];
        this.etPincode = (EditText) bindings[6];
        this.etState = (AutoCompleteTextView) bindings[7];
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag of views that have no ID entry once they are mapped.
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        this.submitBtn = (Button) bindings[8];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // Runs last so that every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing any pending bits with 0x8. That one bit is
            // enough, because the 0xf, 0xd and 0xe masks in executeBindings all include 0x8, so
            // both groups are re-read.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment any bit is set until executeBindings swaps the mask to
            // zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and it is treated as the config. Any other id leaves the
        // binding unchanged and returns false.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            // 0x4 is part of both 0xd and 0xe, so a new config re-reads both the font and the
            // drawable and re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration. Unknown slots
        // return false and set no bits.
        switch (localFieldId) {
            case 0 :
                return onFontChanged((MutableLiveData<FontModel>) object, fieldId);
            case 1 :
                return onDrawableChanged((MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }

    private boolean onFontChanged(MutableLiveData<FontModel> font, int fieldId) {
        // Only fieldId 0 marks the font group dirty. Any other id returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDrawableChanged(MutableLiveData<DrawableModel> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change that arrives while views are
        // being styled sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FontModel configFontValue = null;
        DrawableModel configDrawableValue = null;
        BindingViewModel config = mConfig;
        MutableLiveData<DrawableModel> drawableConfigDrawable = null;
        Drawable configDrawableValueBackground = null;
        MutableLiveData<FontModel> fontConfigFont = null;
        String configFontValueSecondaryFont = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 combined. For example, a font value change sets 0x1: 0x1 &
            // 0xd is nonzero, while 0x1 & 0xe is zero, so only the label font is re-applied and
            // the background is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (config != null) {
                        // read config.font
                        fontConfigFont = config.font;
                    }
                    // Runs even when fontConfigFont is null, so slot 0 always tracks the current
                    // config's font object.
                    updateLiveDataRegistration(0, fontConfigFont);


                    if (fontConfigFont != null) {
                        // read config.font value
                        configFontValue = fontConfigFont.getValue();
                    }


                    // If the config, its live data or its value is null, the font stays null, and
                    // null is still passed to setFont below.
                    if (configFontValue != null) {
                        // read config.font value's secondary font
                        configFontValueSecondaryFont = configFontValue.getSecondaryFont();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8 combined: a drawable value change, a replaced config, or a
            // full refresh.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (config != null) {
                        // read config.drawable
                        drawableConfigDrawable = config.drawable;
                    }
                    updateLiveDataRegistration(1, drawableConfigDrawable);


                    if (drawableConfigDrawable != null) {
                        // read config.drawable value
                        configDrawableValue = drawableConfigDrawable.getValue();
                    }


                    if (configDrawableValue != null) {
                        // read config.drawable value's background
                        configDrawableValueBackground = configDrawableValue.getBackground();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The background is applied even when it resolved to null because a link in
            // config.drawable was missing.
            ViewBindingAdapter.setBackground(this.mboundView0, configDrawableValueBackground);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewStyler.setFont(this.mboundView1, configFontValueSecondaryFont);
        }
    }
}

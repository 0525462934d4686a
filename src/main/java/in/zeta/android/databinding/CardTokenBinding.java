/*
 * Binds a token-management screen layout to a theme config object whose color LiveData drives four
 * views: the primary color fills the backgrounds of the retry button, toolbar and top background,
 * and the light text color tints the title. The constructor looks up every view once into final
 * fields, and the views that no expression uses are exposed for callers to drive themselves.
 * setConfig, markAllDirty and the LiveData callback only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later reads and clears those bits and pushes the colors to the views.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class CardTokenBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that no binding expression uses to their slots in the array that
     * mapBindings returns. Slots 0 to 4 hold the root and the views written in executeBindings and
     * are not listed here, so numbering starts at 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        sViewsWithIds.put(R.id.token_image, 5);

        sViewsWithIds.put(R.id.card_pan, 6);

        sViewsWithIds.put(R.id.token_list_header, 7);

        sViewsWithIds.put(R.id.token_list_header_text, 8);

        sViewsWithIds.put(R.id.card_view, 9);

        sViewsWithIds.put(R.id.recycler_view, 10);

        sViewsWithIds.put(R.id.empty_view, 11);

        sViewsWithIds.put(R.id.heading_blank, 12);

        sViewsWithIds.put(R.id.text_blank, 13);

        sViewsWithIds.put(R.id.bottom_sheet_layout, 14);

        sViewsWithIds.put(R.id.bottom_sheet_back, 15);

        sViewsWithIds.put(R.id.token_action_layout, 16);

        sViewsWithIds.put(R.id.merchant_name, 17);

        sViewsWithIds.put(R.id.close_btn, 18);

        sViewsWithIds.put(R.id.enable_disable_layout, 19);

        sViewsWithIds.put(R.id.enable_disable_btn, 20);

        sViewsWithIds.put(R.id.delete_btn, 21);

        sViewsWithIds.put(R.id.delete_action_layout, 22);

        sViewsWithIds.put(R.id.delete_negative_btn, 23);

        sViewsWithIds.put(R.id.delete_positive_btn, 24);

        sViewsWithIds.put(R.id.timer_alert_layout, 25);

        sViewsWithIds.put(R.id.timer_alert_text, 26);

        sViewsWithIds.put(R.id.timer_alert_btn, 27);

    }

    public final View bottomSheetBack;

    public final RelativeLayout bottomSheetLayout;

    public final TextView cardPan;

    public final LinearLayout cardView;

    public final ImageView closeBtn;

    public final LinearLayoutCompat deleteActionLayout;

    public final TextView deleteBtn;

    public final TextView deleteNegativeBtn;

    public final TextView deletePositiveBtn;

    public final LinearLayoutCompat emptyView;

    public final TextView enableDisableBtn;

    public final LinearLayoutCompat enableDisableLayout;

    public final TextView headingBlank;

    private final RelativeLayout mboundView0;

    public final TextView merchantName;

    public final RecyclerView recyclerView;

    public final Button retryBtn;

    public final TextView textBlank;

    public final TextView timerAlertBtn;

    public final LinearLayoutCompat timerAlertLayout;

    public final TextView timerAlertText;

    public final TextView titleTv;

    public final LinearLayoutCompat tokenActionLayout;

    public final ImageView tokenImage;

    public final View tokenListHeader;

    public final TextView tokenListHeaderText;

    public final Toolbar toolbar;

    public final View topBg;

    /**
     * Source of all theme values; null is accepted and makes both bound colors fall back to 0.
     */
    private BindingViewModel mConfig;

    // Bits: 0x1 color changed, 0x2 config set, 0x4 full rebind
    private long mDirtyFlags = -1;

    public CardTokenBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        // The 1 is the count of observable slots, matching the single local field id 0 that
        // onFieldChange handles for the color LiveData.
        super(bindingComponent, root, 1);

        // 28 is one past the highest slot, 27, so the array covers every id in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 28,

                sIncludes, sViewsWithIds);

        this.bottomSheetBack = (View) bindings[15];

        this.bottomSheetLayout = (RelativeLayout) bindings[14];

        this.cardPan = (TextView) bindings[6];

        this.cardView = (LinearLayout) bindings[9];

        this.closeBtn = (ImageView) bindings[18];

        this.deleteActionLayout = (LinearLayoutCompat) bindings[22];

        this.deleteBtn = (TextView) bindings[21];

        this.deleteNegativeBtn = (TextView) bindings[23];

        this.deletePositiveBtn = (TextView) bindings[24];

        this.emptyView = (LinearLayoutCompat) bindings[11];

        this.enableDisableBtn = (TextView) bindings[20];

        this.enableDisableLayout = (LinearLayoutCompat) bindings[19];

        this.headingBlank = (TextView) bindings[12];

        this.mboundView0 = (RelativeLayout) bindings[0];

        // Each bound view is located through its binding tag; clearing the tag after lookup leaves
        // it free for other code.
        this.mboundView0.setTag(null);

        this.merchantName = (TextView) bindings[17];

        this.recyclerView = (RecyclerView) bindings[10];

        this.retryBtn = (Button) bindings[4];

        this.retryBtn.setTag(null);

        this.textBlank = (TextView) bindings[13];

        this.timerAlertBtn = (TextView) bindings[27];

        this.timerAlertLayout = (LinearLayoutCompat) bindings[25];

        this.timerAlertText = (TextView) bindings[26];

        this.titleTv = (TextView) bindings[2];

        this.titleTv.setTag(null);

        this.tokenActionLayout = (LinearLayoutCompat) bindings[16];

        this.tokenImage = (ImageView) bindings[5];

        this.tokenListHeader = (View) bindings[7];

        this.tokenListHeaderText = (TextView) bindings[8];

        this.toolbar = (Toolbar) bindings[1];

        this.toolbar.setTag(null);

        this.topBg = (View) bindings[3];

        this.topBg.setTag(null);

        // Records this binding on the root view so the library can find it again from that view.
        setRootTag(root);

        // Replaces the initial -1 with only the full-rebind bit, which the 0x7 mask in
        // executeBindings includes, so the first pass applies all colors.
        markAllDirty();

    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {

        synchronized (this) {
            // A plain assignment is enough because the full-rebind bit alone passes every test in
            // executeBindings.
            mDirtyFlags = 0x4L;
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

        boolean variableSet = true;
        // Only variable id 1, the config, is handled; any other id returns false so the caller can
        // tell it was ignored. A non-null object of another type passed for id 1 fails the cast
        // with ClassCastException.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setConfig(BindingViewModel Config) {

        // Sets the config-set bit and requests a rebind, so the views are repainted from the new
        // config on the next pass rather than inside this call.
        this.mConfig = Config;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        // Property id 1 is the same id setVariable accepts, so listeners on this binding learn
        // that the config changed.
        notifyPropertyChanged(1);

        super.requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Local field 0 is the color LiveData registered in executeBindings. Returning true tells
        // the base class the change matters so a rebind follows, and any other slot returns false.
        switch (localFieldId) {

            case 0:

                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);

        }

        return false;

    }

    private boolean onChangeColor(MutableLiveData<ColorModel> Color, int fieldId) {

        // Field id 0 is a change of the LiveData's value; it sets the color bit so the next pass
        // rereads the ColorModel.
        switch (fieldId) {

            case 0:

                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }

                return true;

        }

        return false;

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        // Flags are copied and zeroed together under the lock, so a change arriving during the
        // pass sets fresh bits and brings another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int colorTextColorLight = 0;

        int colorPrimary = 0;

        BindingViewModel config = this.mConfig;

        MutableLiveData<ColorModel> color = null;

        ColorModel configColorGet = null;

        int configColorTextColorLight = 0;

        int configColorPrimary = 0;

        // 0x7 covers color change, config set and full rebind, so any dirty state this class
        // produces reaches this block.
        if ((dirtyFlags & 0x7L) != 0) {

            if (config != null) {

                // Example: with a null config, color stays null and both colors stay 0, so the
                // three backgrounds become transparent color drawables and the title text color is
                // set to 0.
                color = config.color;

            }

            // Re-registers slot 0 on every pass so observation follows whichever LiveData the
            // current config holds.
            updateLiveDataRegistration(0, color);

            if (color != null) {

                configColorGet = color.getValue();

            }

            // A LiveData with no value yet gives null here, leaving both colors at 0 until a value
            // arrives and onChangeColor starts another pass.
            if (configColorGet != null) {

                configColorPrimary = configColorGet.getPrimaryColor();

                configColorTextColorLight = configColorGet.getTextColorLight();

            }

            colorTextColorLight = configColorTextColorLight;

            colorPrimary = configColorPrimary;

        }

        if ((dirtyFlags & 0x7L) != 0) {

            // The primary color is turned into a ColorDrawable for each background, while the
            // light text color goes straight to titleTv.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.retryBtn, android.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));

            this.titleTv.setTextColor(colorTextColorLight);

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, android.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.topBg, android.databinding.adapters.Converters.convertColorToDrawable(colorPrimary));

        }

    }

}

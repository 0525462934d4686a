/*
 * Applies theme colours from a BindingViewModel to the text views of the bill image confirmation
 * screen. The constructor collects twelve views from the inflated root and marks everything dirty.
 * setConfig and the LiveData callback only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the same lock, reads the current
 * ColorModel from config.color, and writes color1 or color5 to four text views.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class BillImageConfirmationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns; indices 5 to 11 here
        // must match the casts in the constructor, or a view lands in the wrong field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bill_img_confirmation_toolbar, 5);
        sViewsWithIds.put(R.id.bills_scrollView, 6);
        sViewsWithIds.put(R.id.bill_image_list, 7);
        sViewsWithIds.put(R.id.bill_upload_error_layout, 8);
        sViewsWithIds.put(R.id.add_more_images_layout, 9);
        sViewsWithIds.put(R.id.add_more_camera_icon, 10);
        sViewsWithIds.put(R.id.bill_next_click, 11);
    }
    // views
    public final android.widget.ImageView addMoreCameraIcon;
    public final android.widget.LinearLayout addMoreImagesLayout;
    public final android.widget.LinearLayout billImageList;
    public final android.support.v7.widget.Toolbar billImgConfirmationToolbar;
    public final android.support.design.widget.FloatingActionButton billNextClick;
    public final android.widget.LinearLayout billUploadErrorLayout;
    public final android.widget.TextView billUploadTryAgainBtn;
    public final android.widget.ScrollView billsScrollView;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    // variables
    private BindingViewModel mConfig;

    public BillImageConfirmationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 1 reserves one observable slot, used only for config.color at local field id
        // 0.
        super(bindingComponent, root, 1);
        // Twelve slots cover indices 0 through 11, one more than the highest index in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.addMoreCameraIcon = (android.widget.ImageView) bindings[10];
        this.addMoreImagesLayout = (android.widget.LinearLayout) bindings[9];
        this.billImageList = (android.widget.LinearLayout) bindings[7];
        this.billImgConfirmationToolbar = (android.support.v7.widget.Toolbar) bindings[5];
        this.billNextClick = (android.support.design.widget.FloatingActionButton) bindings[11];
        this.billUploadErrorLayout = (android.widget.LinearLayout) bindings[8];
        this.billUploadTryAgainBtn = (android.widget.TextView) bindings[2];
        // The views at slots 0 to 4 have their tag reset to null once they are held in fields.
        this.billUploadTryAgainBtn.setTag(null);
        this.billsScrollView = (android.widget.ScrollView) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty so the first pass runs before setConfig; with a null
        // config every colour written is 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: bit 0x4 alone passes the 0x7 mask in executeBindings,
                // so dropping older bits loses nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero covers both a pending change and the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 1 is accepted; any other id leaves mConfig unchanged and returns
            // false.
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
            // Bit 0x2 flags a new config reference; notifyPropertyChanged(1) tells observers of
            // this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the slot executeBindings registers for config.color, so
                // colour updates arrive here; other ids return false.
                return onChangeColor((android.arch.lifecycle.MutableLiveData<ColorModel>) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<ColorModel> ColorConfigColor, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; other field ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int color_1Int = 0;
        int color_5Int = 0;
        synchronized(this) {
            // Snapshot and reset in one locked step, so a change arriving later sets fresh bits
            // and gets its own pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<ColorModel> colorConfigColor = null;
        ColorModel colorConfigColorGet = null;
        BindingViewModel config = mConfig;

        // Mask 0x7 covers all three bits, so any change rereads the colour; after setConfig the
        // flags are 0x2, and 0x2 & 0x7 = 2.
        if ((dirtyFlags & 0x7L) != 0) {



                if (config != null) {
                    // read Config.color
                    colorConfigColor = config.color;
                }
            // Runs even when colorConfigColor is null, keeping the slot 0 observation in step with
            // the current config.color.
            updateLiveDataRegistration(0, colorConfigColor);


            if (colorConfigColor != null) {
                // read Config.color.get()
                colorConfigColorGet = colorConfigColor.getValue();
            }


            // If config, its color LiveData or its value is null, both colours stay 0 and are
            // still written below.
            if (colorConfigColorGet != null) {
                // read Config.color.get().getColor1()
                color_1Int = colorConfigColorGet.getColor1();
                // read Config.color.get().getColor5()
                color_5Int = colorConfigColorGet.getColor5();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.billUploadTryAgainBtn.setTextColor(color_5Int);
            // mboundView1 and mboundView4 go through ViewStyler with the extra string "80"; the
            // other two views take the colour as is.
            ViewStyler.setTextColorWithAlpha(this.mboundView1, color_1Int, "80");
            this.mboundView3.setTextColor(color_5Int);
            ViewStyler.setTextColorWithAlpha(this.mboundView4, color_5Int, "80");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Config.color
        flag 1 (0x2L): Config
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds the home OTP layout. At construction it walks the inflated view tree once, stores the root
 * FrameLayout and sixteen views found by id in final fields, and marks itself fully dirty. It
 * accepts one layout variable, the theme BindingViewModel, under id 1, but no view reads it. So
 * executeBindings only consumes the dirty flags and writes nothing to any view. No LiveData or
 * observable is registered, so only invalidateAll schedules a rebind.
 */
package in.zeta.android.databinding;

import android.view.View;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class HomeOtpBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns, and the constructor
     * reads the same slots back. A slot number changed here must change there too: for example,
     * progress_bar goes to slot 3 and is read back as bindings[3].
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.home_container, 1);
        sViewsWithIds.put(R.id.circle_bg, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.mirror_progress_bar, 4);
        sViewsWithIds.put(R.id.hide_code_btn, 5);
        sViewsWithIds.put(R.id.hide_code_inst_tv, 6);
        sViewsWithIds.put(R.id.otp_tv, 7);
        sViewsWithIds.put(R.id.desc_title_tv, 8);
        sViewsWithIds.put(R.id.desc_msg_tv, 9);
        sViewsWithIds.put(R.id.home_fragment_turn_on_location, 10);
        sViewsWithIds.put(R.id.home_fragment_enable_location, 11);
        sViewsWithIds.put(R.id.waiting_textView, 12);
        sViewsWithIds.put(R.id.waiting_action_button, 13);
        sViewsWithIds.put(R.id.home_fragment_learn_more, 14);
        sViewsWithIds.put(R.id.on_boarding_subtitle, 15);
        sViewsWithIds.put(R.id.img_zeta_powered, 16);
    }
    // views
    public final android.widget.ImageView circleBg;
    public final android.widget.TextView descMsgTv;
    public final android.widget.TextView descTitleTv;
    public final android.widget.ImageView hideCodeBtn;
    public final android.widget.TextView hideCodeInstTv;
    public final android.widget.RelativeLayout homeContainer;
    public final android.widget.Button homeFragmentEnableLocation;
    public final android.widget.TextView homeFragmentLearnMore;
    public final android.widget.TextView homeFragmentTurnOnLocation;
    public final android.widget.ImageView imgZetaPowered;
    /**
     * The root view takes slot 0 and has no id, so it is reached only through this private field.
     */
    private final android.widget.FrameLayout mboundView0;
    public final android.widget.ProgressBar mirrorProgressBar;
    public final android.widget.TextView onBoardingSubtitle;
    public final android.widget.ImageView otpTv;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.Button waitingActionButton;
    public final android.widget.TextView waitingTextView;
    // variables
    private BindingViewModel mConfig;

    /**
     * Starts with every bit set so the binding counts as pending before the constructor runs
     * invalidateAll. Bit 0x1 stands for config and 0x2 for a full refresh, as the mapping at the
     * end lists.
     */
    private long mDirtyFlags = -1;

    /**
     * Only stores the reference: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads mConfig.
     */
    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        this.mConfig = Config;
    }

    public HomeOtpBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 17 is the slot count: the root at 0 plus the sixteen ids registered above, numbered 1 to
        // 16.
        final Object[] bindings = mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds);
        this.circleBg = (android.widget.ImageView) bindings[2];
        this.descMsgTv = (android.widget.TextView) bindings[9];
        this.descTitleTv = (android.widget.TextView) bindings[8];
        this.hideCodeBtn = (android.widget.ImageView) bindings[5];
        this.hideCodeInstTv = (android.widget.TextView) bindings[6];
        this.homeContainer = (android.widget.RelativeLayout) bindings[1];
        this.homeFragmentEnableLocation = (android.widget.Button) bindings[11];
        this.homeFragmentLearnMore = (android.widget.TextView) bindings[14];
        this.homeFragmentTurnOnLocation = (android.widget.TextView) bindings[10];
        this.imgZetaPowered = (android.widget.ImageView) bindings[16];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, before setRootTag attaches this
        // binding to the view.
        this.mboundView0.setTag(null);
        this.mirrorProgressBar = (android.widget.ProgressBar) bindings[4];
        this.onBoardingSubtitle = (android.widget.TextView) bindings[15];
        this.otpTv = (android.widget.ImageView) bindings[7];
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.waitingActionButton = (android.widget.Button) bindings[13];
        this.waitingTextView = (android.widget.TextView) bindings[12];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns the full-refresh bit 0x2 rather than ORing it in, so hasPendingBindings
            // stays true until the next executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 1 is accepted; any other id returns false and leaves the binding unchanged.
        boolean variableSet = true;
        if (1 == variableId) {
            setConfig((in.zeta.apollo.themeconfig.view_model.BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 local fields and nothing is registered, so there is
        // never a change to report.
        return false;
    }

    // Binding
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock invalidateAll uses, so a later
            // invalidation sets a fresh bit for the next pass. With no bound expressions the
            // snapshot is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): config
        flag 1 (0x2L): null
    flag mapping end*/
}

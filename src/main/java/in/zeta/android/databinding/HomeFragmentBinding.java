/*
 * Binds a home screen's views to the theme held by a BindingViewModel, taking colors, fonts and
 * drawables from its three LiveData fields. The constructor maps the view tree into fields, marks
 * everything dirty and asks for a rebind. setConfig and the LiveData change callbacks set bits in
 * dirtyFlags under the object lock. executeBindings takes and clears those bits, re-registers
 * observers on config.color, font and drawable, then pushes their current values onto the six
 * views at binding slots 1 to 6. The other views are only exposed as fields for callers to use.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.SuperCardViewPager;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

import me.grantland.widget.AutofitTextView;

public class HomeFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the bindings array, covering slots 7 to 31; slots 0 to 6
     * have no id entry here and are found by mapBindings without one.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.layout, 7);
        viewsWithIds.put(R.id.toolbar, 8);
        viewsWithIds.put(R.id.hamburger_icon, 9);
        viewsWithIds.put(R.id.welcome_user_name, 10);
        viewsWithIds.put(R.id.door_auth_indicator, 11);
        viewsWithIds.put(R.id.help_container, 12);
        viewsWithIds.put(R.id.relative, 13);
        viewsWithIds.put(R.id.sodexo_logo1, 14);
        viewsWithIds.put(R.id.home_fragment_container, 15);
        viewsWithIds.put(R.id.top_container, 16);
        viewsWithIds.put(R.id.update_identity_container, 17);
        viewsWithIds.put(R.id.sodexo_logo, 18);
        viewsWithIds.put(R.id.supercard_view_pager, 19);
        viewsWithIds.put(R.id.home_page_options_on_zetlets, 20);
        viewsWithIds.put(R.id.powered_by_rupay_layout, 21);
        viewsWithIds.put(R.id.progress_bar, 22);
        viewsWithIds.put(R.id.home_paused_cards_bottom_btn, 23);
        viewsWithIds.put(R.id.home_cards_recycler_view, 24);
        viewsWithIds.put(R.id.bottom_sheet_title_container, 25);
        viewsWithIds.put(R.id.top_card_balance_tv, 26);
        viewsWithIds.put(R.id.other_benefits_tv, 27);
        viewsWithIds.put(R.id.cards_overlay, 28);
        viewsWithIds.put(R.id.expanded_card_container, 29);
        viewsWithIds.put(R.id.cards_header, 30);
        viewsWithIds.put(R.id.cards_back_btn, 31);
    }
    // views
    public final RelativeLayout bottomSheetTitleContainer;
    public final ImageView cardsBackBtn;
    public final ImageView cardsBg;
    public final RelativeLayout cardsHeader;
    public final FrameLayout cardsOverlay;
    public final ImageView doorAuthIndicator;
    public final NestedScrollView expandedCardContainer;
    public final ImageView hamburgerIcon;
    public final LinearLayout helpContainer;
    public final CoordinatorLayout hfv4Container;
    public final TextView homeCardsHelp;
    public final RecyclerView homeCardsRecyclerView;
    public final ScrollView homeFragmentContainer;
    public final LinearLayout homePageOptionsOnZetlets;
    public final TextView homePausedCardsBottomBtn;
    public final TextView homeShowPausedClosedCardsBtn;
    public final TextView homeSyncedTimeTv;
    public final RelativeLayout layout;
    /**
     * Slot 2 gets a font and text color in executeBindings but, unlike the other styled views, is
     * not exposed outside this class.
     */
    private final TextView boundTextView;
    public final AutofitTextView otherBenefitsTv;
    public final LinearLayout poweredByRupayLayout;
    public final RelativeLayout progressBar;
    public final RelativeLayout relative;
    public final ImageView sodexoLogo;
    public final ImageView sodexoLogo1;
    public final TextView superCardHomeHelpIcon;
    public final SuperCardViewPager supercardViewPager;
    public final Toolbar toolbar;
    public final AutofitTextView topCardBalanceTv;
    public final RelativeLayout topContainer;
    public final RelativeLayout updateIdentityContainer;
    public final TextView welcomeUserName;
    // variables
    private BindingViewModel config;

    // bits: 0x1 color, 0x2 font, 0x4 drawable, 0x8 config, 0x10 everything
    private long dirtyFlags = -1L;
    /**
     * The 3 passed to super is the number of observed LiveData slots, matching local field ids 0
     * to 2 used by updateLiveDataRegistration and onFieldChange. mapBindings fills a 32-entry
     * array, slots 0 to 31, and each cast assumes the layout puts that view type at that slot; a
     * different type throws ClassCastException. The dirtyFlags field starts at -1, so every bit is
     * set until invalidateAll below replaces it with 0x10.
     */
    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 32, includes, viewsWithIds);
        this.bottomSheetTitleContainer = (RelativeLayout) bindings[25];
        this.cardsBackBtn = (ImageView) bindings[31];
        this.cardsBg = (ImageView) bindings[3];
        // Each view in slots 0 to 6 has its tag cleared once it has been mapped; views found by id
        // keep theirs.
        this.cardsBg.setTag(null);
        this.cardsHeader = (RelativeLayout) bindings[30];
        this.cardsOverlay = (FrameLayout) bindings[28];
        this.doorAuthIndicator = (ImageView) bindings[11];
        this.expandedCardContainer = (NestedScrollView) bindings[29];
        this.hamburgerIcon = (ImageView) bindings[9];
        this.helpContainer = (LinearLayout) bindings[12];
        this.hfv4Container = (CoordinatorLayout) bindings[0];
        this.hfv4Container.setTag(null);
        this.homeCardsHelp = (TextView) bindings[6];
        this.homeCardsHelp.setTag(null);
        this.homeCardsRecyclerView = (RecyclerView) bindings[24];
        this.homeFragmentContainer = (ScrollView) bindings[15];
        this.homePageOptionsOnZetlets = (LinearLayout) bindings[20];
        this.homePausedCardsBottomBtn = (TextView) bindings[23];
        this.homeShowPausedClosedCardsBtn = (TextView) bindings[5];
        this.homeShowPausedClosedCardsBtn.setTag(null);
        this.homeSyncedTimeTv = (TextView) bindings[4];
        this.homeSyncedTimeTv.setTag(null);
        this.layout = (RelativeLayout) bindings[7];
        this.boundTextView = (TextView) bindings[2];
        this.boundTextView.setTag(null);
        this.otherBenefitsTv = (AutofitTextView) bindings[27];
        this.poweredByRupayLayout = (LinearLayout) bindings[21];
        this.progressBar = (RelativeLayout) bindings[22];
        this.relative = (RelativeLayout) bindings[13];
        this.sodexoLogo = (ImageView) bindings[18];
        this.sodexoLogo1 = (ImageView) bindings[14];
        this.superCardHomeHelpIcon = (TextView) bindings[1];
        this.superCardHomeHelpIcon.setTag(null);
        this.supercardViewPager = (SuperCardViewPager) bindings[19];
        this.toolbar = (Toolbar) bindings[8];
        this.topCardBalanceTv = (AutofitTextView) bindings[26];
        this.topContainer = (RelativeLayout) bindings[16];
        this.updateIdentityContainer = (RelativeLayout) bindings[17];
        this.welcomeUserName = (TextView) bindings[10];
        // Links the root view to this binding object before the first bind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x10 rather than OR-ing it in, which drops earlier bits without loss because each of
     * the three masks in executeBindings (0x19, 0x1a, 0x1c) contains 0x10, so the next pass redoes
     * color, font and drawables.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 1 :
                setConfig((BindingViewModel) variable);
                return true;
        }
        return false;
    }


    /**
     * Bit 0x8 is in all three masks, so the next pass re-reads color, font and drawables from the
     * new model and moves all three observers onto its LiveData. A null config is accepted, and
     * the pass then applies color 0, a null font and null backgrounds.
     */
    public void setConfig( BindingViewModel config) {
        this.config = config;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onColorChanged((MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onFontChanged((MutableLiveData<FontModel>) object, fieldId);
            case 2 :
                return onDrawableChanged((MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is a change to the whole LiveData value; it sets only 0x1, so only the color
     * block (mask 0x19) reruns.
     */
    private boolean onColorChanged(MutableLiveData<ColorModel> Color, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which only the font mask 0x1a contains, so colors and drawables are left alone.
     */
    private boolean onFontChanged(MutableLiveData<FontModel> Font, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which only the drawable mask 0x1c contains.
     */
    private boolean onDrawableChanged(MutableLiveData<DrawableModel> Drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MutableLiveData<ColorModel> configColor = null;
        ColorModel configColorValue = null;
        int configColorTextColorLight = 0;
        String configFontFontSemiBold = null;
        MutableLiveData<FontModel> configFont = null;
        FontModel configFontValue = null;
        BindingViewModel configInstanceColorModelGetTextColorLightConfigColorTextColorDarkInInvalidateOther = null;
        MutableLiveData<DrawableModel> configDrawable = null;
        DrawableModel configDrawableValue = null;
        Drawable configDrawableFooterIcon = null;
        Drawable configDrawableNoCardsBackgroundDrawable = null;

        // config is read once into a local so the whole pass uses a single model, even if
        // setConfig runs meanwhile.
        configInstanceColorModelGetTextColorLightConfigColorTextColorDarkInInvalidateOther = config;
        if ((dirtyFlags & 0x19L) != 0) {



                if (configInstanceColorModelGetTextColorLightConfigColorTextColorDarkInInvalidateOther != null) {
                    // read config.color
                    configColor = configInstanceColorModelGetTextColorLightConfigColorTextColorDarkInInvalidateOther.color;
                }
                // Moves the color observer to the current config's LiveData, or drops it when
                // there is none, so the previous model's color changes stop dirtying this binding.
                updateLiveDataRegistration(0, configColor);


                if (configColor != null) {
                    // read config.color.get()
                    configColorValue = configColor.getValue();
                }
                // With no config, LiveData or value, the color stays 0 and is still passed to
                // setTextColorWithAlpha below.
                if (configColorValue != null) {
                    configColorTextColorLight = configColorValue.getTextColorLight();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                if (configInstanceColorModelGetTextColorLightConfigColorTextColorDarkInInvalidateOther != null) {
                    // read config.font
                    configFont = configInstanceColorModelGetTextColorLightConfigColorTextColorDarkInInvalidateOther.font;
                }
                // Same re-registration for the font LiveData in slot 1; when it or its value is
                // null the font name stays null.
                updateLiveDataRegistration(1, configFont);


                if (configFont != null) {
                    // read config.font.get()
                    configFontValue = configFont.getValue();
                }
                if (configFontValue != null) {
                    configFontFontSemiBold = configFontValue.getFontSemiBold();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {



                if (configInstanceColorModelGetTextColorLightConfigColorTextColorDarkInInvalidateOther != null) {
                    // read config.drawable
                    configDrawable = configInstanceColorModelGetTextColorLightConfigColorTextColorDarkInInvalidateOther.drawable;
                }
                // Same for drawables in slot 2; when it or its value is null, both drawables stay
                // null and are applied as null backgrounds below.
                updateLiveDataRegistration(2, configDrawable);


                if (configDrawable != null) {
                    // read config.drawable.get()
                    configDrawableValue = configDrawable.getValue();
                }
                if (configDrawableValue != null) {
                    configDrawableNoCardsBackgroundDrawable = configDrawableValue.getNoCardsBackgroundDrawable();
                    configDrawableFooterIcon = configDrawableValue.getFooterIcon();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // cardsBg takes the no-cards drawable and superCardHomeHelpIcon takes the footer icon.
            // The help icon is also the only view here that gets a background, a font and a color.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.cardsBg, configDrawableNoCardsBackgroundDrawable);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.superCardHomeHelpIcon, configDrawableFooterIcon);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Four text views share the semibold font; homeSyncedTimeTv is left out and gets only
            // the color below.
            ViewStyler.setFont(this.homeCardsHelp, configFontFontSemiBold);
            ViewStyler.setFont(this.homeShowPausedClosedCardsBtn, configFontFontSemiBold);
            ViewStyler.setFont(this.boundTextView, configFontFontSemiBold);
            ViewStyler.setFont(this.superCardHomeHelpIcon, configFontFontSemiBold);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Five text views get the same light text color, each with a null third argument. The
            // blocks run drawable, font, color, unlike the read order, but none depends on
            // another.
            ViewStyler.setTextColorWithAlpha(this.homeCardsHelp, configColorTextColorLight, (java.lang.String) null);
            ViewStyler.setTextColorWithAlpha(this.homeShowPausedClosedCardsBtn, configColorTextColorLight, (java.lang.String) null);
            ViewStyler.setTextColorWithAlpha(this.homeSyncedTimeTv, configColorTextColorLight, (java.lang.String) null);
            ViewStyler.setTextColorWithAlpha(this.boundTextView, configColorTextColorLight, (java.lang.String) null);
            ViewStyler.setTextColorWithAlpha(this.superCardHomeHelpIcon, configColorTextColorLight, (java.lang.String) null);
        }
    }

}

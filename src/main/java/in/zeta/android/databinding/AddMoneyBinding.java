/*
 * Binds theme values from a BindingViewModel onto the add-money screen's views: the text color and
 * content font of the labels, and the background drawable of the root layout. setConfig stores the
 * model and marks it dirty. executeBindings then reads the model's color, font and drawable
 * LiveData, registers observers on them, and applies their values through ViewStyler and
 * ViewBindingAdapter. Later LiveData updates arrive through onFieldChange, which sets one dirty
 * bit per source, so the next pass redoes only that group of views. Every method reads and writes
 * mDirtyFlags under the binding's own lock.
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
import android.widget.HorizontalScrollView;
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

public class AddMoneyBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 9 to 19 of the bindings array. Slots 0 to 8 are not listed
     * here; those are the views whose tags the constructor resets after mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView addByCardSubtitle;
    public final TextView addByCardTitle;
    public final TextView addByNetBankingSubtitle;
    public final TextView addByNetBankingTitle;
    public final ImageView addCardPlusIcon;
    public final RelativeLayout addShadowCardHookLayout;
    public final LinearLayout cardSelectOptions;
    public final LinearLayout cardsLayout;
    public final Toolbar enterAmountToolbar;
    public final RelativeLayout layoutAmountToAdd;
    public final HorizontalScrollView listScrollView;
    public final RelativeLayout netBankingHookLayout;
    public final ImageView netBankingIcon;
    public final TextView otherPaymentOptionsTv;
    public final View paymentOptionSeparator1;
    public final View paymentOptionSeparator2;
    public final TextView selectCardText;
    public final TextView tvAmountToAdd;
    private BindingViewModel mConfig;
    // bit 0: color, bit 1: font, bit 2: drawable, bit 3: config, bit 4: full rebind
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;

    static {
        sViewsWithIds.put(R.id.enter_amount_toolbar, 9);
        sViewsWithIds.put(R.id.layout_amount_to_add, 10);
        sViewsWithIds.put(R.id.card_select_options, 11);
        sViewsWithIds.put(R.id.list_scroll_view, 12);
        sViewsWithIds.put(R.id.cards_layout, 13);
        sViewsWithIds.put(R.id.add_shadow_card_hook_layout, 14);
        sViewsWithIds.put(R.id.add_card_plus_icon, 15);
        sViewsWithIds.put(R.id.payment_option_separator_1, 16);
        sViewsWithIds.put(R.id.net_banking_hook_layout, 17);
        sViewsWithIds.put(R.id.net_banking_icon, 18);
        sViewsWithIds.put(R.id.payment_option_separator_2, 19);
    }

    public AddMoneyBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 reserves observer slots 0 to 2, which executeBindings fills with the color, font
        // and drawable LiveData and onFieldChange dispatches on.
        super(bindingComponent, root, 3);
        // 20 is the total slot count: indexes 0 to 19 cover the root, the eight text views at 1 to
        // 8 and the eleven id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.addByCardSubtitle = (TextView) bindings[6];
        // Only views that this binding styles have their tags reset to null; the id-mapped views
        // keep theirs.
        this.addByCardSubtitle.setTag(null);
        this.addByCardTitle = (TextView) bindings[5];
        this.addByCardTitle.setTag(null);
        this.addByNetBankingSubtitle = (TextView) bindings[8];
        this.addByNetBankingSubtitle.setTag(null);
        this.addByNetBankingTitle = (TextView) bindings[7];
        this.addByNetBankingTitle.setTag(null);
        this.addCardPlusIcon = (ImageView) bindings[15];
        this.addShadowCardHookLayout = (RelativeLayout) bindings[14];
        this.cardSelectOptions = (LinearLayout) bindings[11];
        this.cardsLayout = (LinearLayout) bindings[13];
        this.enterAmountToolbar = (Toolbar) bindings[9];
        this.layoutAmountToAdd = (RelativeLayout) bindings[10];
        this.listScrollView = (HorizontalScrollView) bindings[12];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.netBankingHookLayout = (RelativeLayout) bindings[17];
        this.netBankingIcon = (ImageView) bindings[18];
        this.otherPaymentOptionsTv = (TextView) bindings[4];
        this.otherPaymentOptionsTv.setTag(null);
        this.paymentOptionSeparator1 = (View) bindings[16];
        this.paymentOptionSeparator2 = (View) bindings[19];
        this.selectCardText = (TextView) bindings[3];
        this.selectCardText.setTag(null);
        this.tvAmountToAdd = (TextView) bindings[2];
        this.tvAmountToAdd.setTag(null);
        setRootTag(root);
        // Schedules the first pass so theme values are applied even before setConfig is called;
        // with no config, every group gets defaults of color 0, a null font and a null background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than ORs, any pending bits with the full-rebind bit, which every
            // mask in executeBindings (25, 26, 28) includes.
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
        boolean z = true;
        // Only variable id 1, the config, is accepted; any other id returns false, which tells the
        // caller that this layout has no such variable.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            z = false;
        }
        return z;
    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // Notifies listeners of property 1 before scheduling the rebind; the new config itself is
        // only read when executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColor((MutableLiveData) object, fieldId);
            case 1:
                return onChangeFont((MutableLiveData) object, fieldId);
            case 2:
                return onChangeDrawable((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColor(MutableLiveData<ColorModel> l, int fieldId) {
        // Only fieldId 0 marks the color group dirty; returning true tells the base class a rebind
        // is needed, while false leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFont(MutableLiveData<FontModel> l, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDrawable(MutableLiveData<DrawableModel> l, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        DrawableModel drawableValue = null;
        int colorColourValue = 0;
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingViewModel Config = this.mConfig;
        Drawable drawableDrawable = null;
        String fontFont = null;
        // 31 covers all five bits, so the model is read only when something is pending.
        if ((31 & dirtyFlags) != 0) {
            ColorModel colorValue = null;
            // 25 is full rebind, config or color. Example: a color LiveData update sets only 1; 1
            // & 25 is nonzero while 1 & 26 and 1 & 28 are zero, so only text colors are recomputed
            // and reapplied.
            if ((25 & dirtyFlags) != 0) {
                MutableLiveData<ColorModel> l;
                if (Config != null) {
                    l = Config.color;
                } else {
                    l = null;
                }
                // Re-registering on each config or color change moves the observer to the current
                // model's LiveData; passing null when there is no config drops the previous
                // registration.
                updateLiveDataRegistration(0, l);
                if (l != null) {
                    colorValue = l.getValue();
                }
                if (colorValue != null) {
                    // Without a model or value the color stays 0 and is still applied below.
                    colorColourValue = colorValue.getContentTextColor();
                }
            }
            if ((26 & dirtyFlags) != 0) {
                MutableLiveData<FontModel> font;
                if (Config != null) {
                    font = Config.font;
                } else {
                    font = null;
                }
                updateLiveDataRegistration(1, font);
                FontModel fontValue = null;
                if (font != null) {
                    fontValue = font.getValue();
                }
                if (fontValue != null) {
                    fontFont = fontValue.getContentFont();
                }
            }
            // 28 is full rebind, config or drawable; a missing model or value leaves the
            // background null.
            if ((28 & dirtyFlags) != 0) {
                MutableLiveData<DrawableModel> l2;
                if (Config != null) {
                    l2 = Config.drawable;
                } else {
                    l2 = null;
                }
                updateLiveDataRegistration(2, l2);
                if (l2 != null) {
                    drawableValue = l2.getValue();
                }
                if (drawableValue != null) {
                    drawableDrawable = drawableValue.getBackground();
                }
            }
        }
        // Five views pass "80" as the alpha argument while the two titles and the amount pass
        // null; both subtitles get a color here but no font below.
        if ((25 & dirtyFlags) != 0) {
            ViewStyler.setTextColorWithAlpha(this.addByCardSubtitle, colorColourValue, "80");
            ViewStyler.setTextColorWithAlpha(this.addByCardTitle, colorColourValue, (String) null);
            ViewStyler.setTextColorWithAlpha(this.addByNetBankingSubtitle, colorColourValue, "80");
            ViewStyler.setTextColorWithAlpha(this.addByNetBankingTitle, colorColourValue, (String) null);
            ViewStyler.setTextColorWithAlpha(this.mboundView1, colorColourValue, "80");
            ViewStyler.setTextColorWithAlpha(this.otherPaymentOptionsTv, colorColourValue, "80");
            ViewStyler.setTextColorWithAlpha(this.selectCardText, colorColourValue, "80");
            ViewStyler.setTextColorWithAlpha(this.tvAmountToAdd, colorColourValue, (String) null);
        }
        if ((26 & dirtyFlags) != 0) {
            ViewStyler.setFont(this.addByCardTitle, fontFont);
            ViewStyler.setFont(this.addByNetBankingTitle, fontFont);
            ViewStyler.setFont(this.mboundView1, fontFont);
            ViewStyler.setFont(this.otherPaymentOptionsTv, fontFont);
            ViewStyler.setFont(this.selectCardText, fontFont);
            ViewStyler.setFont(this.tvAmountToAdd, fontFont);
        }
        if ((28 & dirtyFlags) != 0) {
            // The drawable group styles only the root layout.
            ViewBindingAdapter.setBackground(this.mboundView0, drawableDrawable);
        }
    }
}

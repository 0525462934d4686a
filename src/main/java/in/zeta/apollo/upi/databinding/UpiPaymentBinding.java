/*
 * Binds the UPI payment layout to a BindingViewModel, styling text views, an accent view and a
 * background from the view model's colour, font and drawable LiveData. Changes are tracked as bits
 * in mDirtyFlags: 1 colour, 2 font, 4 drawable, 8 a new config, 16 a full invalidation. Setting
 * the config or a LiveData emission sets its bit, and executeBindings then re-reads and
 * re-registers only the LiveData whose bits are set and updates only the matching views.
 */
package in.zeta.apollo.upi.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class UpiPaymentBinding extends ViewDataBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
        public final CardView cvMerchant;
        public final EditText etEnteredAMount;
        public final FrameLayout flSwipe2PayHolder;
        private final FrameLayout mboundView0;
        private final ConstraintLayout mboundView1;
        private final TextView mboundView2;
        private final TextView mboundView5;
        private final View mboundView6;
        public final Button payBtn;
        public final Toolbar toolbar;
        public final TextView tvEnteredAmount;
        public final TextView tvMerchantLogo;
        public final TextView tvMerchantName;
        public final TextView tvMerchantUpi;
        private BindingViewModel mConfig;
        private long mDirtyFlags;

        static {
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            // Views found by id land in slots 7 to 13; slots 0 to 6 hold the views the bindings
            // update.
            sViewsWithIds.put(R.id.toolbar, 7);
            sViewsWithIds.put(R.id.cvMerchant, 8);
            sViewsWithIds.put(R.id.tvMerchantLogo, 9);
            sViewsWithIds.put(R.id.tvEnteredAmount, 10);
            sViewsWithIds.put(R.id.etEnteredAMount, 11);
            sViewsWithIds.put(R.id.pay_btn, 12);
            sViewsWithIds.put(R.id.flSwipe2PayHolder, 13);
        }

        public UpiPaymentBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
            // 3 is the number of observed local fields: slot 0 colour, 1 font, 2 drawable,
            // matching onFieldChange's cases.
            super(bindingComponent, view, 3);
            this.mDirtyFlags = -1L;
            Object[] bindings = mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds);
            this.cvMerchant = (CardView) bindings[8];
            this.etEnteredAMount = (EditText) bindings[11];
            this.flSwipe2PayHolder = (FrameLayout) bindings[13];
            this.mboundView0 = (FrameLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.mboundView1 = (ConstraintLayout) bindings[1];
            this.mboundView1.setTag(null);
            this.mboundView2 = (TextView) bindings[2];
            this.mboundView2.setTag(null);
            this.mboundView5 = (TextView) bindings[5];
            this.mboundView5.setTag(null);
            this.mboundView6 = (View) bindings[6];
            this.mboundView6.setTag(null);
            this.payBtn = (Button) bindings[12];
            this.toolbar = (Toolbar) bindings[7];
            this.tvEnteredAmount = (TextView) bindings[10];
            this.tvMerchantLogo = (TextView) bindings[9];
            this.tvMerchantName = (TextView) bindings[3];
            this.tvMerchantName.setTag(null);
            this.tvMerchantUpi = (TextView) bindings[4];
            this.tvMerchantUpi.setTag(null);
            setRootTag(view);
            invalidateAll();
        }

        public void invalidateAll() {
            synchronized (this) {
                // 16 is included in every mask executeBindings uses (25, 26, 28), so a full
                // invalidation re-applies colour, font and drawable.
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
                // Bit 8 is also in all three masks, so a new config re-registers all three
                // LiveData against the new model's fields.
                this.mDirtyFlags |= 8;
            }
            // 1 is the config id from DataBindingIds.
            notifyPropertyChanged(1);
            super.requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // localFieldId is the slot passed to updateLiveDataRegistration; a true return reports
            // that the change affects this binding.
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

        private boolean onChangeColor(MutableLiveData<ColorModel> Color, int fieldId) {
            // fieldId 0 (_all) means the LiveData's value itself changed; any other field id is
            // ignored, as in the font and drawable handlers.
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }

        private boolean onChangeFont(MutableLiveData<FontModel> Font, int fieldId) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }

        private boolean onChangeDrawable(MutableLiveData<DrawableModel> Drawable, int fieldId) {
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
            // Defaults used when a model is missing: colour ints 0, fonts null, drawable null,
            // passed to the views as they are.
            int color = 0;
            Drawable mboundView0Drawable;
            long dirtyFlags;
            int textColor5 = 0;
            int textColor6 = 0;
            String font1 = null;
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits for a later pass instead of being lost.
            synchronized (this) {
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
            }
            Drawable DrawableDrawable = null;
            MutableLiveData<ColorModel> Color = null;
            BindingViewModel Config = this.mConfig;
            String FontFont = null;
            // 31 covers every bit; each inner mask is that model's own bit plus 8 and 16. For
            // example, a font emission alone sets 2: 25&2 and 28&2 are 0, so only the font branch
            // and the font setters run.
            if ((31 & dirtyFlags) != 0) {
                if ((25 & dirtyFlags) != 0) {
                    if (Config != null) {
                        Color = Config.color;
                    }
                    // Points slot 0 at the current config's colour LiveData, or at null when there
                    // is no config, so later emissions come back through onFieldChange.
                    updateLiveDataRegistration(0, Color);
                    ColorModel ColorColor = null;
                    if (Color != null) {
                        ColorColor = Color.getValue();
                    }
                    if (ColorColor != null) {
                        // color feeds tvMerchantUpi's text, textColor5 tvMerchantName's text, and
                        // textColor6 both mboundView2's text and mboundView6's background.
                        color = ColorColor.getSecondaryTextColor();
                        textColor5 = ColorColor.getPrimaryTextColor();
                        textColor6 = ColorColor.getAccentColor();
                    }
                }
                MutableLiveData<FontModel> Font = null;
                if ((26 & dirtyFlags) != 0) {
                    if (Config != null) {
                        Font = Config.font;
                    }
                    updateLiveDataRegistration(1, Font);
                    FontModel FontFont2 = null;
                    if (Font != null) {
                        FontFont2 = Font.getValue();
                    }
                    if (FontFont2 != null) {
                        // font1 (secondary) styles mboundView5 and tvMerchantUpi; FontFont
                        // (primary) styles mboundView2 and tvMerchantName.
                        font1 = FontFont2.getSecondaryFont();
                        FontFont = FontFont2.getPrimaryFont();
                    }
                }
                MutableLiveData<DrawableModel> Drawable = null;
                if ((28 & dirtyFlags) != 0) {
                    if (Config != null) {
                        Drawable = Config.drawable;
                    }
                    updateLiveDataRegistration(2, Drawable);
                    DrawableModel DrawableDrawable2 = null;
                    if (Drawable != null) {
                        DrawableDrawable2 = Drawable.getValue();
                    }
                    if (DrawableDrawable2 != null) {
                        DrawableDrawable = DrawableDrawable2.getBackgroundDrawable();
                    }
                }
            }
            // Uses the same mask as the setter below, so the drawable read above is what gets
            // applied.
            if ((28 & dirtyFlags) != 0) {
                mboundView0Drawable = DrawableDrawable;
            } else {
                mboundView0Drawable = null;
            }
            if ((28 & dirtyFlags) != 0) {
                // The background drawable goes on the ConstraintLayout in slot 1, not on the root
                // FrameLayout in slot 0.
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView0Drawable);
            }
            if ((dirtyFlags & 26) != 0) {
                ViewStyler.setFont(this.mboundView2, FontFont);
                ViewStyler.setFont(this.mboundView5, font1);
                ViewStyler.setFont(this.tvMerchantName, FontFont);
                ViewStyler.setFont(this.tvMerchantUpi, font1);
            }
            if ((25 & dirtyFlags) != 0) {
                ViewStyler.setTextColorWithAlpha(this.mboundView2, textColor6, null);
                // The accent colour int is wrapped as a drawable so it can serve as the view's
                // background.
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, android.databinding.adapters.Converters.convertColorToDrawable(textColor6));
                this.tvMerchantName.setTextColor(textColor5);
                this.tvMerchantUpi.setTextColor(color);
            }
        }
    }

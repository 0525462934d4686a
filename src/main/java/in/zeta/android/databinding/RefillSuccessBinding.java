/*
 * Colors the text of the refill success layout from a theme BindingViewModel, observing only its
 * color LiveData. The constructor finds the views and invalidates. setConfig and color changes set
 * dirty bits under the lock and request a rebind, and executeBindings takes the bits and reapplies
 * the colors. With a single observed value the bits are 0x1 color changed, 0x2 new config and 0x4
 * full invalidation, and the mask 0x7 accepts any of them.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.CurrencySymbolView;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class RefillSuccessBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the untagged views (currency view, receiver image and OK button) by resource id to
     * slots 5 to 7, after the tagged slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.editText, 5);
        sViewsWithIds.put(R.id.civ_receiver_image, 6);
        sViewsWithIds.put(R.id.refill_wallet_ok_button, 7);
    }

    public final CircleImageView civReceiverImage;
    public final CurrencySymbolView editText;
    private final LinearLayout rootLayout;
    public final Button refillWalletOkButton;
    public final TextView refilledAmountView;
    public final TextView tvDeliveryMessage;
    public final TextView tvReceiverName;
    public final TextView tvTransferDate;
    private BindingViewModel config;
    private long dirtyFlags = -1L;
    public RefillSuccessBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, for config.color; the font is not observed in this layout.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.civReceiverImage = (CircleImageView
        ) bindings[6];
        this.editText = (CurrencySymbolView
        ) bindings[5];
        this.rootLayout = (LinearLayout
        ) bindings[0];
        this.rootLayout.setTag(null);
        this.refillWalletOkButton = (Button
        ) bindings[7];
        this.refilledAmountView = (TextView
        ) bindings[2];
        this.refilledAmountView.setTag(null);
        this.tvDeliveryMessage = (TextView
        ) bindings[1];
        this.tvDeliveryMessage.setTag(null);
        this.tvReceiverName = (TextView
        ) bindings[3];
        this.tvReceiverName.setTag(null);
        this.tvTransferDate = (TextView
        ) bindings[4];
        this.tvTransferDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Here 0x4 is the full-invalidation bit, because this layout has one fewer observable
            // than the layouts that also track fonts.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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

    public void setConfig(BindingViewModel config) {
        this.config = config;
        synchronized (this) {
            // Bit 0x2 marks a new config; it passes the 0x7 mask, so the colors are re-read from
            // the new config.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other localFieldId reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeColor((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take and clear the bits under the lock so bits set during this pass schedule another
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int refilledAmountViewTextColor = 0;
        BindingViewModel config = this.config;
        String tvReceiverNameFontPath = null;
        int tvDeliveryMessageTextColor = 0;
        String tvTransferDateFontPath = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> configColor = null;
        in.zeta.apollo.themeconfig.model.ColorModel configColorGet = null;
        // Any bit triggers the whole read, since there is only one source. Example: a color change
        // sets 0x1, and 0x1 & 0x7 is 1.
        if ((dirtyFlags & 0x7L) != 0) {
            if (config != null) {
                // read config.color
                configColor = config.color;
            }
            updateLiveDataRegistration(0, configColor);

            if (configColor != null) {
                // read config.color.getValue()
                configColorGet = configColor.getValue();
            }
            // Without a config, LiveData or value, both colors stay 0 and are still written below.
            if (configColorGet != null) {
                // read config.color.getValue().getPrimaryColor()
                refilledAmountViewTextColor = configColorGet.getPrimaryColor();
                // read config.color.getValue().getTextColor()
                tvDeliveryMessageTextColor = configColorGet.getTextColor();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.refilledAmountView.setTextColor(refilledAmountViewTextColor);
            this.tvDeliveryMessage.setTextColor(tvDeliveryMessageTextColor);
            // The font path locals get no value in this method, so both calls pass null as the
            // font.
            ViewStyler.setColorAndFont(this.tvReceiverName, tvDeliveryMessageTextColor, tvReceiverNameFontPath);
            ViewStyler.setColorAndFont(this.tvTransferDate, tvDeliveryMessageTextColor, tvTransferDateFontPath);
        }
    }
}

/*
 * Binds a QR-scanner layout. The constructor finds 22 views by resource id and exposes them as
 * fields, while the config variable is only stored. No observed fields are registered, so
 * onFieldChange never marks anything dirty. executeBindings only clears the flag word, leaving
 * every view as the layout inflated it.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.BottomSheetListView;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

public class QrScannerBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each layout id to bindings-array slots 1 to 21; slot 0 is the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_container, 1);
        sViewsWithIds.put(R.id.qr_code_scanner, 2);
        sViewsWithIds.put(R.id.tv_title_prefix, 3);
        sViewsWithIds.put(R.id.bharat_qr_logo, 4);
        sViewsWithIds.put(R.id.tv_title_suffix, 5);
        sViewsWithIds.put(R.id.expanded_list_bg, 6);
        sViewsWithIds.put(R.id.img_zeta_powered, 7);
        sViewsWithIds.put(R.id.img_rupay, 8);
        sViewsWithIds.put(R.id.shop_id_container, 9);
        sViewsWithIds.put(R.id.shop_id_et, 10);
        sViewsWithIds.put(R.id.cross_iv, 11);
        sViewsWithIds.put(R.id.shop_id_iv, 12);
        sViewsWithIds.put(R.id.shop_id_tv, 13);
        sViewsWithIds.put(R.id.gallery_image, 14);
        sViewsWithIds.put(R.id.upload_qr_tv, 15);
        sViewsWithIds.put(R.id.flash_btn, 16);
        sViewsWithIds.put(R.id.bottom_sheet_container, 17);
        sViewsWithIds.put(R.id.arrow_view, 18);
        sViewsWithIds.put(R.id.suggestions_list_container, 19);
        sViewsWithIds.put(R.id.suggestions_list, 20);
        sViewsWithIds.put(R.id.zeta_keyboard, 21);
    }

    public final ImageView arrowView;
    public final ImageView bharatQrLogo;
    public final CoordinatorLayout bottomSheetContainer;
    public final RelativeLayout cameraContainer;
    public final ImageView crossIv;
    public final ImageView expandedListBg;
    public final ImageView flashBtn;
    public final AppCompatImageView galleryImage;
    public final AppCompatImageView imgRupay;
    public final AppCompatImageView imgZetaPowered;
    /**
     * Root RelativeLayout at slot 0; it is held only to clear its binding tag.
     */
    private final RelativeLayout mboundView0;
    public final DecoratedBarcodeView qrCodeScanner;
    public final RelativeLayout shopIdContainer;
    public final EditText shopIdEt;
    public final AppCompatImageView shopIdIv;
    public final TextView shopIdTv;
    public final BottomSheetListView suggestionsList;
    public final LinearLayout suggestionsListContainer;
    public final TextView tvTitlePrefix;
    public final TextView tvTitleSuffix;
    public final TextView uploadQrTv;
    public final ZetaWhiteKeyPad zetaKeyboard;

    /**
     * Stored by setConfig but never read in this class.
     */
    private BindingViewModel mConfig;

    /**
     * Starts as -1 and is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public QrScannerBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // The 0 passed to super means no observer slots, which is why onFieldChange has no cases.
        super(bindingComponent, view, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds);
        this.arrowView = (ImageView) bindings[18];
        this.bharatQrLogo = (ImageView) bindings[4];
        this.bottomSheetContainer = (CoordinatorLayout) bindings[17];
        this.cameraContainer = (RelativeLayout) bindings[1];
        this.crossIv = (ImageView) bindings[11];
        this.expandedListBg = (ImageView) bindings[6];
        this.flashBtn = (ImageView) bindings[16];
        this.galleryImage = (AppCompatImageView) bindings[14];
        this.imgRupay = (AppCompatImageView) bindings[8];
        this.imgZetaPowered = (AppCompatImageView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root is the only view whose binding tag is cleared; all others were found by id.
        this.mboundView0.setTag(null);
        this.qrCodeScanner = (DecoratedBarcodeView) bindings[2];
        this.shopIdContainer = (RelativeLayout) bindings[9];
        this.shopIdEt = (EditText) bindings[10];
        this.shopIdIv = (AppCompatImageView) bindings[12];
        this.shopIdTv = (TextView) bindings[13];
        this.suggestionsList = (BottomSheetListView) bindings[20];
        this.suggestionsListContainer = (LinearLayout) bindings[19];
        this.tvTitlePrefix = (TextView) bindings[3];
        this.tvTitleSuffix = (TextView) bindings[5];
        this.uploadQrTv = (TextView) bindings[15];
        this.zetaKeyboard = (ZetaWhiteKeyPad) bindings[21];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets a single nonzero bit, so hasPendingBindings reports true until executeBindings zeroes
     * the flags.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Only variable id 1 is handled; the cast throws ClassCastException for any other type. Other
     * ids return false.
     */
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

    /**
     * Only stores the value. No dirty bit is set, no property change is notified and no rebind is
     * requested.
     */
    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
    }

    /**
     * With no observer slots registered, no field change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Its only effect is to zero the flags under the lock, which makes hasPendingBindings false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

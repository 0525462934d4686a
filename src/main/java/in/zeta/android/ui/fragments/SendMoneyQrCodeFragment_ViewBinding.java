/*
 * Connects the QR payment screen's views to the fragment's fields: the scanner, the shop-id entry,
 * the suggestion list, the keypad and the title parts. It routes four clicks and the shop-id text
 * changes to fragment methods. The flash button, gallery icon, shop-id icon and cross icon get
 * click listeners. Both the shop-id icon and the cross icon call `toggleShopIdField`, so either
 * flips the same state. Every change to the shop-id text is forwarded to `getSuggestions`. Each
 * view with a listener, plus the text watcher, is kept privately so `unbind` can detach it after
 * nulling the fragment's fields. `unbind` is one-shot and throws on a second call.
 */
package in.zeta.android.ui.fragments;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.BottomSheetListView;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

public class SendMoneyQrCodeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and the first `unbind`. The null check in `unbind`
   * depends on this.
   */
  private SendMoneyQrCodeFragment target;

  private View flashBtnView;

  /**
   * Kept because `removeTextChangedListener` needs the exact watcher instance that was added. A
   * new instance would not match.
   */
  private TextWatcher shopIdEditTextWatcher;

  /**
   * Stored as View and cast to TextView when the watcher is added or removed. The field is cast to
   * EditText, which is a TextView, so both casts hold for the same view.
   */
  private View shopIdEditTextView;

  private View shopIdIconView;

  private View galleryIconView;

  private View crossIconView;

  public SendMoneyQrCodeFragment_ViewBinding(final SendMoneyQrCodeFragment target, View source) {
    this.target = target;

    View view;
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_scanner, "field 'barcodeView'",
        DecoratedBarcodeView.class);
    // Looked up once, so the cast field and the view that gets the listener are one instance.
    view = Utils.findRequiredView(source, R.id.flash_btn, "field 'flashBtn' and method 'onFlashBtnClicked'");
    target.flashBtn = Utils.castView(view, R.id.flash_btn, "field 'flashBtn'", ImageView.class);
    flashBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlashBtnClicked();
      }
    });
    target.shopIdContainer = Utils.findRequiredViewAsType(source, R.id.shop_id_container, "field 'shopIdContainer'",
        RelativeLayout.class);
    // The description names both the field and the `getSuggestions` method, because this view
    // feeds both.
    view = Utils.findRequiredView(source, R.id.shop_id_et, "field 'shopIdEditText' and method 'getSuggestions'");
    target.shopIdEditText = Utils.castView(view, R.id.shop_id_et, "field 'shopIdEditText'",
        EditText.class);
    shopIdEditTextView = view;
    // Only `onTextChanged` forwards, passing the whole current text. Typing "a" and then "b" calls
    // `getSuggestions("a")` and then `getSuggestions("ab")`. Setting the text from code also
    // triggers it. The before and after callbacks are intentionally empty.
    shopIdEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.getSuggestions(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void afterTextChanged(Editable editable) {}
    };
    ((TextView) view).addTextChangedListener(shopIdEditTextWatcher);
    // Shares the `toggleShopIdField` handler with the cross icon bound further down.
    view = Utils.findRequiredView(source, R.id.shop_id_iv, "field 'shopIdIcon' and method 'toggleShopIdField'");
    target.shopIdIcon = Utils.castView(view, R.id.shop_id_iv, "field 'shopIdIcon'",
        AppCompatImageView.class);
    shopIdIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleShopIdField();
      }
    });
    // Despite the icon's field name, a click calls `onQRCodeLayoutClick`.
    view = Utils.findRequiredView(source, R.id.gallery_image, "field 'galleryIcon' and method 'onQRCodeLayoutClick'");
    target.galleryIcon = Utils.castView(view, R.id.gallery_image, "field 'galleryIcon'",
        AppCompatImageView.class);
    galleryIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQRCodeLayoutClick();
      }
    });
    target.uploadQRTv = Utils.findRequiredViewAsType(source, R.id.upload_qr_tv, "field 'uploadQRTv'", TextView.class);
    target.shopIdTv = Utils.findRequiredViewAsType(source, R.id.shop_id_tv, "field 'shopIdTv'", TextView.class);
    // Second binding of `toggleShopIdField`. Each icon gets its own listener instance, and each is
    // removed separately in `unbind`.
    view = Utils.findRequiredView(source, R.id.cross_iv, "field 'crossIcon' and method 'toggleShopIdField'");
    target.crossIcon = Utils.castView(view, R.id.cross_iv, "field 'crossIcon'",
        ImageView.class);
    crossIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleShopIdField();
      }
    });
    target.suggestionsList = Utils.findRequiredViewAsType(source, R.id.suggestions_list, "field 'suggestionsList'",
        BottomSheetListView.class);
    target.suggestionsListContainer = Utils.findRequiredViewAsType(source, R.id.suggestions_list_container, "field 'suggestionsListContainer'",
        LinearLayout.class);
    target.cameraContainer = Utils.findRequiredViewAsType(source, R.id.camera_container, "field 'cameraContainer'",
        ViewGroup.class);
    target.expandedListBg = Utils.findRequiredViewAsType(source, R.id.expanded_list_bg, "field 'expandedListBg'",
        ImageView.class);
    target.bottomSheetContainer = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_container, "field 'bottomSheetContainer'",
        CoordinatorLayout.class);
    target.keypad = Utils.findRequiredViewAsType(source, R.id.zeta_keyboard, "field 'keypad'",
        ZetaWhiteKeyPad.class);
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.arrow_view, "field 'arrowIcon'",
        ImageView.class);
    target.titlePrefix = Utils.findRequiredViewAsType(source, R.id.tv_title_prefix, "field 'titlePrefix'",
        TextView.class);
    target.titleSuffix = Utils.findRequiredViewAsType(source, R.id.tv_title_suffix, "field 'titleSuffix'",
        TextView.class);
    // Bound as a plain View without a type check.
    target.bharatQrLogo = Utils.findRequiredView(source, R.id.bharat_qr_logo, "field 'bharatQrLogo'");
    target.zetaPoweredImg = Utils.findRequiredViewAsType(source, R.id.img_zeta_powered, "field 'zetaPoweredImg'",
        ImageView.class);
  }

  /**
   * Clears fragment fields first, then the listeners and watcher through the privately kept views.
   * A repeated call throws.
   */
  @Override
  public void unbind() {
    final SendMoneyQrCodeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.barcodeView = null;
    target.flashBtn = null;
    target.shopIdContainer = null;
    target.shopIdEditText = null;
    target.shopIdIcon = null;
    target.galleryIcon = null;
    target.uploadQRTv = null;
    target.shopIdTv = null;
    target.crossIcon = null;
    target.suggestionsList = null;
    target.suggestionsListContainer = null;
    target.cameraContainer = null;
    target.expandedListBg = null;
    target.bottomSheetContainer = null;
    target.keypad = null;
    target.arrowIcon = null;
    target.titlePrefix = null;
    target.titleSuffix = null;
    target.bharatQrLogo = null;
    target.zetaPoweredImg = null;

    // Each listener is detached before its view reference is dropped, because afterwards the view
    // is unreachable.
    flashBtnView.setOnClickListener(null);
    flashBtnView = null;
    ((TextView) shopIdEditTextView).removeTextChangedListener(shopIdEditTextWatcher);
    // The watcher is nulled only after the removal line above has used it. Reversing these steps
    // would pass null and leave the original watcher attached.
    shopIdEditTextWatcher = null;
    shopIdEditTextView = null;
    shopIdIconView.setOnClickListener(null);
    shopIdIconView = null;
    galleryIconView.setOnClickListener(null);
    galleryIconView = null;
    crossIconView.setOnClickListener(null);
    crossIconView = null;
  }
}

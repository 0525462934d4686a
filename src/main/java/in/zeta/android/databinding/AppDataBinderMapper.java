package in.zeta.android.databinding;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's data-binding mapper (normally generated): the binding class of each data-bound layout,
 * by layout name. Classes are loaded by name, so that a layout whose binding is not built fails
 * alone, when it is inflated.
 */
public class AppDataBinderMapper extends DataBinderMapper {
    private static final String[] BR_NAMES = {"_all", "config"};
    private static final Map<String, String> BINDINGS = new HashMap<>();
    static {
        BINDINGS.put("activation_failed_dialog", "in.zeta.android.databinding.ThemedTextBinding");
        BINDINGS.put("activity_activate_super_card", "in.zeta.android.databinding.ActivateCardBinding");
        BINDINGS.put("activity_add_funds_select_instrument", "in.zeta.android.databinding.AddMoneyBinding");
        BINDINGS.put("activity_bill_images_and_amount", "in.zeta.android.databinding.BillAmountBinding");
        BINDINGS.put("activity_bill_images_confirmation", "in.zeta.android.databinding.BillImageConfirmationBinding");
        BINDINGS.put("activity_choose_ifi", "in.zeta.android.databinding.IfiListBinding");
        BINDINGS.put("activity_configure_new_communication_connection_webview", "in.zeta.android.databinding.ConfigureConnectionBinding");
        BINDINGS.put("activity_contacts_search_v3", "in.zeta.android.databinding.SearchPageBinding");
        BINDINGS.put("activity_expecting_optima", "in.zeta.android.databinding.ContactUsBinding");
        BINDINGS.put("activity_generic_web_view", "in.apollo.android.binding.databinding.ZappWebViewBinding");
        BINDINGS.put("activity_getting_started_with_zeta_plus", "in.zeta.android.databinding.ZetaPlusIntroBinding");
        BINDINGS.put("activity_getting_started_with_zsa", "in.zeta.android.databinding.ZsaIntroBinding");
        BINDINGS.put("activity_help_center", "in.zeta.android.databinding.HelpCenterBinding");
        BINDINGS.put("activity_hidden_payment_instruments_layout", "in.zeta.android.databinding.HiddenCardsBinding");
        BINDINGS.put("activity_home", "in.zeta.android.databinding.HomeBinding");
        BINDINGS.put("activity_imps_account_info", "in.zeta.android.databinding.ImpsDetailsBinding");
        BINDINGS.put("activity_inactive_cards", "in.zeta.android.databinding.TabsBinding");
        BINDINGS.put("activity_kyc_required", "in.zeta.android.databinding.KycStatusBinding");
        BINDINGS.put("activity_manage_super_card_v3", "in.zeta.android.databinding.SuperCardSettingsBinding");
        BINDINGS.put("activity_manage_supertags", "in.zeta.android.databinding.ManageSupertagsBinding");
        BINDINGS.put("activity_merchant_curation", "in.zeta.android.databinding.StoreOptionsBinding");
        BINDINGS.put("activity_net_banking_select_bank", "in.zeta.android.databinding.SearchPageBinding2");
        BINDINGS.put("activity_netbanking_select_bank_v3", "in.zeta.android.databinding.SearchPageSimpleBinding");
        BINDINGS.put("activity_ocr_capture", "in.zeta.android.databinding.OcrPageBinding");
        BINDINGS.put("activity_pay_and_claim", "in.zeta.android.databinding.ClaimPayBinding");
        BINDINGS.put("activity_pay_via_zeta_id_enter_amount", "in.zeta.android.databinding.AddMoneyBinding2");
        BINDINGS.put("activity_pay_with_bharat_qr", "in.zeta.android.databinding.MerchantDetailsBinding");
        BINDINGS.put("activity_pin_check", "in.apollo.android.ui.databinding.PinForgotBinding");
        BINDINGS.put("activity_rbl_transfer", "in.zeta.android.databinding.AmountEntryBinding");
        BINDINGS.put("activity_receive_money", "in.zeta.android.databinding.TabbedPagerBinding");
        BINDINGS.put("activity_request_super_card", "in.zeta.android.databinding.AddressFormBinding");
        BINDINGS.put("activity_saved_shadow_cards", "in.zeta.android.databinding.SavedCardsBinding");
        BINDINGS.put("activity_submit_communication_bill", "in.zeta.android.databinding.BillPaymentBinding");
        BINDINGS.put("activity_submit_medical_bil", "in.zeta.android.databinding.SubmitBillBinding");
        BINDINGS.put("activity_super_card_pin_set", "in.zeta.android.databinding.SuperCardSetPinBinding");
        BINDINGS.put("activity_swipe_to_pay", "in.zeta.android.databinding.PayWithZetaBinding");
        BINDINGS.put("activity_template_trust_merchant", "in.zeta.android.databinding.TrustMerchantBinding");
        BINDINGS.put("activity_theme_creator", "in.zeta.android.databinding.ColorPickerBinding");
        BINDINGS.put("activity_transfer_amount_details", "in.zeta.android.databinding.TransferAmountBinding");
        BINDINGS.put("activity_upi_payment", "in.zeta.apollo.upi.databinding.UpiPaymentBinding");
        BINDINGS.put("activity_upi_register_flow", "in.zeta.apollo.upi.databinding.ProgressFragmentBinding");
        BINDINGS.put("activity_user_cash_txn_history", "in.zeta.android.databinding.BlankStateBinding");
        BINDINGS.put("activity_zapp_webview", "in.apollo.android.databinding.WebViewLayoutBinding");
        BINDINGS.put("activity_zetlet_webview", "in.zeta.android.databinding.ZetaWebViewBinding");
        BINDINGS.put("add_credit_card_dialog", "in.zeta.android.databinding.CreditCardBinding");
        BINDINGS.put("app_activity_onboarding_tour", "in.zeta.android.databinding.OnboardingTourBinding");
        BINDINGS.put("app_activity_zapp_webview", "in.zeta.android.databinding.WebViewBinding");
        BINDINGS.put("bharat_qr_dynamic_field", "in.zeta.android.databinding.InputFieldBinding");
        BINDINGS.put("bharat_qr_static_field_view", "in.zeta.android.databinding.KeyValueBinding");
        BINDINGS.put("bill_upload_success_dialog", "in.zeta.android.databinding.BillUploadBinding");
        BINDINGS.put("cash_card_issuance_failed_dialog", "in.zeta.android.databinding.ErrorStateBinding");
        BINDINGS.put("configurable_bottom_sheet_dialog", "in.zeta.android.databinding.ConfirmDialogBinding");
        BINDINGS.put("decimal_add_money_layout", "in.zeta.android.databinding.PayAmountBinding");
        BINDINGS.put("dialog_backup_pin_prompt", "in.apollo.android.ui.databinding.BackupPinBinding");
        BINDINGS.put("dialog_bank_transfer_failure", "in.zeta.android.databinding.MessageDialogBinding");
        BINDINGS.put("dialog_bank_transfer_notifier", "in.zeta.android.databinding.PayeeConfirmBinding");
        BINDINGS.put("dialog_cashback_received", "in.zeta.android.databinding.CashbackBinding");
        BINDINGS.put("dialog_insufficient_funds", "in.zeta.android.databinding.MerchantFundsBinding");
        BINDINGS.put("dialog_log_out", "in.apollo.android.m.a.LogoutBinding");
        BINDINGS.put("dialog_neft_help", "in.zeta.android.databinding.PaymentMessageBinding");
        BINDINGS.put("dialog_pay_using_zeta_id", "in.zeta.android.databinding.SlideToPayBinding");
        BINDINGS.put("dialog_payment_tour", "in.zeta.android.databinding.PaymentTourBinding");
        BINDINGS.put("dialog_quick_view_balance", "in.zeta.android.databinding.CardsListBinding");
        BINDINGS.put("dialog_rbl_account_details", "in.zeta.android.databinding.AccountDetailsBinding");
        BINDINGS.put("dialog_super_card_activated", "in.zeta.android.databinding.CongratsBinding");
        BINDINGS.put("dialog_transfering_money_imps", "in.zeta.android.databinding.TransferStatusBinding");
        BINDINGS.put("dialog_upload_bill_options", "in.zeta.android.databinding.CardListBinding");
        BINDINGS.put("dialog_view_pager_tutor", "in.zeta.android.databinding.SwipeTutorialBinding");
        BINDINGS.put("dialog_zapp_swipe_to_pay", "in.zeta.android.paymentattributes.databinding.SwipeToPayBinding");
        BINDINGS.put("dialog_zapp_swipe_to_pay_fancy", "in.zeta.android.payment.databinding.SwipeToPayFancyBinding");
        BINDINGS.put("double_button_custom_dialog_layout", "in.apollo.android.binding.databinding.CustomDialogBinding");
        BINDINGS.put("enter_amount_screen", "in.zeta.android.databinding.EnterAmountBinding");
        BINDINGS.put("enter_amount_screen_v3", "in.zeta.android.databinding.CoolingPeriodEnterAmountBinding");
        BINDINGS.put("fragment_accept_money_from_bank_account", "in.zeta.android.databinding.BankAccountDetailsBinding");
        BINDINGS.put("fragment_accept_money_from_mobile", "in.zeta.android.databinding.StoreIdBinding");
        BINDINGS.put("fragment_activities", "in.zeta.android.databinding.ActivitiesBinding");
        BINDINGS.put("fragment_bill_image", "in.zeta.android.databinding.BillImageBinding");
        BINDINGS.put("fragment_generic_drawer", "in.apollo.android.binding.databinding.DrawerErrorBinding");
        BINDINGS.put("fragment_hamburger_template", "in.zeta.android.databinding.HamburgerErrorBinding");
        BINDINGS.put("fragment_help_center_contact", "in.zeta.android.databinding.HelpListBinding");
        BINDINGS.put("fragment_help_center_tours", "in.zeta.android.databinding.HelpListBackgroundBinding");
        BINDINGS.put("fragment_inbox", "in.zeta.apollo.communication.databinding.InboxBinding");
        BINDINGS.put("fragment_offers_template", "in.zeta.android.databinding.OffersBinding");
        BINDINGS.put("fragment_select_or_add_cash_instruments", "in.zeta.android.databinding.PaymentOptionsBinding");
        BINDINGS.put("fragment_send_money_qr_code", "in.zeta.android.databinding.QrScannerBinding");
        BINDINGS.put("fragment_shop_hooks_template", "in.zeta.android.databinding.ShopHooksBinding");
        BINDINGS.put("fragment_swipe_2_pay", "in.zeta.apollo.swipetopay.databinding.SwipeToPayFragmentBinding");
        BINDINGS.put("fragment_unused_cards", "in.zeta.android.databinding.CardsListBinding2");
        BINDINGS.put("fragment_upi_register_flow", "in.zeta.apollo.upi.databinding.UpiVerificationBinding");
        BINDINGS.put("generic_templated_view_activity", "in.zeta.android.databinding.ToolbarTemplateBinding");
        BINDINGS.put("hidden_super_card_item", "in.zeta.android.databinding.HiddenCardItemBinding");
        BINDINGS.put("home_fragment_v4", "in.zeta.android.databinding.HomeFragmentBinding");
        BINDINGS.put("inbox_empty_state", "in.zeta.apollo.communication.databinding.InboxEmptyStateBinding");
        BINDINGS.put("layout_closed_cards_empty_state", "in.zeta.android.databinding.ThemedCardBinding");
        BINDINGS.put("layout_hidden_cards_empty_state", "in.zeta.android.databinding.TitleCardBinding");
        BINDINGS.put("layout_offline_swipe2pay", "in.zeta.android.databinding.Swipe2PayBinding");
        BINDINGS.put("layout_paused_cards_empty_state", "in.zeta.android.databinding.IllustrationDialogBinding");
        BINDINGS.put("layout_super_card_activated_settings_item", "in.zeta.android.databinding.SettingsItemBinding");
        BINDINGS.put("mcc_redeem_layout", "in.zeta.android.databinding.MccRedeemDialogBinding");
        BINDINGS.put("meal_money_confirmation_dialog", "in.zeta.android.databinding.MealDialogBinding");
        BINDINGS.put("rate_us_dialog", "in.zeta.android.databinding.RateUsFeedbackBinding");
        BINDINGS.put("send_activity_v3", "in.zeta.android.databinding.SendMoneyBinding");
        BINDINGS.put("send_money_fragment_pay_tab_v4", "in.zeta.android.databinding.HomeOtpBinding");
        BINDINGS.put("sodexo_activation_failed_dialog", "in.zeta.android.databinding.LoginAgainBinding");
        BINDINGS.put("supercard_activation_dialog", "in.zeta.android.databinding.SetPinPromptBinding");
        BINDINGS.put("token_field_view", "in.zeta.android.databinding.MerchantStatusBinding");
        BINDINGS.put("tokens_activity", "in.zeta.android.databinding.CardTokenBinding");
        BINDINGS.put("transaction_summary_dialog", "in.zeta.android.databinding.EscrowSuccessBinding");
        BINDINGS.put("turn_on_location_dialog", "in.zeta.android.databinding.LaunchSettingsBinding");
        BINDINGS.put("upi_select_id_add_money", "in.zeta.android.databinding.UpiIdEntryBinding");
        BINDINGS.put("user_wallet_refill_dialog", "in.zeta.android.databinding.RefillSuccessBinding");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String binding = BINDINGS.get(view.getResources().getResourceEntryName(layoutId));
        if (binding == null) {
            return null;
        }
        try {
            return (ViewDataBinding) Class.forName(binding)
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind layout " + layoutId + " with " + binding, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // tag: "layout/<name>_0" on the root view of a data-bound layout
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        if (!BINDINGS.containsKey(name)) {
            return 0;
        }
        try {
            return Class.forName("in.zeta.android.R$layout").getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}

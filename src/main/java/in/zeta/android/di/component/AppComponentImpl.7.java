package in.zeta.android.di.component;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import in.zeta.android.ReferralConstantsFetcher;
import in.zeta.android.SuperCardEducation;
import in.zeta.android.ZetaApplication;
import in.zeta.android.floatinghead.FloatingViewService;
import in.zeta.android.offers.OffersFragment;
import in.zeta.android.supercard.FloaterBaseAppManager;
import in.zeta.android.ui.AboutUsFragment;
import in.zeta.android.ui.AboutUsFragment_MembersInjector;
import in.zeta.android.ui.di.AboutUsFragmentSubcomponent;
import in.zeta.android.ui.activity.AcceptMoneyActivity;
import in.zeta.android.ui.activity.ActivateSuperCardsActivity;
import in.zeta.android.ui.activity.AddCashInstrumentsActivity;
import in.zeta.android.ui.activity.AddCashWebViewActivity;
import in.zeta.android.ui.activity.AddMoneyEnterAmountActivityV3;
import in.zeta.android.ui.activity.AddNewCommunicationConnectionWebViewActivity;
import in.zeta.android.ui.activity.AppBlockerActivity;
import in.zeta.android.ui.activity.AppOnBoardingTourActivity;
import in.zeta.android.ui.activity.AppZappWebViewActivity;
import in.zeta.android.ui.activity.BillImagesAndAmountActivity;
import in.zeta.android.ui.activity.CaptureQrCodeActivity;
import in.zeta.android.ui.activity.ChangeLocationActivity;
import in.zeta.android.ui.activity.ChooseMedicalTransactionWebViewActivity;
import in.zeta.android.ui.activity.CloudCardInfoWebViewActivity;
import in.zeta.android.ui.activity.ExpectingOptimaBenefitsActivity;
import in.zeta.android.ui.activity.HomeFragmentV4;
import in.zeta.android.ui.activity.InactiveCardsActivity;
import in.zeta.android.ui.activity.KycRequiredActivity;
import in.zeta.android.ui.activity.ManageSuperCardActivityV3;
import in.zeta.android.ui.activity.ManageSuperTagsWebViewActivity;
import in.zeta.android.ui.activity.MerchantCurationActivity;
import in.zeta.android.ui.activity.NetBankingSelectBankActivity;
import in.zeta.android.ui.activity.NetBankingSelectBankActivityV3;
import in.zeta.android.ui.activity.OpenZSAWebViewActivity;
import in.zeta.android.ui.activity.PayAndClaimActivity;
import in.zeta.android.ui.activity.PayUsingZetaIDEnterAmountActivity;
import in.zeta.android.ui.activity.PwzSwipeToPayActivity;
import in.zeta.android.ui.activity.RBLTransferAmountActivity;
import in.zeta.android.ui.activity.RequestSuperCardActivity;
import in.zeta.android.ui.activity.SavedShadowCardsActivity;
import in.zeta.android.ui.activity.SendActivityV3;
import in.zeta.android.ui.activity.SendMoneyEnterAmountActivity;
import in.zeta.android.ui.activity.SendMoneyFragmentPayPageV4;
import in.zeta.android.ui.activity.SendMoneySearchContactsActivity;
import in.zeta.android.ui.activity.SubmitCommunicationBillActivity;
import in.zeta.android.ui.activity.SubmitMedicalBilActivity;
import in.zeta.android.ui.activity.SuperCardPinSetActivity;
import in.zeta.android.ui.activity.SwipeToPayActivity;
import in.zeta.android.ui.activity.TemplatedPaymentReceiptActivity;
import in.zeta.android.ui.activity.UpiPaymentActivity;
import in.zeta.android.ui.activity.ZetletWebViewActivity;
import in.zeta.android.ui.dialogs.AddCreditCardDialog;
import in.zeta.android.ui.dialogs.BankTransferErrorDialog;
import in.zeta.android.ui.dialogs.CardBalanceViewDialog;
import in.zeta.android.ui.dialogs.InsufficientFundsDialog;
import in.zeta.android.ui.dialogs.PayUsingZetaIDDialog;
import in.zeta.android.ui.dialogs.PaymentTourDialog;
import in.zeta.android.ui.dialogs.SelectCashInstrumentDialogV3;
import in.zeta.android.ui.dialogs.SuperCardActivatedDialog;
import in.zeta.android.ui.dialogs.SuperCardActivationNotifierDialog;
import in.zeta.android.ui.dialogs.TransferringMoneyDialog;
import in.zeta.android.ui.dialogs.UpdateCardStateDialog;
import in.zeta.android.ui.fragments.AcceptMoneyFromBankAccountFragment;
import in.zeta.android.ui.fragments.AcceptMoneyFromMobilePhoneFragment;
import in.zeta.android.ui.fragments.HelpCenterContactFragment;
import in.zeta.android.ui.fragments.HelpCenterToursFragment;
import in.zeta.android.ui.fragments.OnBoardingTourFragment;
import in.zeta.android.ui.fragments.SelectOrAddCashInstrumentFragment;
import in.zeta.android.ui.fragments.SendMoneyQrCodeFragment;
import in.zeta.android.ui.fragments.UnusedCardsFragment;
import in.zeta.android.ui.fragments.UploadBillSelectCardFragment;
import in.zeta.android.ui.fragments.ZappWebViewFragment;
import in.zeta.android.ui.widgets.CardBriefView;
import in.zeta.android.ui.widgets.PayeeDetailsView;
import in.zeta.android.ui.widgets.SendMoneyAvatarView;
import in.zeta.android.ui.widgets.ShopHookTile;
import in.zeta.android.ui.widgets.SuperCardDetailsEntryView;
import in.zeta.android.ui.widgets.education.SendMoneyEducationView;
import in.zeta.android.ui.widgets.sendmoney.SearchItemView;
import in.zeta.android.zetabridge.PhotoPickerPlugin;
import in.zeta.android.zetabridge.SignatoryPlugin;
import in.zeta.android.zetabridge.SmsPlugin;
import in.zeta.android.zsa.RBLAccountDetailsDialog;

/**
 * Implements AppComponent by giving each target type one inject overload that hands the instance
 * to a MembersInjector kept for that type alone. Java picks the overload from the argument's
 * declared type when the call is compiled, not from its runtime class. So a subclass passed
 * through a variable typed as its superclass gets only the superclass's injector, and members
 * declared in the subclass stay unset.
 */
public final class AppComponentImpl implements AppComponent {
	/**
	 * Each injector field must be assigned before its inject method is first called. An unset
	 * field makes that inject call throw NullPointerException rather than skip injection. These
	 * fields are not final, so reassigning one changes how every later injection of that type
	 * behaves.
	 */
	private MembersInjector<ActivateSuperCardsActivity> activateSuperCardsActivityMembersInjector;
	private MembersInjector<AddCashInstrumentsActivity> addCashInstrumentsActivityMembersInjector;
	private MembersInjector<AddCashWebViewActivity> addCashWebViewActivityMembersInjector;
	private MembersInjector<AddCreditCardDialog> addCreditCardDialogMembersInjector;
	private MembersInjector<AddMoneyEnterAmountActivityV3> addMoneyEnterAmountActivityV3MembersInjector;
	private MembersInjector<AppBlockerActivity> appBlockerActivityMembersInjector;
	private MembersInjector<AppOnBoardingTourActivity> appOnBoardingTourActivityMembersInjector;
	private MembersInjector<AppZappWebViewActivity> appZappWebViewActivityMembersInjector;
	private MembersInjector<CardBalanceViewDialog> cardBalanceViewDialogMembersInjector;
	private MembersInjector<CardBriefView> cardBriefViewMembersInjector;
	private MembersInjector<ChangeLocationActivity> changeLocationActivityMembersInjector;
	private MembersInjector<ChooseMedicalTransactionWebViewActivity> chooseMedicalTransactionWebViewActivityMembersInjector;
	private MembersInjector<CloudCardInfoWebViewActivity> cloudCardInfoWebViewActivityMembersInjector;
	private MembersInjector<HomeFragmentV4> homeFragmentV4MembersInjector;
	private MembersInjector<ManageSuperTagsWebViewActivity> manageSuperTagsWebViewActivityMembersInjector;
	private MembersInjector<MerchantCurationActivity> merchantCurationActivityMembersInjector;
	private MembersInjector<NetBankingSelectBankActivity> netBankingSelectBankActivityMembersInjector;
	private MembersInjector<NetBankingSelectBankActivityV3> netBankingSelectBankActivityV3MembersInjector;
	private MembersInjector<OffersFragment> offerFragmentMembersInjector;
	private MembersInjector<OnBoardingTourFragment> onBoardingTourFragmentMembersInjector;
	private MembersInjector<OpenZSAWebViewActivity> openZSAWebViewActivityMembersInjector;
	private MembersInjector<PayAndClaimActivity> payAndClaimActivityMembersInjector;
	private MembersInjector<PayUsingZetaIDEnterAmountActivity> payUsingZetaIDEnterAmountActivityMembersInjector;
	private MembersInjector<PayeeDetailsView> payeeDetailsViewMembersInjector;
	private MembersInjector<PaymentTourDialog> paymentTourDialogMembersInjector;
	private MembersInjector<RBLTransferAmountActivity> rBLTransferAmountActivityMembersInjector;
	private MembersInjector<RequestSuperCardActivity> requestSuperCardActivityMembersInjector;
	private MembersInjector<SavedShadowCardsActivity> savedShadowCardsActivityMembersInjector;
	private MembersInjector<SelectCashInstrumentDialogV3> selectCashInstrumentDialogV3MembersInjector;
	private MembersInjector<SelectOrAddCashInstrumentFragment> selectOrAddCashInstrumentFragmentMembersInjector;
	private MembersInjector<SendMoneyAvatarView> sendMoneyAvatarViewMembersInjector;
	private MembersInjector<SendMoneyEnterAmountActivity> sendMoneyEnterAmountActivityMembersInjector;
	private MembersInjector<SendMoneyFragmentPayPageV4> sendMoneyFragmentPayPageV4MembersInjector;
	private MembersInjector<SendMoneySearchContactsActivity> sendMoneySearchContactsActivityMembersInjector;
	private MembersInjector<SubmitMedicalBilActivity> submitMedicalBilActivityMembersInjector;
	private MembersInjector<SuperCardPinSetActivity> superCardPinSetActivityMembersInjector;
	private MembersInjector<SwipeToPayActivity> swipeToPayActivityMembersInjector;
	private MembersInjector<UpiPaymentActivity> upiPaymentActivityMembersInjector;
	private MembersInjector<UploadBillSelectCardFragment> uploadBillSelectCardFragmentMembersInjector;
	private MembersInjector<ZappWebViewFragment> zappWebViewFragmentMembersInjector;
	private MembersInjector<ZetaApplication> zetaApplicationMembersInjector;
	private MembersInjector<ZetletWebViewActivity> zetletWebViewActivityMembersInjector;

	/**
	 * A non-static inner class, so it can read the outer component's providers through
	 * AppComponentImpl.this. Fragments injected here resolve their bindings against the same
	 * providers as the rest of the component.
	 */
	private final class AboutUsFragmentInjector implements AboutUsFragmentSubcomponent {
		private MembersInjector<AboutUsFragment> aboutUsFragmentMembersInjector;

		/**
		 * Builds the injector in the constructor so that inject can be called as soon as the
		 * subcomponent exists. There is no separate setup call for callers to forget.
		 */
		private AboutUsFragmentInjector() {
			initialize();
		}

		private void initialize() {
			// The outer provider fields are read once, here, and the resulting injector keeps
			// those references. If the outer component later points those fields at other
			// providers, this subcomponent is not affected. So it must be created only after the
			// outer providers are assigned.
			aboutUsFragmentMembersInjector = AboutUsFragment_MembersInjector.create(AppComponentImpl.this.provideAboutUsConnectorProvider,
					AppComponentImpl.this.bindingViewModelProvider);
		}

		@Override
		public void inject(AboutUsFragment fragment) {
			aboutUsFragmentMembersInjector.injectMembers(fragment);
		}
	}

	@Override
	public void inject(OffersFragment fragment) {
		offerFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(ZappWebViewFragment fragment) {
		zappWebViewFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(UpiPaymentActivity activity) {
		upiPaymentActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(CaptureQrCodeActivity activity) {
		// Nothing to inject for this type
		MembersInjectors.noOp().injectMembers(activity);
	}

	@Override
	public void inject(AddCashInstrumentsActivity activity) {
		addCashInstrumentsActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(ZetaApplication application) {
		zetaApplicationMembersInjector.injectMembers(application);
	}

	@Override
	public void inject(AppOnBoardingTourActivity activity) {
		appOnBoardingTourActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(MerchantCurationActivity activity) {
		merchantCurationActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(AppBlockerActivity activity) {
		appBlockerActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(ChangeLocationActivity activity) {
		changeLocationActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PayAndClaimActivity activity) {
		payAndClaimActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(OnBoardingTourFragment fragment) {
		onBoardingTourFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(AppZappWebViewActivity activity) {
		appZappWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(SendMoneySearchContactsActivity activity) {
		sendMoneySearchContactsActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(SendMoneyEnterAmountActivity activity) {
		sendMoneyEnterAmountActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(CardBalanceViewDialog dialog) {
		cardBalanceViewDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(UploadBillSelectCardFragment fragment) {
		uploadBillSelectCardFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CardBriefView view) {
		cardBriefViewMembersInjector.injectMembers(view);
	}

	@Override
	public void inject(SendMoneyAvatarView view) {
		sendMoneyAvatarViewMembersInjector.injectMembers(view);
	}

	@Override
	public void inject(CloudCardInfoWebViewActivity activity) {
		cloudCardInfoWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(AddCreditCardDialog dialog) {
		addCreditCardDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(AddCashWebViewActivity activity) {
		addCashWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(ZetletWebViewActivity activity) {
		zetletWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PayeeDetailsView view) {
		payeeDetailsViewMembersInjector.injectMembers(view);
	}

	@Override
	public void inject(SuperCardPinSetActivity activity) {
		superCardPinSetActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(RequestSuperCardActivity activity) {
		requestSuperCardActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(OpenZSAWebViewActivity activity) {
		openZSAWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(SubmitMedicalBilActivity activity) {
		submitMedicalBilActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(NetBankingSelectBankActivity activity) {
		netBankingSelectBankActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(SwipeToPayActivity activity) {
		swipeToPayActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(ActivateSuperCardsActivity activity) {
		activateSuperCardsActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(ChooseMedicalTransactionWebViewActivity activity) {
		chooseMedicalTransactionWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(ManageSuperTagsWebViewActivity activity) {
		manageSuperTagsWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(HomeFragmentV4 fragment) {
		homeFragmentV4MembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(SendMoneyFragmentPayPageV4 fragment) {
		sendMoneyFragmentPayPageV4MembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(SelectCashInstrumentDialogV3 dialog) {
		selectCashInstrumentDialogV3MembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(NetBankingSelectBankActivityV3 activity) {
		netBankingSelectBankActivityV3MembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PayUsingZetaIDEnterAmountActivity activity) {
		payUsingZetaIDEnterAmountActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(AddMoneyEnterAmountActivityV3 activity) {
		addMoneyEnterAmountActivityV3MembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(RBLTransferAmountActivity activity) {
		rBLTransferAmountActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PaymentTourDialog dialog) {
		paymentTourDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(SelectOrAddCashInstrumentFragment fragment) {
		selectOrAddCashInstrumentFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(SavedShadowCardsActivity activity) {
		savedShadowCardsActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(BillImagesAndAmountActivity activity) {
		billImagesAndAmountActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PayUsingZetaIDDialog dialog) {
		payUsingZetaIDDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(SubmitCommunicationBillActivity activity) {
		submitCommunicationBillActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(AddNewCommunicationConnectionWebViewActivity activity) {
		addNewCommunicationConnectionWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PhotoPickerPlugin.PhotoPickerFragment fragment) {
		photoPickerFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(SuperCardActivatedDialog dialog) {
		superCardActivatedDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(ManageSuperCardActivityV3 activity) {
		manageSuperCardActivityV3MembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(UpdateCardStateDialog dialog) {
		updateCardStateDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(AcceptMoneyActivity activity) {
		acceptMoneyActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(SmsPlugin.SmsListenerFragment fragment) {
		smsListenerFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(SignatoryPlugin plugin) {
		signatoryPluginMembersInjector.injectMembers(plugin);
	}

	@Override
	public void inject(AcceptMoneyFromBankAccountFragment fragment) {
		acceptMoneyFromBankAccountFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(AcceptMoneyFromMobilePhoneFragment fragment) {
		acceptMoneyFromMobilePhoneFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(SendActivityV3 activity) {
		sendActivityV3MembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PwzSwipeToPayActivity activity) {
		pwzSwipeToPayActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public ReferralConstantsFetcher getReferralConstantsFetcher() {
		return referralConstantsFetcherProvider.get();
	}

	@Override
	public void inject(InsufficientFundsDialog dialog) {
		MembersInjectors.noOp().injectMembers(dialog);
	}

	@Override
	public void inject(RBLAccountDetailsDialog dialog) {
		rBLAccountDetailsDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(TransferringMoneyDialog dialog) {
		transferringMoneyDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(BankTransferErrorDialog dialog) {
		MembersInjectors.noOp().injectMembers(dialog);
	}

	@Override
	public void inject(HelpCenterToursFragment fragment) {
		helpCenterToursFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(HelpCenterContactFragment fragment) {
		helpCenterContactFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(SuperCardEducation education) {
		superCardEducationClientMembersInjector.injectMembers(education);
	}

	@Override
	public void inject(SearchItemView view) {
		searchItemViewMembersInjector.injectMembers(view);
	}

	@Override
	public void inject(UnusedCardsFragment fragment) {
		unusedCardsFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(InactiveCardsActivity activity) {
		inactiveCardsActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(SuperCardDetailsEntryView view) {
		superCardDetailsEntryViewMembersInjector.injectMembers(view);
	}

	@Override
	public void inject(ShopHookTile tile) {
		shopHookTileMembersInjector.injectMembers(tile);
	}

	@Override
	public void inject(SuperCardActivationNotifierDialog dialog) {
		superCardActivationNotifierDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(SendMoneyEducationView view) {
		sendMoneyEducationViewMembersInjector.injectMembers(view);
	}

	@Override
	public void inject(TemplatedPaymentReceiptActivity activity) {
		templatedPaymentReceiptActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(ExpectingOptimaBenefitsActivity activity) {
		expectingOptimaBenefitsActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(KycRequiredActivity activity) {
		kycRequiredActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public FloaterBaseAppManager getSuperCardBotService() {
		return superCardBotServiceProvider.get();
	}

	@Override
	public void inject(SendMoneyQrCodeFragment fragment) {
		sendMoneyQrCodeFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(FloatingViewService service) {
		floatingViewServiceMembersInjector.injectMembers(service);
	}
}

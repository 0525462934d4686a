/*
 * Shows a contact search screen that either starts a send money payment, returns a payee for bill
 * payment, or acts as a plain contact picker. With the search field blank, it lists payees from
 * recent transactions, followed by contacts matched from recent call log numbers; while the user
 * types, it lists device contacts that match the name instead. onResume reloads recent
 * transactions, and that callback then asks for the P2P permission scenario; if it is granted,
 * call log numbers are turned into contacts. Both loads append to defaultSuggestions, which is
 * displayed only while the field is blank. Tapping a contact returns it as a result or opens the
 * amount screen, depending on picker mode and the parent type.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.apollo.android.ui.permissions.PermissionDialogs;
import in.apollo.android.userdata.calllog.CallLogReader;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.SearchPageBinding;
import in.zeta.android.payments.RecentTxnService;
import in.zeta.android.ad.merchant.AdapterItem;
import in.zeta.android.ad.merchant.PaymentIntent;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.PhoneNumberParser;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.money.Payee;
import in.zeta.android.education.EducationManager;
import in.zeta.android.contacts.ContactSearcher;
import in.zeta.android.contacts.model.Contact;
import in.zeta.android.ui.adapters.SearchResultAdapter;
import in.zeta.android.ui.widgets.education.SendMoneyEducationView;
import in.zeta.android.user.UserProfileManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.permissions.scenario.c.PermissionScenario;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class SendMoneySearchContactsActivity extends BaseBindingActivity<SearchPageBinding>
        implements AdapterView.OnItemClickListener {
    /**
     * Intent extra read in onCreate; when true, a tapped contact is returned as a result before
     * any parent-specific handling.
     */
    public static final String ARG_BEHAVE_AS_PICKER = "ARG_BEHAVE_AS_PICKER";
    /**
     * Only URIs whose authority equals this value are accepted by isDeepLink.
     */
    private static final String DEEPLINKING_AUTHORITY = "P2PTransfer";
    public static final String ARG_PARENT_ACTIVITY = "ARG_PARENT_ACTIVITY";

    /**
     * Result extra key; in picker mode it holds a JSON string, while for bill payment it holds the
     * Contact object itself.
     */
    public static final String RESULT_ARG_CONTACT = "RESULT_ARG_CONTACT";

    @BindView(R.id.et_search)
    EditText searchContactsEditText;

    @BindView(R.id.suggestions_list)
    ListView suggestionsList;

    /**
     * Filled in two stages: the recent transaction header and rows first, then the call log header
     * and rows appended after them. It is cleared only at the start of each recent transaction
     * result, success or failure.
     */
    private List<AdapterItem> defaultSuggestions = new ArrayList<>();

    /**
     * These flags stop loadCallLogSuggestions from starting another permission request while one is
     * pending or after the user has refused once.
     */
    private boolean isRequestingContactsPermission = false;
    /**
     * Only a grant clears this flag, and no new request starts while it is set. So once a request
     * ends in denial, call log suggestions stop loading for the rest of this activity's life.
     */
    private boolean isContactsPermissionDeniedOnce = false;

    // number of recent calls used to create suggestions
    private static final int RECENT_CALLS_LIMIT = 5;
    // max number of recent transactions to show
    private static final int RECENT_TXN_LIMIT = 10;

    /**
     * The int values travel in the ARG_PARENT_ACTIVITY extra, and fromInt maps them back.
     */
    public enum ParentActivityType {
        SENDMONEY(1), BILLPAYMENT(2);

        private int value;

        ParentActivityType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over the constants; an unknown value, such as 3, returns null.
         */
        public static ParentActivityType fromInt(int value) {
            for (ParentActivityType i: ParentActivityType.values()) {
                if (i.getValue() == value) {
                    return i;
                }
            }
            return null;
        }

    }

    /**
     * Null when the extra holds an unknown int; then item taps on valid numbers, and the
     * typed-number row, do nothing.
     */
    ParentActivityType parentActivity;

    private boolean shouldBehaveAsContactPicker;

    @Inject
    StringSupplier countryCodeProvider;

    @Inject
    @Named("bgpool")
    ThreadPoolService threadPoolService;

    @Inject
    UserProfileManager userProfileService;

    @Inject
    CallLogReader callLogsClient;

    @Inject
    RecentTxnService recentTxnService;

    @Inject
    EducationManager educationService;

    @Inject
    GatekeeperManager gatekeeperService;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Inject
    ContactSearcher contactsService;

    /**
     * The name search currently in flight; it is cancelled on the next text change so an
     * unfinished earlier query does not deliver its result.
     */
    private ListenableFuture<List<Contact>> sendMoneySuggestions;

    private SearchResultAdapter sendMoneyAdapter;

    // anlaytics related data
    private String ANALYTICS_EVENT_FLOW;
    private String AnalyticsEventPrefix;

    private Toolbar toolbar;

    private SendMoneyEducationView educationView;

    /**
     * Once the education manager reports this item as completed, addEducationHeader adds no
     * header.
     */
    public static final String EDUCATION_ITEM_ID_SEND_MONEY_PHONE = "SendMoneyPhone";

    public SendMoneySearchContactsActivity() {

    }

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything that uses the injected services, such as
        // educationService in addEducationHeader.
        ZetaApplication.getComponent(this).inject(this);
        bindLayout(R.layout.activity_contacts_search_v3);
        // Binding must follow bindLayout so the views exist; toolbarTitle must be bound before
        // loadParentActivity sets its text.
        ButterKnife.bind(this);
        searchContactsEditText.setHint(R.string.search_contact_hint);

        suggestionsList.setOnItemClickListener(this);
        // The adapter starts empty and is filled later by onResume's loads or by search results.
        sendMoneyAdapter = new SearchResultAdapter(this, new ArrayList<>());

        setupToolbar();

        // Picker mode must be read before addEducationHeader, which leaves out the education header in picker
        // mode.
        shouldBehaveAsContactPicker = getIntent().getBooleanExtra(ARG_BEHAVE_AS_PICKER, false);

        loadParentActivity();

        addEducationHeader();

        suggestionsList.setAdapter(sendMoneyAdapter);
    }

    private void addEducationHeader() {
        // Both conditions must hold: the education item is not yet completed and the screen is not
        // in picker mode.
        if (!educationService.isCompleted(EDUCATION_ITEM_ID_SEND_MONEY_PHONE) && !shouldBehaveAsContactPicker) {
            educationView = new SendMoneyEducationView(this);
            suggestionsList.addHeaderView(educationView);

            educationView.populate(getString(R.string.education_send_money_phone_title),
                    getString(R.string.education_send_money_phone_description),
                    getString(R.string.education_send_money_dismiss_text),
                    R.drawable.illustration_phone,
                    EDUCATION_ITEM_ID_SEND_MONEY_PHONE);
        }
    }

    void loadParentActivity() {
        // When the extra is absent, the default of 1 maps to SENDMONEY.
        parentActivity = ParentActivityType.fromInt(getIntent().getIntExtra(ARG_PARENT_ACTIVITY, 1));

        // For BILLPAYMENT the title and analytics fields keep their initial values.
        if (parentActivity == ParentActivityType.SENDMONEY) {
            AnalyticsEventPrefix = "sendMoney.sendToPhoneNumber";
            ANALYTICS_EVENT_FLOW = "SendMoneyFlow";
            toolbarTitle.setText(getString(R.string.search_contacts_activity_toolbar_title_sendmoney));
        } else if (parentActivity == ParentActivityType.BILLPAYMENT) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the text runs getSuggestions with empty input, which restores the search icon
        // and the education content.
        searchContactsEditText.setText("");
        // The adapter is emptied after the text reset, so the list stays blank until
        // loadRecentTransactions repopulates it.
        sendMoneyAdapter.clear();
        loadRecentTransactions();

        // A caution alert is shown on every resume while DialogUtils reports more than one
        // display.
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }


    @OnTextChanged
    void getSuggestions(CharSequence queryText) {
        // A cancelled future never completes successfully, so only the latest query's onSuccess
        // can update the list.
        if (sendMoneySuggestions != null) {
            sendMoneySuggestions.cancel(true);
        }
        // Whitespace-only input counts as empty: for example, "  " restores the search icon and
        // the default suggestions.
        if (queryText.toString().trim().length() > 0) {
            updateSearchIcon(false);
            if (educationView != null) {
                educationView.hideContent();
            }
            sendMoneySuggestions = contactsService.findByName(queryText.toString());
            FutureTimeouts.addCallback(sendMoneySuggestions, new FutureCallback() {
                @Override
                public void onSuccess(Object result) {
                    showSuggestions((List<Contact>) result);
                }

                public void showSuggestions(List<Contact> orphanedSuggestions) {

                    List<Payee> newList = new ArrayList<>();
                    newList.addAll(orphanedSuggestions);
                    // Matches are sorted before the typed-number row is appended, so that row is
                    // always last.
                    Collections.sort(newList, Payee.getComparator());

                    // For example, "98765" or "+9198765" adds a row built from the raw query; "98
                    // 765" does not, because a space is not a digit.
                    if (isPhoneNumberQuery(queryText.toString())) {
                        String query = queryText.toString();
                        // The row's label depends on the parent type; with a null parent type, no
                        // row is added.
                        if (parentActivity == ParentActivityType.BILLPAYMENT) {
                            newList.add(new Contact(query, getString(R.string.select)));
                        } else if (parentActivity == ParentActivityType.SENDMONEY) {
                            newList.add(new Contact(query, getString(R.string.send_to)));
                        }
                    }

                    // Auto-notify is turned off so the clear and add produce a single
                    // notifyDataSetChanged instead of one refresh per change.
                    sendMoneyAdapter.setNotifyOnChange(false);
                    sendMoneyAdapter.clear();
                    sendMoneyAdapter.addSearchItems(newList);
                    sendMoneyAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Throwable t) {
                    // ui will not be updated
                    timber.log.Timber.w(t, "Failed to read contacts");
                }
            });

        } else {
            updateSearchIcon(true);
            if (educationView != null) {
                educationView.showContent();
            }
            showDefaultSuggestions();
        }
    }

    @OnTouch
    boolean clearSearchEditText(MotionEvent event) {
        // The touch counts as a tap on the right drawable when raw X is at least the right edge
        // minus the drawable width minus the right padding. For example, 1000 − 48 − 16 means raw
        // X ≥ 936.
        if (event.getRawX() >= (searchContactsEditText.getRight() - searchContactsEditText.getCompoundDrawables()[2]
                .getBounds().width() - searchContactsEditText.getPaddingRight())) {
            // Clearing the text runs getSuggestions with empty input; returning true consumes the
            // touch so the field does not also handle it.
            searchContactsEditText.setText("");
            if (educationView != null) {
                educationView.showContent();
            }
            return true;
        }
        // Returning false leaves other touches, such as placing the cursor, to the EditText.
        return false;
    }

    private boolean isPhoneNumberQuery(String query) {
        // TextUtils.isDigitsOnly returns true for an empty string, so "+91" alone counts as a
        // phone number query because its remainder after the prefix is empty.
        return TextUtils.isDigitsOnly(query) ||
                (query.length() >= 3 && query.startsWith("+91") &&
                TextUtils.isDigitsOnly(query.substring(3))) ;
    }

    private void updateSearchIcon(boolean isSearch) {
        if (isSearch) {
            // The right drawable is the target that clearSearchEditText tests touches against: a
            // search icon while the field is empty, a cancel icon otherwise.
            searchContactsEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.initiate_send_search_icon,
                    0);
        } else {
            searchContactsEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cancel, 0);
        }
    }

    private void loadRecentTransactions() {
        FutureTimeouts.addCallback(
                recentTxnService.getRecentTxns(RECENT_TXN_LIMIT),
                new FutureCallback<List<PaymentIntent>>() {
                    @Override
                    public void onSuccess(List<PaymentIntent> result) {
                        showRecentTransactions(result);
                    }

                    public void showRecentTransactions(List<PaymentIntent> recentTransactions) {
                        // Cleared on every load so repeated resumes do not duplicate rows.
                        defaultSuggestions.clear();
                        List<Contact> payees = RecentTxnService.toSummaries(recentTransactions);

                        // With no payees, no header is added and the list is not refreshed here;
                        // it stays as onResume left it until call log suggestions arrive.
                        if (payees.size() > 0) {
                            defaultSuggestions.add(new AdapterItem(getString(R.string.recent_transaction),
                                    AdapterItem.ItemType.HEADER));
                            for (Contact contact : payees) {
                                defaultSuggestions.add(new AdapterItem(contact,
                                        AdapterItem.ItemType.SEARCH_ITEM));
                            }

                            showDefaultSuggestions();
                        }

                        // The call log load is chained after recent transactions on both success
                        // and failure, so its section always follows the recent section.
                        loadCallLogSuggestions();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // recent transactions are not shown, call log suggestions still load
                        timber.log.Timber.w(t, "Failed to load recent transactions");
                        defaultSuggestions.clear();
                        loadCallLogSuggestions();
                    }
                }
        );
    }

    /**
     * Updates adapter to display default suggestions, only while the search field is blank
     */
    private void showDefaultSuggestions() {
        // This check keeps late asynchronous loads from replacing search results while the user is
        // typing.
        if (UiUtils.getTrimmedText(searchContactsEditText).length() == 0) {
            sendMoneyAdapter.setNotifyOnChange(false);
            sendMoneyAdapter.clear();
            sendMoneyAdapter.addAll(defaultSuggestions);
            sendMoneyAdapter.notifyDataSetChanged();
        }
    }
    private void loadCallLogSuggestions() {
        // No request is started while one is pending or after a denial; in that case the list
        // shows only recent transactions.
        if (!isRequestingContactsPermission && !isContactsPermissionDeniedOnce) {
            FutureTimeouts.addCallback(
                    requestContactsPermission(),
                    new FutureCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            loadCallLogContacts((List<String>) result);
                        }

                        public void loadCallLogContacts(List<String> contactNumbers) {
                            ListenableFuture<List<Contact>> contactsFuture = contactsService.findByPhoneNumbers(
                                    contactNumbers);
                            // The numbers are mapped to device contacts before they are shown.
                            loadSuggestionsFromFuture(contactsFuture);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // ui will not be updated
                            timber.log.Timber.w(t, "Failed to read call logs");
                        }
                    }
            );
        }
    }
    private void loadSuggestionsFromFuture(ListenableFuture<List<Contact>> deviceContactSuggestions) {
        FutureTimeouts.addCallback(deviceContactSuggestions,
                new FutureCallback() {
            @Override
            public void onSuccess(Object result) {
                showContactSuggestions((List<Contact>) result);
            }
            public void showContactSuggestions(List<Contact> callLogSuggestions) {

                // Also cleared here, although the permission subscriber has already cleared it
                // once a result arrived.
                isRequestingContactsPermission = false;

                // A null or empty list adds no header and leaves the current defaults unchanged.
                if (callLogSuggestions != null && callLogSuggestions.size() > 0) {
                    // Rows are appended without clearing, so this relies on loadRecentTransactions
                    // clearing the list first.
                    defaultSuggestions.add(new AdapterItem(getString(R.string.suggestions),
                            AdapterItem.ItemType.HEADER));
                    for (Contact contactAE : callLogSuggestions) {
                        defaultSuggestions.add(new AdapterItem(contactAE,
                                AdapterItem.ItemType.SEARCH_ITEM));
                    }

                    showDefaultSuggestions();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // ui will not be updated
                timber.log.Timber.w(t, "Contact suggestion could not be created from contact fetched through call logs");
            }
        });
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.search_page_toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists here because setSupportActionBar was just given the toolbar;
        // home-as-up makes the home item reach onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Requests the permissions of the P2P payments scenario on the background pool and returns
     * a future of the recent call log numbers once they are granted.
     *
     * @return Future of recent contact numbers from the call logs
     */
    private ListenableFuture<List<String>> requestContactsPermission() {
        // Set before the background task starts and cleared by the subscriber on any outcome or
        // error; this stops a second resume from starting a parallel request.
        isRequestingContactsPermission = true;
        SettableFuture<List<String>> future = SettableFuture.create();
        // The request is made from the bgpool; whatever it emits decides whether the returned
        // future gets numbers or an exception.
        threadPoolService.execute(() -> permissionManager.requestScenario("P2P_PAYMENTS", false).subscribe(pair -> {
            isRequestingContactsPermission = false;
            PermissionScenario scenario = pair.getFirst();
            switch (pair.getSecond()) {
                case GRANTED:
                    isContactsPermissionDeniedOnce = false;
                    // On a grant, the call log numbers complete the future, which runs
                    // loadCallLogContacts in the caller's callback.
                    future.set(callLogsClient.getRecentContactNumbers(RECENT_CALLS_LIMIT));
                    break;
                case REQUIRES_RATIONALE:
                    // The request counts as denied at once; accepting the rationale clears the
                    // flag and supplies the numbers, while declining fails the future.
                    isContactsPermissionDeniedOnce = true;
                    PermissionDialogs.showRationale(this, scenario,
                            () -> {
                                isContactsPermissionDeniedOnce = false;
                                future.set(callLogsClient.getRecentContactNumbers(RECENT_CALLS_LIMIT));
                            },
                            () -> future.setException(new Exception("Location Permission Denied")));
                    break;
                case REQUIRES_EXPLANATION:
                    isContactsPermissionDeniedOnce = true;
                    // The explanation screen is opened and the future fails immediately, so no
                    // call log suggestions appear from this request.
                    PermissionDialogs.launchPermissionShadow(this, scenario);
                    future.setException(new Exception("Location Permission Denied"));
                    break;
                case DENIED:
                    isContactsPermissionDeniedOnce = true;
                    future.setException(new Exception("Location Permission Denied"));
                    break;
            }
        }, e -> {
            // An error in the permission stream is treated like a denial: both flags are updated
            // and the future fails with that error.
            isRequestingContactsPermission = false;
            isContactsPermissionDeniedOnce = true;
            future.setException(e);
        }));
        // Returned before the request finishes; the caller attaches its callback to this future.
        return future;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // get the item that was clicked on
        Object item = adapterView.getAdapter().getItem(position);
        // Section headers and the education header are not search items, so taps on them do
        // nothing; positions include the header because getAdapter here is the list's own adapter.
        if (item instanceof AdapterItem) {
            AdapterItem adapterItem = (AdapterItem) item;
            if (adapterItem.getType() == AdapterItem.ItemType.SEARCH_ITEM) {
                Payee payee = (Payee) adapterItem.getObject();
                final Contact contact = (Contact)payee;
                switch (payee.getType()) {
                    // Only DEFAULT payees are checked as valid phone numbers using the country
                    // code; CONTACT payees skip that check.
                    case DEFAULT:
                        Contact p2p = (Contact) payee;
                        if (shouldBehaveAsContactPicker) {
                            // Picker mode returns the contact before any number validation.
                            returnContactResult(contact);
                            break;
                        }

                        if (PhoneNumberParser.isValidPhoneNumber(p2p.getContactNumber(),
                                countryCodeProvider.get())) {

                            if (parentActivity == ParentActivityType.BILLPAYMENT) {
                                Intent intent = new Intent();
                                intent.putExtra(RESULT_ARG_CONTACT, contact);
                                // When this activity runs inside a parent activity, the result is
                                // set on the parent instead.
                                if (getParent() == null) {
                                    setResult(RESULT_OK, intent);
                                } else {
                                    getParent().setResult(RESULT_OK, intent);
                                }
                                finish();
                            } else if (parentActivity == ParentActivityType.SENDMONEY) {
                                // isSelfNumber shows its own toast when it returns true, so
                                // nothing more is needed here.
                                if (!isSelfNumber(p2p)) {
                                    SendMoneyEnterAmountActivity.startWithContact(this, p2p);
                                }
                            }

                        } else {
                            UiUtils.showShortToast(this, getString(R.string.invalid_mobile_number));
                        }
                        break;
                    case CONTACT:

                        if (shouldBehaveAsContactPicker) {
                            returnContactResult(contact);
                            break;
                        }

                        if (parentActivity == ParentActivityType.BILLPAYMENT) {
                            Intent intent = new Intent();
                            intent.putExtra(RESULT_ARG_CONTACT, contact);
                            if (getParent() == null) {
                                setResult(RESULT_OK, intent);
                            } else {
                                getParent().setResult(RESULT_OK, intent);
                            }
                            finish();
                        } else if (parentActivity == ParentActivityType.SENDMONEY) {
                            if (!isSelfNumber(contact)) {
                                SendMoneyEnterAmountActivity.startWithContact(this, contact);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
    /**
     * The picker result is a JSON string, unlike the bill payment result, so a caller reading
     * RESULT_ARG_CONTACT must know which mode it launched.
     */
    private void returnContactResult(Contact contact) {
        Gson gson = new Gson();
        Intent intent = new Intent();
        intent.putExtra(RESULT_ARG_CONTACT, gson.toJson(contact));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Formatted numbers are compared ignoring case; a number that fails to parse is logged and
     * treated as not the user's own, so the payment flow continues.
     */
    private boolean isSelfNumber(Contact contact) {
        try {
            String mobileNumber = PhoneNumberParser.parseMobileNumber(
                    contact.getContactNumber(),
                    countryCodeProvider.get()).getFormattedNumber();

            String userMobileNumber = userProfileService.getStoredProfile().formatPhone(countryCodeProvider.get());
            if (userMobileNumber.equalsIgnoreCase(mobileNumber)) {
                UiUtils.showShortToast(this, getString(R.string.error_user_sending_money_to_itself));
                return true;
            }
        } catch (PhoneNumberParser.InvalidPhoneNumberException e) {
            timber.log.Timber.w(e, "Invalid phone number entered");
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // In picker mode any menu item finishes the screen; for bill payment only the home item
        // does; everything else goes to the base class.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if ((id == android.R.id.home && parentActivity == ParentActivityType.BILLPAYMENT) ||
                shouldBehaveAsContactPicker) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Used to launch child activity using Intent and RequestCode provided
     *
     * @param fragment       Target Fragment
     * @param parentActivityType       Enum Type telling parent activity
     */
    public static void start(Fragment fragment, ParentActivityType parentActivityType, boolean behaveAsPicker, int requestCode) {
        // A null parent type falls back to SENDMONEY, and the result returns to the fragment under
        // requestCode.
        Intent intent = new Intent(fragment.getContext(), SendMoneySearchContactsActivity.class);
        intent.putExtra(ARG_BEHAVE_AS_PICKER, behaveAsPicker);
        // read back with getIntExtra in loadParentActivity
        intent.putExtra(ARG_PARENT_ACTIVITY, parentActivityType == null
                ? ParentActivityType.SENDMONEY.getValue() : parentActivityType.getValue());
        fragment.startActivityForResult(intent, requestCode);
    }
    public static boolean isDeepLink(Uri uri) {
        // A URI without an authority gives null, and equals then returns false.
        String authority = uri.getAuthority();
        return DEEPLINKING_AUTHORITY.equals(authority);
    }
    public static Intent createIntent(Context context) {
        final Intent intent = new Intent(context, SendMoneySearchContactsActivity.class);
        // The enum is stored as an object rather than its int value; getIntExtra then falls back
        // to its default of 1, which is SENDMONEY, and the picker flag defaults to false.
        intent.putExtra(ARG_PARENT_ACTIVITY, ParentActivityType.SENDMONEY);
        return intent;
    }
}

/*
 * Shows one screen of a UPI registration flow, chosen by a stage string in the fragment arguments:
 * send SMS from a SIM slot, SMS failure, choose a verified number, countdown, success or error.
 * newInstance packs the stage and up to three string parameters; onCreate decodes them per stage,
 * as JSON lists through Gson and the type tokens or as plain text. onCreateView then finds that
 * stage's views and makes its view group visible. Only the send-SMS and countdown stages attach
 * the activity-scoped view model, whose events change the SIM list, the buttons or the timer text.
 * User choices reach the host activity through OnFlowInteractionListener, which onAttach requires
 * and onDetach clears.
 */
package `in`.zeta.apollo.upi.upiregisterflow

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import `in`.apollo.android.ui.base.BaseBindingFragment
import `in`.zeta.apollo.push.PushMessageHandler
import `in`.zeta.apollo.permissions.scenario.PermissionScenarioManager
import `in`.zeta.apollo.upi.DataBindingIds
import `in`.zeta.apollo.upi.R
import `in`.zeta.apollo.upi.UpiAnalyticsTracker
import `in`.zeta.apollo.upi.databinding.UpiVerificationBinding
import `in`.zeta.apollo.upi.di.UpiComponent
import `in`.zeta.apollo.upi.data.DataConnector
import `in`.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowEvent.SimListLoaded
import `in`.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowEvent.TimeChanged
import `in`.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowEvent.ToastMessage
import `in`.zeta.apollo.upi.upiservice.UpiRemoteService
import javax.inject.Inject
import javax.inject.Named

class UpiRegisterFlowFragment : BaseBindingFragment<UpiVerificationBinding>() {

    /**
     * The meaning of the three parameters depends on the stage; see onCreate and bindStageViews.
     */
    private var additionalParam1: String? = null
    private var additionalParam2: String? = null
    private var additionalParam3: String? = null
    private var stage: String? = null
    private var operatorList: List<String> = emptyList()
    private var bankName: String? = null
    /**
     * Set in onCreate for every stage except success and error, which never read it.
     */
    private lateinit var verifiedPhoneNumberList: List<String>
    /**
     * The host activity, held only between onAttach and onDetach; every callback goes through a
     * safe call, so clicks after detach do nothing.
     */
    private var listener: OnFlowInteractionListener? = null
    private lateinit var simSlotsView: RecyclerView
    private lateinit var chooseVerifiedPhoneNumberAdapter: PhoneNumberAdapter
    private lateinit var simSlotsAdapter: SimSlotAdapter
    private lateinit var sendSMSSubtitleView: TextView
    private lateinit var sendSMSTitleView: TextView
    private lateinit var sendSmsButton: Button
    private lateinit var finalScreenIcon: ImageView
    private lateinit var finalScreenTitle: TextView
    private lateinit var finalScreenSubtitle: TextView
    private lateinit var finalScreenDone: Button
    private lateinit var selectedViewGroup: ViewGroup
    private lateinit var phoneNumber: TextView
    private lateinit var countdownTimer: TextView
    private lateinit var smsErrorSubTitle1: TextView
    private lateinit var smsErrorSubTitle2: TextView
    private lateinit var smsErrorSubTitle3: TextView
    private lateinit var selectVerifiedPhoneNumberList: RecyclerView
    private val gson = Gson()

    @Inject
    lateinit var upiRemoteService: UpiRemoteService
    @Inject
    lateinit var dataConnector: DataConnector
    @Inject
    lateinit var upiAnalyticsConnector: UpiAnalyticsTracker
    @Inject
    @Named("pushMessageHandler")
    lateinit var pushMessageHandler: PushMessageHandler
    @Inject
    lateinit var permissionManager: PermissionScenarioManager

    private lateinit var viewModel: UpiRegisterFlowViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (context!!.applicationContext as UpiComponent).upiSubcomponent().inject(this)
        arguments?.let {
            additionalParam1 = it.getString(ARG_ADDTNL_PARAM_1)
            additionalParam2 = it.getString(ARG_ADDTNL_PARAM_2)
            additionalParam3 = it.getString(ARG_ADDTNL_PARAM_3)
            stage = it.getString(ARG_STAGE)
            // A missing stage argument throws here. A stage not listed leaves the lists and
            // adapters unset, and success and error need nothing decoded.
            when (stage!!) {
                STAGE_SEND_SMS -> {
                    // For send SMS, param1 is a JSON array of operators, param2 a JSON array of
                    // verified numbers and param3 the bank name, e.g. "[\"A\",\"B\"]" gives two
                    // SIM slot rows.
                    operatorList = gson.fromJson(additionalParam1, OperatorListTypeToken().type)
                    verifiedPhoneNumberList = gson.fromJson(additionalParam2, SendSmsVerifiedNumbersTypeToken().type)
                    bankName = additionalParam3
                    simSlotsAdapter = SimSlotAdapter(operatorList)
                }
                STAGE_SEND_SMS_FAILED,
                STAGE_COUNTDOWN -> {
                    // The failed and countdown stages share one layout of parameters: param1 is
                    // the JSON number list and param2 the bank name.
                    verifiedPhoneNumberList = gson.fromJson(additionalParam1, FailedVerifiedNumbersTypeToken().type)
                    bankName = additionalParam2
                }
                STAGE_SELECT_PHONENUMBER -> {
                    verifiedPhoneNumberList = gson.fromJson(additionalParam1, SelectPhoneNumberTypeToken().type)
                    // The adapter is built here, before any view exists, so that bindStageViews
                    // only has to attach it.
                    chooseVerifiedPhoneNumberAdapter = PhoneNumberAdapter(verifiedPhoneNumberList,
                            object : PhoneNumberAdapter.OnPhoneNumberClickListener {
                                override fun onPhoneNumberSelected(phoneNumber: String) {
                                    listener?.onPhoneNumberSelected(phoneNumber)
                                }

                            })
                }
            }
            // Only these two stages react to view model events. The view model is taken from the
            // activity, so fragments of both stages in the same activity share one instance and
            // its state.
            if (stage == STAGE_COUNTDOWN || stage == STAGE_SEND_SMS) {
                activity?.apply {
                    val vmFactory = UpiRegisterFlowViewModelFactory(dataConnector,
                            permissionManager,
                            this.applicationContext,
                            upiRemoteService,
                            pushMessageHandler,
                            upiAnalyticsConnector)
                    viewModel = ViewModelProviders.of(this, vmFactory).get(UpiRegisterFlowViewModel::class.java)
                    observeViewModel()
                } ?: throw Exception("Invalid Activity")
            }
        }
    }

    private fun observeViewModel() {
        // The observer is bound to the fragment lifecycle, so LiveData delivers events only once
        // the fragment is started, after onCreateView has set the views used below.
        viewModel.viewState.observe(this, Observer { event ->
            event?.let {
                when (stage) {
                    STAGE_SEND_SMS -> {
                        // A loaded SIM list shows the slot list even if bindStageViews hid it for
                        // a single operator. A toast event locks both the send button and the slot
                        // buttons.
                        if (it is SimListLoaded) simSlotsView.visibility = View.VISIBLE
                        else if (it is ToastMessage) {
                            sendSmsButton.isEnabled = false
                            simSlotsAdapter.setButtonsEnabled(false)
                        }
                    }
                    STAGE_COUNTDOWN -> {
                        if (it is TimeChanged) {
                            countdownTimer.text = it.newTime
                        }
                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The stage was read in onCreate, which runs before this, so bindStageViews can branch on
        // it.
        val view: View = bindView(inflater, R.layout.fragment_upi_register_flow, container, false)
        // set required views for views
        bindStageViews(view)
        return view
    }

    override fun getBindingVariable(): Int = DataBindingIds.config

    override fun getAnalyticsName(): String = javaClass.simpleName

    private fun bindStageViews(view: View) {
        when (stage) {
            STAGE_SEND_SMS -> {
                selectedViewGroup = view.findViewById(R.id.clIntro)
                sendSMSTitleView = view.findViewById(R.id.tvTitlea)
                sendSMSSubtitleView = view.findViewById(R.id.tvSubtitlea)
                sendSmsButton = view.findViewById(R.id.btSendSms)
                simSlotsView = view.findViewById(R.id.rvSimSLots)

                // The index is read at click time, so it reflects the slot picked last in the
                // adapter.
                sendSmsButton.setOnClickListener { listener?.onSimSlotSelected(simSlotsAdapter.selectedIndex) }
                LinearLayoutManager(context).apply {
                    simSlotsView.layoutManager = this
                    simSlotsView.addItemDecoration(DividerItemDecoration(context, orientation))
                }
                simSlotsView.adapter = simSlotsAdapter
                // With exactly one verified number the title names it; otherwise the layout's own
                // title text stays.
                if (verifiedPhoneNumberList.size == 1) {
                    sendSMSTitleView.text = getString(R.string.upi_reg_1_title_phone, verifiedPhoneNumberList[0])
                }
                // One operator means there is nothing to choose, so the slot list is hidden.
                if (operatorList.size == 1) simSlotsView.visibility = View.GONE
                // A null bank name falls back to the literal "your bank" in the subtitle.
                sendSMSSubtitleView.text = getString(R.string.upi_reg_1_subtitle, bankName ?: "your bank")
            }

            STAGE_SEND_SMS_FAILED -> {
                selectedViewGroup = view.findViewById(R.id.clSMSError)
                smsErrorSubTitle1 = view.findViewById(R.id.tvSubtitlea2)
                smsErrorSubTitle2 = view.findViewById(R.id.tvSubtitlea3)
                smsErrorSubTitle3 = view.findViewById(R.id.tvSubtitlea4)
                // One number gives the single-SIM wording, with the number and bank in the first
                // line; zero or several numbers give the multiple-SIM wording, with the bank in
                // the second line.
                if (verifiedPhoneNumberList.size == 1) {
                    smsErrorSubTitle1.text = getString(R.string.upi_reg_1_sms_error_single_sim_first, verifiedPhoneNumberList[0], bankName
                            ?: "your bank")
                    smsErrorSubTitle2.setText(R.string.upi_reg_1_sms_error_single_sim_second)
                    smsErrorSubTitle3.setText(R.string.upi_reg_1_sms_error_single_sim_third)
                } else {
                    smsErrorSubTitle1.setText(R.string.upi_reg_1_sms_error_multiple_sim_first)
                    smsErrorSubTitle2.text = getString(R.string.upi_reg_1_sms_error_multiple_sim_second, bankName ?: "your bank")
                    smsErrorSubTitle3.setText(R.string.upi_reg_1_sms_error_multiple_sim_third)
                }
                finalScreenDone = view.findViewById(R.id.btOkaya1)
                finalScreenDone.setOnClickListener { listener?.onErrorDone() }
            }

            STAGE_SELECT_PHONENUMBER -> {
                selectedViewGroup = view.findViewById(R.id.clSelectPhoneNumber)
                // Tapping a row goes through the adapter's click listener set in onCreate, which
                // forwards the number to the host.
                selectVerifiedPhoneNumberList = view.findViewById(R.id.rvVerifiedPhoneNumbers)
                LinearLayoutManager(context).apply {
                    selectVerifiedPhoneNumberList.layoutManager = this
                    selectVerifiedPhoneNumberList.addItemDecoration(DividerItemDecoration(context, orientation))
                }
                selectVerifiedPhoneNumberList.adapter = chooseVerifiedPhoneNumberAdapter
            }
            STAGE_COUNTDOWN -> {
                selectedViewGroup = view.findViewById(R.id.clCountdown)
                phoneNumber = view.findViewById(R.id.tvTitleb)
                countdownTimer = view.findViewById(R.id.tvSecondsLeft)
                val list = verifiedPhoneNumberList
                // One number is shown in the title, e.g. a list with one entry fills it into the
                // single-number string; any other count uses the generic title.
                if (list.size == 1) phoneNumber.text = getString(R.string.upi_reg_2_single_number_title, list[0])
                else phoneNumber.text = getString(R.string.upi_reg_2_multi_number_title)
            }
            STAGE_SUCCESS -> {
                // Success and error share the clSuccess group and differ only in title, subtitle,
                // icon and which host callback the button calls.
                selectedViewGroup = view.findViewById(R.id.clSuccess)
                finalScreenTitle = view.findViewById(R.id.tvTitlec)
                finalScreenTitle.setText(R.string.upi_reg_3_title)
                finalScreenSubtitle = view.findViewById(R.id.tvSubtitlec)
                // For success, param1 is passed as a format argument to the subtitle; no JSON is
                // decoded for this stage.
                finalScreenSubtitle.text = getString(R.string.upi_reg_3_subtitle, additionalParam1)
                finalScreenIcon = view.findViewById(R.id.imageViewc)
                finalScreenIcon.setImageResource(R.drawable.ic_reg_success)
                finalScreenDone = view.findViewById(R.id.btOkayc)
                finalScreenDone.setOnClickListener { listener?.onSuccessDone() }
            }

            STAGE_ERROR -> {
                selectedViewGroup = view.findViewById(R.id.clSuccess)
                finalScreenTitle = view.findViewById(R.id.tvTitlec)
                finalScreenTitle.setText(R.string.upi_reg_4_title)
                finalScreenSubtitle = view.findViewById(R.id.tvSubtitlec)
                finalScreenSubtitle.setText(R.string.upi_reg_4_subtitle)
                finalScreenIcon = view.findViewById(R.id.imageViewc)
                finalScreenIcon.setImageResource(R.drawable.ic_reg_failed)
                finalScreenDone = view.findViewById(R.id.btOkayc)
                finalScreenDone.setOnClickListener { listener?.onErrorDone() }
            }
        }
        // Only the group picked for the stage is made visible here; the others keep their layout
        // visibility. For a stage string not listed above, the group stays unset and this line
        // throws.
        selectedViewGroup.visibility = View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the interface; any other host fails as soon as the
        // fragment attaches.
        if (context is OnFlowInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Implemented by the host activity, which moves the flow to its next stage based on these
     * callbacks.
     */
    interface OnFlowInteractionListener {
        fun onSimSlotSelected(index: Int)
        fun onPhoneNumberSelected(phoneNumber: String)
        fun onSuccessDone()
        fun onErrorDone()
    }

    companion object {

        const val STAGE_SEND_SMS = "STAGE_SEND_SMS"
        const val STAGE_SEND_SMS_FAILED = "STAGE_SEND_SMS_FAILED"
        const val STAGE_COUNTDOWN = "STAGE_COUNTDOWN"
        const val STAGE_SELECT_PHONENUMBER = "STAGE_SELECT_PHONENUMBER"
        const val STAGE_SUCCESS = "STAGE_SUCCESS"
        const val STAGE_ERROR = "STAGE_ERROR"

        private const val ARG_STAGE = "ARG_STAGE"
        private const val ARG_ADDTNL_PARAM_1 = "ARG_ADDTNL_PARAM_1"
        private const val ARG_ADDTNL_PARAM_2 = "ARG_ADDTNL_PARAM_2"
        private const val ARG_ADDTNL_PARAM_3 = "ARG_ADDTNL_PARAM_3"

        /**
         * Every argument is written even when null, so a parameter a stage does not use may be
         * passed as null; the stage should be one of the constants above.
         */
        fun newInstance(stage: String, param1: String?, param2: String?, param3: String?) =
                UpiRegisterFlowFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_STAGE, stage)
                        putString(ARG_ADDTNL_PARAM_1, param1)
                        putString(ARG_ADDTNL_PARAM_2, param2)
                        putString(ARG_ADDTNL_PARAM_3, param3)
                    }
                }
    }
}

/*
 * Bottom-sheet dialog that shows up to four texts (title, description and two button labels) read
 * from its arguments Bundle, hides each view whose text is blank, and forwards button clicks to an
 * optional Listener. onCreateView inflates the layout, injects dependencies, binds the views with
 * ButterKnife and only then fills them, so the texts must be in the arguments before the view is
 * created.
 */
package `in`.zeta.android.bharatqr.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import `in`.apollo.android.ui.base.BaseBottomSheetDialog
import `in`.zeta.android.R
import `in`.zeta.android.ZetaApplication
import `in`.zeta.android.databinding.ConfirmDialogBinding
import `in`.zeta.android.commons.util.StringHelper

internal open class ConfigurableBottomSheetDialogFragment : BaseBottomSheetDialog<ConfirmDialogBinding?>() {

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_DESCRIPTION = "KEY_DESCRIPTION"
        private const val KEY_POSITIVE_BTN_TEXT = "KEY_POSITIVE_BTN_TEXT"
        private const val KEY_NEGATIVE_BTN_TEXT = "KEY_NEGATIVE_BTN_TEXT"
    }

    /**
     * Nullable, so clicks are silently ignored while no listener is set.
     */
    var listener: Listener? = null

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView

    @BindView(R.id.positive_btn)
    lateinit var positiveButton: TextView

    @BindView(R.id.negative_btn)
    lateinit var negativeBtn: TextView

    override fun getLayoutId(): Int = 1

    /**
     * Order matters: the lateinit views are assigned by ButterKnife.bind, so calling populateViews
     * before it would throw UninitializedPropertyAccessException; context!! throws if the fragment
     * is not attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = bindView(inflater, R.layout.configurable_bottom_sheet_dialog, container, false)

        ZetaApplication.getComponent(context!!)
            .inject(this)

        ButterKnife.bind(this, view)
        populateViews()
        return view
    }

    private fun populateViews() {
        setTextOrHide(arguments, KEY_TITLE, tvTitle)
        setTextOrHide(arguments, KEY_DESCRIPTION, tvDescription)
        setTextOrHide(arguments, KEY_POSITIVE_BTN_TEXT, positiveButton)
        setTextOrHide(arguments, KEY_NEGATIVE_BTN_TEXT, negativeBtn)
    }

    /**
     * With a null bundle nothing changes and the views keep their layout visibility; otherwise
     * text that StringHelper.isBlank reports as blank hides the view with GONE, freeing its space,
     * and any other text is shown.
     */
    private fun setTextOrHide(bundle: Bundle?, key: String, textView: TextView) {
        bundle?.let {
            val positiveBtnText = it.getString(key)
            if (StringHelper.isBlank(positiveBtnText)) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.text = positiveBtnText
            }
        }
    }

    interface Listener {
        fun onPositiveClick()

        fun onNegativeClick()
    }

    @OnClick
    protected fun onPositiveButtonClick() {
        listener?.onPositiveClick()
    }

    @OnClick
    protected fun onNegativeButtonClick() {
        listener?.onNegativeClick()
    }
}

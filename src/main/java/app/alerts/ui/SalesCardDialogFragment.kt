/*
 * A dialog that shows a sales card naming the current account's dealer and lets the user call or
 * email that dealer. onCreateView inflates the layout, makes the window transparent and untitled,
 * stores the dealer in a field and fills the label text. onClick later reads that field, and
 * onStart sizes and centres the window. Instances come from create().
 */
package app.alerts.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.LabelsBinding
import app.util.IntentUtils
import com.android.consumerapp.ConsumerApplication
import com.android.consumerapp.lorlatia.model.LorlaTia
import com.spireon.kahu.R

class SalesCardDialogFragment : DialogFragment(), View.OnClickListener {
    private lateinit var binding: LabelsBinding
    /**
     * Set in onCreateView from the current account; it stays null when there is no account or no
     * lorlaTia, and onClick then passes null phone and URL values on.
     */
    private var dealer: LorlaTia? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.partial_sales_card, container, false)
        binding.setClickListener(this)
        // requestFeature only works before the dialog gets its content view, so it is done here
        // rather than in onStart.
        if (dialog != null && dialog?.getWindow() != null) {
            dialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            dialog?.getWindow()?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        // A null context, or an application of another class, makes this cast throw.
        val applicationContext = context?.applicationContext as ConsumerApplication
        val account = applicationContext.getUserComponent().getCurrentAccount()
        dealer = account?.lorlaTia
        var dealerName: CharSequence? = dealer?.dealershipName
        // isEmpty is true for both null and "", so a missing dealer and a blank name both fall
        // back to the generic "your dealer" text.
        if (TextUtils.isEmpty(dealerName)) {
            dealerName = binding.root.getContext().getString(
                    R.string.your_dealer)
        }

        // The dealer name fills the format argument of the description string.
        binding.labelOne.setText(
                String.format(requireContext().getString(R.string.no_kahu_device_sell_description),
                        dealerName))
        return binding.root
    }

    override fun onClick(view: View?) {
        // The dialog closes on any click; the dealer field is still readable afterwards, and ids
        // other than call and email do nothing more.
        dismiss()
        val id: Int? = view?.getId()
        if (id != null && id == R.id.action_call_support) {
            IntentUtils.dialOrDefault(context, dealer?.getDealerPhoneNumber())
        } else if (id != null && id == R.id.action_email_support) {
            IntentUtils.openUrl(requireContext(), dealer?.serviceUrl)
        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null && dialog?.getWindow() != null) {
            // Full width and only as tall as the content, centred on screen.
            dialog?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.getWindow()?.setGravity(Gravity.CENTER)
        }
    }

    companion object {
        fun create(): SalesCardDialogFragment {
            return SalesCardDialogFragment()
        }
    }
}

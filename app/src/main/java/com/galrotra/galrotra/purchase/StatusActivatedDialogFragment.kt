/*
 * Shows the confirmation dialog after a purchase or trial starts. newInstance stores the purchase
 * type's ordinal, plus an optional state name and day count, in the arguments. onCreateDialog maps
 * the ordinal back to a PurchaseType and calls one setup method, which fills the layout's shared
 * image, title, message and button. Each button dismisses the dialog, and the elite and trial
 * variants also call interactionListener.onDismissed().
 */
package com.galrotra.galrotra.purchase

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.isBackcountry
import com.galrotra.galrotra.utils.isHunt
import com.galrotra.galrotra.utils.isOffroad
import galrotra.hunt.R

class StatusActivatedDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateDialog before any setup method runs; setupElite reads it to choose the
     * rate word.
     */
    private lateinit var purchaseType: AppConstants.PurchaseType
    /**
     * Set by the host; while null, dismissals are not reported.
     */
    var interactionListener: OnStatusActivatedDialogFragmentInteractionListener? = null

    companion object {
        val TAG = "StatusActivatedDialogFragment"

        /**
         * The type travels as its ordinal, so writer and reader must share the same enum order. A
         * null state or day count leaves its key out of the bundle.
         */
        fun newInstance(purchaseType: AppConstants.PurchaseType, purchasedState: String? = null, daysLeft: Int? = null): StatusActivatedDialogFragment {
            val args = Bundle().apply {
                putInt("PurchaseType", purchaseType.ordinal)
                purchasedState?.let{putString("PurchasedState", it)}
                daysLeft?.let{putInt("DaysLeft", it)}
            }
            return StatusActivatedDialogFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context: Context = requireContext()
        val builder = AlertDialog.Builder(context)
        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_purchase_complete_dialog, null, false)

        // Bundle.getInt returns 0 for a missing key, so a bundle without "PurchaseType" matches
        // ordinal 0. Only null arguments fall back to Int.MAX_VALUE, which matches no ordinal and
        // yields UNSUPPORTED.
        purchaseType = AppConstants.PurchaseType.values().firstOrNull { purchaseType ->
            purchaseType.ordinal == (arguments?.getInt("PurchaseType") ?: Int.MAX_VALUE)
        } ?: AppConstants.PurchaseType.UNSUPPORTED

        // Any type without a branch, UNSUPPORTED included, triggers the activity's back press, and
        // the inflated layout is still set on the dialog below.
        when(purchaseType) {
            AppConstants.PurchaseType.ELITE_MONTHLY,
            AppConstants.PurchaseType.ELITE_YEARLY -> setupElite(view)
            AppConstants.PurchaseType.SINGLE_STATE_YEARLY -> setupPremium(view)
            AppConstants.PurchaseType.OFFROAD_PREMIUM_MONTHLY,
            AppConstants.PurchaseType.OFFROAD_PREMIUM_YEARLY-> setupOffroadPremium(view)
            AppConstants.PurchaseType.BACKCOUNTRY_PREMIUM_YEARLY -> setupBackcountryPremium(view)
            AppConstants.PurchaseType.TRIAL -> setupTrial(view)
            else -> { activity?.onBackPressed() }
        }

        builder.setView(view)
        return builder.create()
    }

    private fun setupPremium(view: View) {
        val image = view.findViewById<ImageView>(R.id.purchase_complete_image)
        val title = view.findViewById<TextView>(R.id.purchase_complete_title)
        val message = view.findViewById<TextView>(R.id.purchase_complete_message)
        val button = view.findViewById<TextView>(R.id.purchase_complete_button)

        // This is null when newInstance got no state, and it is passed as the title's format
        // argument.
        val purchasedState = arguments?.getString("PurchasedState")

        image.setImageResource(R.drawable.illustration_purchase_premium)

        title.text = getString(R.string.premium_purchased_title, purchasedState)
        message.text = getString(R.string.premium_purchased_message)
        button.text = getString(R.string.premium_notice_button)

        button.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun setupOffroadPremium(view: View) {
        val image = view.findViewById<ImageView>(R.id.purchase_complete_image)
        val title = view.findViewById<TextView>(R.id.purchase_complete_title)
        val message = view.findViewById<TextView>(R.id.purchase_complete_message)
        val button = view.findViewById<TextView>(R.id.purchase_complete_button)

        image.setImageResource(R.drawable.illustration_purchase_premium_offroad)

        title.text = getString(R.string.offroad_premium_purchased_title)
        message.text = getString(R.string.offroad_premium_purchased_message)
        button.text = getString(R.string.offroad_premium_purchased_button)

        button.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun setupBackcountryPremium(view: View) {
        val image = view.findViewById<ImageView>(R.id.purchase_complete_image)
        val title = view.findViewById<TextView>(R.id.purchase_complete_title)
        val message = view.findViewById<TextView>(R.id.purchase_complete_message)
        val button = view.findViewById<TextView>(R.id.purchase_complete_button)

        image.setImageResource(R.drawable.illustration_premium_backcountry)

        title.text = getString(R.string.backcountry_premium_purchased_title)
        message.text = getString(R.string.backcountry_premium_purchased_message)
        button.text = getString(R.string.backcountry_premium_purchased_button)

        button.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun setupElite(view: View) {
        val image = view.findViewById<ImageView>(R.id.purchase_complete_image)
        val title = view.findViewById<TextView>(R.id.purchase_complete_title)
        val message = view.findViewById<TextView>(R.id.purchase_complete_message)
        val button = view.findViewById<TextView>(R.id.purchase_complete_button)

        // Every type other than ELITE_MONTHLY yields "yearly"; only the two elite types reach
        // here.
        val rate = if (purchaseType == AppConstants.PurchaseType.ELITE_MONTHLY) "monthly" else "yearly"
        image.setImageResource(R.drawable.illustration_purchase_elite)
        title.text = getString(R.string.elite_purchased_title, rate)
        message.text = getString(R.string.elite_purchased_message)
        button.text = getString(R.string.elite_notice_button)

        // requireContext() already succeeded in onCreateDialog, so this branch runs and replaces
        // the message and button text set just above.
        if (context != null) {
            message.text = getString(R.string.elite_purchased_message_layer_library)
            button.text = getString(R.string.elite_notice_button_layer_library)
        }

        // The dialog is dismissed first, then the host is told.
        button.setOnClickListener {
            dismissAllowingStateLoss()
            interactionListener?.onDismissed()
        }
    }

    /**
     * Checked in order, and the first match wins; if none of the three checks passes, the layout
     * keeps its inflated content.
     */
    private fun setupTrial(view: View) {

        if (isOffroad()) {
            setupTrial(view, R.drawable.trial_offroad, R.plurals.offroad_trial_activated_popup_title, R.string.offroad_trial_activated_popup_message, R.string.offroad_trial_activated_popup_button)
        } else if (isBackcountry()) {
            setupTrial(view, R.drawable.trial_backcountry, R.string.backcountry_trial_activated_popup_title, R.string.backcountry_trial_activated_popup_message, R.string.trial_activated_popup_button)
        } else if (isHunt()) {
            setupTrial(view, R.drawable.trial_hunt, R.plurals.hunt_trial_activated_popup_title, R.string.hunt_trial_activated_popup_message, R.string.trial_activated_popup_button)
        }
    }

    private fun setupTrial(view: View,
                           @DrawableRes imageDrawableRes: Int, titleRes: Int, messageRes: Int, messageButtonRes: Int) {
        val image = view.findViewById<ImageView>(R.id.purchase_complete_image)
        val title = view.findViewById<TextView>(R.id.purchase_complete_title)
        val message = view.findViewById<TextView>(R.id.purchase_complete_message)
        val button = view.findViewById<TextView>(R.id.purchase_complete_button)
        // The default resource is used only when arguments is null. newInstance(TRIAL) without
        // daysLeft still creates a bundle, so getInt returns 0 here.
        val daysLeft = arguments?.getInt("DaysLeft") ?: resources.getInteger(R.integer.default_trial_days)

        image.setImageResource(imageDrawableRes)

        val app = getString(R.string.app_name_short)
        // Backcountry uses its title string as is. The other apps pick the plural form for
        // daysLeft, format it with the short app name and the count, then color the count; with
        // daysLeft = 7, the first "7" in the title is colored.
        title.text = when {
            isBackcountry() -> getString(titleRes)
            else -> formatColorText(
                getString = resources.getQuantityString(titleRes, daysLeft, app, daysLeft), str = daysLeft.toString())
        }

        message.text = getString(messageRes)
        button.text = getString(messageButtonRes)

        // Sends the marketing event before dismissing, then notifies the host.
        button.setOnClickListener {
            send(MarketingEvent.TrialModalDismissed)
            this.dismissAllowingStateLoss()
            interactionListener?.onDismissed()
        }
    }

    /**
     * Colors only the first occurrence of str within getString. If the text is "Enjoy 14 days" and
     * str is "14", the span covers indices 6 to 8. When str does not occur, the uncolored string
     * is returned.
     */
    private fun formatColorText(getString: String, str: String): CharSequence {
        val spannable = SpannableString(getString)

        val color = ContextCompat.getColor(requireContext(), R.color.app_theme_color)
        val colorSpan = ForegroundColorSpan(color)
        val startIndex = getString.indexOf(str)

        return if (startIndex < 0) {
            getString
        } else {
            // A flags value of 0 sets no span inclusion flags.
            spannable.setSpan(colorSpan, startIndex, (startIndex + str.length), 0)
            spannable
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called after the button dismisses an elite or trial dialog.
     */
    interface OnStatusActivatedDialogFragmentInteractionListener {
        fun onDismissed()
    }
}

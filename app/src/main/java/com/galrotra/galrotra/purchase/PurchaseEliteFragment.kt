/*
 * Screen offering a monthly and a yearly elite plan. Price labels read LiveData from an
 * activity-scoped PurchaseViewModel, use default string resources while a value is null, and are
 * redrawn by observers when prices change. onActivityCreated picks the initial plan from the
 * optional "ForcePurchaseSKUKey" argument, or yearly if it is absent. It also swaps two
 * ConstraintSets with an animated transition when the user toggles plans. The buy button logs a
 * marketing event and hands off to the host, which onAttach requires to implement the listener
 * interface.
 */
package com.galrotra.galrotra.purchase

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.utils.AppConstants
import galrotra.hunt.R

class PurchaseEliteFragment : Fragment() {

    /**
     * Scoped to the activity, so other screens of the same activity share this instance. The
     * activity!! call means the first access must happen while the fragment is attached.
     */
    private val purchaseViewModel: PurchaseViewModel by lazy {
        ViewModelProviders.of(activity!!).get(PurchaseViewModel::class.java)
    }

    private var interactionListener: OnPurchaseEliteFragmentInteractionListener? = null
    /**
     * Ignores the emitted value and re-reads it through setMonthlyText, which gives the same text
     * and keeps the null fallback in one place.
     */
    private val nationwideMonthObserver: Observer<String?> = Observer {
        setMonthlyText()
    }
    private val nationwideYearAnnualObserver: Observer<String?> = Observer {
        setYearlyText()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnPurchaseEliteFragmentInteractionListener) {
            interactionListener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement OnPurchaseEliteFragmentInteractionListener"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_purchase_elite,
            container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed. LiveData
        // only dispatches a value that has actually been set.
        purchaseViewModel.nationwideMonthPrice.observe(viewLifecycleOwner, nationwideMonthObserver)
        purchaseViewModel.nationwideYearAnnualPrice.observe(
            viewLifecycleOwner,
            nationwideYearAnnualObserver
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val monthly = view?.findViewById<TextView?>(R.id.fragment_purchase_elite_monthly)
        val yearly = view?.findViewById<TextView?>(R.id.fragment_purchase_elite_yearly)

        val monthSet = ConstraintSet()
        val yearSet = ConstraintSet()

        // Needed because an observer never fires while its LiveData has no value, so the default
        // prices would otherwise not appear.
        setMonthlyText()
        setYearlyText()

        // Captures the inflated layout's constraints as the yearly arrangement. It must run before
        // any monthSet.applyTo, or it would capture the monthly arrangement instead.
        yearSet.clone(view!!.findViewById<ConstraintLayout>(com.galrotra.galrotra.R.id.constraint_yearly))
        monthSet.clone(context, R.layout.fragment_purchase_elite2)

        val purchaseType: String = arguments?.getString("ForcePurchaseSKUKey")
            ?: AppConstants.PurchaseType.ELITE_YEARLY.sku

        // Any result other than ELITE_MONTHLY selects yearly. For example, a missing argument
        // gives the ELITE_YEARLY sku, which takes the else branch.
        when (AppConstants.PurchaseType.fromSku(purchaseType)) {
            AppConstants.PurchaseType.ELITE_MONTHLY -> {
                monthly?.isSelected = true
                monthSet.applyTo(view as ConstraintLayout)
            }
            else -> {
                yearly?.isSelected = true
                yearSet.applyTo(view as ConstraintLayout)
            }
        }

        // Clicking the option that is already selected does nothing. beginDelayedTransition must
        // precede the constraint change so that the change is animated.
        yearly?.setOnClickListener { v ->
            if (!v.isSelected) {
                TransitionManager.beginDelayedTransition(view as ViewGroup)
                monthly?.isSelected = false
                v.isSelected = true
                yearSet.applyTo(view as ConstraintLayout)
            }
        }

        monthly?.setOnClickListener { v ->
            if (!v.isSelected) {
                TransitionManager.beginDelayedTransition(view as ViewGroup)
                v.isSelected = true
                yearly?.isSelected = false
                monthSet.applyTo(view as ConstraintLayout)
            }
        }

        // Setup always selects one option, so one branch runs. If neither were selected, the click
        // would do nothing.
        view?.findViewById<Button?>(com.galrotra.galrotra.R.id.fragment_purchase_elite_button)?.setOnClickListener {
            if (monthly?.isSelected == true) {
                send(MarketingEvent.SelectedProduct("nationwide_month"))
                interactionListener?.onPurchaseEliteMonthly()
            } else if (yearly?.isSelected == true) {
                send(MarketingEvent.SelectedProduct("nationwide_year"))
                interactionListener?.onPurchaseEliteYearly()
            }
        }
    }

    private fun setMonthlyText() {
        val nationwidePrice = purchaseViewModel.nationwideMonthPrice.value
            ?: getString(R.string.nationwide_month_default_price)
        val monthString =
            SpannableString(getString(R.string.get_elite_monthly_price, nationwidePrice))
        // The safe call skips the update when the view is gone. getString still needs an attached
        // context.
        view?.findViewById<TextView?>(R.id.fragment_purchase_elite_monthly)?.text = monthString
    }

    private fun setYearlyText() {
        val yearly = view?.findViewById<TextView?>(R.id.fragment_purchase_elite_yearly)
        val nationwidePrice = purchaseViewModel.nationwideYearAnnualPrice.value
            ?: getString(R.string.nationwide_year_annual_default_price)
        val yearString =
            SpannableString(getString(R.string.get_elite_yearly_price, nationwidePrice))

        // The savings note is styled over its full length, and TextUtils.concat keeps that span
        // when it joins the note to the price after a space.
        val saveString = SpannableString(getString(R.string.get_elite_yearly_hustle))
        saveString.setSpan(
            TextAppearanceSpan(context, R.style.PurchaseDisclaimerSpan),
            0,
            saveString.length,
            0
        )
        val yearPlusSaveString = TextUtils.concat(yearString, " ", saveString)
        yearly?.text = yearPlusSaveString
    }

    interface OnPurchaseEliteFragmentInteractionListener {
        fun onPurchaseEliteMonthly()
        fun onPurchaseEliteYearly()
    }

    companion object {
        fun newInstance(forcePurchaseSKUKey: String?): PurchaseEliteFragment {
            val bundle = Bundle()
            // A null key stores no argument, so the screen falls back to the yearly plan.
            if (forcePurchaseSKUKey != null) {
                bundle.putString("ForcePurchaseSKUKey", forcePurchaseSKUKey)
            }
            val fragment = PurchaseEliteFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}

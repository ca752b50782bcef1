/*
 * Shows a purchase screen for a yearly offer: it inflates the layout, builds a centered bullet
 * list from a string array, writes the price text and forwards the buy-button tap to the hosting
 * activity. The host must implement the listener interface. That is checked in onAttach, which
 * runs before onActivityCreated wires the button. Prices come from the activity-scoped
 * PurchaseViewModel. A string resource is used when its LiveData has no value yet. The price is
 * read once, at setup, rather than observed.
 */
package com.galrotra.galrotra.purchase

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.isBackcountry
import com.galrotra.galrotra.utils.isOffroad

class PurchaseOffroadFragment : Fragment() {

    /**
     * Lazy, so the activity lookup waits until first use; the !! throws if the fragment has no
     * activity then. The activity scope means this is the same PurchaseViewModel instance the host
     * and sibling fragments get.
     */
    private val purchaseViewModel: PurchaseViewModel by lazy {
        activity?.let { ViewModelProviders.of(it).get(PurchaseViewModel::class.java) }!!
    }

    /**
     * Assigned in onAttach, which always precedes onActivityCreated where the click handler that
     * reads it is installed.
     */
    private lateinit var interactionListener: OnPurchaseOffroadFragmentInteractionListener

    interface OnPurchaseOffroadFragmentInteractionListener {
        fun onPurchaseOffroadPremiumYearly()
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement the interface, so the
     * lateinit field is always set once attach succeeds.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPurchaseOffroadFragmentInteractionListener) {
            this.interactionListener = context
        } else {
            throw RuntimeException("$context must implement OnPurchaseOffroadFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_purchase_offroad, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The safe call means that if the layout has no such button, no click handler is
        // installed.
        requireView().findViewById<Button>(R.id.fragment_purchase_offroad_yearly)?.setOnClickListener {
            interactionListener.onPurchaseOffroadPremiumYearly()
        }

        // Each array entry becomes one TextView appended in array order; an entry is skipped only
        // when getBulletPointTextView returns null because the fragment has no context.
        val bullets = resources.getStringArray(R.array.purchase_bullet_points)
        for (bullet in bullets) {
            val tv = getBulletPointTextView(bullet)
            if (tv != null) {
                val ll = requireView().findViewById<LinearLayout>(R.id.fragment_purchase_offroad_bullets)
                ll?.addView(tv)
            }
        }

        setYearlyText()
    }

    /**
     * The first price line is always filled. The second is hidden when isOffroad() is true, filled
     * when isBackcountry() is true, and left as laid out when neither is true; if both were true,
     * isOffroad wins because when takes the first match.
     */
    private fun setYearlyText() {
        requireView().findViewById<TextView>(R.id.fragment_purchase_offroad_yearly_price)?.run {
            text = getString(R.string.purchase_offroad_yearly_price, purchaseViewModel.offroadPremiumYearPrice.value
                ?: getString(R.string.offroad_premium_year_default_price))
        }

        when {
            isOffroad() -> requireView().findViewById<TextView>(R.id.fragment_purchase_offroad_yearly_price_2)?.run {
                visibility = View.GONE
            }
            isBackcountry() -> requireView().findViewById<TextView>(R.id.fragment_purchase_offroad_yearly_price_2)?.run {
                text = getString(R.string.purchase_offroad_yearly_price_2, purchaseViewModel.offroadPremiumYearPrice.value
                    ?: getString(R.string.offroad_premium_year_default_full_price))
            }
        }
    }

    private fun getBulletPointTextView(text: String): TextView? {
        val context: Context = context ?: return null
        val tv = TextView(context)
        // The single-argument setTextAppearance exists only from API 23, so older devices get the
        // color and a 14sp size set by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv.setTextAppearance(R.style.ONX_TextAppearance_Body1)
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.base_grey_darken))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        tv.text = text
        tv.textAlignment = View.TEXT_ALIGNMENT_CENTER

        return tv
    }

    companion object {
        fun newInstance(): PurchaseOffroadFragment {
            return PurchaseOffroadFragment()
        }
    }
}

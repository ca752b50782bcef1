/*
 * Shows membership products as PurchaseCards in a RecyclerView and keeps their price text in step
 * with the PurchaseViewModel, which is shared with the host activity. onViewCreated subscribes to
 * three price LiveData values, onActivityCreated sets the layout manager, and onStart builds the
 * adapter from the prices known at that moment, using string-resource defaults for any that are
 * missing. Prices that arrive later are pushed into the cards already on screen, matched by sku. A
 * card tap reports its product's first sku and its name to the host through the listener captured
 * in onAttach.
 */
package com.galrotra.galrotra.purchase

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.customviews.purchasecard.PurchaseCard
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class GetMembershipFragment: Fragment() {
    /**
     * Set in onAttach and handed to each adapter, so card taps reach the host activity.
     */
    private var interactionListener: OnGetMembershipFragmentInteractionListener? = null
    /**
     * Rebuilt on every onStart, so its Product list holds the prices known at that start.
     */
    private lateinit var adapter: PurchaseCardAdapter

    /**
     * Scoped to the activity, so other fragments of the same activity see the same prices;
     * activity!! throws if this is first read while detached.
     */
    private val purchaseViewModel: PurchaseViewModel by lazy {
        ViewModelProviders.of(activity!!).get(PurchaseViewModel::class.java)
    }

    companion object {
        fun newInstance(): GetMembershipFragment {
            val args = Bundle()
            val fragment = GetMembershipFragment()
            fragment.arguments = args
            return fragment
        }
    }

    interface OnGetMembershipFragmentInteractionListener {
        fun onProductSelected(selectedSku: String, selectedTitle: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time rather than on the first card tap if the host lacks the callback.
        interactionListener = when (context) {
            is OnGetMembershipFragmentInteractionListener -> context
            else -> throw RuntimeException("$context must implement OnGetMembershipFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_get_membership, container, false)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first removes items that the host or other fragments added, leaving only the
        // empty toolbar menu.
        menu.clear()
        inflater.inflate(R.menu.empty_toolbar, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val recycler = requireView().findViewById<RecyclerView>(com.galrotra.galrotra.R.id.fragment_get_membership_recycler)
        recycler?.layoutManager = layoutManager

        // Sent each time the activity-created callback runs, including after recreation.
        MarketingEvent.ViewedPurchasePage.send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so updates stop when the view is destroyed; a value already
        // held is delivered on start and goes through maybeUpdatePrice.
        purchaseViewModel.getNationwideMonthPrice().observe(viewLifecycleOwner, nationwideMonthObserver)
        purchaseViewModel.getNationwideYearAnnualPrice().observe(viewLifecycleOwner, nationwideYearObserver)
        purchaseViewModel.getSingleStateYearAnnualPrice().observe(viewLifecycleOwner, singleStateYearObserver)
    }

    override fun onStart() {
        super.onStart()
        // Later price changes are patched into the visible cards by the observers, not by
        // rebuilding this adapter.
        adapter = PurchaseCardAdapter(getProducts(), interactionListener)

        val recycler = requireView().findViewById<RecyclerView>(com.galrotra.galrotra.R.id.fragment_get_membership_recycler)
        recycler?.adapter = adapter
    }

    override fun onStop() {
        super.onStop()
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        activity?.let { (it as AppCompatActivity).supportActionBar?.show() }
    }

    /**
     * Premium comes first, then elite; elite lists monthly before yearly, so a tap on elite
     * selects the monthly sku.
     */
    private fun getProducts(): List<Product> {
        val eliteProduct = Product(
            getString(R.string.elite_card_header),
            getString(R.string.elite_card_description),
            AppConstants.ProductType.MEMBERSHIP,
            listOf(getString(R.string.elite_card_blurb)),
            listOf(
                ProductStoreInfo(
                    getNationwideMonthPriceString(),
                    AppConstants.PurchaseType.ELITE_MONTHLY.sku,
                ),
                ProductStoreInfo(
                    getNationwideYearPriceString(),
                    AppConstants.PurchaseType.ELITE_YEARLY.sku
                )
            )
        )

        val premiumProduct = Product(
            SpannableString(
                getString(R.string.premium_card_header)
            ).apply {
                // context!! throws if the fragment is detached when products are built.
                val accentColor =  ContextCompat.getColor(
                    this@GetMembershipFragment.context!!,
                    R.color.app_theme_color
                )
                // The span runs from 0 to length, so the whole header takes the accent colour.
                setSpan(ForegroundColorSpan(accentColor), 0, length, 0)
            },
            getString(R.string.premium_card_description),
            AppConstants.ProductType.MEMBERSHIP,
            resources.getStringArray(R.array.premium_card_bullets).toList(),
            listOf(
                ProductStoreInfo(getSingleStateYearPriceString(), AppConstants.PurchaseType.SINGLE_STATE_YEARLY.sku)
            )
        )

        return listOf(premiumProduct, eliteProduct)
    }

    private fun getNationwideMonthPriceString(): String {
        // Falls back to the default resource until the LiveData holds a value; e.g. a value
        // "$4.99" is formatted into the elite_monthly_card_price template.
        val nationwideMonthPrice = purchaseViewModel.getNationwideMonthPrice().getValue() ?: getString(R.string.nationwide_month_default_price)
        return getString(R.string.elite_monthly_card_price, nationwideMonthPrice)
    }

    private fun getNationwideYearPriceString(): String {
        val nationwideYearPrice = purchaseViewModel.getNationwideYearAnnualPrice().getValue() ?: getString(R.string.nationwide_year_annual_default_price)
        return getString(R.string.elite_yearly_card_price, nationwideYearPrice)
    }

    private fun getSingleStateYearPriceString(): String {
        val singleStatePrice = purchaseViewModel.getSingleStateYearAnnualPrice().getValue() ?: getString(R.string.single_state_year_annual_default_price)
        return getString(R.string.premium_card_price, singleStatePrice)
    }

    /**
     * Null values are ignored; the text is rebuilt from the LiveData's current value through the
     * same formatter the cards were built with.
     */
    private val nationwideMonthObserver = Observer<String> {
        if (it != null) {
            maybeUpdatePrice(AppConstants.PurchaseType.ELITE_MONTHLY.sku, getNationwideMonthPriceString())
        }
    }

    private val nationwideYearObserver = Observer<String> {
        if (it != null) {
            maybeUpdatePrice(AppConstants.PurchaseType.ELITE_YEARLY.sku, getNationwideYearPriceString())
        }
    }

    private val singleStateYearObserver = Observer<String> {
        if (it != null) {
            maybeUpdatePrice(AppConstants.PurchaseType.SINGLE_STATE_YEARLY.sku, getSingleStateYearPriceString())
        }
    }

    /**
     * Walks only the children attached to the RecyclerView, not every adapter item; children that
     * are not PurchaseCards are skipped by the safe cast, and each card uses the sku to decide
     * whether the text applies to it.
     */
    private fun maybeUpdatePrice(selectedSku: String, updatedPriceText: String) {
        // requireView throws without a view; the observers run only while the view lifecycle is
        // active.
        val recyclerView = requireView().findViewById<RecyclerView>(com.galrotra.galrotra.R.id.fragment_get_membership_recycler)
        if (recyclerView != null) {
            for (index in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(index) as? PurchaseCard
                child?.maybeUpdatePriceText(selectedSku, updatedPriceText)
            }
        }
    }

    class PurchaseCardAdapter(
        private val products: List<Product>,
        private val listener: OnGetMembershipFragmentInteractionListener?
    ) : RecyclerView.Adapter<PurchaseCardAdapter.PurchaseCardViewHolder>() {
        override fun onBindViewHolder(holder: PurchaseCardViewHolder, position: Int) = holder.bind(products[position], listener)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PurchaseCardViewHolder(parent)

        override fun getItemCount() = products.size

        /**
         * parent!! throws on null; bind casts itemView, so the root of purchase_flow_card must be
         * a PurchaseCard.
         */
        class PurchaseCardViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder(parent!!.inflate(R.layout.purchase_flow_card)) {
            fun bind(product: Product, listener: OnGetMembershipFragmentInteractionListener?) {
                val card = itemView as PurchaseCard
                card.apply {
                    setProduct(product) {
                        // Always reports storeInfos[0]; toString drops the premium header's colour
                        // span.
                        listener?.onProductSelected(product.storeInfos[0].sku, product.name.toString())
                    }
                }
            }
        }
    }
}

/*
 * Lets the user choose a state from locally stored collection rows and starts a single-state
 * purchase for it. onActivityCreated queries DBFlow for CollectionModel rows of the STATE type,
 * sorted by name. It turns them into spinner items and gives them to ONXSpinnerAdapter, together
 * with a price string from the activity-scoped PurchaseViewModel. The current choice lives in
 * previousSelection, selectedState and selectedStateCode. Both the spinner listener and the
 * preselection from the arguments update these fields. The purchase button passes the name and
 * code to the host listener, or shows a toast when no state has been picked.
 */
package com.galrotra.galrotra.purchase

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.galrotra.galrotra.R
import com.galrotra.galrotra.customviews.spinner.ONXSpinner
import com.galrotra.galrotra.customviews.spinner.ONXSpinnerAdapter
import com.galrotra.galrotra.customviews.spinner.ONXSpinnerItem
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.CollectionModel_Table
import com.galrotra.galrotra.utils.AppConstants
import com.raizlabs.android.dbflow.sql.language.SQLite

class PurchasePremiumFragment : Fragment() {

    private val purchaseViewModel: PurchaseViewModel by lazy {
        activity?.let { ViewModelProviders.of(it).get(PurchaseViewModel::class.java) }!!
    }

    private lateinit var arrayAdapter: ONXSpinnerAdapter
    /**
     * Index into arrayAdapter.states of the last real choice; -1 means none yet, so the listener
     * skips clearing an old flag.
     */
    private var previousSelection: Int = -1
    /**
     * Stays null until a real state is chosen or preselected; the purchase button tests it to
     * decide between buying and the toast.
     */
    private var selectedState: String? = null
    private var selectedStateCode: String? = null

    private var interactionListener: OnPurchasePremiumFragmentInteractionListener? = null

    interface OnPurchasePremiumFragmentInteractionListener {
        fun onPurchasePremium(state: String, stateCode: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPurchasePremiumFragmentInteractionListener) {
            this.interactionListener = context
        } else {
            throw RuntimeException("$context must implement OnPurchasePremiumFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_purchase_premium, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val statesList = ArrayList<ONXSpinnerItem>()

        // The !! throws if the fragment is detached; onActivityCreated runs while it is attached.
        val context = context!!
        val defaultText = context.getString(R.string.get_premium_spinner_preview)

        // Rows whose name is null or empty are dropped, so the later name!! cannot fail. Each item
        // takes the row's uniqueCode as its code and starts unselected.
        SQLite.select().from(CollectionModel::class.java).where(CollectionModel_Table.type.eq(AppConstants.CollectionType.STATE)).apply {
            orderBy(CollectionModel_Table.name, true)
        }
            .queryList()
            .filter { !it.name.isNullOrEmpty() }
            .map { ONXSpinnerItem(it.name!!, it.uniqueCode, false) }
            .toCollection(statesList)

        // This value is later stored as selectedStateCode, so it is treated as a state code rather
        // than a display name.
        val preselectedState = arguments?.getString(PRESELECTED_STATE_KEY, null)

        arrayAdapter = ONXSpinnerAdapter(context,
                                         statesList,
                                         R.layout.purchase_premium_spinner_item,
                                         preselectedState,
                                         true,
                                         getPurchasePremiumPriceString())
        requireView().findViewById<ONXSpinner>(R.id.fragment_purchase_premium_spinner)?.run { adapter = arrayAdapter }

        // This allows the OnItemSelectedListener to always fire, even if the item chosen has a previously selected position
        requireView().findViewById<ONXSpinner>(R.id.fragment_purchase_premium_spinner)?.setOnItemSelectedEvenIfUnchangedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A repeat of the current position is ignored. Example: going from index 1 to 3
                // clears the flag on 1, sets it on 3, records the name and code, and sets
                // previousSelection to 3. An item whose name equals the preview text is flagged
                // but leaves the recorded choice unchanged.
                if (position != previousSelection) {
                    if (previousSelection >= 0) arrayAdapter.states[previousSelection].isSelected = false
                    val onxItem = arrayAdapter.states[position]
                    onxItem.isSelected = true
                    if (onxItem.name != defaultText) {
                        previousSelection = position
                        selectedState = arrayAdapter.states[position].name
                        selectedStateCode = arrayAdapter.states[position].code
                    }
                    arrayAdapter.notifyDataSetChanged()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        // Applies the preselection the same way a user choice would. Setting previousSelection to
        // index makes the listener ignore the matching onItemSelected call from setSelection.
        if (preselectedState != null) {
            val index = arrayAdapter.getItemPosition(preselectedState)
            arrayAdapter.states[index].isSelected = true
            requireView().findViewById<ONXSpinner>(R.id.fragment_purchase_premium_spinner)?.setSelection(index)

            arrayAdapter.setFirstLook(false)
            arrayAdapter.notifyDataSetChanged()

            previousSelection = index
            selectedState = arrayAdapter.states[index].name
            selectedStateCode = preselectedState
        }

        // With a state name but a null code, or no listener, a tap does nothing; the toast appears
        // only when no name is recorded.
        requireView().findViewById<Button>(R.id.fragment_purchase_premium_purchase)?.setOnClickListener {
            if (selectedState != null) {
                if (selectedStateCode != null && interactionListener != null)
                    interactionListener!!.onPurchasePremium(selectedState!!, selectedStateCode!!)
            } else {
                Toast.makeText(this.context, "Please select a state.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Falls back to the default price resource when the ViewModel has no price value yet; this is
     * read once, when the adapter is built.
     */
    private fun getPurchasePremiumPriceString(): String {
        return getString(R.string.purchase_premium_price, purchaseViewModel.singleStateYearAnnualPrice.value
            ?: getString(R.string.single_state_year_annual_default_price))
    }

    companion object {

        val TAG = "PurchasePremiumFragment"
        /**
         * Shared by newInstance, which writes the argument, and onActivityCreated, which reads it
         * back.
         */
        val PRESELECTED_STATE_KEY: String = "PreselectedState"

        fun newInstance(preselectedState: String?): PurchasePremiumFragment {
            val bundle = Bundle()
            // A null state leaves the bundle empty, so the argument lookup yields null and no
            // preselection happens.
            preselectedState?.let { bundle.putString(PRESELECTED_STATE_KEY, it) }

            val fragment = PurchasePremiumFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
